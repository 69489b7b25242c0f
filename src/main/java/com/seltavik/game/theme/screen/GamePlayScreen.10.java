package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.theme.sprites.ButtonFeature;
import com.seltavik.game.theme.sprites.FlyingDilutionBat;
import com.seltavik.game.theme.sprites.FlyingDilutionRaven;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * Game screen that also runs the first-play help demos on a separate demo stage, and the level
 * indicator strip on a dialogue stage.
 */
public class GamePlayScreen extends AbstractScreen implements Screen, InputProcessor, DialogDismiss, GdxCall {

	//dellusion objects
	private FlyingDilutionBat flyingDilutionBat;
	private FlyingDilutionRaven flyingDilutionCrow;

	//Buttons
	private ButtonFeature delusionKillButtonObject;
	private ButtonFeature dynamiteBurstButtonObject;

	//Buckets
	private Group[] bucketGroup;
	/**
	 * Upper bound for createDemoBucket, so bucketGroup needs at least this many entries.
	 */
	private int BUCKET_SIZE = 3;

	//Dialog
	private Dialog demoDialog;
	//Demo Stage
	private Stage demoStage;
	private Stage dialogueStage;
	//Demo boolean
	private boolean showDemoDynamiteButtonAnimation = false;
	private boolean showDemoDelusionButtonAnimation = false;
	private boolean drawDellusionOnDemoStage = false;

	//Level Indicator related variables declared
	private Dialog levelIndicatorDialog;
	private boolean leveStripDialogShown = false;    
	/**
	 * Both level indicator calls reset this to -1.
	 */
	private float levelStripTimer = -1f;
	private Boolean removeLevelScreenIndicator = false;
	//Level indicator end

	private Boolean showHintDemo = false;


	private float showDemoButtonAnimationTimer = 0f;
	private Group questionBoxGroup;

	//Demo usage booleans
	private Boolean balloonDemoShown = false;
	private Boolean bucketDemoShown = false;
	private Boolean callDemoScreenForDellusion = false;

	public interface DialogCallback {
		void restartLevel();
		void close();
		void exitGame();
	}

	public void createDemoBucket(){
		// Adding a group to demoStage takes it off its current parent, so the buckets leave the
		// game stage while the demo shows.
		for(int i = 0; i < BUCKET_SIZE; i++){
			demoStage.addActor(bucketGroup[i]);
		}
	}

	public void callLabelForDangerButtonDemo(){

		demoStage.clear();

		// The preferred size is the full screen, so the grey background covers the whole display
		// and catches every tap.
		demoDialog = new Dialog("", skin){
			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}

			@Override
			public float getPrefWidth() {
				// force dialog width
				return Gdx.graphics.getWidth();
			}

			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance().pause = false;
			}
		};

		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);

		//Hand left image
		Image image = ThemeLauncher.getInstance().handLeftImage;
		// Hand size comes from the screen size. With a 1080 x 1920 screen it is 180 x about 147.7,
		// and it sits 1.2 button widths to the right of the button and below it by the button
		// height / 2.2.
		image.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/6f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/13f));
		image.setPosition(dynamiteBurstButtonObject.getGroup().getX() + (dynamiteBurstButtonObject.getGroup().getChildren().get(0).getWidth()*1.2f),
				dynamiteBurstButtonObject.getGroup().getY() - (dynamiteBurstButtonObject.getGroup().getChildren().get(0).getHeight()/2.2f));

		demoStage.addActor(image);
		//hand image end

		//Label
		String dynamiteBurstHelp = StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpSuperBuster");
		Label label = EvWidget.getInstance().createTextlabel(skin, dynamiteBurstHelp, "arialblack", Color.WHITE, 0.28f, Align.center);
		label.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/2.5f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/10f));
		// Puts the label roughly under the hand's centre. Dividing by 2.2 rather than 2 shifts it
		// slightly right. With a 1080 wide screen the label is 432 wide and moves 196.4 left, not
		// 216.
		label.setPosition((image.getX() - (label.getWidth()/2.2f)) + image.getWidth()/2f, image.getY() - (image.getHeight() * 1.28f));
		demoStage.addActor(label);
		//Label end

		createDemoDangerBusterButton();

		//start dynamite button animation
		showDemoDynamiteButtonAnimation = true;

		showDemoButtonAnimationTimer = 0f;

		// Every actor on demoStage at this point gets a close listener, the button group included,
		// so a tap anywhere ends the demo. Actors added after this loop get none.
		for(int i = 0; i < demoStage.getActors().size; i++){
			demoStage.getActors().get(i).addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);								
					// Several listeners can fire for one tap. Nulling demoDialog makes the close
					// run only once.
					if (demoDialog != null) {
						demoStage.clear();
						ThemeLauncher.getInstance().pause = false;
						demoDialog.hide();
						demoDialog.remove();
						demoDialog.cancel();
						demoDialog = null;

						// Undoes the scale and actions of the demo animation before the button
						// goes back to the game stage.
						dynamiteBurstButtonObject.getGroup().setScale(1);
						dynamiteBurstButtonObject.getGroup().clearActions();
						stage.addActor(dynamiteBurstButtonObject.getGroup());
					}
				}
			});


		}
	}

	public void callDemoScreenForDellusion(){

		//dellusionDemoShown
		launcher.preferences.putBoolean("dellusionDemoShown", true).flush();
		ThemeLauncher.getInstance().pause = true;
		demoStage.clear();

		demoDialog = new Dialog("", skin){
			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}

			@Override
			public float getPrefWidth() {
				// force dialog width
				return Gdx.graphics.getWidth();
			}

			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance().pause = false;
			}
		};
		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);

		// danger image

		Image goodie = new Image(ThemeLauncher.getInstance().dangerTexture);
		goodie.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/15f, EvConstant.SCREEN_GRAPHICS_HEIGHT/22f);
		// Anchors on the crow when it has a body, otherwise on the bat. Sprite positions are
		// scaled by 100 for the demo stage.
		if(flyingDilutionCrow.getBody() != null){
			goodie.setPosition(flyingDilutionCrow.getSprite().getX()*100f + goodie.getWidth(), (flyingDilutionCrow.getSprite().getY()*100f + goodie.getHeight()));			
		} else {
			goodie.setPosition(flyingDilutionBat.getSprite().getX()*100f + goodie.getWidth(), (flyingDilutionBat.getSprite().getY()*100f + goodie.getHeight()));
		}

		demoStage.addActor(goodie);
		// Kept hidden, but the hand and label are still positioned from it.
		goodie.setVisible(false);
		//Hand image
		Image image = ThemeLauncher.getInstance().handUpImage;
		image.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/8f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/10f));
		image.setPosition((goodie.getX() - (image.getWidth()/2.5f)) + goodie.getWidth()/2f, goodie.getY() - (image.getHeight() * 1.5f));
		demoStage.addActor(image);
		//hand Image end

		//Label
		String dangerDemo = StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDelusionKill");
		Label label = EvWidget.getInstance().createTextlabel(skin, dangerDemo, "arialblack", Color.WHITE, 0.28f, Align.center);
		label.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/2.5f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/10f));
		label.setPosition((image.getX() - (label.getWidth()/2.2f)) + image.getWidth()/2f, image.getY() - (image.getHeight()));
		demoStage.addActor(label);
		//Label end

		for(int i = 0; i<demoStage.getActors().size; i++)
		{
			demoStage.getActors().get(i).addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					
					if (demoDialog != null) {
						demoStage.clear();
						demoDialog.hide();
						demoDialog.remove();
						demoDialog.cancel();
						demoDialog = null;
						drawDellusionOnDemoStage = false;
						// Chains straight into the gizmo button demo. pause stays true until that
						// demo's close listener clears it.
						callLabelForDellusionButtonDemo();
					}
				}
			});
		}

	}

	public void callLabelForDellusionButtonDemo(){
		demoStage.clear();
		demoDialog = new Dialog("", skin){
			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}

			@Override
			public float getPrefWidth() {
				// force dialog width
				return Gdx.graphics.getWidth();
			}

			@Override
			protected void result(Object object) {
				ThemeLauncher.getInstance().pause = false;
			}
		};

		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);

		//Hand left image
		Image image = ThemeLauncher.getInstance().handLeftImage;
		image.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/6f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/13f));
		image.setPosition(delusionKillButtonObject.getGroup().getX() + (delusionKillButtonObject.getGroup().getChildren().get(0).getWidth()*1.2f),
				delusionKillButtonObject.getGroup().getY() - (delusionKillButtonObject.getGroup().getChildren().get(0).getHeight()/2.2f));

		demoStage.addActor(image);
		//hand image end

		//Label
		String dellusionKillButtonHelp = StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpTryGizmo");
		Label label = EvWidget.getInstance().createTextlabel(skin, dellusionKillButtonHelp, "arialblack", Color.WHITE, 0.28f, Align.center);
		label.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/2.5f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/10f));
		label.setPosition((image.getX() - (label.getWidth()/2.2f)) + image.getWidth()/2f, image.getY() - (image.getHeight() * 1.28f));
		demoStage.addActor(label);
		//Label end

		createDemoDellusionGizmoButton();

		//start delusion button animation
		showDemoDelusionButtonAnimation = true;

		showDemoButtonAnimationTimer = 0f;

		for(int i = 0; i < demoStage.getActors().size; i++){
			demoStage.getActors().get(i).addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					if (demoDialog != null) {
						demoStage.clear();
						ThemeLauncher.getInstance().pause = false;
						demoDialog.hide();
						demoDialog.remove();
						demoDialog.cancel();
						demoDialog = null;

						delusionKillButtonObject.getGroup().setScale(1);
						delusionKillButtonObject.getGroup().clearActions();
						stage.addActor(delusionKillButtonObject.getGroup());
					}
				}
			});
		}

	}

	public void createDemoDellusionGizmoButton(){
		// Takes out the group's third child for the demo. The group needs at least three children,
		// and the removal is permanent.
		delusionKillButtonObject.getGroup().getChildren().removeIndex(2);
		demoStage.addActor(delusionKillButtonObject.getGroup());
	}

	public void createDemoDangerBusterButton(){
		dynamiteBurstButtonObject.getGroup().getChildren().removeIndex(2);
		demoStage.addActor(dynamiteBurstButtonObject.getGroup());
	}

	public void createDemoHintButton(){
		demoStage.addActor(questionBoxGroup);
	}

	public void updateDemoScreenBooleans(){

		// Level flags are cumulative. Reaching level 2 or later marks the balloon and bucket demos
		// as seen, 4 or later the hint, 9 or later ev, 11 or later brain, and 16 or later danger.
		// Each key is stored true and flushed at once.
		if(ThemeLauncher.getInstance().level2To3 || ThemeLauncher.getInstance().level4To6 || ThemeLauncher.getInstance().level7To8|| ThemeLauncher.getInstance().level9To10 || ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
			balloonDemoShown = true;
			launcher.preferences.putBoolean("balloonDemoShown", balloonDemoShown).flush();

			bucketDemoShown = true;
			launcher.preferences.putBoolean("bucketDemoShown", bucketDemoShown).flush();
		}

		if(ThemeLauncher.getInstance().level4To6 || ThemeLauncher.getInstance().level7To8 || ThemeLauncher.getInstance().level9To10|| ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
			showHintDemo = false;
			launcher.preferences.putBoolean("hintButtonDemoShown", true).flush();
		}

		if(ThemeLauncher.getInstance().level9To10 || ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
			launcher.preferences.putBoolean("evDemoShown", true).flush();
		}

		if(ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
			launcher.preferences.putBoolean("brainDemoShown", true).flush();
		}

		if(ThemeLauncher.getInstance().level16AndAbove){
			launcher.preferences.putBoolean("dangerDemoShown", true).flush();
		}

	}

	public void callTapLevelIndicator() {
		// Tapping the strip flags it for removal and resets the timer. The typed dismiss does
		// nothing.
		DialogDismiss dialogCallback = new DialogDismiss() {
			@Override
			public void dismiss() {
				//For Tap Functionality
				removeLevelScreenIndicator=true;
				levelStripTimer=-1;
			}

			@Override
			public void dismiss(String type) {

			}
		};

		leveStripDialogShown = true;
		levelIndicatorDialog = EvCommon.getInstance().callTransitionDialogForLevelIndicator(launcher, dialogueStage, skin, EvConstant.TRANSITION_DIALOG_CONSTRAINT_LEVEL_INDICATOR, 1.2f, 2.6f, StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaylevelindicator"),  "Level "+launcher.episode.getCurrentLevel(), StaticObjectProvider.getInstance().getConfigController().getLevelGoal() ,null,"levelStripTransition",dialogCallback);
	}

	/**
	 * Unlike the tap version, this flags the indicator for removal right after showing it.
	 */
	public void callNonTapLevelIndicator() {
		EvCommon.getInstance().callTransitionDialog(launcher, dialogueStage, skin, EvConstant.TRANSITION_DIALOG_CONSTRAINT_LEVEL_INDICATOR, 1.2f, 2.6f, StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaylevelindicator"),  "Level "+launcher.episode.getCurrentLevel(), StaticObjectProvider.getInstance().getConfigController().getLevelGoal(),null,"levelStripTransition");
		leveStripDialogShown = true;
		removeLevelScreenIndicator = true;
		levelStripTimer = -1;
	}
}

/*
 * Builds and shows a full-screen scene2d dialog telling the player the target score was reached.
 * The dialog holds a card with a pulsing trivia button that scores the level, saves progress and
 * moves to the external trivia state. Tapping outside the card slides it away and moves the trivia
 * icon into the caller's timer group, which gets its own click handler running the same scoring
 * path. State is shared through the ThemeLauncher and UserDBProvider singletons, the launcher's
 * episode and preferences, and the static GamePlayScreen.userTappedoutside flag.
 */
package com.seltavik.game.theme.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeAlgo;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class CustomDialog {

	/**
	 * Stage the dialog is shown on; the stage passed to the init method is only used for the
	 * screen-end transition.
	 */
	private Stage dialogueStage;
	/**
	 * Holds only the most recent dialog, because each init call removes the previous one before
	 * building a new one.
	 */
	private Dialog enableExternalTriviaDialog;
	private GdxLauncher launcher;
	private GamePlayScreen gamePlayScreen;
	
	/**
	 * Only stores references; nothing is built until initEnableExternalTriviaTransition is called.
	 */
	public CustomDialog(GdxLauncher launcher,GamePlayScreen gamePlayScreen,Stage dialogueStage){
		this.launcher = launcher;
		this.gamePlayScreen = gamePlayScreen;
		this.dialogueStage = dialogueStage;
	}
	
	/**
	 * Initializes the dialogue box shown when the user has achieved the target
	 * score and can play the trivia level.
	 */
	public void initEnableExternalTriviaTransition(final AbstractScreen abstractScreen,final Stage stage,Skin skin,final int userScore,final Group timerGroup) {
		// The card has three rows: title, pulsing trivia button, message. userScore is the raw
		// score before the time multiplier. On an outside tap, timerGroup must have a Table as its
		// child at index 1, and that Table's first child must be an Image, or the casts further
		// down fail.
		final Table externalTriviaContainer = new Table();
		externalTriviaContainer.setBackground(new Image(EvCommon
				.getInstance().getGradientTexture(Color.WHITE,
						Color.WHITE,
						new Color(0.13333334f, 0.61777776f, 0.8666667f, 1f),
						new Color(0.13333334f, 0.61777776f, 0.8666667f, 1f))).getDrawable());
		// Rows are pushed to the top of the card rather than centred vertically.
		externalTriviaContainer.top();
		Label.LabelStyle style = new Label.LabelStyle(
				skin.get("arialblackBold", BitmapFont.class), Color.WHITE);
		style.background = new Image(EvCommon.getInstance().getTexture(
				Color.BLACK)).getDrawable();

		// The regex matches a literal backslash followed by n, so stored message text written as
		// backslash-n becomes a real line break.
		Label screenTitle = EvWidget.getInstance().createTextlabel(skin,  StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpTitleTargetScoreAchieved").replaceAll(
				"\\\\n", "\n"), "arialblackBold", Color.WHITE, EvCommon.getInstance().getTexture(
						Color.BLACK),0.8f,Align.center);
		externalTriviaContainer
				.add(screenTitle)
				.height(EvCommon.getInstance().getPropotionateHeight(150))
				.width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.3f).expand()
				.align(Align.center).fill();

		externalTriviaContainer.row();

		// Stored on the singleton so the outside-tap path can move this same actor into the timer
		// group later.
		ThemeLauncher.getInstance().commonTriviaIconImage = new Image(ThemeLauncher.getInstance().commonTriviaIconTexture);
		
		Button triviaButton = EvWidget.getInstance().createButton(
				new Image(ThemeLauncher.getInstance().circularButtonBgTexture)
						.getDrawable(),
						ThemeLauncher.getInstance().commonTriviaIconImage);
				triviaButton.align(Align.center);

		// The button is wrapped in a Group so the scale animation works around an origin set to
		// the button's centre.
		Group group = new Group();
		group.addActor(triviaButton);

		group.setOrigin(triviaButton.getX() + triviaButton.getWidth() / 2,
				triviaButton.getY() + triviaButton.getHeight() / 2);
		// Pulses the scale between 0.8 and 1.2, 0.5 each way, with -1 passed as the repeat count.
		group.addAction(EvActions.getInstance().getRepeatScaleToAction(0.8f,0.8f, 0.5f, 1.2f,1.2f,
				0.5f, -1));
		group.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only the first tap clears the level; a second before the screen changes does nothing.
				event.getListenerActor().removeListener(this);
				// Reset here because this flag is only set true by the outside-tap path; a direct
				// tap on the card never leaves it set.
				GamePlayScreen.userTappedoutside = false;
				launcher.levelCleared = true;
				 ThemeLauncher.getInstance().levelClearSound();
				 // The multiplier is clamped to the range 1 to 3 just below. For example, a total
				 // of 300 with timerTaskCount 150 gives 2, and timerTaskCount 200 gives 300/100 =
				 // 3.
				 ThemeLauncher.getInstance().timeMultiplier = ThemeLauncher.getInstance().totalTimeOfGame / (ThemeLauncher.getInstance().totalTimeOfGame- ThemeLauncher.getInstance().timerTaskCount);
				 
				 if (ThemeLauncher.getInstance().timeMultiplier > 3) {
						ThemeLauncher.getInstance().timeMultiplier = 3;
					}
					if (ThemeLauncher.getInstance().timeMultiplier < 1) {
						ThemeLauncher.getInstance().timeMultiplier = 1;
					}
			
				 // The multiplied score is rounded up, so a multiplier of 2 and userScore 45 give
				 // 90. The stars below are rated on the raw userScore, not on this value.
				 int finlUserScore = (int) Math.ceil(ThemeLauncher.getInstance().timeMultiplier * userScore);
								UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), finlUserScore);
							
								UserDBProvider.getInstance().getEpisodeController().updateLevelStars(launcher.episode.getCategoryID(), launcher.episode.getStars(), launcher.episode.getCurrentLevel(),
										ThemeAlgo.getInstance().getRatingOnTriviaCrack(userScore,launcher));
								
								// Reloads the episode from storage so the level branches below
								// read the values just written.
								launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
								
								launcher.setEventWithParam("Cracked Level",String.valueOf(launcher.episode.getCurrentLevel()));
								// Each counter starts at 0 when missing, is incremented by one and
								// flushed at once.
								launcher.preferences.putInteger("featuredAppIncrementer", launcher.preferences.getInteger("featuredAppIncrementer", 0) + 1).flush();

								launcher.preferences.putInteger("featuredAppIntervalIncrementer", launcher.preferences.getInteger("featuredAppIntervalIncrementer", 0) + 1).flush();		
								launcher.preferences.putInteger("appRateGameplayPref", launcher.preferences.getInteger("appRateGameplayPref", 0) + 1).flush();	
								
								// to check whether we have loaded an episode which is the last level of last episode
								if(UserDBProvider.getInstance().getEpisodeController().isLastLevel(launcher.episode.getLevels(), launcher.episode.getCurrentLevel())){
									
									// On the last level without the pack-purchase flag, the next
									// episode is unlocked and the dynamic-level preference
									// advanced, but only below level 200. With the flag, only the
									// preference moves. Either way unlockedNextEpisode ends up
									// true.
									if (!launcher.preferences.getBoolean("levelUnlockedPackPurchase",false)){
										if (launcher.episode.getCurrentLevel()<200){
											launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels", launcher.episode.getCurrentLevel()+1).flush();
											UserDBProvider.getInstance().getEpisodeController().unlockNextEpisode(launcher.episode.getCurrentLevel());
											
										}
									}else{
										if (launcher.episode.getCurrentLevel()<200){
											launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels", launcher.episode.getCurrentLevel()+1).flush();
										}
									}
									
									launcher.unlockedNextEpisode = true;
								}else if(launcher.episode.getCurrentLevel()<200){
									
									// Mid-episode below level 200: the current level advances by
									// one, and the next level is unlocked explicitly only when the
									// pack-purchase flag is absent.
									launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels", launcher.episode.getCurrentLevel()+1).flush();
									UserDBProvider.getInstance().getEpisodeController().updateCurrentLevel(launcher.episode.getCategoryID(), launcher.episode.getCurrentLevel()+1);
									if(!launcher.preferences.getBoolean("levelUnlockedPackPurchase",false)){
										UserDBProvider.getInstance().getEpisodeController().unlockLevel(launcher.episode.getCategoryID(), launcher.episode.getStatus(), launcher.episode.getCurrentLevel()+1);
									}
									launcher.unlockedNextEpisode = false;
								}else if(launcher.episode.getCurrentLevel()>=200){
									launcher.unlockedNextEpisode = true;
								}
								
								// levelCleared was set true at the start of this handler, so these
								// timing events are sent on every tap.
								if (launcher.levelCleared){
									// The two events round differently. 70 seconds gives 70/60 ≈
									// 1.17, so "Level Crack Time" reports 1 Min via round while
									// the per-level event reports 2 Min via ceil.
									launcher.setEventWithParam("Level Crack Time", Math.round((ThemeLauncher.getInstance().totalTimeOfGame-ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min");
									System.out.println("Remaining time Analytics : "+(int)Math.ceil((ThemeLauncher.getInstance().totalTimeOfGame-ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min");
									// Per-level timing events are sent only for levels 1 to 50.
									if (launcher.episode.getCurrentLevel()<51){
										launcher.setEventWithParam("Level "+launcher.episode.getCurrentLevel()+" Time Play", (int)Math.ceil((ThemeLauncher.getInstance().totalTimeOfGame-ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min");
									}
									
								}
								
					// Moves to the EXTERNALTRIVIA state, passing 0.4 as the transition duration.
					EvActions.getInstance().setScreenEndAction(abstractScreen, launcher,stage,
							GdxLauncher.STATE.EXTERNALTRIVIA, 0.4f);
			}
		});

		// For graphics widths above 720 up to 1080, the button gets a larger top gap and right
		// padding. Every other width gets a smaller top gap and left padding; that left padding is
		// derived from the proportional height.
		if (EvConstant.SCREEN_GRAPHICS_WIDTH > 720 && EvConstant.SCREEN_GRAPHICS_WIDTH <= 1080){
		externalTriviaContainer.add(group)
		.height(EvCommon.getInstance().getPropotionateHeight(150)).width(EvCommon.getInstance().getPropotionateHeight(150)).padTop(EvCommon.getInstance().getPropotionateHeight(150)).padRight(EvCommon.getInstance().getPropotionateWidth(50));
		}else{
			externalTriviaContainer.add(group)
			.height(EvCommon.getInstance().getPropotionateHeight(150)).width(EvCommon.getInstance().getPropotionateHeight(150)).padTop(EvCommon.getInstance().getPropotionateHeight(50)).padLeft(EvCommon.getInstance().getPropotionateHeight(20));// we add padLeft to manage its placing
		}

		externalTriviaContainer.row();
		
		Label toastContent = EvWidget.getInstance().createTextlabel(skin,  StaticObjectProvider.getInstance().getAppMessageController().getValue("msgTargetScoreAchieved").replaceAll(
				"\\\\n", "\n"), "arialblackBold",Color.BLACK,0.5f,Align.center);
		
		// Wrapping lets the message fill the 270-unit row instead of running past the card width.
		toastContent.setWrap(true);
		externalTriviaContainer.add(toastContent)
				.height(EvCommon.getInstance().getPropotionateHeight(270))
				.expand().fill().align(Align.center);
		
		// Clears and detaches the previous dialog so repeated calls don't stack dialogs on the
		// stage.
		if (enableExternalTriviaDialog != null) {
			enableExternalTriviaDialog.clear();
			enableExternalTriviaDialog.remove();

		}
		final BitmapFont font = skin.get("boldShadow-font", BitmapFont.class);
		Window.WindowStyle windowStyle = new Window.WindowStyle();
		windowStyle.titleFont = font;
		windowStyle.titleFontColor = Color.BLACK;
		// The preferred size is the whole screen, so the dialog covers the stage and receives taps
		// that land outside the card.
		enableExternalTriviaDialog = new Dialog("", windowStyle) {
			public float getPrefHeight() {
				return EvConstant.SCREEN_GRAPHICS_HEIGHT;
			}

			public float getPrefWidth() {
				return EvConstant.SCREEN_GRAPHICS_WIDTH;
			}

			// Dialog calls result only for values registered through its button or key methods,
			// and none are registered here.
			protected void result(Object object) {
				ThemeLauncher.getInstance().pause = false;
			}
		};

		// Handles taps on the dialog that fall outside the card.
		enableExternalTriviaDialog.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The tap counts as outside when it is not strictly inside the card's rectangle
				// and both coordinates are positive.
				if (!(x > externalTriviaContainer.getX()
						&& y > externalTriviaContainer.getY()
						&& x < externalTriviaContainer.getX()
								+ externalTriviaContainer.getWidth() && y < externalTriviaContainer
							.getY() + externalTriviaContainer.getHeight())
						&& (x > 0 && y > 0)) {
					Gdx.app.log("Clue", "outside click on dialog");
					
					// Records the current level as last played before the card is dismissed.
					UserDBProvider.getInstance().getEpisodeController().updateLastPlayedLevel(launcher.episode.getCategoryID(), launcher.episode.getCurrentLevel());
					
					// Over 0.5, the card fades to half alpha while sliding to the top of the
					// screen, and only then is the dialog torn down.
					externalTriviaContainer.addAction(Actions.sequence(Actions.parallel(
							Actions.alpha(0.5f, 0.5f),
							Actions.moveTo(
									EvCommon.getInstance()
											.getPropotionateWidth(90),
									EvConstant.SCREEN_GRAPHICS_HEIGHT, 0.5f)), 
							Actions.run(new Runnable() {

								public void run() {
									enableExternalTriviaDialog.hide();
									enableExternalTriviaDialog.cancel();
									enableExternalTriviaDialog.remove();
									
									
									// Index 1 and the Image cast depend on the layout the caller
									// built for timerGroup; a different structure throws here.
									Table topContainerTable = (Table) timerGroup.getChildren().get(1);// get topContainerTable
									Image img = (Image)topContainerTable.getChildren().get(0);//get the image (circle)
									// The circle is rebuilt as a new actor stored on the
									// singleton, and 9 and 15 are passed to the layout helper.
									topContainerTable.clear();
									Image commonIconImage = ThemeLauncher.getInstance().commonTriviaIconImage; //save the trivia image
									ThemeLauncher.getInstance().timeIconImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().circularButtonBgTexture); // create a new image(circle) and insert as child
									EvWidget.getInstance().AddActorToTable(topContainerTable, ThemeLauncher.getInstance().timeIconImage, 9, 15);
									topContainerTable.align(Align.center | Align.bottomLeft);
									// scene2d removes an actor from its current parent before
									// adding it, so this moves the table to the end of the group's
									// children, making it draw last.
									timerGroup.addActor(topContainerTable);

								     // The trivia icon goes in its own table, added after the
								     // circle table, so it draws on top of the circle.
								     Table newtTopContainerTable = new Table(); // created new table 
								     EvWidget.getInstance().AddActorToTable(newtTopContainerTable, commonIconImage, 9, 15); // add the trivia image
								     newtTopContainerTable.align(Align.center | Align.bottomLeft);
								     timerGroup.addActor(newtTopContainerTable);
									
								    // Only this path sets the flag true; both click handlers reset
								    // it to false.
								    GamePlayScreen.userTappedoutside = true;
									// A single bounce of 1.2, then 0.4, then back to 1, at 0.5 per
									// step, for 1.5 in total.
									timerGroup.addAction(Actions.repeat(1,Actions.sequence(Actions.scaleTo(1.2f,1.2f, 0.5f),
											Actions.scaleTo(0.4f,0.4f, 0.5f),
											Actions.scaleTo(1f,1f, 0.5f))));
									
								    timerGroup.addListener(new ClickListener() {
									    public void clicked(InputEvent event, float x, float y) {
									    	// The flag is cleared on every tap, even when the
									    	// timer group is disabled and the tap only shows a
									    	// toast.
									    	super.clicked(event, x, y);
									    	
									    	GamePlayScreen.userTappedoutside  = false;
									    	
									    	if (!ThemeLauncher.getInstance().disableTimerGroup){
										  		
											    // The listener is removed only on a successful tap,
											    // so a disabled tap leaves it in place for a later
											    // retry.
											    event.getListenerActor().removeListener(this);
											    launcher.levelCleared = true;
											    ThemeLauncher.getInstance().levelClearSound();										   	  
											    // Same scoring as the card button: the multiplier is
											    // clamped to 1 to 3 and the score rounded up before
											    // saving.
											    ThemeLauncher.getInstance().timeMultiplier = ThemeLauncher.getInstance().totalTimeOfGame / (ThemeLauncher.getInstance().totalTimeOfGame- ThemeLauncher.getInstance().timerTaskCount);									
											    if (ThemeLauncher.getInstance().timeMultiplier > 3) {
												    ThemeLauncher.getInstance().timeMultiplier = 3;
											    }
											    if (ThemeLauncher.getInstance().timeMultiplier < 1) {
												    ThemeLauncher.getInstance().timeMultiplier = 1;
											    }		
											    int finalUserScore = (int) Math.ceil(ThemeLauncher.getInstance().timeMultiplier * userScore);
											     UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), finalUserScore);
											     UserDBProvider.getInstance().getEpisodeController().updateLevelStars(launcher.episode.getCategoryID(), launcher.episode.getStars(), launcher.episode.getCurrentLevel(),
											    ThemeAlgo.getInstance().getRatingOnTriviaCrack(userScore,launcher));
												// Reloaded so the level branches below see the
												// stored values.
												launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
												launcher.setEventWithParam("Cracked Level",String.valueOf(launcher.episode.getCurrentLevel()));
												launcher.preferences.putInteger("featuredAppIncrementer", launcher.preferences.getInteger("featuredAppIncrementer", 0) + 1).flush();
												launcher.preferences.putInteger("featuredAppIntervalIncrementer", launcher.preferences.getInteger("featuredAppIntervalIncrementer", 0) + 1).flush();		
												launcher.preferences.putInteger("appRateGameplayPref", launcher.preferences.getInteger("appRateGameplayPref", 0) + 1).flush();	
												// Same unlock rules as the card button, keyed on
												// last level, the pack-purchase flag and level 200.
												if(UserDBProvider.getInstance().getEpisodeController().isLastLevel(launcher.episode.getLevels(), launcher.episode.getCurrentLevel())){
													
													if (!launcher.preferences.getBoolean("levelUnlockedPackPurchase",false)){
														if (launcher.episode.getCurrentLevel()<200){
															launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels", launcher.episode.getCurrentLevel()+1).flush();
															UserDBProvider.getInstance().getEpisodeController().unlockNextEpisode(launcher.episode.getCurrentLevel());
														}
													}else{
														if (launcher.episode.getCurrentLevel()<200){
															launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels", launcher.episode.getCurrentLevel()+1).flush();
														}
													}										
													launcher.unlockedNextEpisode = true;
												}else if(launcher.episode.getCurrentLevel()<200){													
													launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels", launcher.episode.getCurrentLevel()+1).flush();
													 UserDBProvider.getInstance().getEpisodeController().updateCurrentLevel(launcher.episode.getCategoryID(), launcher.episode.getCurrentLevel()+1);
													 if(!launcher.preferences.getBoolean("levelUnlockedPackPurchase",false)){
														 UserDBProvider.getInstance().getEpisodeController().unlockLevel(launcher.episode.getCategoryID(), launcher.episode.getStatus(), launcher.episode.getCurrentLevel()+1);
													 }
													 launcher.unlockedNextEpisode = false;
												}else if(launcher.episode.getCurrentLevel()>=200){
													launcher.unlockedNextEpisode = true;
												}									
								              
												// Always true here, because it was set just above in
												// this branch.
												if (launcher.levelCleared){
													launcher.setEventWithParam("Level Crack Time", Math.round((ThemeLauncher.getInstance().totalTimeOfGame-ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min");
													System.out.println("Remaining time Analytics : "+(int)Math.ceil((ThemeLauncher.getInstance().totalTimeOfGame-ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min");
													if (launcher.episode.getCurrentLevel()<51){
														launcher.setEventWithParam("Level "+launcher.episode.getCurrentLevel()+" Time Play", (int)Math.ceil((ThemeLauncher.getInstance().totalTimeOfGame-ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min");
													}
												}
												
												// Same transition as the card button, to
												// EXTERNALTRIVIA with 0.4.
												EvActions.getInstance().setScreenEndAction(abstractScreen, launcher,stage,
														GdxLauncher.STATE.EXTERNALTRIVIA, 0.4f);
											}
												else{
														// Shown when disableTimerGroup is set, telling the
														// player the minimum score is still needed.
														launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpAchieveMinScore"));
												 }
										    }
									 });
									}
								  })
							      ));

					// Unpauses as soon as the outside tap is detected, without waiting for the
					// slide-out animation.
					ThemeLauncher.getInstance().pause = false;
				}

			}
		});
		// Entrance animation: the card becomes invisible at once and moves to y 0 over 0.1, waits
		// 0.7, then fades in while rising to half the screen height over 0.5, and finally drops by
		// 200 proportional units over 0.15.
		externalTriviaContainer.addAction(Actions.sequence(Actions.parallel(
				Actions.alpha(0f),
				Actions.moveTo(EvCommon.getInstance().getPropotionateWidth(90),
						0, 0.1f)), Actions.delay(0.7f), Actions.parallel(Actions
				.alpha(1f), Actions.moveTo(EvCommon.getInstance()
				.getPropotionateWidth(90),
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 2, 0.5f)), Actions
				.moveTo(EvCommon.getInstance().getPropotionateWidth(90),
						EvConstant.SCREEN_GRAPHICS_HEIGHT / 2
								- EvCommon.getInstance()
										.getPropotionateHeight(200), 0.15f)));

		// The card is sized relative to the screen; a 720 by 1280 screen gives about 554 wide and
		// 533 high.
		enableExternalTriviaDialog.getContentTable()
				.add(externalTriviaContainer)
				.width(EvConstant.SCREEN_GRAPHICS_WIDTH / 1.3f)
				.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 2.4f).expand()
				.fill();

		enableExternalTriviaDialog.getContentTable().row();
		// An empty spacer row, full width and a fifth of the screen high, sits below the card and
		// pushes it upward.
		enableExternalTriviaDialog
				.getContentTable()
				.add()
				.width(EvConstant.SCREEN_GRAPHICS_WIDTH)
				.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 5f);
		// Fixes the window in place so dragging does not move it.
		enableExternalTriviaDialog.setMovable(false);
		// Shows the dialog on dialogueStage, not on the stage passed to this method.
		enableExternalTriviaDialog.show(dialogueStage);
	}
   /**
    * Returns null until the init method has run once.
    */
   public Dialog getCustomDialog(){
	   return enableExternalTriviaDialog;
   }
	
}

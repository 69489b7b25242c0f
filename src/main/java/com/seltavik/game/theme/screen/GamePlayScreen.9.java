package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.FlyingDilutionBat;
import com.seltavik.game.theme.sprites.FlyingDilutionRaven;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * Game screen that draws balloon and flyer sprites onto their physics bodies and shows the
 * one-time tutorial overlays on demoStage.
 */
public class GamePlayScreen extends AbstractScreen implements Screen, InputProcessor, DialogDismiss,
		GdxCall {

	private Stage demoStage;
	private SpriteBatch batch;
	private Balloon balloonObject;
	private Sprite delusionSprite;
	private Sprite skullSprite;
	private Sprite dynamiteSprite;

	/**
	 * The matching callDemoScreenFor* method dereferences these, so each must be set before its
	 * demo is called.
	 */
	public static BalloonDTO dangerBalloonForDemo = null;
	public static BalloonDTO brainBalloonForDemo = null;
	public static BalloonDTO evBalloonForDemo = null;

	private boolean removeBalloon = false;
	private boolean demoEvBalloonTapped = false;
	private boolean demoBrainBalloonTapped = false;
	private boolean drawDangerBalloonOnDemoStage = false;
	private boolean drawBrainBalloonOnDemoStage = false;
	private boolean drawEvBalloonOnDemoStage = false;

	private Dialog demoDialog = null;
	private int brainBalloonindex = 0;
	private int evBalloonindex = 0;
	private Boolean callDemoScreenForDanger = false;
	private Boolean callDemoScreenForBrain = false;
	private Boolean callDemoScreenForEv = false;

	private float flickerTimer = 0;
	private FlyingDilutionRaven flyingDilutionCrow;
	private FlyingDilutionBat flyingDilutionBat;

	public void callDemoScreenForEv() {

		// The flag is written and flushed before the overlay appears, so the demo counts as shown
		// even if it is dismissed without popping the balloon.
		launcher.preferences.putBoolean("evDemoShown", true).flush();
		ThemeLauncher.getInstance().pause = true;
		demoStage.clear();
		// Preferred size equals the screen, so the overlay covers and catches every tap. result()
		// only runs for dialog buttons or keys, and none are added, so the click listeners clear
		// pause themselves.
		demoDialog = new Dialog("", skin) {

			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}

			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth();
			}

			@Override
			protected void result(Object object) {

				ThemeLauncher.getInstance().pause = false;
			}

		};

		// transparent background
		demoDialog.setBackground(new Image(
				launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);

		demoDialog.show(demoStage);

		demoStage.addActor(demoDialog);

		// invisible anchor near the balloon, used to place the hand pointer
		Image goodieImageOutLine = new Image(ThemeLauncher.getInstance().evGoodieTexture);
		goodieImageOutLine.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22.0f);
		// Sprite positions are body coordinates, and multiplying by 100 turns them into stage
		// coordinates, the same scale the tap test below uses. The anchor sits one anchor width
		// right of and one anchor height above the sprite's lower-left corner.
		goodieImageOutLine.setPosition(
				evBalloonForDemo.getSprite().getX() * 100.0f
						+ goodieImageOutLine.getWidth(), evBalloonForDemo
						.getSprite().getY() * 100.0f
						+ goodieImageOutLine.getHeight());

		demoStage.addActor(goodieImageOutLine);
		goodieImageOutLine.setVisible(false);
		Image handImage = ThemeLauncher.getInstance().handUpImage;

		handImage.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 8.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 10.0f);
		// With a screen width of 1200 the anchor is 80 wide and the hand 150, so the hand's x is
		// anchorX - 60 + 40 = anchorX - 20. With a height of 1200 the hand is 120 tall and sits
		// 180 below the anchor.
		handImage.setPosition(goodieImageOutLine.getX()
				- handImage.getWidth() / 2.5f + goodieImageOutLine.getWidth()
				/ 2, goodieImageOutLine.getY() - handImage.getHeight() * 1.5f);

		demoStage.addActor(handImage);

		Label label = EvWidget.getInstance().createTextlabel(skin,
				StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpEvFacts"), "arialblack",
				Color.WHITE, 0.28f, Align.center);
		label.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 2.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 10.0f);
		label.setPosition(
				handImage.getX() - label.getWidth() / 2.2f
						+ handImage.getWidth() / 2,
				handImage.getY() - handImage.getHeight());

		demoStage.addActor(label);
		// a tap inside the balloon's bounds pops it, any other tap just closes the demo
		for (int i = 0; i < demoStage.getActors().size; i++) {
			demoStage.getActors().get(i).addListener(new ClickListener() {

				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					// Every actor on the stage carries this listener, so this check lets only the
					// first clicked() after the demo opens do the teardown.
					if (demoDialog != null) {

						// The bounds use strict comparisons, so a tap exactly on the balloon's
						// edge counts as a miss.
						if (x > (evBalloonForDemo.getSprite().getX() * 100.0f)
								&& y > (evBalloonForDemo.getSprite().getY() * 100.0f)
								&& x < ((evBalloonForDemo.getSprite().getX() + evBalloonForDemo
										.getSprite().getWidth()) * 100.0f)
								&& y < ((evBalloonForDemo.getSprite().getY() + evBalloonForDemo
										.getSprite().getHeight()) * 100.0f) && x > 0.0f
										&& y > 0.0f) {

							demoStage.clear();
							ThemeLauncher.getInstance().pause = false;
							demoDialog.hide();
							demoDialog.remove();
							demoDialog.cancel();
							demoDialog = null;

							drawEvBalloonOnDemoStage = false;

							// indexOf gives -1 if the balloon is no longer in the list.
							// evBalloonForDemo is kept here for the removal that removeBalloon
							// flags.
							evBalloonindex = balloonObject.getBalloons().indexOf(
									evBalloonForDemo);
							demoEvBalloonTapped = true;
							removeBalloon = true;
						} else {

							demoStage.clear();
							ThemeLauncher.getInstance().pause = false;
							demoDialog.hide();
							demoDialog.remove();
							demoDialog.cancel();
							// On a missed tap the balloon reference is dropped, so the demo
							// balloon stays in play.
							evBalloonindex = 0;
							evBalloonForDemo = null;
							demoDialog = null;

							drawEvBalloonOnDemoStage = false;
						}
					}
				}
			});
		}
	}

	public void callDemoScreenForBrain() {
		launcher.preferences.putBoolean("brainDemoShown", true).flush();
		ThemeLauncher.getInstance().pause = true;
		demoStage.clear();
		
		demoDialog = new Dialog("", skin) {

			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}

			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth();
			}

			@Override
			protected void result(Object object) {

				ThemeLauncher.getInstance().pause = false;
			}

		};

		// transparent background
		demoDialog.setBackground(new Image(
				launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);

		demoDialog.show(demoStage);

		demoStage.addActor(demoDialog);

		// invisible anchor near the balloon, used to place the hand pointer
		Image goodieImageOutLine = new Image(ThemeLauncher.getInstance().brainGoodieTexture);
		goodieImageOutLine.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22.0f);

		goodieImageOutLine.setPosition(
				brainBalloonForDemo.getSprite().getX() * 100.0f
						+ goodieImageOutLine.getWidth(), brainBalloonForDemo
						.getSprite().getY() * 100.0f
						+ goodieImageOutLine.getHeight());

		demoStage.addActor(goodieImageOutLine);
		goodieImageOutLine.setVisible(false);
		Image handImage = ThemeLauncher.getInstance().handUpImage;

		handImage.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 8.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 10.0f);
		handImage.setPosition(goodieImageOutLine.getX()
				- handImage.getWidth() / 2.5f + goodieImageOutLine.getWidth()
				/ 2, goodieImageOutLine.getY() - handImage.getHeight() * 1.5f);

		demoStage.addActor(handImage);

		Label label = EvWidget.getInstance().createTextlabel(skin,
				StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpTrivia"), "arialblack",
				Color.WHITE, 0.28f, Align.center);
		label.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 2.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 10.0f);
		label.setPosition(
				handImage.getX() - label.getWidth() / 2.2f
						+ handImage.getWidth() / 2,
				handImage.getY() - handImage.getHeight());

		demoStage.addActor(label);
		// a tap inside the balloon's bounds pops it, any other tap just closes the demo
		for (int i = 0; i < demoStage.getActors().size; i++) {
			demoStage.getActors().get(i).addListener(new ClickListener() {

				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					if (demoDialog != null) {

						if (x > (brainBalloonForDemo.getSprite().getX() * 100.0f)
								&& y > (brainBalloonForDemo.getSprite().getY() * 100.0f)
								&& x < ((brainBalloonForDemo.getSprite().getX() + brainBalloonForDemo
										.getSprite().getWidth()) * 100.0f)
								&& y < ((brainBalloonForDemo.getSprite().getY() + brainBalloonForDemo
										.getSprite().getHeight()) * 100.0f) && x > 0.0f
										&& y > 0.0f) {

							demoStage.clear();
							ThemeLauncher.getInstance().pause = false;
							demoDialog.hide();
							demoDialog.remove();
							demoDialog.cancel();
							demoDialog = null;

							drawBrainBalloonOnDemoStage = false;

							brainBalloonindex = balloonObject
									.getBalloons().indexOf(
											brainBalloonForDemo);
							demoBrainBalloonTapped = true;
							removeBalloon = true;
						} else {

							demoStage.clear();
							ThemeLauncher.getInstance().pause = false;
							demoDialog.hide();
							demoDialog.remove();
							demoDialog.cancel();
							brainBalloonindex = 0;
							brainBalloonForDemo = null;
							demoDialog = null;

							drawBrainBalloonOnDemoStage = false;
						}
					}
				}
			});
		}
	}

	public void callDemoScreenForDanger() {

		launcher.preferences.putBoolean("dangerDemoShown", true).flush();
		ThemeLauncher.getInstance().pause = true;
		demoStage.clear();

		demoDialog = new Dialog("", skin) {

			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}

			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth();
			}

			@Override
			protected void result(Object object) {

				ThemeLauncher.getInstance().pause = false;
			}

		};

		// transparent background
		demoDialog.setBackground(new Image(
				launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);

		demoDialog.show(demoStage);

		demoStage.addActor(demoDialog);

		// invisible anchor near the balloon, used to place the hand pointer
		Image goodieImageOutLine = new Image(ThemeLauncher.getInstance().dangerTexture);
		goodieImageOutLine.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22.0f);
		goodieImageOutLine.setPosition(
				dangerBalloonForDemo.getSprite().getX() * 100.0f
						+ goodieImageOutLine.getWidth(), dangerBalloonForDemo
						.getSprite().getY() * 100.0f
						+ goodieImageOutLine.getHeight());

		demoStage.addActor(goodieImageOutLine);
		goodieImageOutLine.setVisible(false);
		Image handImage = ThemeLauncher.getInstance().handUpImage;

		handImage.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 8.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 10.0f);
		handImage.setPosition(goodieImageOutLine.getX()
				- handImage.getWidth() / 2.5f + goodieImageOutLine.getWidth()
				/ 2, goodieImageOutLine.getY() - handImage.getHeight() * 1.5f);

		demoStage.addActor(handImage);

		Label label = EvWidget.getInstance().createTextlabel(skin,
				StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDangerBalloon"), "arialblack",
				Color.WHITE, 0.28f, Align.center);
		label.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 2.5f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 10.0f);
		label.setPosition(
				handImage.getX() - label.getWidth() / 2.2f
						+ handImage.getWidth() / 2,
				handImage.getY() - handImage.getHeight());

		demoStage.addActor(label);
		for (int i = 0; i < demoStage.getActors().size; i++) {
			demoStage.getActors().get(i).addListener(new ClickListener() {

				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);

					// Any tap ends this demo with no balloon hit test. Pause is left unchanged
					// here, and control moves to callLabelForDangerButtonDemo.
					if (demoDialog != null) {
						demoStage.clear();
						demoDialog.hide();
						demoDialog.remove();
						demoDialog.cancel();
						demoDialog = null;

						drawDangerBalloonOnDemoStage = false;

						callLabelForDangerButtonDemo();
					}
				}
			});
		}

	}

	public void attachSpriteToBodies(BalloonDTO balloonDTO,
			float deltatime) {
		// Each call begins and ends the batch itself, so it must not be called while the same
		// batch is already between begin() and end().
		batch.begin();
		// danger balloons cycle through balloon, skull and dynamite images
		if (balloonDTO.getballoonStatus() == 3) {
			// flickerTimer counts calls, not seconds. Calls 0-19 draw the balloon, 20-39 the skull
			// and 40-59 the dynamite. The call that finds 60 resets it to 0 and draws nothing for
			// that balloon. It is one field shared by all danger balloons, so every call for any
			// of them advances it.
			if (flickerTimer < 20) {

				balloonDTO.getSprite().setSize(
						ThemeLauncher.getInstance().elementsSize * 2.5f,
						ThemeLauncher.getInstance().elementsSize * 3);
				balloonDTO.getSprite().setOrigin(
						balloonDTO.getSprite().getWidth() / 2,
						balloonDTO.getSprite().getHeight() / 2);

				balloonDTO.getSprite().setPosition(
						balloonDTO.getBody().getPosition().x
								- balloonDTO.getSprite().getWidth() / 2,
						balloonDTO.getBody().getPosition().y
								- balloonDTO.getSprite().getHeight() / 2);

				// Body angles are in radians and Sprite rotation is in degrees; 57.295776 is
				// 180/π.
				balloonDTO.getSprite().setRotation(
						balloonDTO.getBody().getAngle() * 57.295776f);
				balloonDTO.getSprite().draw(batch);

				flickerTimer++;
			} else if (flickerTimer >= 20 && flickerTimer < 40) {

				skullSprite.setSize(
						ThemeLauncher.getInstance().elementsSize * 2.5f,
						ThemeLauncher.getInstance().elementsSize * 3);
				skullSprite.setOrigin(skullSprite.getWidth() / 2,
						skullSprite.getHeight() / 2);

				skullSprite.setPosition(balloonDTO.getBody().getPosition().x
						- skullSprite.getWidth() / 2,
						balloonDTO.getBody().getPosition().y
								- skullSprite.getHeight() / 2);
				skullSprite.setRotation(balloonDTO.getBody().getAngle()
						* 57.295776f);
				skullSprite.draw(batch);
				flickerTimer++;
			} else if (flickerTimer >= 40 && flickerTimer < 60) {

				dynamiteSprite.setSize(
						ThemeLauncher.getInstance().elementsSize * 2.5f,
						ThemeLauncher.getInstance().elementsSize * 3);
				dynamiteSprite.setOrigin(dynamiteSprite.getWidth() / 2,
						dynamiteSprite.getHeight() / 2);

				dynamiteSprite.setPosition(
						balloonDTO.getBody().getPosition().x
								- dynamiteSprite.getWidth() / 2,
						balloonDTO.getBody().getPosition().y
								- dynamiteSprite.getHeight() / 2);
				dynamiteSprite.setRotation(balloonDTO.getBody().getAngle()
						* 57.295776f);
				dynamiteSprite.draw(batch);
				flickerTimer++;
			} else {
				flickerTimer = 0;
			}
		} else {
			balloonDTO.getSprite().setSize(
					ThemeLauncher.getInstance().elementsSize * 2.5f,
					ThemeLauncher.getInstance().elementsSize * 3);
			balloonDTO.getSprite().setOrigin(
					balloonDTO.getSprite().getWidth() / 2,
					balloonDTO.getSprite().getHeight() / 2);

			balloonDTO.getSprite().setPosition(
					balloonDTO.getBody().getPosition().x
							- balloonDTO.getSprite().getWidth() / 2,
					balloonDTO.getBody().getPosition().y
							- balloonDTO.getSprite().getHeight() / 2);
			balloonDTO.getSprite().setRotation(
					balloonDTO.getBody().getAngle() * 57.295776f);
			balloonDTO.getSprite().draw(batch);
		}
		batch.end();
	}

	public void attachDelusionTextureToBody(

	) {
		batch.begin();
		if (flyingDilutionCrow.getBody() != null) {
			// A new Sprite is built on every call from the current animation frame. When the crow
			// has no body the bat is drawn instead, and its body must then be non-null.
			delusionSprite = new Sprite(
					flyingDilutionCrow.getCurrentFrame());

			// Size is SCREEN_GRAPHICS_HEIGHT/100/7 wide by SCREEN_GRAPHICS_HEIGHT/100/11.2 tall. A
			// height of 1400 gives 2 by 1.25 world units.
			delusionSprite.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT
					/ 100 / 14.0f * 2,
					EvConstant.SCREEN_GRAPHICS_HEIGHT / 100
							/ 28.0f * 2.5f);
			delusionSprite.setOrigin(delusionSprite.getWidth() / 2,
					delusionSprite.getHeight() / 2);

			delusionSprite.setPosition(flyingDilutionCrow.getBody()
					.getPosition().x - delusionSprite.getWidth() / 2,
					flyingDilutionCrow.getBody().getPosition().y
							- delusionSprite.getHeight() / 2);

			delusionSprite.setRotation(flyingDilutionCrow.getBody().getAngle()
					* 57.295776f);

			// The body's user data is replaced on every call with the newest sprite.
			flyingDilutionCrow.getBody().setUserData(delusionSprite);

		} else {
			delusionSprite = new Sprite(
					flyingDilutionBat.getCurrentFrame());

			delusionSprite.setSize(EvConstant.SCREEN_GRAPHICS_HEIGHT
					/ 100 / 14.0f * 2,
					EvConstant.SCREEN_GRAPHICS_HEIGHT / 100
							/ 28.0f * 2.5f);
			delusionSprite.setOrigin(delusionSprite.getWidth() / 2,
					delusionSprite.getHeight() / 2);

			delusionSprite.setPosition(flyingDilutionBat.getBody()
					.getPosition().x - delusionSprite.getWidth() / 2,
					flyingDilutionBat.getBody().getPosition().y
							- delusionSprite.getHeight() / 2);

			delusionSprite.setRotation(flyingDilutionBat.getBody().getAngle()
					* 57.295776f);

			flyingDilutionBat.getBody().setUserData(delusionSprite);
		}
		delusionSprite.draw(batch);

		batch.end();
	}
}

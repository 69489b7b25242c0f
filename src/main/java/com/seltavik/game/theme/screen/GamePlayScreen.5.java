package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.sprites.DelusionKillingAnimation;
import com.seltavik.game.theme.sprites.FlyingDilutionBat;
import com.seltavik.game.theme.sprites.FlyingDilutionRaven;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.math.BigDecimal;

public class GamePlayScreen extends AbstractScreen implements Screen, InputProcessor, DialogDismiss, GdxCall{

	private World world;
	private Balloon balloonObject;
	private float HEIGHT_SCREEN, WIDTH_SCREEN;
	private Vector3 userTouchPosition;
	private Body bodyThatWasHit;
	private OrthographicCamera camera;
	private FlyingDilutionBat flyingDilutionBat;
	private FlyingDilutionRaven flyingDilutionCrow;
	/**
	 * These flags are static, so other classes can read them and they outlast this screen
	 * instance.
	 */
	public static boolean delusionKillingAnimation = false;
	private DelusionKillingAnimation delusionKillingAnimationObject;
	public static boolean killBatDelusion = false;
	public static boolean killCrowDelusion = false;
	public static boolean killDelusionButtonPressed = false;

	public void loadAssets() {

	}

	public void initializeRandomIconBgColor() {

	}

	public void initializeAssets() {
		
	}

	public void update(float delta) {

	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		// This forces a frame, which is needed when continuous rendering is off.
		Gdx.graphics.requestRendering();
		// The pause dialog appears only when no other dialog is open, and otherwise only the coin
		// balance label is refreshed.
		if (launcher.inAppDialog == null && this.alertDialog == null && settingDialog == null && eduBankDialog == null && timeBoosterDialog == null && !internalTriviaDialogOpen && levelIndicatorDialog == null)
			callPauseDialog();
		else
			ThemeLauncher.getInstance().dracoinLabel.setText("       " + UserDBProvider.getInstance().getUserController().getDracoinsBalance() + "");
	}


	private float removeEvImageTimer = 0f;
	private Stage brainImageStage;

	private void callEvImageAfterBalloonBurst(Texture evTexture,
			final BalloonDTO temp) {
		final Image tempImage = new Image(evTexture);
		tempImage.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15f, EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		// Sprite coordinates are multiplied by 100 to reach stage coordinates, the same factor the
		// score animation uses for flyers.
		tempImage.setPosition(temp.getSprite().getX() * 100 + tempImage.getWidth(), temp.getSprite().getY() * 100 + tempImage.getHeight());

		evImageStage.addActor(tempImage);
		removeEvImage = true;
		removeEvImageTimer = 0;

		// The image doubles in size over 1 s, then shrinks to 0.7 while flying up to the left of
		// the edu-bank button's row over 1.2 s, so the whole flight lasts 2.2 s.
		tempImage.addAction(Actions.sequence(Actions.scaleTo(2f, 2f, 1f),
				Actions.parallel(
						Actions.scaleTo(0.7f, 0.7f, 1.2f),
						Actions.moveTo(EvConstant.SCREEN_GRAPHICS_WIDTH/1.3f,
								EvConstant.SCREEN_GRAPHICS_HEIGHT
										- eduBankButton.getHeight(), 1.2f))));
		
	}

	private int BUCKET_SIZE = 3;
	private int correctBucketIndex = 0;
	private Group[] bucketGroup;
	private Bucket[] bucketObject;
	public void startBucketPopAnimation() {
		for (int iLoop = 0; iLoop < BUCKET_SIZE; iLoop++) {
			// This relies on tempBalloonBursted being set by an earlier balloon tap. When several
			// buckets match, correctBucketIndex keeps the last one.
			if (checkQuestionBoxIsCorrect(bucketObject[iLoop])) {
				correctBucketIndex = iLoop;
				// The origin sits at the bucket's centre so that the pulse scales around its
				// middle.
				bucketGroup[iLoop].setOrigin(bucketObject[iLoop].getBucket()
						.getX()
						+ bucketObject[iLoop].getBucket().getWidth()/2,
						bucketObject[iLoop].getBucket().getY()
								+ bucketObject[iLoop].getBucket().getHeight()/2);
				// Each pulse takes 0.1 + 0.5 + 0.5 = 1.1 s, so two pulses last 2.2 s.
				bucketGroup[iLoop].addAction(Actions.repeat(
						2,
						Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f),
								Actions.scaleTo(1.2f, 1.2f, 0.5f),
								Actions.scaleTo(1f, 1f, 0.5f))));
			}
		}
		
	}

	public void startBucketPopAnimationForDemo() {
		for (int iLoop = 0; iLoop < BUCKET_SIZE; iLoop++) {
			if (checkQuestionBoxIsCorrect(bucketObject[iLoop])) {
				correctBucketIndex = iLoop;
				bucketGroup[iLoop].setOrigin(bucketObject[iLoop].getBucket()
						.getX()
						+ bucketObject[iLoop].getBucket().getWidth()/2,
						bucketObject[iLoop].getBucket().getY()
								+ bucketObject[iLoop].getBucket().getHeight()/2);
				// In the demo the pulse repeats until its actions are cleared.
				bucketGroup[iLoop].addAction(Actions.forever(
						Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f),
								Actions.scaleTo(1.2f, 1.2f, 0.5f),
								Actions.scaleTo(1f, 1f, 0.5f))));
			}
		}
		
	}
	
	public void startButtonPopAnimation(Group group) {
		com.badlogic.gdx.scenes.scene2d.actions.RepeatAction rep = new com.badlogic.gdx.scenes.scene2d.actions.RepeatAction();
		rep.setAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f),
				Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
		// The count is FOREVER, so the pulse runs until the group's actions are cleared.
		rep.setCount(RepeatAction.FOREVER);
		group.addAction(rep);
	}

	private Group timeGroup;
	private Button eduBankButton;

	public boolean checkQuestionBoxIsCorrect(Bucket bucket) {
		// The bucket name and the category are compared without regard to case.
		if (bucket.getBucketLanguageName().equalsIgnoreCase(
				tempBalloonBursted.getWord().getCategoryName())) {
			return true;
		} else
			return false;
	}

	private boolean removeQuestionBox = false;

	public void startQuestionBoxMovementAnimation(Bucket bucket) {
		removeQuestionBox = true;
		removeQuestionBoxTimer = 0f;
		// The origin is at the table's centre, and subtracting it below makes that centre, not the
		// group's corner, land at the bucket's middle, two-thirds of the way up.
		questionBoxGroup.setOrigin(questionBoxTable.getX() + questionBoxTable.getWidth()/2, questionBoxTable.getY()
				+ questionBoxTable.getHeight()/2);
		// Scaling to 0.8 ends after 0.8 s while the move goes on to 1.2 s, and the fade-out
		// follows, so the animation takes 1.7 s.
		questionBoxGroup.addAction(Actions.sequence(Actions.parallel(
				Actions.scaleTo(0.8f, 0.8f, 0.8f),
				Actions.moveTo(bucket.getBucket().getX()
						- questionBoxGroup.getOriginX() + bucket.getBucket().getWidth()/2, bucket.getBucket().getY()
						+ bucket.getBucket().getHeight()/1.5f - questionBoxGroup.getOriginY(), 1.2f)),
				Actions.fadeOut(0.5f)));
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	private float removeQuestionBoxTimer;
	private BalloonDTO tempBalloonBursted;
	private Group questionBoxGroup;
	private boolean normalBalloonTapped = false;
	private boolean demoEvBalloonTapped = false;
	private boolean demoBrainBalloonTapped = false;
	private int userScore = 0;

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (ThemeLauncher.getInstance().level1) {
			
			
				// On level 1 taps do nothing until the balloon demo has been shown, and every
				// balloon counts as a normal one whatever its status.
				if (launcher.preferences.getBoolean("balloonDemoShown", false)) {
					if (!questionBoxIsOpen) {
						if(userTouchPosition!=null){
						userTouchPosition.set(screenX, screenY, 0);
						}
						
						if(camera!=null){
							camera.unproject(userTouchPosition);
						}
						
						
						// This is cleared first so that a hit left from an earlier touch is not
						// acted on when this query finds nothing.
						bodyThatWasHit = null;
	
						// The query box reaches 0.1 world units out from the unprojected touch
						// point on every side.
						world.QueryAABB(callback, userTouchPosition.x - 0.1f,
								userTouchPosition.y - 0.1f,
								userTouchPosition.x + 0.1f,
								userTouchPosition.y + 0.1f);
						if(bodyThatWasHit!=null)
						{
							// A flyer that is touching a balloon cannot be tapped away, and
							// tapping a free one costs 5 points.
							if (bodyThatWasHit.equals(flyingDilutionCrow.getBody()) && !crowBalloonContact) {
								userScore -= 5;
								scoreStarFlyingAnimation(
										100 * flyingDilutionCrow
												.getBody()
												.getPosition().x,
										100 * flyingDilutionCrow
												.getBody()
												.getPosition().y,
										100 * flyingDilutionCrow
												.getSprite().getWidth(),
										100 * flyingDilutionCrow
												.getSprite()
												.getHeight(), "-5",
										ThemeLauncher.getInstance().redColor,
										userScore, 1f, false);
								flyingDilutionCrow.removeBodySafely();
								delusionKillingAnimationObject.animationType(bodyThatWasHit);
								
								playDelusionKillSound();
								delusionKillingAnimation = true;
							}
	
							else if (bodyThatWasHit.equals(flyingDilutionBat.getBody()) && !batBalloonContact)
							{
								userScore -= 5;
								scoreStarFlyingAnimation(
										100 * flyingDilutionBat
												.getBody()
												.getPosition().x,
										100 * flyingDilutionBat
												.getBody()
												.getPosition().y,
										100 * flyingDilutionBat
												.getSprite().getWidth(),
										100 * flyingDilutionBat
												.getSprite()
												.getHeight(), "-5",
										ThemeLauncher.getInstance().redColor,
										userScore, 1f, false);
								flyingDilutionBat.removeBodySafely();
								delusionKillingAnimationObject.animationType(bodyThatWasHit);
								
								playDelusionKillSound();
								delusionKillingAnimation = true;
							} 
							else{
							for (int iLoop = 0; iLoop < balloonObject
									.getBalloons().size(); iLoop++) {
								if (bodyThatWasHit.equals(balloonObject
										.getBalloon(iLoop).getBody())) {
										
									tempBalloonBursted = balloonObject
											.getBalloon(iLoop);
									tappedBalloonindex = iLoop;
									removeBalloon = true;
									normalBalloonTapped = true;
									demoEvBalloonTapped = false;
									demoBrainBalloonTapped = false;
								}
	
							}
						}
						}
					}
				} 
		} else {

			if (!questionBoxIsOpen) {
				if(userTouchPosition!=null){
				userTouchPosition.set(screenX, screenY, 0);
				}
				if(camera!=null){
					camera.unproject(userTouchPosition);
				}
				
				bodyThatWasHit = null;
				world.QueryAABB(callback, userTouchPosition.x - 0.1f,
						userTouchPosition.y - 0.1f, userTouchPosition.x + 0.1f,
						userTouchPosition.y + 0.1f);
				if (bodyThatWasHit != null) {
					if (bodyThatWasHit.equals(flyingDilutionCrow.getBody()) && !crowBalloonContact) {
						// When the kill flag for this flyer is set, or the kill-delusion button
						// was pressed, the tap does nothing at all.
						if (killCrowDelusion) {
						} 
						else if (!killDelusionButtonPressed){
							userScore -= 5;
							scoreStarFlyingAnimation(
									100 * flyingDilutionCrow.getBody()
											.getPosition().x,
									100 * flyingDilutionCrow.getBody()
											.getPosition().y,
									100 * flyingDilutionCrow.getSprite()
											.getWidth(),
									100 * flyingDilutionCrow.getSprite()
											.getHeight(), "-5",
									ThemeLauncher.getInstance().redColor,
									userScore, 1f, false);
							flyingDilutionCrow.removeBodySafely();
							delusionKillingAnimationObject.animationType(bodyThatWasHit);
							
							playDelusionKillSound();
							delusionKillingAnimation = true;
						}

					} 
					else if (bodyThatWasHit.equals(flyingDilutionBat.getBody()) && !batBalloonContact)
					{							
						if (killBatDelusion) {
						} 
						else if(!killDelusionButtonPressed){
							userScore -= 5;
							scoreStarFlyingAnimation(
									100 * flyingDilutionBat.getBody()
											.getPosition().x,
									100 * flyingDilutionBat.getBody()
											.getPosition().y,
									100 * flyingDilutionBat.getSprite()
											.getWidth(),
									100 * flyingDilutionBat.getSprite()
											.getHeight(), "-5",
									ThemeLauncher.getInstance().redColor,
									userScore, 1f, false);
							flyingDilutionBat.removeBodySafely();
							delusionKillingAnimationObject.animationType(bodyThatWasHit);
							
							playDelusionKillSound();
							delusionKillingAnimation = true;
						}

					} 
					else {
						for (int iLoop = 0; iLoop < balloonObject
								.getBalloons().size(); iLoop++) {
							if (bodyThatWasHit.equals(balloonObject
									.getBalloon(iLoop).getBody())) {

								// status 3: danger balloon
								if (balloonObject.getBalloon(iLoop)
										.getballoonStatus() == 3) {
									// While a demo has not been shown, tempBalloonBursted and
									// removeBalloon stay unchanged, and only the demo flag for
									// that balloon is set.
									if (launcher.preferences.getBoolean("dangerDemoShown", false)) {
										tempBalloonBursted = balloonObject
												.getBalloon(iLoop);
										tappedBalloonindex = iLoop;
										removeBalloon = true;
										normalBalloonTapped = true;
										demoEvBalloonTapped = false;
										demoBrainBalloonTapped = false;
									}
									else{
										normalBalloonTapped = false;
										demoEvBalloonTapped = false;
										demoBrainBalloonTapped = false;
									}
								} 
								// status 4: ev balloon
								else if (balloonObject.getBalloon(iLoop)
										.getballoonStatus() == 4) {
									if (launcher.preferences.getBoolean("evDemoShown", false)) {
										tempBalloonBursted = balloonObject
												.getBalloon(iLoop);
										tappedBalloonindex = iLoop;
										removeBalloon = true;
										demoEvBalloonTapped = false;
										demoBrainBalloonTapped = false;
										normalBalloonTapped = true;
									}
									else{
										normalBalloonTapped = false;
										demoEvBalloonTapped = true;
										demoBrainBalloonTapped = false;
									}
								} 
								// status 5: brain balloon
								else if (balloonObject.getBalloon(iLoop)
										.getballoonStatus() == 5) {
									if (launcher.preferences.getBoolean("brainDemoShown", false)) {
										tempBalloonBursted = balloonObject
												.getBalloon(iLoop);
										tappedBalloonindex = iLoop;
										removeBalloon = true;
										normalBalloonTapped = true;
										demoEvBalloonTapped = false;
										demoBrainBalloonTapped = false;
									}
									else{
										normalBalloonTapped = false;
										demoEvBalloonTapped = false;
										demoBrainBalloonTapped = true;
									}
								} 
								else {
									tempBalloonBursted = balloonObject
											.getBalloon(iLoop);
									tappedBalloonindex = iLoop;
									removeBalloon = true;
									normalBalloonTapped = true;
									demoEvBalloonTapped = false;
									demoBrainBalloonTapped = false;
								}

							}

						}
					}
				}
			}

		}
		
			// Every touch is consumed, even one that hits nothing.
			return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public void hide() {
		
	}

	/**
	 * While one of these is true, a tap on that flyer neither scores nor removes it.
	 */
	public static boolean crowBalloonContact = false, batBalloonContact = false;

	private void drawBackground(SpriteBatch batch) {
		batch.begin();
		Color c = batch.getColor();
		// The background is drawn at half opacity.
		batch.setColor(c.r, c.g, c.b, 0.5f);
		batch.draw(ThemeLauncher.getInstance().gamePlayBgTexture, 0, 0,
				WIDTH_SCREEN, HEIGHT_SCREEN);
		batch.end();
	}

	private Stage evImageStage;
	private Stage goodieImageStage;
	private Stage questionBoxStage;
	private Table questionBoxTable;
	private boolean questionBoxIsOpen = false;
	private Dialog eduBankDialog;
	private Dialog settingDialog;
	private Dialog alertDialog;
	private boolean removeBalloon = false;
	private boolean removeEvImage = false;
	private Dialog timeBoosterDialog;
	private int tappedBalloonindex = 0;
	private boolean internalTriviaDialogOpen = false; 
	private boolean playClockSound = false;
	private float levelStripTimer = -1f;


	/**
	 * Any running countdown is stopped and cleared first, so that two tasks never decrement
	 * timerTaskCount together.
	 */
	public void gameTimeProcessing() {
		if (ThemeLauncher.getInstance().timerTask != null) {
			ThemeLauncher.getInstance().timerTask.stop();
			ThemeLauncher.getInstance().timerTask.clear();
		}
		ThemeLauncher.getInstance().timerTask = new Timer();
		// The first tick comes after 1 s and then every 1 s, so timerTaskCount counts seconds.
		ThemeLauncher.getInstance().timerTask.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				if (!ThemeLauncher.getInstance().pause) {
					
					ThemeLauncher.getInstance().timerTaskCount--;

					// At exactly 10 seconds left the clock sound and the wobble begin, and
					// playClockSound keeps the sound going on every later tick.
					if (ThemeLauncher.getInstance().timerTaskCount == 10) {
						launcher.timerSound();
						playClockSound = true;
						timeGroup.addAction(Actions.repeat(
								RepeatAction.FOREVER,
								Actions.sequence(Actions.rotateTo(20f, 1f),
										Actions.rotateTo(-35f, 1f))));
					} else if (ThemeLauncher.getInstance().timerTaskCount >= 0) {
						if(playClockSound)
						{
							launcher.timerSound();
						}
						
						// Index 1 is shown as minutes and index 2 as seconds, each padded to two
						// digits, so minutes 1 and seconds 5 give "01:05".
						int[] timeArr = splitTimeToComponents(new BigDecimal(
								ThemeLauncher.getInstance().timerTaskCount));
						String mins = timeArr[1] + "";
						String secs = timeArr[2] + "";

						if (mins.length() == 1)
							mins = "0" + mins;
						if (secs.length() == 1)
							secs = "0" + secs;
						String val = mins + ":" + secs;

						ThemeLauncher.getInstance().timeLabel
								.setText("       " + val);
					} else {
						
						// Below zero the wobble is cleared and the icon snaps back to 0 degrees,
						// and both the launcher timer and the shared Timer instance are stopped.
						playClockSound = false;
						timeGroup.clearActions();
						timeGroup.addAction(Actions.rotateTo(0f));
						ThemeLauncher.getInstance().timerTask.stop();
						ThemeLauncher.getInstance().timerTask.clear();
						Timer timerTask = ThemeLauncher.getInstance().timerTask;
						Timer.instance().clear();
					}
				}
				else{
					// While paused the countdown does not move, and the paused ticks are counted
					// in levelStripTimer instead.
					levelStripTimer++;
				}

			}
		}, 1, 1);
	}

	@Override
	public void resize(int width, int height) {
		if(camera != null) camera.update();
		// Every stage must be updated here, each with its camera centred.
		stage.getViewport().update(width, height, true);
		questionBoxStage.getViewport().update(width, height, true);
		evImageStage.getViewport().update(width, height, true);
		brainImageStage.getViewport().update(width, height, true);
		goodieImageStage.getViewport().update(width, height, true);
	}

	private Dialog levelIndicatorDialog;

}

package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.GdxLauncher.STATE;
import com.seltavik.game.ev.dialog.PauseDialog;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.dialog.CustomDialog;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.sprites.ButtonFeature;
import com.seltavik.game.theme.sprites.DelusionKillCircle;
import com.seltavik.game.theme.sprites.DelusionKillingAnimation;
import com.seltavik.game.theme.sprites.FlyingDilutionBat;
import com.seltavik.game.theme.sprites.FlyingDilutionRaven;
import com.seltavik.game.theme.utility.ThemeAlgo;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * Gameplay screen for the balloon-sorting game. It is also its own input processor, dialog-dismiss
 * listener and GdxCall, so dialogs opened from here report back to this object.
 */
public class GamePlayScreen extends AbstractScreen implements Screen, InputProcessor, DialogDismiss, GdxCall {

private World world;
	private Sprite dangerSprite;
	private Array<BalloonDTO> dangerBalloonsToBeRemoved ;
	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Bucket[] bucketObject;
	private Balloon balloonObject;
	private DelusionKillingAnimation delusionKillingAnimationObject;
	private Stage brainImageStage;
	private Stage evImageStage;
	private Stage demoStage;
	private Stage goodieImageStage;
	private Stage dialogueStage;
	private Group timeGroup;
	private Box2DDebugRenderer renderer;
	private PauseDialog pauseDialog;
	private Dialog demoDialog;
	private Dialog eduBankDialog;
	private FlyingDilutionRaven flyingDilutionCrow;
	private FlyingDilutionBat flyingDilutionBat;
	private DelusionKillCircle delusionKillCircleObject;
	private ButtonFeature delusionKillButtonObject;
	private ButtonFeature dynamiteBurstButtonObject;
	private Stage questionBoxStage;
	private Group questionBoxGroup;
	private Group questionBoxButtonGroup;
	private Table questionBoxTable;
	private Image questionImage;
	private Label questionLabel;
	
	private BalloonDTO tempBalloonBursted;
	private BalloonDTO delusionContactBalloonBursted;
	private float timerForTimeBoosterDialog = 0.0f;
	private float removeHexTimer = 0.0f;
	private float removeCubeTimer = 0.0f;
	private float removeCircleTimer = 0.0f;
	private float removeDangerTimer = 0.0f;
	private float removeJackpotTimer = 0.0f;
	private float removeStarTimer = 0.0f;
	private float removeDiamondTimer = 0.0f;
	private float removeEvImageTimer = 0.0f;
	private float removeBrainImageTimer = 0.0f;
	private float removeQuestionBoxTimer;
	private float WIDTH_SCREEN;
	private boolean isDebug = false;
	private boolean categoriesToBeChange = false;
	private boolean showDemoBucketAnimation = false;
	private boolean showDemoDynamiteButtonAnimation = false;
	private boolean showDemoDelusionButtonAnimation = false;
	private boolean showDemoHintButtonAnimation = false;
	private boolean levelIsFailed = false;
	private boolean showExternalTrivia = false;
	private boolean questionBoxIsOpen = false;
	private boolean hexGoodie = false;
	private boolean circleGoodie = false;
	private boolean cubeGoodie = false;
	private boolean starGoodie = false;
	private boolean diamondGoodie = false;
	private boolean jackpotGoodie = false;
	private boolean dangerAppears = false;
	private boolean removeBalloon = false;
	private boolean removeBrainImage = false;
	private boolean removeEvImage = false;
	private boolean startFireAnimation = false;
	private boolean delusionContact = false;
	private boolean startRemoveAllDangerBalloonsAnimation = false;
	private boolean internalTriviaDialogOpen = false;
	private boolean closeButtonOfTimeBoosterPress = false;
	private boolean transitionStripDialogShown = false;
	private boolean updateScore = false;
	private boolean removeQuestionBox = false;
	private boolean showTimeBoosterDialog = false;
	private boolean normalBalloonTapped = false;
	private boolean demoEvBalloonTapped = false;
	private boolean demoBrainBalloonTapped = false;
	private boolean drawBalloonOnDemoStage = false;
	private boolean drawDangerBalloonOnDemoStage = false;
	private boolean drawBrainBalloonOnDemoStage = false;
	private boolean drawEvBalloonOnDemoStage = false;
	private boolean drawDellusionOnDemoStage = false;
	private boolean leveStripDialogShown = false;
	private boolean drawParticleEffectForGoodies = false;
	private boolean hideTimeBooster = false;

	public static double flyingDilutionSeconds = 0.0;
	public static int totalBalloonsCreated = 0; 
	private int selectedBucketIndex = 0;
	private int brainBalloonindex = 0;
	private int evBalloonindex = 0;
	private int delusionContactIndex = 0;
	private int tappedBalloonindex = 0;
	
	private int userScore = 0;
	public static boolean delusionKillingAnimation = false;
	public static boolean userTappedoutside= false;
	public static boolean startBalloonBurstAnimation = false;
	public static boolean killBatDelusion= false;
	public static boolean killCrowDelusion= false;
	public static boolean killDelusionButtonPressed = false;
	public static boolean crowBalloonContact= false;
	private int minimumScoreRequired = 0;
	public static boolean batBalloonContact= false;
	private int scoreToUpdate = 0;
	private float updateScoreTimer;
	public static BalloonDTO brainBalloonForDemo;
	public static BalloonDTO evBalloonForDemo;
	public static BalloonDTO dangerBalloonForDemo;
	private Array<Word> words;
	private Dialog levelIndicatorDialog;
	private float levelStripTimer = -1;
	private Dialog timeBoosterDialog;
	private Dialog alertDialog;
	private CustomDialog customDialog;

	private Dialog settingDialog;
	private InputMultiplexer inputMultiplexer;
	
	
	/**
	 * Runs once per frame. Most effects are driven by a boolean plus a timer that adds up delta,
	 * so they fire a fixed number of seconds after being requested rather than at once.
	 */
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Called every frame, so the launcher's game music stays stopped for as long as this
		// screen is showing.
		launcher.stopGameMusic();
		
		// The projection is only refreshed when a camera exists; otherwise the batch keeps
		// whatever matrix it already had.
		if(camera != null){
			camera.update();
			batch.setProjectionMatrix(camera.combined);
		}
		
		drawBackground(batch);	
		// Goodie particles are drawn straight after the background, so every sprite drawn later
		// appears on top. The flag clears when the effect completes, so each trigger plays it
		// once.
		if(drawParticleEffectForGoodies){
			stage.getBatch().begin();
			ThemeLauncher.getInstance().particleEffectGoodies.draw(stage.getBatch(), delta);
			stage.getBatch().end();
			if(ThemeLauncher.getInstance().particleEffectGoodies.isComplete()){
				drawParticleEffectForGoodies = false;
			}
		}
		
		
		// `time` is only a debounce for the back key. isKeyPressed stays true on every frame while
		// the key is held, so the 0.4 s gate and the reset to 0 make one press act once.
		time += delta ;
		
		// back press listeners...
		
		if(Gdx.input.isKeyPressed(Keys.BACK) && time > 0.4){
			time = 0;
			launcher.popSoundClicked();
			
				// Only one dialog is closed per back press, checked top-most first. The pause
				// dialog opens only when nothing else is showing. customDialog must be non-null
				// here because getCustomDialog() is called on it.
				if(!internalTriviaDialogOpen  && timeBoosterDialog == null && launcher.appRateDialog == null && alertDialog == null &&
					launcher.inAppDialog == null && settingDialog == null && eduBankDialog == null && pauseDialog == null && customDialog.getCustomDialog() == null){
						callPauseDialog();
					
				}else if(launcher.inAppDialog != null){
					
					// The coin label is re-read from the stored balance when the in-app dialog
					// closes.
					launcher.inAppDialog.hide();
					launcher.inAppDialog = null;
					ThemeLauncher.getInstance().dracoinLabel.setText("       "+UserDBProvider.getInstance().getUserController().getDracoinsBalance());
					// The pause dialog returns only if gameplay was running with time left.
					// Otherwise the game is simply unpaused.
					if(!internalTriviaDialogOpen && timeBoosterDialog == null && ThemeLauncher.getInstance().timerTaskCount != 0){
						callPauseDialog();
						Gdx.app.log("InlauncherDialog", "inAppDialog is set to null at back press and pause dialog is called");
					}else{
						ThemeLauncher.getInstance().pause = false;
					}
					
				}else if(settingDialog != null){
					// A get-in-touch dialog opened from settings is closed first. Settings itself
					// closes on the next press.
					if(launcher.getInTouchDialog != null){
						launcher.getInTouchDialog.hide(); 
						launcher.getInTouchDialog.clear();
						launcher.getInTouchDialog.remove();
						launcher.getInTouchDialog = null;
					}else{
						ThemeLauncher.getInstance().pause = false;
						settingDialog.hide(); 
						settingDialog.clear();
						settingDialog.remove();
						settingDialog = null;
					}
					
				}else if(eduBankDialog != null){
					// Dialogs stacked on the EduBank dialog close innermost first. EduBank itself
					// closes last and unpauses.
					if(launcher.appRateDialog != null){
						launcher.appRateDialog.hide();
						launcher.appRateDialog.clear();
						launcher.appRateDialog.cancel();
						launcher.appRateDialog.remove();
						launcher.appRateDialog = null;
					}else if(launcher.eduBankDetailDialog != null){
						launcher.eduBankDetailDialog.hide();
						launcher.eduBankDetailDialog.clear();
						launcher.eduBankDetailDialog.remove();
						launcher.eduBankDetailDialog = null;
						// Counts detail-dialog closes across sessions. Closes one and two store 1
						// and 2; the third stores 3, shows the rate prompt, then stores 0 again.
						int eduBankDetailClosecounter = launcher.preferences.getInteger("edubankDetailCloseCounter", 0);
						eduBankDetailClosecounter++;
						
						launcher.preferences.putInteger("edubankDetailCloseCounter", eduBankDetailClosecounter);
						launcher.preferences.flush();
						if(eduBankDetailClosecounter >= 3){
							EvCommon.getInstance().callAppirater(launcher, skin, dialogueStage, this ,
									"Enjoying @#@?", 
									StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRateOnEdubank"));
							eduBankDetailClosecounter = 0;
							
							launcher.preferences.putInteger("edubankDetailCloseCounter", eduBankDetailClosecounter);
							launcher.preferences.flush();
						}
					}else{
						ThemeLauncher.getInstance().pause = false;
						eduBankDialog.hide();
						eduBankDialog.clear();
						eduBankDialog.remove();
						eduBankDialog = null;
					}
				}else if(demoDialog != null){
					ThemeLauncher.getInstance().pause = true;
					pauseDialog.hide(); 
					pauseDialog.clear();
					pauseDialog.remove();
					pauseDialog = null;
					
				}else if(customDialog.getCustomDialog() != null){
					if(userTappedoutside){
						ThemeLauncher.getInstance().pause = true;
						callPauseDialog();
					}else{
						ThemeLauncher.getInstance().pause = true;
					}
				}else if(levelIndicatorDialog != null){
					ThemeLauncher.getInstance().pause = true;
					pauseDialog.hide(); 
					pauseDialog.clear();
					pauseDialog.remove();
					pauseDialog = null;
				}else if(pauseDialog != null){
					ThemeLauncher.getInstance().pause = false;
					pauseDialog.hide(); 
					pauseDialog.clear();
					pauseDialog.remove();
					pauseDialog = null;
					
				}else if(launcher.appRateDialog != null){
					// The rate dialog unpauses only when no time-booster dialog is open, because
					// that dialog keeps its own pause.
					if(timeBoosterDialog == null)
					ThemeLauncher.getInstance().pause = false;
					launcher.appRateDialog.hide();
					launcher.appRateDialog.clear();
					launcher.appRateDialog.cancel();
					launcher.appRateDialog.remove();
					launcher.appRateDialog = null;
				} else if(alertDialog != null){
					ThemeLauncher.getInstance().pause = false;
					destroyAlert();
				}
		}
		
		// Levels other than 1 and 2–3 are timed. Clearing is only decided once the timer reaches
		// zero, by comparing the score with the minimum.
		if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3){
			if(!showExternalTrivia){
				if(ThemeLauncher.getInstance().timerTaskCount <= 0){
					if(userScore >= minimumScoreRequired){
						showTimeBoosterDialog = false;
						launcher.levelCleared = true;
						ThemeLauncher.getInstance().levelClearSound();
						// call transition strip for external trivia...
						transitionStripDialogShown = true;
						// Multiplier = total time / time used, clamped to 1..3. With 120 s total
						// and 0 s left it is 120/120 = 1.
						int timeTakenToCompleteGame =  ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount;
						ThemeLauncher.getInstance().timeMultiplier = (float) ThemeLauncher.getInstance().totalTimeOfGame / timeTakenToCompleteGame; 
						if(ThemeLauncher.getInstance().timeMultiplier > 3)
							ThemeLauncher.getInstance().timeMultiplier = 3;
						if(ThemeLauncher.getInstance().timeMultiplier < 1)
							ThemeLauncher.getInstance().timeMultiplier = 1;
						
						// Rounded up, so a score of 250 with a multiplier of 1.5 becomes 375.
						userScore = (int) Math.ceil(ThemeLauncher.getInstance().timeMultiplier * userScore) ;
						// Score and stars are stored first, then the episode is reloaded so later
						// reads see the saved values.
						UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), userScore);
						UserDBProvider.getInstance().getEpisodeController().updateLevelStars(launcher.episode.getCategoryID(), launcher.episode.getStars(), launcher.episode.getCurrentLevel(), ThemeAlgo.getInstance().getRatingOnTriviaCrack(userScore, launcher));
						launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
					}else if(launcher.inAppDialog == null && !closeButtonOfTimeBoosterPress && timeBoosterDialog == null){
						showTimeBoosterDialog = true;
					}
				}
				// Set once when the minimum is reached with time still left. The score update
				// later uses it to show the one-time trivia offer.
				if(userScore >= minimumScoreRequired && ThemeLauncher.getInstance().timerTaskCount > 0 && !ThemeLauncher.getInstance().takeTriviaDialogAppeared){
					ThemeLauncher.getInstance().takeTriviaDialogAppeared = true;
				}
			}
		}else{
			// Levels 1 and 2–3 clear as soon as the score reaches the minimum, whatever time is
			// left.
			if(!showExternalTrivia){
				if(userScore >= minimumScoreRequired){
					showTimeBoosterDialog = false;
					launcher.levelCleared = true;
					ThemeLauncher.getInstance().levelClearSound();
					// call transition strip for external trivia...
					
					transitionStripDialogShown = true;
					int timeTakenToCompleteGame =  ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount;
					// Unlike the timed branch, both operands are ints. For example, 120 s total
					// with 50 s left gives 120/70 = 1.
					ThemeLauncher.getInstance().timeMultiplier = ThemeLauncher.getInstance().totalTimeOfGame / timeTakenToCompleteGame; 
					if(ThemeLauncher.getInstance().timeMultiplier > 3)
						ThemeLauncher.getInstance().timeMultiplier = 3;
					if(ThemeLauncher.getInstance().timeMultiplier < 1)
						ThemeLauncher.getInstance().timeMultiplier = 1;
					UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), userScore);
					UserDBProvider.getInstance().getEpisodeController().updateLevelStars(launcher.episode.getCategoryID(), launcher.episode.getStars(), launcher.episode.getCurrentLevel(), ThemeAlgo.getInstance().getRatingOnTriviaCrack(userScore, launcher));
					launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
				}else{
					if(ThemeLauncher.getInstance().timerTaskCount <= 0){
						if(launcher.inAppDialog == null && !closeButtonOfTimeBoosterPress && timeBoosterDialog == null)
							showTimeBoosterDialog = true;
					}else{
						// With time left but no words remaining, failure is only recorded here. It
						// is decided after the last question box closes.
						if(words.size <= 0){
							levelIsFailed = true;
						}
					}
				}
			}
		}
		
		
		// A delusion bursts the balloon it touched unless that balloon has status 3. The contact
		// flag is cleared either way, so each contact is handled once.
		if(crowBalloonContact && flyingDilutionCrow.getBody() != null){
			if(balloonObject.getBalloon(delusionContactIndex).getballoonStatus() != 3){
				balloonObject.destroyBodyToReappear(delusionContactIndex);
				startBalloonBurstAnimation = true;
				ThemeLauncher.getInstance().burstBalloonSound();
			}
			
			crowBalloonContact = false;
		}
		
		if(batBalloonContact && flyingDilutionBat.getBody() != null){
			if(balloonObject.getBalloon(delusionContactIndex).getballoonStatus() != 3){
				balloonObject.destroyBodyToReappear(delusionContactIndex);
				startBalloonBurstAnimation = true;
				ThemeLauncher.getInstance().burstBalloonSound();
			}
			batBalloonContact = false;
		}
		
		// Brain index is checked before ev index, and 0 means unset. A balloon at index 0 can
		// therefore only be removed through tappedBalloonindex.
		if(removeBalloon){
			if(brainBalloonindex != 0){
				balloonObject.removeBalloonFromWorld(brainBalloonindex);
				brainBalloonindex = 0;
				
			}else if(evBalloonindex != 0){
				balloonObject.removeBalloonFromWorld(evBalloonindex);
				evBalloonindex = 0;
				
			}else
			balloonObject.removeBalloonFromWorld(this.tappedBalloonindex);
			
			startBalloonBurstAnimation = true;
			ThemeLauncher.getInstance().burstBalloonSound();
			
			
			removeBalloon = false;
		}
		
		
		
		// Nothing spawns while paused.
		if(!ThemeLauncher.getInstance().pause){
			
			// timerTaskCount counts down, so this difference grows as play time passes. A new
			// spawn is due once it reaches 2 s.
			if(balloonObject.getBalloonImageElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= 2){
			
				// The static counter caps word balloons at totalEntitiesSize per level.
				if(GamePlayScreen.totalBalloonsCreated < ThemeLauncher.getInstance().totalEntitiesSize){
					balloonObject.createBalloon("entity",1, null);
					GamePlayScreen.totalBalloonsCreated++;
					
				}
				
				if(ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
					
					if(balloonObject.getDangerElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= ThemeLauncher.getInstance().timeIntervalFordangerOccurence){
						// Either texture is chosen with equal chance; both make a status-3
						// balloon.
						int num = MathUtils.random(0, 1);
						if(num == 0){
							dangerSprite = new Sprite(ThemeLauncher.getInstance().dynamiteTexure);
						}else{
							dangerSprite = new Sprite(ThemeLauncher.getInstance().dangerTexture);
						}
						
						// The second argument is the status checked after a burst: 1 word, 2
						// goody, 3 danger, 4 ev, 5 brain.
						balloonObject.createBalloon("danger",3, dangerSprite);
						// Each demo is queued only on the level range that introduces the item,
						// and only until its preference is set.
						if(ThemeLauncher.getInstance().level11To15 && !launcher.preferences.getBoolean("dangerDemoShown", false)){
							callDemoScreenForDanger = true;
							callDemoScreenForDangerTimer = 0;
						}
						
					}
				}
				// Goodies spawn every 6 s after level 3, ev balloons every 15 s from level 7, and
				// brain balloons every 20 s from level 9.
				if(!ThemeLauncher.getInstance().level1 &&  !ThemeLauncher.getInstance().level2To3){
					if(balloonObject.getGoodiesElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= 6){
						balloonObject.createBalloon("goody",2, null);
					}
				}
				
				if(ThemeLauncher.getInstance().level7To8 || ThemeLauncher.getInstance().level9To10 || ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
					if(balloonObject.getEvElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= 15){
						balloonObject.createBalloon("ev",4, null);
						if(ThemeLauncher.getInstance().level7To8 && !launcher.preferences.getBoolean("evDemoShown", false)){
							callDemoScreenForEv = true;
							callDemoScreenForEvTimer = 0;
						}
					}
				}
				
				if(ThemeLauncher.getInstance().level9To10 || ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
					if(balloonObject.getBrainElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= 20){
						balloonObject.createBalloon("brain",5, null);
						if(ThemeLauncher.getInstance().level9To10 && !launcher.preferences.getBoolean("brainDemoShown", false)){
							callDemoScreenForBrain= true;
							callDemoScreenForBrainTimer = 0;
						}
					}
				}
				
			}
			
			// From level 16 one delusion is picked at random. It is created only if that kind is
			// not already flying, so there is at most one crow and one bat at a time.
			if(ThemeLauncher.getInstance().level16AndAbove){
				if(GamePlayScreen.flyingDilutionSeconds - ThemeLauncher.getInstance().timerTaskCount >= ThemeLauncher.getInstance().timeIntervalFordelusionOccurence){
					int num = MathUtils.random(0,1);
					if(num == 0){
						if(flyingDilutionCrow.getBody() == null)
							flyingDilutionCrow.createFlyingDilution("crow");
					}else if(num == 1){
						if(flyingDilutionBat.getBody() == null)
							flyingDilutionBat.createFlyingDilution("bat");
					}
					if(ThemeLauncher.getInstance().level16AndAbove && !launcher.preferences.getBoolean("dellusionDemoShown", false)){
						callDemoScreenForDellusion = true;
						callDemoScreenForDellusionTimer = 0;
					}
				}
				
			}
			
		}
		
		// This keeps counting while paused. A kill press takes effect once 2 s have passed since
		// the last reset, and it only marks delusions that currently exist.
		timeForDelusionToRotate += delta;	
		// Demos open 5 s after being queued (2 s for the delusion), which gives the new balloon
		// time to come on screen.
		if(callDemoScreenForDanger){
			if(callDemoScreenForDangerTimer > 5){
				drawDangerBalloonOnDemoStage = true;
				callDemoScreenForDanger = false;
				callDemoScreenForDangerTimer = 0;
				callDemoScreenForDanger();
			}else{
				callDemoScreenForDangerTimer += delta;
			}
		}
		
		if(callDemoScreenForEv){
			if(callDemoScreenForEvTimer > 5){
				drawEvBalloonOnDemoStage = true;
				callDemoScreenForEv = false;
				callDemoScreenForEvTimer = 0;
				callDemoScreenForEv();
			}else{
				callDemoScreenForEvTimer += delta;
			}
		}
		if(callDemoScreenForBrain){
			if(callDemoScreenForBrainTimer > 5){
				drawBrainBalloonOnDemoStage = true;
				callDemoScreenForBrain =false;
				callDemoScreenForBrainTimer = 0;
				callDemoScreenForBrain();
			}else{
				callDemoScreenForBrainTimer += delta;
			}
		}
		if(callDemoScreenForDellusion){
			if(callDemoScreenForDellusionTimer > 2){
				drawDellusionOnDemoStage = true;
				callDemoScreenForDellusion =false;
				callDemoScreenForDellusionTimer = 0;
				callDemoScreenForDellusion();
			}else{
				callDemoScreenForDellusionTimer += delta;
			}
		}
		if(killDelusionButtonPressed){
			if(timeForDelusionToRotate  >= 2){
				timeForDelusionToRotate = 0;
				if(flyingDilutionBat.getBody() != null){
					killBatDelusion= true;
				}
				if(flyingDilutionCrow.getBody() != null){
					killCrowDelusion = true;
				}
				killDelusionButtonPressed = false;
			}
		}
		
		
		
		
		// Skipping the physics step while paused freezes bodies. Sprites are still drawn below so
		// the scene stays visible.
		if(!ThemeLauncher.getInstance().pause){
			doPhysicsStep(delta);
		}
		
		// Sprites are attached to bodies before positions are updated further down, so drawing
		// uses this frame's physics result.
		batch.begin();
			
			if(balloonObject.getBalloons().size() > 0){
				balloonObject.attachSpriteToBodies(delta);
			}
			
			if(flyingDilutionCrow.getBody() != null){
				flyingDilutionCrow.flyingDelusionAnimation(delta);
				
			}
			if(flyingDilutionBat.getBody() != null){
				flyingDilutionBat.flyingDelusionAnimation(delta);
			}
			
			if(delusionKillingAnimation){
				delusionKillingAnimationObject.startAnimation(delta);
			}
		batch.end();
		
		// On level 1 the balloon demo opens after balloons have been on screen for 4 s of unpaused
		// time.
		if(!ThemeLauncher.getInstance().pause){
			if(ThemeLauncher.getInstance().level1){
				if(balloonObject.getBalloons().size() > 0 & !balloonDemoShown){
					timerforBalloonDemo += delta;
					if(timerforBalloonDemo > 4){
						drawBalloonOnDemoStage = true;
						timerforBalloonDemo = 0;
						callDemoScreenForBalloon();
					}
					
				}
			}
			if(balloonObject.getBalloons().size() > 0){
				balloonObject.updateBalloonPosition();
			}
			
			if (flyingDilutionCrow.getBody() != null) {
			
				flyingDilutionCrow.updateFlyingDilutionPosition();
			
			} 
			if(flyingDilutionBat.getBody() != null){
				flyingDilutionBat.updateFlyingDilutionPosition();
			}
		}
		
		if(brainImageStage != null){
			brainImageStage.act();
			brainImageStage.draw();
		}
		if(goodieImageStage != null){
			goodieImageStage.act();
			goodieImageStage.draw();
		}
		if(questionBoxStage != null){
			questionBoxStage.act();
			questionBoxStage.draw();
		}
		
		// Runs every frame until leveStripDialogShown becomes true. Level 1 gets the tap version
		// of the strip.
		if((GdxLauncher.SHOW_PERMISSON_ALERT_GAMEPLAY != 0 || launcher.preferences.getBoolean("hasimagepermission", false)) && !leveStripDialogShown)
		{
			if(ThemeLauncher.getInstance().selectedLevel == 1)
				callTapLevelIndicator();
			else 
				callNonTapLevelIndicator();
		}
		
		if(removeLevelScreenIndicator){
			
			// levelStripTimer starts at -1, so the first strip closes after about 4 s. It then
			// returns to -1 and unpauses.
			if(levelStripTimer > 3){
				levelStripTimer = -1;
				if(levelIndicatorDialog != null){
					levelIndicatorDialog.hide();
					levelIndicatorDialog.cancel();
					levelIndicatorDialog.remove();
					levelIndicatorDialog = null;
				}		
				removeLevelScreenIndicator = false;
				ThemeLauncher.getInstance().pause = false;
			}
			else{
				levelStripTimer += delta;
			}
		}
		
		// Set for one frame by a clear. It opens the strip, pauses, and restarts the shared
		// levelStripTimer from 0 for a 4 s countdown.
		if(transitionStripDialogShown){
			initTriviaTransitionStrip();
			levelStripTimer = 0;
			transitionStripDialogShown = false;
			ThemeLauncher.getInstance().pause = true;
			showExternalTrivia = true;
		}
		if(showExternalTrivia){
			 
			levelStripTimer += delta;
			// After 4 s: count the clear for featured-app and rate prompts, unlock the next level
			// or episode, log analytics, then leave for external trivia.
			if(levelStripTimer > 4){
				dialogueStage.clear();
				ThemeLauncher.getInstance().pause = false;
				showExternalTrivia = false;
					launcher.setEventWithParam("Cracked Level", String.valueOf(launcher.episode.getCurrentLevel()));
					launcher.preferences.putInteger("featuredAppIncrementer",launcher.preferences.getInteger("featuredAppIncrementer", 0)+1).flush();
					launcher.preferences.putInteger("featuredAppIntervalIncrementer",launcher.preferences.getInteger("featuredAppIntervalIncrementer", 0)+1).flush();
					launcher.preferences.putInteger("appRateGameplayPref",launcher.preferences.getInteger("appRateGameplayPref", 0)+1).flush();
					
					//UnlockLevel & last session level...
					if(UserDBProvider.getInstance().getEpisodeController().isLastLevel(launcher.episode.getLevels(), launcher.episode.getCurrentLevel())){
						
						// When a pack purchase has already unlocked levels, only the resume level
						// is stored and nothing is unlocked again.
						if(!launcher.preferences.getBoolean("levelUnlockedPackPurchase", false)){
							if(launcher.episode.getCurrentLevel() < 200){
								launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels",launcher.episode.getCurrentLevel() + 1).flush();
								UserDBProvider.getInstance().getEpisodeController().unlockNextEpisode(launcher.episode.getCurrentLevel());
							}
						}else {
							if(launcher.episode.getCurrentLevel() < 200)
								launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels",launcher.episode.getCurrentLevel() + 1).flush();
						}
						launcher.unlockedNextEpisode = true;
					}else{
						if(launcher.episode.getCurrentLevel() < 200){
							launcher.preferences.putInteger("lastPlayedLevelForDynamicLevels",launcher.episode.getCurrentLevel() + 1).flush();
							UserDBProvider.getInstance().getEpisodeController().updateCurrentLevel(launcher.episode.getCategoryID(), launcher.episode.getCurrentLevel() + 1);
							if(!launcher.preferences.getBoolean("levelUnlockedPackPurchase", false)){
								UserDBProvider.getInstance().getEpisodeController().unlockLevel(launcher.episode.getCategoryID(), launcher.episode.getStatus(), launcher.episode.getCurrentLevel() + 1);
							}
						
							launcher.unlockedNextEpisode = false;
						}else{
							launcher.unlockedNextEpisode = true;
						}
					}
						
					// analytics for time spent at a particular level
					if(launcher.levelCleared){
						// Round and ceil can differ: 130 s gives "2 Min" here and 3 in the next
						// two lines, while 90 s gives 2 in all three.
						launcher.setEventWithParam("Level Crack Time",  Math.round((ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount)/60.0) +" Min");
						System.out.println("Remaining time Analytics : " + ((int) Math.ceil((ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min"));
						// The per-level time event is only sent for levels below 51.
						if(launcher.episode.getCurrentLevel() < 51)
							launcher.setEventWithParam("Level "+ launcher.episode.getCurrentLevel() + " Time Play",  (int) Math.ceil((ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min");
					}
						if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3)
							EvActions.getInstance().setScreenEndAction(this, launcher, stage, STATE.EXTERNALTRIVIA, 0.4f);
						else{
							// On levels 1 and 2–3 both stages stop taking input, so taps cannot
							// land during the exit transition.
							inputMultiplexer.removeProcessor(stage);
							inputMultiplexer.removeProcessor(dialogueStage);
							EvActions.getInstance().setScreenEndAction(this, launcher, stage, STATE.EXTERNALTRIVIA, 0.4f);
						}
					}
					
				
		}
		
		
		// The booster dialog opens 1 s after being requested.
		if(showTimeBoosterDialog){
			timerForTimeBoosterDialog += delta;
			if(timerForTimeBoosterDialog > 1){
				showTimeBoosterDialog = false;
				timerForTimeBoosterDialog = 0.0f;
				// The level timer is stopped so no time runs out while the booster is offered.
				ThemeLauncher.getInstance().timerTask.stop();
				if(timeBoosterDialog == null)
					timeBoosterDialog();
			}
		}
		
		if(hideTimeBooster){
			hideTimeBoosterTime += delta;
			// hideTimeBoosterTime is never negative here, so the dialog closes on the first frame
			// this is set.
			if(hideTimeBoosterTime >= 0){
				hideTimeBoosterTime = 0;
				hideTimeBooster = false;
				ThemeLauncher.getInstance().pause = false;
				if(timeBoosterDialog != null){
					timeBoosterDialog.hide();
					timeBoosterDialog.cancel();
					timeBoosterDialog.remove();
					timeBoosterDialog = null;
				}
					
			}
		}
		// The score is applied 2 s after the answer. The one-time trivia offer follows 1 s later,
		// and the preference keeps it to one showing per install.
		if(updateScore){
			updateScoreTimer += delta;
			if(updateScoreTimer > 2){
				
				updateUserScore(scoreToUpdate);
				updateScore = false;
				if(ThemeLauncher.getInstance().takeTriviaDialogAppeared && !launcher.preferences.getBoolean("takeTriviaDialogShown", false)){
					showCustomDialog= true;
				}
			}
		}
		if(showCustomDialog){
			showCustomDialogTimer += delta;
			if(showCustomDialogTimer > 1.0f){
				showCustomDialog = false;
				showCustomDialogTimer = 0.0f;
				ThemeLauncher.getInstance().pause = true;
				customDialog.initEnableExternalTriviaTransition(this, stage, skin, userScore, timeGroup);
				launcher.preferences.putBoolean("takeTriviaDialogShown", true);
				launcher.preferences.flush();
				}

		}
		
		// Demo ev and brain balloons take precedence over the tapped balloon. The delusion-contact
		// balloon is used when a question box is open and no demo balloon is set.
		if(startBalloonBurstAnimation){
			
			if(!questionBoxIsOpen && evBalloonForDemo == null && brainBalloonForDemo == null){
				balloonObject.startBalloonBustAnimation(tempBalloonBursted.getSprite(), stage.getBatch(),tempBalloonBursted.getAnimation());
			}else if(evBalloonForDemo != null){
				
				balloonObject.startBalloonBustAnimation(evBalloonForDemo.getSprite(), stage.getBatch(),evBalloonForDemo.getAnimation());
				
			}else if(brainBalloonForDemo != null){
				
				balloonObject.startBalloonBustAnimation(brainBalloonForDemo.getSprite(), stage.getBatch(),brainBalloonForDemo.getAnimation());
				
			}else {
				balloonObject.startBalloonBustAnimation(delusionContactBalloonBursted.getSprite(), stage.getBatch(),delusionContactBalloonBursted.getAnimation());
			}
			
			if (balloonObject.isAnimationComplete()) {
				
				// A burst caused by a delusion just ends. A user tap leads to the reward or
				// question for that status.
				if (!delusionContact) {
					
					if (brainBalloonForDemo != null && demoBrainBalloonTapped) {
						if (brainBalloonForDemo.getballoonStatus() == 5) {
							callBrainAfterBalloonBurst(
									ThemeLauncher.getInstance().brainGoodieTexture, brainBalloonForDemo);
							demoBrainBalloonTapped = false;
						}
					} else if (evBalloonForDemo != null &&demoEvBalloonTapped) {
						if (evBalloonForDemo.getballoonStatus() == 4) {
							callEvImageAfterBalloonBurst(
									ThemeLauncher.getInstance().evGoodieTexture,
									evBalloonForDemo);
						}
					} else if (tempBalloonBursted.getballoonStatus() == 1 && normalBalloonTapped) {
						callQuestionBoxTable();

					} else if (tempBalloonBursted.getballoonStatus() == 2 && normalBalloonTapped) {
						// Both bounds are inclusive, giving six goodies with a 1-in-6 chance each.
						int num = MathUtils.random(0,5);
						if (num == 0) {
							callStarAfterBalloonBurst(ThemeLauncher
									.getInstance().starGoodyTexture);
						} else if (num == 1) {
							callHexAfterBalloonBurst(ThemeLauncher
									.getInstance().hexGoodyTexture);
						} else if (num == 2) {
							callCircleAfterBalloonBurst(ThemeLauncher
									.getInstance().circleGoodyTexture);
						} else if (num == 3) {
							callDiamondAfterBalloonBurst(ThemeLauncher
									.getInstance().diamondGoodyTexture);
						} else if (num == 4) {
							callJackpotAfterBalloonBurst(ThemeLauncher
									.getInstance().jackpotGoodyTexture);
						} else {
							callCubeAfterBalloonBurst(ThemeLauncher
									.getInstance().cubeGoodyTexture);
						}

					} else if (tempBalloonBursted.getballoonStatus() == 3 && normalBalloonTapped) {
						callDangerAfterBalloonBurst(tempBalloonBursted.getDangerSprite().getTexture());
					} else if (tempBalloonBursted.getballoonStatus() == 5 && normalBalloonTapped) {
						callBrainAfterBalloonBurst(ThemeLauncher.getInstance().brainGoodieTexture, tempBalloonBursted );
					} else if (tempBalloonBursted.getballoonStatus() == 4 && normalBalloonTapped) {
						callEvImageAfterBalloonBurst(ThemeLauncher.getInstance().evGoodieTexture,tempBalloonBursted) ;
					} 
				
				}else{
					startBalloonBurstAnimation = false;
					delusionContact = false;
					
				}
				
			}
			
			
		}
		
		if(startRemoveAllDangerBalloonsAnimation){
			balloonObject.startMultipleBalloonBurstAnimation(dangerBalloonsToBeRemoved, stage.getBatch());
			if(balloonObject.isAnimationComplete()){
				startRemoveAllDangerBalloonsAnimation = false;
			}
		}
		
		if(flyingDilutionBat.getBody() != null){
			if(flyingDilutionBat.getBody().getPosition().x > WIDTH_SCREEN && killBatDelusion){
				flyingDilutionBat.removeBodySafely();
				delusionKillCircleObject.startDelusionKillCircleDisappearAnimation();
			}
		}
		
		if (flyingDilutionCrow.getBody() != null) {
			if (flyingDilutionCrow.getBody().getPosition().x > WIDTH_SCREEN && killCrowDelusion) {
				flyingDilutionCrow.removeBodySafely();
				delusionKillCircleObject.startDelusionKillCircleDisappearAnimation();
			}
		}
		
		
		// The question box closes 1.2 s after an answer. Correct gives +200 and wrong gives −100,
		// and the word goes to EduBank either way. The score can go negative here.
		if(removeQuestionBox){
			removeQuestionBoxTimer += delta;
			if(removeQuestionBoxTimer > 1.2f){
				removeQuestionBox  = false;
				
				questionBoxStage.clear();
				
				
				startBalloonBurstAnimation = false;
				if(checkQuestionBoxIsCorrect(bucketObject[selectedBucketIndex])){
					userScore = userScore +  200;
					scoreStarFlyingAnimation(bucketObject[selectedBucketIndex].getBucket().getX(), bucketObject[selectedBucketIndex].getBucket().getY(), bucketObject[selectedBucketIndex].getBucket().getWidth(), bucketObject[selectedBucketIndex].getBucket().getHeight(), "+200", ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
					System.out.print("Correct");	
					bucketObject[selectedBucketIndex].runParticleEffectForGoodies();
					drawParticleEffectForGoodies = true;
					ThemeLauncher.getInstance().rightCollectionSound();
			
					addWordInEduBank(tempBalloonBursted.getWord());
					
					if(categoriesToBeChange){
						
						
					}
				}else {
					userScore = userScore -  100;
					scoreStarFlyingAnimation(bucketObject[selectedBucketIndex].getBucket().getX(), bucketObject[selectedBucketIndex].getBucket().getY(), bucketObject[selectedBucketIndex].getBucket().getWidth(), bucketObject[selectedBucketIndex].getBucket().getHeight(), "-100", ThemeLauncher.getInstance().redColor, userScore, 2, true);
					System.out.print("Incorrect");		
					addWordInEduBank(tempBalloonBursted.getWord());
					ThemeLauncher.getInstance().wrongCollectionSound();
				}
				
				
				questionBoxTable = null;
				questionBoxGroup = null;
				questionBoxIsOpen = false;
				
				// A failure recorded while words ran out is decided only now, after this answer
				// has been scored.
				if(levelIsFailed){
					levelIsFailed = false;
					if(userScore >= minimumScoreRequired){
						showTimeBoosterDialog = false;
						launcher.levelCleared = true;
						ThemeLauncher.getInstance().levelClearSound();
						// call transition strip for external trivia...
						transitionStripDialogShown = true;
						int timeTakenToCompleteGame =  ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount;
						ThemeLauncher.getInstance().timeMultiplier = ThemeLauncher.getInstance().totalTimeOfGame / timeTakenToCompleteGame; 
						if(ThemeLauncher.getInstance().timeMultiplier > 3)
							ThemeLauncher.getInstance().timeMultiplier = 3;
						if(ThemeLauncher.getInstance().timeMultiplier < 1)
							ThemeLauncher.getInstance().timeMultiplier = 1;
						
						UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), userScore);
						UserDBProvider.getInstance().getEpisodeController().updateLevelStars(launcher.episode.getCategoryID(), launcher.episode.getStars(), launcher.episode.getCurrentLevel(), ThemeAlgo.getInstance().getRatingOnTriviaCrack(userScore, launcher));
						launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
					}else{
						launcher.levelCleared = false;
						closeButtonOfTimeBoosterPress = true;
						ThemeLauncher.getInstance().levelFailedSound();
						// Only the failure path clamps the saved score at 0.
						if(userScore <= 0)
							userScore = 0;

						UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), userScore);
						launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
						// Nulling the stage makes the rest of render skip it during the exit to
						// the scorecard.
						dialogueStage = null;
						EvActions.getInstance().setScreenEndAction(this, launcher, stage, STATE.SCORECARDSCREEN, 0.4f);
					}
				}
				
				
				// Runs after the outcome is settled, so new words and buckets use the answer just
				// scored.
				if(categoriesToBeChange){
					checkAndAddNewWordsAndBucketToGamePlay(tempBalloonBursted);
				}
				
			}
			
		}
		
		// Goodies pay out 2.2 s after the burst: star, diamond and jackpot give +50, and hex, cube
		// and circle give +20. All are credited at bucket 1.
		if(starGoodie){
			removeStarTimer += delta;
			if(removeStarTimer > 2.2f){
				startBalloonBurstAnimation = false;				
				userScore = userScore + 50;
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "+50", ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
				starGoodie = false;
				bucketObject[1].runParticleEffectForGoodies();
				drawParticleEffectForGoodies = true;
			
			}
		}
		
		if(diamondGoodie){
			removeDiamondTimer += delta;
			if(removeDiamondTimer > 2.2f){
				startBalloonBurstAnimation = false;
				userScore = userScore + 50;
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "+50", ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
				diamondGoodie = false;
				bucketObject[1].runParticleEffectForGoodies();
				drawParticleEffectForGoodies = true;
			}
		}
		
		if(jackpotGoodie){
			removeJackpotTimer += delta;
			if(removeJackpotTimer > 2.2f){
				startBalloonBurstAnimation = false;
				userScore = userScore + 50;
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "+50", ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
				jackpotGoodie = false;
				bucketObject[1].runParticleEffectForGoodies();
				drawParticleEffectForGoodies = true;
			}
		}
		
		if(hexGoodie){
			removeHexTimer += delta;
			if(removeHexTimer > 2.2f){
				startBalloonBurstAnimation = false;
				userScore = userScore + 20;
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "+20", ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
				hexGoodie = false;
				bucketObject[1].runParticleEffectForGoodies();
				drawParticleEffectForGoodies = true;
			}
			
		}
		
		
		if(cubeGoodie){
			removeCubeTimer += delta;
			if(removeCubeTimer > 2.2f){
				startBalloonBurstAnimation = false;
				userScore = userScore + 20;
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "+20", ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
				cubeGoodie = false;
				bucketObject[1].runParticleEffectForGoodies();
				drawParticleEffectForGoodies = true;
			
			}
		}
		
		if(circleGoodie){
			removeCircleTimer += delta;
			if(removeCircleTimer > 2.2f){
				startBalloonBurstAnimation = false;
				userScore = userScore + 20;
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "+20", ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
				circleGoodie = false;
				bucketObject[1].runParticleEffectForGoodies();
				drawParticleEffectForGoodies = true;
			
			}
		}
		
		// Danger resets the score rather than subtracting. With a minimum of 500, a score of 420
		// becomes 0 and 730 becomes 500.
		if(dangerAppears){
			removeDangerTimer += delta;
			if(removeDangerTimer > 2.2f){
				bucketObject[0].runParticleEffectForBucket();
				
				startFireAnimation = true;
				dangerAppears = false;
				startBalloonBurstAnimation = false;
				
				if(userScore < minimumScoreRequired){
					userScore = 0;
				}else{
					userScore = minimumScoreRequired;
				}
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "0", ThemeLauncher.getInstance().redColor, userScore, 2, true);
				
			}
		}
		
		if(removeEvImage){
			removeEvImageTimer += delta;
			if(removeEvImageTimer > 2.2f){
				removeEvImage = false;
				evImageStage.clear();
				startBalloonBurstAnimation = false;
				if(evBalloonForDemo != null)
					evBalloonForDemo  = null;
				bucketObject[1].runParticleEffectForGoodies();
				drawParticleEffectForGoodies = true;
				// Adds 1% of the minimum, cut to an int. A minimum of 450 shows "+4.5" and takes
				// 100 to 104.
				userScore = (int) (userScore + 0.01 * minimumScoreRequired);
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "+"+ (0.01 * minimumScoreRequired), ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
				
				UserDBProvider.getInstance().getEdubankController().insertMessageIntoEdubank();
			}
			
		}
		
		// The brain image shows for 1 s, then internal trivia opens.
		if(removeBrainImage){
			removeBrainImageTimer += delta;
			if(removeBrainImageTimer > 1){
				removeBrainImage = false;
				brainImageStage.clear();
				startBalloonBurstAnimation = false;
				if(brainBalloonForDemo != null)
					brainBalloonForDemo = null;
				callInternalTriviaDialog();
				
			}
			
		}
		
		// Question text and image show 0.4 s after the box is built. On level 1 the bucket demo
		// opens first until it has been seen.
		if(questionBoxGroup != null){
			
			makeQuestionLabelVisibleTime += delta;
			if(makeQuestionLabelVisibleTime > 0.4f){
			
				if(!questionLabel.isVisible()){
					questionLabel.setVisible(true);
					questionImage.setVisible(true);
					if(ThemeLauncher.getInstance().level1){
					if(!bucketDemoShown){
						drawBalloonOnDemoStage = false;
						callDemoScreenForBucket();	
					}
					}
					// The hint button group is only shown after level 1.
					if(!ThemeLauncher.getInstance().level1)
						questionBoxButtonGroup.setVisible(true);
				}
			}
		}
		
		// The main stage is drawn after the game sprites, so its UI sits on top of balloons.
		stage.act();
		stage.draw();
		
		// All the pop animations wait 0.7 s. The button ones share one timer, so only one of them
		// should be pending at a time.
		if(showDemoBucketAnimation){
			showDemoBucketAnimationTimer += delta;
			if(showDemoBucketAnimationTimer > 0.7f){
				showDemoBucketAnimation = false;
				showDemoBucketAnimationTimer = 0;
				if(demoDialog != null)
					startBucketPopAnimationForDemo();
				}
		}
		
		if(showDemoDelusionButtonAnimation){
			showDemoButtonAnimationTimer += delta;
			if(showDemoButtonAnimationTimer > 0.7f){
				showDemoDelusionButtonAnimation = false;
				showDemoButtonAnimationTimer = 0;
				startButtonPopAnimation(delusionKillButtonObject.getGroup());
			}
		}
		
		
		if(showDemoDynamiteButtonAnimation){
			showDemoButtonAnimationTimer += delta;
			if(showDemoButtonAnimationTimer > 0.7f){
				showDemoDynamiteButtonAnimation = false;
				showDemoButtonAnimationTimer = 0;
				startButtonPopAnimation(dynamiteBurstButtonObject.getGroup());
			}
		}
		if(showDemoHintButtonAnimation){
			showDemoButtonAnimationTimer += delta;
			if(showDemoButtonAnimationTimer > 0.7f){
				showDemoHintButtonAnimation = false;
				showDemoButtonAnimationTimer = 0;
				startButtonPopAnimation(questionBoxButtonGroup);
			}
		}
		// The hint demo appears 1 s after it is requested on levels 2–3, until its preference is
		// set.
		if(!launcher.preferences.getBoolean("hintButtonDemoShown", false) && showHintDemo){
			showpremiumHintDemoTimer += delta;
			if(showpremiumHintDemoTimer > 1){
			if(ThemeLauncher.getInstance().level2To3){
				callDemoScreenForHintButton();
			}
			}
		}
		
		
		if(evImageStage != null){
			evImageStage.act();
			evImageStage.draw();
		}
		
		// The featured balloon or delusion is drawn again after the demo stage, so it shows above
		// the demo overlay.
		if(demoStage != null){
			demoStage.act();
			demoStage.draw();
			if(drawBalloonOnDemoStage){
				attachSpriteToBodies(balloonObject.getBalloon(0), delta);
			}
			if(drawDangerBalloonOnDemoStage){
				attachSpriteToBodies(dangerBalloonForDemo , delta);
			}
			if(drawEvBalloonOnDemoStage){
				attachSpriteToBodies(evBalloonForDemo, delta);
			}
			if(drawBrainBalloonOnDemoStage){
				attachSpriteToBodies(brainBalloonForDemo, delta);
			}
			if(drawDellusionOnDemoStage){
				attachDelusionTextureToBody();
			}
		}
		// Dialogs are drawn after the demo stage and stay on top of it.
		if (dialogueStage != null) {
			
			dialogueStage.act();
			dialogueStage.draw();
			
		}
		// The danger fire is drawn last, over everything, until the effect completes.
		if(startFireAnimation){
			
			stage.getBatch().begin();
				ThemeLauncher.getInstance().particleEffectDanger.draw(stage.getBatch(), delta);
			stage.getBatch().end();
			if(ThemeLauncher.getInstance().particleEffectDanger.isComplete()){
				startFireAnimation = false;
			}
		}
		
		// The Box2D debug outlines are drawn only when debugging and while unpaused.
		if(isDebug && !ThemeLauncher.getInstance().pause){
			if(camera != null)
			renderer.render(world, camera.combined);
		}
		
		
	}

}

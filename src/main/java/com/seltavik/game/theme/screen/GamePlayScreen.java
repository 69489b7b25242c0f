package com.seltavik.game.theme.screen;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.dialog.PauseDialog;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.theme.dialog.CustomDialog;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.Board;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.sprites.ButtonFeature;
import com.seltavik.game.theme.sprites.DelusionKillCircle;
import com.seltavik.game.theme.sprites.DelusionKillingAnimation;
import com.seltavik.game.theme.sprites.FlyingDilutionBat;
import com.seltavik.game.theme.sprites.FlyingDilutionRaven;
import com.seltavik.game.theme.sprites.LabelForContainer;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class GamePlayScreen extends AbstractScreen implements Screen,
		InputProcessor, DialogDismiss, GdxCall {

	private OrthographicCamera camera;
	// FPS 60 reference
	private float TIME_STEP = 1 / 60f;
	private float accumulator = 0.0f;
	// flag for debug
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

	// Data variables-----------------------------//
	static public BalloonDTO brainBalloonForDemo;
	static public BalloonDTO evBalloonForDemo;
	static public BalloonDTO dangerBalloonForDemo;

	/**
	 * These static fields belong to the class rather than to one screen, so their values carry
	 * over into the next GamePlayScreen unless something resets them.
	 */
	static public boolean delusionKillingAnimation = false;
	static public boolean userTappedoutside = false;

	static public boolean startBalloonBurstAnimation = false;
	static public boolean killBatDelusion = false;
	static public boolean killCrowDelusion = false;
	static public boolean killDelusionButtonPressed = false;
	static public boolean crowBalloonContact = false;
	static public boolean batBalloonContact = false;
	static public double flyingDilutionSeconds = 0;
	static public int totalBalloonsCreated = 0;

	private boolean removeBrainImage = false;
	private boolean removeEvImage = false;

	private boolean startFireAnimation = false;
	private boolean delusionContact = false;
	private boolean startRemoveAllDangerBalloonsAnimation = false;
	private boolean internalTriviaDialogOpen = false;
	private boolean closeButtonOfTimeBoosterPress = false;
	private boolean playClockSound = false;
	private boolean transitionStripDialogShown = false;
	private boolean removeQuestionBox = false;
	private boolean showTimeBoosterDialog = false;
	private boolean normalBalloonTapped = false;
	private boolean drawBalloonOnDemoStage = false;
	private boolean drawDangerBalloonOnDemoStage = false;
	private boolean drawBrainBalloonOnDemoStage = false;
	private boolean drawEvBalloonOnDemoStage = false;
	private boolean leveStripDialogShown = false;
	private boolean drawParticleEffectForGoodies = false;
	private boolean hideTimeBooster = false;

	private BalloonDTO delusionContactBalloonBursted;
	private BalloonDTO tempBalloonBursted;
	private int delusionContactIndex = 0;

	private int tappedBalloonindex = 0;

	private int indexForNextCategory = 0;
	private int selectedBucketIndex = 0;
	private int brainBalloonindex = 0;
	private int evBalloonindex = 0;
	private int demoBalloonindex = 0;
	private int userScore = 0;
	private int minimumScoreRequired = 0;
	private int scoreToUpdate = 0;
	/**
	 * Bounds the loops over bucketGroup. The click listener also indexes bucketObject up to 2, so
	 * the bucket arrays need at least three entries.
	 */
	private int BUCKET_SIZE = 3;
	private int correctBucketIndex = 0;
	private int inAppThoroughTimeBoosterPrice;
	private int inAppThoroughTimeBoosterTime;

	private float HEIGHT_SCREEN;
	private float WIDTH_SCREEN;
	private float BUCKET_WIDTH;
	private float BUCKET_HEIGHT;
	private float removeQuestionBoxTimer;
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
	private float removeWordBoxTimer = 0.0f;
	private float resetWrongBoxcounter = 0.0f;
	private float levelStripTimer = -1.0f;
	private float hideTimeBoosterTime = 0.0f;
	private float makeQuestionLabelVisibleTime = 0.0f;
	private float timeForDelusionToRotate = 0.0f;
	private float time = 0.0f;

	private Table container;
	private Dialog alertDialog;
	private CustomDialog customDialog;

	private SpriteBatch batch;
	private ShapeRenderer shapeRenderer;
	private Box2DDebugRenderer renderer;
	private World world;
	private Body bodyThatWasHit;
	private Vector3 userTouchPosition;
	private InputMultiplexer inputMultiplexer;

	private Table questionBoxTable;
	private Label questionLabel;
	private Image questionImage;
	private Group questionBoxButtonGroup;
	private Group questionBoxGroup;
	private Stage questionBoxStage;

	private Stage demoStage;
	private Dialog demoDialog;

	private Stage dialogueStage;
	private Stage brainImageStage;
	private Stage evImageStage;
	private Stage goodieImageStage;

	private Balloon balloonObject;
	private Board[] boardObject;
	private Group[] bucketGroup;
	private Bucket[] bucketObject;
	private LabelForContainer[] labelObject;
	private Texture bucketTexture1;
	private Texture bucketTexture2;
	private Texture bucketTexture3;

	private Array<BalloonDTO> dangerBalloonsToBeRemoved;
	private Array<Word> words;

	private Sprite dangerSprite;
	private Sprite delusionSprite;
	private Sprite dynamiteSprite;
	private Sprite skullSprite;

	private ButtonFeature delusionKillButtonObject;
	private ButtonFeature dynamiteBurstButtonObject;
	private DelusionKillCircle delusionKillCircleObject;
	private DelusionKillingAnimation delusionKillingAnimationObject;
	private FlyingDilutionBat flyingDilutionBat;
	private FlyingDilutionRaven flyingDilutionCrow;

	private Group scoreGroup;
	private Group timeGroup;
	private Table topBarTable;
	private Table levelStripTable;
	private TextureRegion timerTextureRegion;
	private Timer wordBoxTimer;
	private Label wordBoxTimerLabel;

	private float updateScoreTimer;

	private Dialog settingDialog;
	private PauseDialog pauseDialog;
	private Button eduBankButton;
	private Dialog eduBankDialog;
	private Dialog levelIndicatorDialog;
	private Dialog timeBoosterDialog;

	private Button helpScreenButton;
	private Dialog helpScreenDialog;
	private Table helpScreenTable;
	private Image spotHelpScreenImage1;
	private Image spotHelpScreenImage2;

	private Image commonSmasherIconImage;
	private Image commonScoreIconBackgroundImage;

	private boolean updateScore = false;

	private float flickerTimer = 0;
	/**
	 * These are boxed Booleans read as conditions, so setting one to null would throw
	 * NullPointerException on unboxing.
	 */
	private Boolean callDemoScreenForDanger = false;
	private Boolean callDemoScreenForBrain = false;
	private Boolean callDemoScreenForEv = false;
	private Boolean callDemoScreenForDellusion = false;
	private Boolean balloonDemoShown = false;
	private Boolean bucketDemoShown = false;
	private Boolean showHintDemo = false;

	private Boolean showCustomDialog = false;
	private float timerforBalloonDemo=0;
	private Boolean removeLevelScreenIndicator = false;

	private float showDemoBucketAnimationTimer = 0f;
	private float showDemoButtonAnimationTimer = 0f;
	private float showpremiumHintDemoTimer = 0f;

	private float showCustomDialogTimer = 0f;
	private float callDemoScreenForDangerTimer = 0f;
	private float callDemoScreenForBrainTimer = 0f;
	private float callDemoScreenForEvTimer = 0f;
	private float callDemoScreenForDellusionTimer = 0;

	private boolean demoEvBalloonTapped = false;
	private boolean demoBrainBalloonTapped = false;
	private boolean premiumHintDracoinDeductedOnce = false;

	private boolean drawDellusionOnDemoStage = false;

	// Remembers the body of the first fixture under the touch point and stops the query there.
	QueryCallback callback = new QueryCallback() {
		@Override
		public boolean reportFixture(Fixture fixture) {
			// A Box2D AABB query reports every fixture whose bounding box overlaps the query box,
			// so testPoint checks that the touch lies inside the shape itself. userTouchPosition
			// must already hold the touch in world coordinates before the query runs.
			if (fixture.testPoint(userTouchPosition.x, userTouchPosition.y)) {
				bodyThatWasHit = fixture.getBody();
				return false;
			}
			// Returning true lets the query go on to the next candidate fixture.
			return true;
		}
	};

	/**
	 * Routes taps by the name of the actor that owns the listener. Bucket taps only pick the
	 * target bucket. The top-bar icons open their dialogs, but only while no demo dialog is on
	 * screen.
	 */
	public ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Every actor given this listener must carry a name, because a switch on a null String
			// throws NullPointerException.
			String callingType = event.getListenerActor().getName();

			switch (callingType) {
				case "firstBucketIcon":
					if (ThemeLauncher.getInstance().level1) {
						// In level 1, the first two buckets respond only once bucketDemoShown is
						// saved in preferences. Until then, taps on them do nothing.
						if (launcher.preferences.getBoolean("bucketDemoShown", false)) {

							selectedBucketIndex = 0;

							// While the demo dialog is open, only the correct bucket ends the
							// demo. A wrong bucket is ignored until the dialog is gone.
							if (selectedBucketIndex == correctBucketIndex) {

								if (demoDialog != null) {

									// An actor has one parent, so addActor takes the bucket groups
									// off the demo stage. That keeps them visible after the demo
									// stage is emptied below.
									for (int i = 0; i < BUCKET_SIZE; i++) {
										stage.addActor(bucketGroup[i]);
									}

									demoStage.clear();
									// Clears the shared pause flag so play resumes once the demo
									// closes.
									ThemeLauncher.getInstance().pause = false;

									demoDialog.hide();
									demoDialog.remove();
									demoDialog.cancel();
									// Nulling the reference re-enables the other bucket taps and
									// the top-bar icons, which all require demoDialog == null.
									demoDialog = null;
								}

								// The selected bucket only starts an animation while a question
								// box is open. Otherwise the index is just remembered for later.
								if (questionBoxIsOpen) {
									startQuestionBoxMovementAnimation(bucketObject[0]);
								}

							} else if (demoDialog == null) {

								selectedBucketIndex = 0;

								if (questionBoxIsOpen) {
									startQuestionBoxMovementAnimation(bucketObject[0]);
								}
							}
						}
					} else if (demoDialog == null) {

						selectedBucketIndex = 0;

						if (questionBoxIsOpen) {
							startQuestionBoxMovementAnimation(bucketObject[0]);
						}
					}
					break;
				case "secondBucketIcon":
					if (ThemeLauncher.getInstance().level1) {
						if (launcher.preferences.getBoolean("bucketDemoShown", false)) {

							selectedBucketIndex = 1;
							// Same demo rules as the first bucket, with index 1.
							if (selectedBucketIndex == correctBucketIndex) {

								if (demoDialog != null) {

									for (int i = 0; i < BUCKET_SIZE; i++) {
										stage.addActor(bucketGroup[i]);
									}

									demoStage.clear();
									ThemeLauncher.getInstance().pause = false;

									demoDialog.hide();
									demoDialog.remove();
									demoDialog.cancel();
									demoDialog = null;
								}

								if (questionBoxIsOpen) {
									startQuestionBoxMovementAnimation(bucketObject[1]);
								}

							} else if (demoDialog == null) {

								selectedBucketIndex = 1;

								if (questionBoxIsOpen) {
									startQuestionBoxMovementAnimation(bucketObject[1]);
								}
							}
						}
					} else if (demoDialog == null) {

						selectedBucketIndex = 1;

						if (questionBoxIsOpen) {
							startQuestionBoxMovementAnimation(bucketObject[1]);
						}
					}
					break;
				case "thirdBucketIcon":
					// The third bucket has no level-1 demo check; it is only blocked while a demo
					// dialog exists.
					if (demoDialog == null) {

						selectedBucketIndex = 2;
						if (questionBoxIsOpen) {
							startQuestionBoxMovementAnimation(bucketObject[2]);
						}
					}
					break;

				case "dracoinTopBarIcon":
					if (demoDialog == null) {
						callForInApp();
					}
					break;
				case "pauseTopBarIcon":
					if (demoDialog == null) {
						callPauseDialog();
					}
					break;
				case "edubankTopBarIcon":
					if (demoDialog == null) {
						callEduBankDialog();
					}
					break;
				case "evTopBarIcon":
					if (demoDialog == null) {
						callSettingDialog();
					}

					break;
				default:
					break;
			}
		}
	};

	public GamePlayScreen(GdxLauncher launcher) {
		super(launcher);
	}
}

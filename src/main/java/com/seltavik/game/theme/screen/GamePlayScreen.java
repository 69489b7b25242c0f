/*
 * Runs one level of the balloon game: show() builds a Box2D world in units of one hundredth of the
 * screen, several scene2d stages, the top bar, two or three category buckets and two weapon
 * buttons, then starts a one-second countdown task. render() steps physics at a fixed rate and
 * then works through many flags and timers in a fixed order, which covers delusion contacts,
 * balloon removal, spawning, demo overlays, burst animations, question boxes, goodie rewards and
 * the end of the level. Input goes through an InputMultiplexer; touchDown asks the world which
 * body lies under the finger and only sets fields such as removeBalloon and tempBalloonBursted,
 * which render acts on later. The pause flag, countdown, score labels and level flags live on the
 * ThemeLauncher singleton and are shared with the dialogs and the timer task. Public static fields
 * hold the demo balloons and contact flags, so show() resets them for every new level.
 */
package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.seltavik.game.GdxLauncher.STATE;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.dialog.PauseDialog;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.AbstractScreenFactory;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.dialog.CustomDialog;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.pojo.ObjectMaster;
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
import com.seltavik.game.theme.utility.ThemeAlgo;
import com.seltavik.game.theme.utility.ThemeLauncher;
import java.math.BigDecimal;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * The screen is also the last InputProcessor in the multiplexer, so its touchDown sees a tap only
 * when no stage actor has already handled it.
 */
public class GamePlayScreen extends AbstractScreen implements Screen,
		InputProcessor, DialogDismiss, GdxCall {

	/**
	 * Orthographic camera sized in world units (WIDTH_SCREEN by HEIGHT_SCREEN), used for the
	 * balloon batch, touch unprojection and the Box2D debug renderer.
	 */
	private OrthographicCamera camera;

	// FPS 60 reference
	private float TIME_STEP = 1 / 60f;

	/**
	 * Frame time not yet used by a physics step; doPhysicsStep adds delta and takes off one
	 * TIME_STEP for each world.step, carrying the remainder into the next frame.
	 */
	private float accumulator = 0.0f;

	// flag for debug
	private boolean isDebug = false;

	/**
	 * Set in show() for every level except level1, level2To3 and level4To6; when set, words starts
	 * without the entities of the extra categories, and checkAndAddNewWordsAndBucketToGamePlay
	 * brings them in as buckets free up.
	 */
	private boolean categoriesToBeChange = false;

	/**
	 * Set by callDemoScreenForBucket; render waits 0.7 s and then starts the endless pop on the
	 * correct bucket, as long as the demo dialog is still open.
	 */
	private boolean showDemoBucketAnimation = false;

	/**
	 * Set by callLabelForDangerButtonDemo; render waits 0.7 s on showDemoButtonAnimationTimer
	 * before starting the endless pop on the buster button.
	 */
	private boolean showDemoDynamiteButtonAnimation = false;

	/**
	 * Set by callLabelForDellusionButtonDemo; render waits 0.7 s on showDemoButtonAnimationTimer
	 * before starting the endless pop on the gizmo button.
	 */
	private boolean showDemoDelusionButtonAnimation = false;

	/**
	 * Set by callDemoScreenForHintButton; render waits 0.7 s before the endless pop on the
	 * question box's hint group.
	 */
	private boolean showDemoHintButtonAnimation = false;

	/**
	 * Set only in the branch for levels 1 to 3, when time remains and words is empty; the next
	 * closing question box reads it and either clears the level or sends the player to the score
	 * card.
	 */
	private boolean levelIsFailed = false;

	/**
	 * While set, render skips every level-end check and counts levelStripTimer up to 4 before it
	 * leaves for the external trivia screen.
	 */
	private boolean showExternalTrivia = false;

	/**
	 * True from callQuestionBoxTable until the box is resolved in render; while set, world taps,
	 * both weapons and bucket taps without a box are blocked, and a delusion contact stores its
	 * balloon in delusionContactBalloonBursted instead of tempBalloonBursted.
	 */
	private boolean questionBoxIsOpen = false;

	/**
	 * One flag per goodie kind (hex, circle, cube, star, diamond, jackpot); each is set by its
	 * call*AfterBalloonBurst method and cleared by render once its 2.2 s reward timer runs out.
	 */
	private boolean hexGoodie = false;

	private boolean circleGoodie = false;

	private boolean cubeGoodie = false;

	private boolean starGoodie = false;

	private boolean diamondGoodie = false;

	private boolean jackpotGoodie = false;

	/**
	 * Set by callDangerAfterBalloonBurst; after 2.2 s render plays the danger particles and cuts
	 * the score.
	 */
	private boolean dangerAppears = false;

	/**
	 * Set by touchDown and by the balloon and demo tap listeners; the next render removes the
	 * chosen balloon, starts its burst animation and clears the flag.
	 */
	private boolean removeBalloon = false;


	// Data variables-----------------------------//
	static public BalloonDTO brainBalloonForDemo;

	/**
	 * Ev balloon shown in the ev demo; while not null it takes priority over tempBalloonBursted
	 * when render picks the burst animation, and it is cleared once the ev image has been handled.
	 */
	static public BalloonDTO evBalloonForDemo;

	/**
	 * Balloon drawn above the demo overlay while drawDangerBalloonOnDemoStage is set, and used to
	 * place the hand in callDemoScreenForDanger.
	 */
	static public BalloonDTO dangerBalloonForDemo;


	/**
	 * When set, render plays the delusion kill animation inside the world batch each frame;
	 * touchDown sets it after a delusion is tapped.
	 */
	static public boolean delusionKillingAnimation = false;

	/**
	 * Read by the back-key handler while the custom dialog is open: when set, back opens the pause
	 * dialog as well.
	 */
	static public boolean userTappedoutside = false;


	/**
	 * Set whenever a balloon is removed; render plays the burst animation each frame until a
	 * follow-up step (question box, goodie, ev or brain timer, or delusion handling) clears it.
	 */
	static public boolean startBalloonBurstAnimation = false;

	/**
	 * Set two seconds after the gizmo is used if a bat is present; touchDown then ignores taps on
	 * the bat, and render removes the bat once its body's x passes WIDTH_SCREEN.
	 */
	static public boolean killBatDelusion = false;

	/**
	 * Crow counterpart of killBatDelusion, with the same two-second delay and the same rule for
	 * removal past the right edge.
	 */
	static public boolean killCrowDelusion = false;

	/**
	 * Set when the gizmo fires; it blocks a second gizmo use and direct delusion taps until
	 * render, two seconds later, turns it into the kill flags.
	 */
	static public boolean killDelusionButtonPressed = false;

	/**
	 * Set by the contact listener during world.step when a crow fixture touches a balloon body;
	 * render handles and clears it outside the step.
	 */
	static public boolean crowBalloonContact = false;

	/**
	 * Set by the contact listener when a bat fixture touches a balloon body; render handles and
	 * clears it outside the step.
	 */
	static public boolean batBalloonContact = false;

	/**
	 * Countdown value from which the next delusion spawn is measured; render spawns once this
	 * minus the remaining countdown reaches the delusion interval.
	 */
	static public double flyingDilutionSeconds = 0;

	/**
	 * Number of entity balloons spawned this level; spawning stops at totalEntitiesSize, and
	 * checkAndAddNewWordsAndBucketToGamePlay lowers it by two so two more can appear.
	 */
	static public int totalBalloonsCreated = 0;


	/**
	 * Set by callBrainAfterBalloonBurst; after one second render clears the brain image stage and
	 * opens the internal trivia dialog.
	 */
	private boolean removeBrainImage = false;

	/**
	 * Set by callEvImageAfterBalloonBurst; after 2.2 s render clears the ev image, adds one
	 * percent of the minimum score and writes an edubank message.
	 */
	private boolean removeEvImage = false;


	/**
	 * While set, render draws the danger particle effect after every stage and clears the flag
	 * when the effect completes.
	 */
	private boolean startFireAnimation = false;

	/**
	 * Marks that the burst now playing came from a delusion contact, so render finishes it without
	 * a reward; it is also cleared when the touched balloon was a danger balloon.
	 */
	private boolean delusionContact = false;

	/**
	 * True while the buster's burst of all danger balloons plays; the buster listener refuses
	 * another use until render clears it.
	 */
	private boolean startRemoveAllDangerBalloonsAnimation = false;

	/**
	 * True while the internal trivia dialog is open; the back key, resume and the level-end
	 * booster checks treat it as a dialog in front.
	 */
	private boolean internalTriviaDialogOpen = false;

	/**
	 * Once set, the time-booster dialog is not offered again; it is set when the player closes the
	 * booster or fails through levelIsFailed.
	 */
	private boolean closeButtonOfTimeBoosterPress = false;

	/**
	 * Set when the countdown reaches 10; every later tick plays the timer sound until the
	 * countdown goes below zero.
	 */
	private boolean playClockSound = false;

	/**
	 * One-frame trigger: render builds the trivia transition strip, pauses, starts levelStripTimer
	 * at 0 and switches to showExternalTrivia.
	 */
	private boolean transitionStripDialogShown = false;

	/**
	 * Set by startQuestionBoxMovementAnimation; after 1.2 s render scores the chosen bucket and
	 * tears down the question box.
	 */
	private boolean removeQuestionBox = false;

	/**
	 * Set when time runs out short of the target; render waits one second, stops the countdown
	 * task and opens the time-booster dialog.
	 */
	private boolean showTimeBoosterDialog = false;

	/**
	 * True when the balloon being burst came from a normal tap; only then does the finished burst
	 * open a question box or give a reward.
	 */
	private boolean normalBalloonTapped = false;

	/**
	 * While set, render redraws balloon 0 above the demo overlay so the balloon demo shows the
	 * real balloon.
	 */
	private boolean drawBalloonOnDemoStage = false;

	/**
	 * While set, render draws dangerBalloonForDemo above the overlay, including the flicker
	 * between balloon, skull and dynamite.
	 */
	private boolean drawDangerBalloonOnDemoStage = false;

	private boolean drawBrainBalloonOnDemoStage = false;

	private boolean drawEvBalloonOnDemoStage = false;

	/**
	 * Set once the level indicator has been shown, so render shows it only once per level.
	 */
	private boolean leveStripDialogShown = false;

	/**
	 * While set, render draws the goodie particle effect with the stage batch and clears the flag
	 * when it completes.
	 */
	private boolean drawParticleEffectForGoodies = false;

	/**
	 * Set when a booster is bought or granted; render unpauses and closes the booster dialog on
	 * the next frame.
	 */
	private boolean hideTimeBooster = false;


	/**
	 * Balloon burst by a delusion while a question box is open, kept apart so tempBalloonBursted
	 * still refers to the balloon whose question is showing.
	 */
	private BalloonDTO delusionContactBalloonBursted;

	/**
	 * Balloon whose burst and question box are being handled; the bucket check, the edubank entry
	 * and the goodie start positions all read it.
	 */
	private BalloonDTO tempBalloonBursted;

	/**
	 * Index into balloonObject's list of the balloon a delusion touched; the contact listener
	 * builds its body list in the same order, so the indices match.
	 */
	private int delusionContactIndex = 0;


	/**
	 * Index of the tapped balloon; render removes it from the world when removeBalloon is set and
	 * no demo index is pending.
	 */
	private int tappedBalloonindex = 0;


	/**
	 * Next unused entry of entityName when categories change; starts after the held-back entities
	 * and moves forward two at a time.
	 */
	private int indexForNextCategory = 0;

	/**
	 * Bucket the player sent the question box to; render scores against it when the box is
	 * removed.
	 */
	private int selectedBucketIndex = 0;

	/**
	 * Index of the brain balloon tapped in its demo; 0 means no pending demo removal, and render
	 * resets it to 0 after removing the balloon.
	 */
	private int brainBalloonindex = 0;

	/**
	 * Index of the ev balloon tapped in its demo; 0 means no pending demo removal, and render
	 * resets it to 0 after use.
	 */
	private int evBalloonindex = 0;

	private int demoBalloonindex = 0;

	/**
	 * Score for the level; goodies, questions, trivia, delusion taps and danger balloons change
	 * it, and it is saved through the episode controller when the level ends.
	 */
	private int userScore = 0;

	/**
	 * Target for the level set in show() from the entity count; the score label shows score/target
	 * and a danger balloon cuts the score to 0 or to this value.
	 */
	private int minimumScoreRequired = 0;

	/**
	 * Score passed to the most recent scoreStarFlyingAnimation; render writes it to the score
	 * label two seconds later.
	 */
	private int scoreToUpdate = 0;

	/**
	 * Number of buckets: 2 in level1 and level2To3, otherwise 3; it sets the array sizes and every
	 * bucket loop.
	 */
	private int BUCKET_SIZE = 3;

	/**
	 * Index of the bucket whose category matches the open question; written by the pop animations
	 * and read by the level1 bucket taps so only the correct bucket ends the demo.
	 */
	private int correctBucketIndex = 0;

	/**
	 * Price of a time booster the player could not afford; when the pause dialog is resumed after
	 * a store visit, a nonzero value charges it or ends the level.
	 */
	private int inAppThoroughTimeBoosterPrice;

	/**
	 * Countdown value to grant if the pending booster in inAppThoroughTimeBoosterPrice is later
	 * paid.
	 */
	private int inAppThoroughTimeBoosterTime;


	/**
	 * Screen height in world units: EvConstant.SCREEN_GRAPHICS_HEIGHT / 100. Sprite and body
	 * positions are in these units and are multiplied by 100 to place stage actors in pixels.
	 */
	private float HEIGHT_SCREEN;

	/**
	 * Screen width in world units; besides sizing the camera, it marks the right edge past which
	 * killed delusions are removed.
	 */
	private float WIDTH_SCREEN;

	/**
	 * Bucket width in pixels, a quarter of the screen width; the bucket positions in show() are
	 * worked out from it.
	 */
	private float BUCKET_WIDTH;

	private float BUCKET_HEIGHT;

	/**
	 * Seconds since the question box began moving to a bucket; render acts at 1.2 s, when the move
	 * ends.
	 */
	private float removeQuestionBoxTimer;

	/**
	 * Delay before the time-booster dialog opens; render opens it once this passes one second.
	 */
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

	/**
	 * Counts up from -1 to time the level indicator (over 3) and the trivia strip (over 4); render
	 * adds delta and, while paused, the countdown task adds 1 each second as well.
	 */
	private float levelStripTimer = -1.0f;

	/**
	 * Counts frames after hideTimeBooster is set; it is at least zero on the first frame, so the
	 * dialog closes at once.
	 */
	private float hideTimeBoosterTime = 0.0f;

	/**
	 * Time since the question box opened; past 0.4 s, when its zoom ends, render reveals the
	 * label, image and hint button.
	 */
	private float makeQuestionLabelVisibleTime = 0.0f;

	/**
	 * Seconds since the gizmo was pressed; render turns the press into the kill flags at 2 s.
	 */
	private float timeForDelusionToRotate = 0.0f;

	/**
	 * Seconds since the back key last acted; the key only acts when this is over 0.4, so holding
	 * it does not fire every frame.
	 */
	private float time = 0.0f;


	/**
	 * Full-screen table holding the top bar along the top of the main stage.
	 */
	private Table container;

	/**
	 * Alert for premium purchases, ad-free offers or restores; back and destroyAlert close it, and
	 * it blocks the pause dialog on resume.
	 */
	private Dialog alertDialog;

	/**
	 * Wrapper that shows the take-trivia prompt; getCustomDialog() returns non-null while the
	 * prompt is up.
	 */
	private CustomDialog customDialog;


	/**
	 * Batch used with the camera's world-unit projection for the background, balloons and
	 * delusions.
	 */
	private SpriteBatch batch;

	private ShapeRenderer shapeRenderer;

	private Box2DDebugRenderer renderer;

	/**
	 * Box2D world with zero gravity; balloons and delusions are bodies in it, and its contact
	 * listener reports delusion hits.
	 */
	private World world;

	/**
	 * Written by the query callback during touchDown; null before each query, so it stays null
	 * when the tap hits nothing.
	 */
	private Body bodyThatWasHit;

	/**
	 * Tap position; touchDown unprojects it from screen pixels into world units before the world
	 * query.
	 */
	private Vector3 userTouchPosition;

	/**
	 * Routes input through dialogueStage, the main stage, questionBoxStage, evImageStage,
	 * goodieImageStage, brainImageStage, demoStage and finally this screen, stopping at the first
	 * that handles it.
	 */
	private InputMultiplexer inputMultiplexer;


	/**
	 * Table with the question box background, image and hint button; created per question and set
	 * to null once the box is resolved.
	 */
	private Table questionBoxTable;

	/**
	 * Label with the word on the question box; hidden until 0.4 s after the box opens.
	 */
	private Label questionLabel;

	/**
	 * Detail picture on the question box, from external storage when the file exists, otherwise
	 * the default texture.
	 */
	private Image questionImage;

	/** The question box's detail image from external storage, disposed when the box closes. */
	private Texture questionImageTexture;

	/**
	 * Group holding the hint button's background and icon; tapping it pays for a hint and pops the
	 * correct bucket.
	 */
	private Group questionBoxButtonGroup;

	/**
	 * Group that is scaled and moved as the question box; render reveals its contents while it is
	 * not null.
	 */
	private Group questionBoxGroup;

	/**
	 * Stage that holds the question box and the floating hint-cost label; cleared when the box is
	 * resolved.
	 */
	private Stage questionBoxStage;


	/**
	 * Stage for tutorial overlays; it draws after the game stage, so moved buckets, buttons and
	 * the question box appear above the grey background.
	 */
	private Stage demoStage;

	/**
	 * Current tutorial overlay; while it is not null, top bar icons and most bucket taps are
	 * ignored, and closing it clears demoStage and unpauses.
	 */
	private Dialog demoDialog;


	/**
	 * Stage for alerts, pause, settings, store and transition dialogs; it is first in the
	 * multiplexer so dialogs take taps before the game.
	 */
	private Stage dialogueStage;

	/**
	 * Stage for the brain goodie image, cleared one second after the image appears.
	 */
	private Stage brainImageStage;

	/**
	 * Stage for the ev image that flies to the top bar; drawn after the main stage.
	 */
	private Stage evImageStage;

	/**
	 * Stage for goodie and danger images flying to bucket 1; their actions remove them when they
	 * arrive.
	 */
	private Stage goodieImageStage;


	/**
	 * Owns the balloons: creates bodies and sprites, moves them, removes them and plays their
	 * burst animations.
	 */
	private Balloon balloonObject;

	/**
	 * Board, bucket, label and group arrays share their index, set by creationOfBucket through
	 * bucketNumber; index 2 exists only with three buckets.
	 */
	private Board[] boardObject;

	private Group[] bucketGroup;

	private Bucket[] bucketObject;

	private LabelForContainer[] labelObject;

	/**
	 * Bucket textures in the order chosen by show()'s random permutation, given to buckets 0, 1
	 * and 2.
	 */
	private Texture bucketTexture1;

	private Texture bucketTexture2;

	private Texture bucketTexture3;


	/**
	 * Danger balloons removed by the buster; the multi-burst animation reads the list until it
	 * completes.
	 */
	private Array<BalloonDTO> dangerBalloonsToBeRemoved;

	/**
	 * Entities that can still appear as balloons; the same list is given to Balloon, and its
	 * category names tell which categories remain.
	 */
	private Array<Word> words;


	/**
	 * Image for the danger balloon being spawned: dynamite or skull with equal chance.
	 */
	private Sprite dangerSprite;

	/**
	 * Delusion sprite built each frame for the delusion demo and stored as its body's user data.
	 */
	private Sprite delusionSprite;

	/**
	 * Dynamite and skull sprites take turns with a danger balloon's own sprite in
	 * attachSpriteToBodies.
	 */
	private Sprite dynamiteSprite;

	private Sprite skullSprite;


	/**
	 * Gizmo weapon button; it works only once its group has exactly two children, which happens
	 * after child 2 is removed when the delusion demo has been seen.
	 */
	private ButtonFeature delusionKillButtonObject;

	/**
	 * Buster weapon button that clears all danger balloons; the same two-children rule applies,
	 * tied to the danger demo.
	 */
	private ButtonFeature dynamiteBurstButtonObject;

	/**
	 * Circle shown while the gizmo works; it appears when the gizmo fires and disappears when a
	 * killed delusion is removed.
	 */
	private DelusionKillCircle delusionKillCircleObject;

	private DelusionKillingAnimation delusionKillingAnimationObject;

	/**
	 * Bat delusion; getBody() is null while no bat is flying, and every use checks that first.
	 */
	private FlyingDilutionBat flyingDilutionBat;

	private FlyingDilutionRaven flyingDilutionCrow;


	/**
	 * Score icon group; scoreGroupAnimationZoomIn pulses it once per score change.
	 */
	private Group scoreGroup;

	/**
	 * Countdown icon group; it wobbles endlessly from 10 seconds left, and boosters and disposal
	 * stop or reset that.
	 */
	private Group timeGroup;

	private Table topBarTable;

	/**
	 * Texture made from a white pixmap for the top bar background; dispose() releases it.
	 */
	private Texture topBarTexture;

	private Table levelStripTable;

	private TextureRegion timerTextureRegion;

	private Timer wordBoxTimer;

	private Label wordBoxTimerLabel;


	/**
	 * Time since the last score animation started; at 2 s render writes scoreToUpdate to the
	 * label.
	 */
	private float updateScoreTimer;


	private Dialog settingDialog;

	/**
	 * Pause dialog; callPauseDialog replaces any existing one, and its listener handles resume,
	 * restart and home.
	 */
	private PauseDialog pauseDialog;

	/**
	 * Edu bank top bar button; its height sets where the ev image lands.
	 */
	private Button eduBankButton;

	private Dialog eduBankDialog;

	/**
	 * Tap-to-close level indicator; while not null it blocks unpausing from the pause dialog and
	 * the pause dialog on resume.
	 */
	private Dialog levelIndicatorDialog;

	/**
	 * Time-booster dialog; while not null it blocks the pause dialog and keeps the in-app and
	 * rating dialogs from unpausing on close.
	 */
	private Dialog timeBoosterDialog;


	private Button helpScreenButton;

	private Dialog helpScreenDialog;

	private Table helpScreenTable;

	private Image spotHelpScreenImage1;

	private Image spotHelpScreenImage2;


	private Image commonSmasherIconImage;

	private Image commonScoreIconBackgroundImage;


	/**
	 * Set by scoreStarFlyingAnimation so render updates the score label two seconds later, about
	 * when the flying label reaches the top bar.
	 */
	private boolean updateScore = false;


	/**
	 * Frame counter, not seconds, for the danger flicker: 0–19 balloon, 20–39 skull, 40–59
	 * dynamite, then reset; so the speed follows the frame rate.
	 */
	private float flickerTimer = 0;

	/**
	 * Set when a danger balloon spawns in level11To15 before its demo was seen; render opens that
	 * demo five seconds later.
	 */
	private Boolean callDemoScreenForDanger = false;

	private Boolean callDemoScreenForBrain = false;

	private Boolean callDemoScreenForEv = false;

	/**
	 * Set when a delusion spawns at level 16 and above before its demo was seen; render opens that
	 * demo after two seconds.
	 */
	private Boolean callDemoScreenForDellusion = false;

	/**
	 * Cached value of the balloonDemoShown preference; in level1 render opens the balloon demo
	 * after a balloon has existed for 4 s while this is false.
	 */
	private Boolean balloonDemoShown = false;

	private Boolean bucketDemoShown = false;

	/**
	 * Set when a question box opens in level2To3; render opens the hint demo one second later if
	 * it was not shown before.
	 */
	private Boolean showHintDemo = false;


	private Boolean showCustomDialog = false;

	/**
	 * Seconds the first level1 balloon has been on screen; past 4 the balloon demo opens.
	 */
	private float timerforBalloonDemo=0;

	/**
	 * While set, render times the level indicator on levelStripTimer and, above 3, closes it and
	 * unpauses the game.
	 */
	private Boolean removeLevelScreenIndicator = false;


	private float showDemoBucketAnimationTimer = 0f;

	private float showDemoButtonAnimationTimer = 0f;

	private float showpremiumHintDemoTimer = 0f;


	private float showCustomDialogTimer = 0f;

	private float callDemoScreenForDangerTimer = 0f;

	private float callDemoScreenForBrainTimer = 0f;

	private float callDemoScreenForEvTimer = 0f;

	private float callDemoScreenForDellusionTimer = 0;


	/**
	 * Marks that the ev balloon being burst was tapped during its demo, so the finished burst
	 * plays the ev image for evBalloonForDemo.
	 */
	private boolean demoEvBalloonTapped = false;

	private boolean demoBrainBalloonTapped = false;

	/**
	 * Reset for each new question box, so the hint is charged at most once per box after its first
	 * free use.
	 */
	private boolean premiumHintDracoinDeductedOnce = false;


	private boolean drawDellusionOnDemoStage = false;


	// Remembers the body of the first fixture under the touch point and stops the query there.
	QueryCallback callback = new QueryCallback() {
		@Override
		public boolean reportFixture(Fixture fixture) {
			// QueryAABB reports every fixture whose bounding box overlaps the tap square;
			// testPoint keeps only fixtures whose real shape holds the point.
			if (fixture.testPoint(userTouchPosition.x, userTouchPosition.y)) {
				bodyThatWasHit = fixture.getBody();
				return false;
			}
			// Returning true lets Box2D keep reporting fixtures until one passes testPoint.
			return true;
		}
	};


	/**
	 * One listener for the buckets and top bar icons; it chooses its action by the actor name set
	 * when the actor was made.
	 */
	public ClickListener clickListener = new ClickListener() {
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Names come from creationOfBucket's userData and the top bar builders; an unknown
			// name does nothing.
			String callingType = event.getListenerActor().getName();

			switch (callingType) {
				case "firstBucketIcon":
					// In level1 a bucket tap counts only once the bucket demo preference is set;
					// callDemoScreenForBucket sets it before showing the demo, so taps during the
					// demo get here.
					if (ThemeLauncher.getInstance().level1) {
						if (launcher.preferences.getBoolean("bucketDemoShown", false)) {

							// During the bucket demo only the correct bucket, found by
							// startBucketPopAnimationForDemo, ends the demo; a wrong bucket does
							// nothing while demoDialog is open.
							selectedBucketIndex = 0;

							if (selectedBucketIndex == correctBucketIndex) {

								if (demoDialog != null) {

									// addActor takes each group out of demoStage, where
									// createDemoBucket had put it, and back onto the main stage
									// before demoStage is cleared.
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
									// Moving the box starts the 1.2 s timer after which render
									// scores the chosen bucket.
									startQuestionBoxMovementAnimation(bucketObject[0]);
								}

							} else if (demoDialog == null) {

								// Outside the demo, any bucket may be chosen, right or wrong, and
								// scored when the box arrives.
								selectedBucketIndex = 0;

								if (questionBoxIsOpen) {
									startQuestionBoxMovementAnimation(bucketObject[0]);
								}
							}
						}
					} else if (demoDialog == null) {

						// Levels after level1 have no bucket demo, so a bucket tap only needs no
						// demo overlay open.
						selectedBucketIndex = 0;

						if (questionBoxIsOpen) {
							startQuestionBoxMovementAnimation(bucketObject[0]);
						}
					}
					break;
				case "secondBucketIcon":
					// Same logic as the first bucket, for index 1.
					if (ThemeLauncher.getInstance().level1) {
						if (launcher.preferences.getBoolean("bucketDemoShown", false)) {

							selectedBucketIndex = 1;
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
					// The third bucket only exists outside level1 and level2To3, so it needs no
					// bucket demo check.
					if (demoDialog == null) {

						selectedBucketIndex = 2;
						if (questionBoxIsOpen) {
							startQuestionBoxMovementAnimation(bucketObject[2]);
						}
					}
					break;

				case "dracoinTopBarIcon":
					// Top bar icons are ignored while any tutorial overlay is open.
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


	/**
	 * The launcher passes through to AbstractScreen, which supplies stage, skin and launcher to
	 * this screen.
	 */
	public GamePlayScreen(GdxLauncher launcher) {
		super(launcher);
	}



	@Override
	public void show() {
			userTouchPosition = new Vector3();
		launcher.showfeaturedApp(false);
		launcher.showBannerAd(true,true);
		// World units are screen pixels divided by 100; balloon and delusion sprite coordinates
		// are multiplied by 100 again wherever stage actors are placed at them.
		WIDTH_SCREEN = EvConstant.SCREEN_GRAPHICS_WIDTH / 100;
		HEIGHT_SCREEN = EvConstant.SCREEN_GRAPHICS_HEIGHT / 100;
		
		// Base size for balloon sprites, which attachSpriteToBodies sizes to 2.5 by 3 times this
		// value.
		ThemeLauncher.getInstance().elementsSize = WIDTH_SCREEN / 12;
		// Logs an analytics event for entering the screen.
		launcher.setEvent("Game Play Page");
		//play bg music
		launcher.starGamePlayMusic();
		launcher.stopGameMusic();
		// bucket dimensions
		BUCKET_WIDTH = EvConstant.SCREEN_GRAPHICS_WIDTH / 4;
		// Bucket height follows the screen width too, so buckets keep their shape on any screen
		// height.
		BUCKET_HEIGHT = EvConstant.SCREEN_GRAPHICS_WIDTH / 4.5f;

		//create world of physics 
		world = new World(new Vector2(0,0), true);
		
		
		
		//creating question box stage
		questionBoxStage = new Stage(new ScreenViewport());
		//creating image stage
		evImageStage = new Stage(new ScreenViewport());
		// Separate stages let images draw above or below the main stage by the order render draws
		// them in.
		goodieImageStage = new Stage(new ScreenViewport());
		brainImageStage=new Stage(new ScreenViewport());
		
		dialogueStage=new Stage(new ScreenViewport());
		//demo stage
		demoStage=new Stage(new ScreenViewport());
		
		//camera setup for game dimension
		
		
		camera = new OrthographicCamera();
		
		// y points up, with the world sized to the whole screen, so unprojected taps and body
		// positions share coordinates.
		camera.setToOrtho(false,WIDTH_SCREEN,HEIGHT_SCREEN);
		
		//initializing boxrenderer
		renderer = new Box2DDebugRenderer(); 
		
		//batch
		batch = new SpriteBatch();
		
		shapeRenderer = new ShapeRenderer();
		
		inputMultiplexer = new InputMultiplexer();
		// Order matters: dialogs get taps before the game stage, and the world query in touchDown
		// runs only for taps no stage handled.
		inputMultiplexer.addProcessor(dialogueStage);
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(questionBoxStage);
		inputMultiplexer.addProcessor(evImageStage);
		inputMultiplexer.addProcessor(goodieImageStage);
		inputMultiplexer.addProcessor(brainImageStage);
		inputMultiplexer.addProcessor(demoStage);
		inputMultiplexer.addProcessor(this);
		
		Gdx.input.setInputProcessor(inputMultiplexer);
		//Preference for initalise showing take trivia
		
		customDialog=new CustomDialog(launcher,this, dialogueStage);
		// Cleared on every level so the take-trivia prompt can appear once in each level.
		launcher.preferences.putBoolean("takeTriviaDialogShown", false);
		launcher.preferences.flush();
		
		//removing null values and initalise it to 0
				inAppThoroughTimeBoosterPrice = 0;
				// Fields are reset because these values otherwise remain from a previous level
				// played on the same instance.
				inAppThoroughTimeBoosterTime = 0;
				userScore=0;
				// -1 so the indicator, which adds delta from here, counts slightly more than 3 s
				// from zero before closing.
				levelStripTimer = -1;
				scoreToUpdate = 0;
				updateScoreTimer = 0;	
				timeForDelusionToRotate = 0;			
			time = 0f;
			 removeQuestionBoxTimer = 0;
			 removeHexTimer = 0;removeCircleTimer = 0;removeCubeTimer = 0;removeDiamondTimer = 0;removeStarTimer = 0;removeJackpotTimer = 0;removeEvImageTimer = 0;removeBrainImageTimer = 0;
			 delusionContactIndex=0;
			 selectedBucketIndex = 0;
			 // Static, so it is shared across screen instances; without this reset a new level
			 // would start with the old count and spawn fewer entity balloons.
			 totalBalloonsCreated=0;
			 tappedBalloonindex=0;
			 flickerTimer = 0;
			 showCustomDialogTimer= 0;
			 timerForTimeBoosterDialog = 0;
			 showDemoBucketAnimationTimer = 0;
			 showDemoButtonAnimationTimer = 0;
			 callDemoScreenForDangerTimer=0;
			 callDemoScreenForBrainTimer = 0;
			 callDemoScreenForEvTimer=0;
			 callDemoScreenForDellusionTimer =0;
			 
			 correctBucketIndex=0;
			 brainBalloonindex = 0;
			 evBalloonindex = 0;

			 tempBalloonBursted=null;
			 // Demo balloons are static and would otherwise point at bodies of a world from an
			 // earlier level.
			 dangerBalloonForDemo = null;
			 evBalloonForDemo = null;
			 brainBalloonForDemo = null;
			 delusionContactBalloonBursted = null;
			
			
			 //transition strip dialog state
			 ThemeLauncher.getInstance().pause = true;
			 // The level starts paused; the level indicator's timer or tap unpauses it, and until
			 // then the countdown task only advances levelStripTimer.
			 leveStripDialogShown = false;
			 updateScore = false;
			 showCustomDialog = false;
			 transitionStripDialogShown = false;
			 userTappedoutside = false;
			 
			 
			 drawParticleEffectForGoodies = false;
			 killDelusionButtonPressed = false;
			 closeButtonOfTimeBoosterPress = false;
			 removeQuestionBox = false;
			 questionBoxIsOpen = false;
			 removeBalloon =false;
			 removeEvImage = false;
			 removeBrainImage = false;
			 showExternalTrivia = false;
			 levelIsFailed = false;
			 startFireAnimation = false;
			 showDemoBucketAnimation =false;
			 showDemoDynamiteButtonAnimation = false;
			 showDemoHintButtonAnimation = false;
			 showDemoDelusionButtonAnimation= false;
			 
			 startBalloonBurstAnimation = false;
			 dangerAppears = false;
			 killBatDelusion = false;
			 killCrowDelusion = false;
			 delusionContact = false;
			 
			 hexGoodie = false; circleGoodie = false; cubeGoodie = false; starGoodie = false; diamondGoodie = false; jackpotGoodie = false;
			 
			 //demo boolean
			 drawBalloonOnDemoStage = false;
			 drawDangerBalloonOnDemoStage = false;
			 drawEvBalloonOnDemoStage =false ;
			 drawBrainBalloonOnDemoStage = false;
			 drawDellusionOnDemoStage = false;
			 showDemoBucketAnimation = false;
			 showHintDemo = false;
			 callDemoScreenForDanger = false;
			 callDemoScreenForBrain = false;
			 callDemoScreenForEv = false;
			 removeLevelScreenIndicator = false;
			 callDemoScreenForDellusion = false;
			 
			 // Cached so render and the bucket taps do not read preferences for them every frame.
			 balloonDemoShown=launcher.preferences.getBoolean("balloonDemoShown",false);
			 bucketDemoShown=launcher.preferences.getBoolean("bucketDemoShown",false);
			 
			 // Cleared per level; it is set once the score reaches the target early, and it
			 // controls the take-trivia prompt and disableTimerGroup.
			 ThemeLauncher.getInstance().takeTriviaDialogAppeared=false;
			 ThemeLauncher.getInstance().disableTimerGroup = false;

			// Fresh list each level; the balloon object gets this same list, so words added later
			// reach it too.
			words = new Array<>();

			dangerBalloonsToBeRemoved=new Array<BalloonDTO>();

			
			
				
			// Only levels from level7To8 up hold back extra categories; earlier levels use every
			// entity from the start.
			if(ThemeLauncher.getInstance().level1 || ThemeLauncher.getInstance().level2To3 || ThemeLauncher.getInstance().level4To6){
				categoriesToBeChange = false;
			}else{
				categoriesToBeChange = true;
			}
			
			
			
			
			
			if(categoriesToBeChange ){
			
			// Two entities per category beyond the first three are held back at the end of
			// entityName.
			for(int i =0; i<ThemeLauncher.getInstance().entityName.size- ((ThemeLauncher.getInstance().limitOfCategories -3)*2) ; i++){//the entities of the extra categories are kept aside for later
				words.add(ThemeLauncher.getInstance().entityName.get(i));
			}
			words.shuffle();
			// Worked example: 20 entities with limitOfCategories 5 hold back (5 - 3) * 2 = 4, so
			// words gets entries 0–15 and the next category starts at index 16.
			indexForNextCategory = ThemeLauncher.getInstance().entityName.size - ((ThemeLauncher.getInstance().limitOfCategories -3) * 2) ;
			
		}
			else{
				for(int i =0; i<ThemeLauncher.getInstance().entityName.size ; i++){
					words.add(ThemeLauncher.getInstance().entityName.get(i));
				}
				words.shuffle();
			}
			
			// Caps entity balloons at the words available now;
			// checkAndAddNewWordsAndBucketToGamePlay makes room for later words by lowering
			// totalBalloonsCreated.
			ThemeLauncher.getInstance().totalEntitiesSize = words.size;
			
			// Both branches give 180 countdown ticks of one second, so every level runs three
			// minutes.
			if(ThemeLauncher.getInstance().level16AndAbove)
			{
				ThemeLauncher.getInstance().timerTaskCount = 180;
			}
			else
			{
				ThemeLauncher.getInstance().timerTaskCount = 180;
			}
			// Kept so the time taken can be computed at the end as totalTimeOfGame minus the time
			// left.
			ThemeLauncher.getInstance().totalTimeOfGame = ThemeLauncher.getInstance().timerTaskCount;
			
			ThemeLauncher.getInstance().timeIntervalFordangerOccurence = ThemeConstant.DANGER_OCCURENCE_INTERVAL;
			
			ThemeLauncher.getInstance().timeIntervalFordelusionOccurence= ThemeConstant.FLYING_DELUSION_OCCURENCE_INTERVAL;
			
		
			// Delusion spawning is measured from the start of the countdown, like the balloon
			// timers below.
			flyingDilutionSeconds= ThemeLauncher.getInstance().timerTaskCount;
			
			float positionOfFirstBucket = 0, positionOfSecondBucket = 0, positionOfThirdBucket = 0;
			// bucket positions
			if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3)
			{
				// Three buckets share the leftover width in four equal gaps: with width 1080 and
				// bucket width 270 the gaps are 67.5, so buckets start at 67.5, 405 and 742.5.
				float remainingSpace = EvConstant.SCREEN_GRAPHICS_WIDTH - (3 * BUCKET_WIDTH);
				positionOfFirstBucket = remainingSpace / 4;
				positionOfSecondBucket = positionOfFirstBucket + BUCKET_WIDTH + (remainingSpace/4 );
				positionOfThirdBucket = positionOfSecondBucket + BUCKET_WIDTH + (remainingSpace/4);
			}
			else
			{
					// Two buckets share the leftover width in three gaps: with width 1080, 540 is
					// left and buckets start at 180 and 630.
					float remainingSpace = EvConstant.SCREEN_GRAPHICS_WIDTH - ( 2 * BUCKET_WIDTH);
					positionOfFirstBucket = remainingSpace / 3;
					positionOfSecondBucket = positionOfFirstBucket + BUCKET_WIDTH + (remainingSpace/3 );
			}
				
		
			
			//minimum score for level
			
			if (ThemeLauncher.getInstance().level1){
				// Integer arithmetic: level1 needs a quarter of entities × SCORE_MULTIPLIER,
				// level2To3 half, others all; a product of 2000 gives 500, 1000 or 2000.
				minimumScoreRequired = ((ThemeLauncher.getInstance().entityName.size) * ThemeConstant.SCORE_MULTIPLIER)/4;
			}
			
			else if(ThemeLauncher.getInstance().level2To3) {
				minimumScoreRequired = ((ThemeLauncher.getInstance().entityName.size) * ThemeConstant.SCORE_MULTIPLIER)/2;
			}
			else{
				minimumScoreRequired = ThemeLauncher.getInstance().entityName.size * ThemeConstant.SCORE_MULTIPLIER;
			}
			
			// Shared through ThemeLauncher so dialogs such as the take-trivia prompt and score
			// card can read the target.
			ThemeLauncher.getInstance().targetScore = minimumScoreRequired;
			ThemeLauncher.getInstance().minimumScoreRequired = minimumScoreRequired;
			
			// Must come before the weapon buttons are built, because the danger demo flag it sets
			// at level 16 and above makes the buster active from the start.
			updateDemoScreenBooleans();
			
			
			delusionKillingAnimationObject = new DelusionKillingAnimation(batch,EvConstant.SCREEN_GRAPHICS_HEIGHT,EvConstant.SCREEN_GRAPHICS_WIDTH);

			// The circle is made once and used for every delusion the gizmo kills.
			delusionKillCircleObject = new DelusionKillCircle(EvConstant.SCREEN_GRAPHICS_WIDTH/3,EvConstant.SCREEN_GRAPHICS_HEIGHT /3 , stage, batch,ThemeLauncher.getInstance().delusionKillCircleTexture);//creates circle once for all enemies

			
			// Also starts the one-second countdown task, which only counts down once the game is
			// unpaused.
			initTopBarIcons();

			//top bar container
			container = new Table();
			// The container fills the stage and puts the top bar in a row one tenth of the screen
			// high along the top.
			container.setBounds(0, 0, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
			container.setFillParent(true);
			container.top();
			container.add(topBarTable).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 10);
			container.row();
			stage.addActor(container);

			// balloon object 
			balloonObject = new Balloon(WIDTH_SCREEN, HEIGHT_SCREEN, batch, words,world,launcher);
			// Every spawn timer starts at the full countdown, so the first spawns come once the
			// set interval of countdown has passed.
			balloonObject.setBalloonImageElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			balloonObject.setEvElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			balloonObject.setBrainElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			balloonObject.setGoodiesElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			balloonObject.setDangerElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			
			// Made after balloonObject, which they are handed.
			flyingDilutionCrow=new FlyingDilutionRaven(
					ThemeLauncher.getInstance().crowAtlas,WIDTH_SCREEN,HEIGHT_SCREEN,EvConstant.SCREEN_GRAPHICS_HEIGHT,EvConstant.SCREEN_GRAPHICS_WIDTH,world, batch,balloonObject,ThemeConstant.CROW_DELUSION_FRAME_COUNT,"raven");
			// Each delusion gets the world, batch and balloonObject, and the frame count of its
			// atlas.
			flyingDilutionBat=new FlyingDilutionBat(
					ThemeLauncher.getInstance().batAtlas,WIDTH_SCREEN,HEIGHT_SCREEN,EvConstant.SCREEN_GRAPHICS_HEIGHT,EvConstant.SCREEN_GRAPHICS_WIDTH,world, batch,balloonObject,ThemeConstant.BAT_DELUSION_FRAME_COUNT,"bat");
			
			
				// The gizmo button is drawn from the same position as the buster minus a sixth of
				// the screen height.
				delusionKillButtonObject = new ButtonFeature(ThemeLauncher.getInstance().commonGizmoWeaponIconTexture, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT, UserDBProvider.getInstance().getPremiumController().getBalance("Sneak Peak"), skin, false);
			
			
			dynamiteBurstButtonObject = new ButtonFeature(ThemeLauncher.getInstance().commonBusterWeaponIconTexture, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT + (EvConstant.SCREEN_GRAPHICS_HEIGHT / 6), UserDBProvider.getInstance().getPremiumController().getBalance("Sneak Peak"), skin, false);
			
				stage.addActor(delusionKillButtonObject.getGroup());
			
			
			stage.addActor(dynamiteBurstButtonObject.getGroup());
			
			// Removing child 2 leaves two children, the state in which the touchUp listeners below
			// allow the weapon; before its demo is seen, a button only shows the "not active"
			// toast.
			if(launcher.preferences.getBoolean("dangerDemoShown",false))
				dynamiteBurstButtonObject.getGroup().getChildren().removeIndex(2);
				
			
			if(launcher.preferences.getBoolean("dellusionDemoShown",false))
			delusionKillButtonObject.getGroup().getChildren().removeIndex(2);
			
			// level1 and level2To3 use two buckets, the rest three; this must be set before the
			// arrays below are sized.
			if (!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3) {
				BUCKET_SIZE = 3;
			} else {
				BUCKET_SIZE = 2;
			}
			 
				// Slots are filled by creationOfBucket through its bucketNumber argument, not
				// through the null elements passed in.
				bucketObject = new Bucket[BUCKET_SIZE];
				boardObject = new Board[BUCKET_SIZE];
				labelObject = new LabelForContainer[BUCKET_SIZE];
				bucketGroup = new Group[BUCKET_SIZE];
				
				// Flicker sprites for danger balloons, sized and placed in attachSpriteToBodies.
				dynamiteSprite=new Sprite(ThemeLauncher.getInstance().dynamiteTexure);
				skullSprite=new Sprite(ThemeLauncher.getInstance().dangerTexture);

				
				// MathUtils.random(0, 5) is inclusive, so each of the six orders of the three
				// bucket textures can come up.
				int num=MathUtils.random(0, 5);
				
				if (num == 0) {
					bucketTexture1 = ThemeLauncher.getInstance().bucketTexture1;
					bucketTexture2 = ThemeLauncher.getInstance().bucketTexture2;
					bucketTexture3 = ThemeLauncher.getInstance().bucketTexture3;
            	} else if (num == 1) {
            		bucketTexture1 = ThemeLauncher.getInstance().bucketTexture1;
					bucketTexture2 = ThemeLauncher.getInstance().bucketTexture3;
					bucketTexture3 = ThemeLauncher.getInstance().bucketTexture2;
            	} else if (num == 2) {
            		bucketTexture1 = ThemeLauncher.getInstance().bucketTexture2;
					bucketTexture2 = ThemeLauncher.getInstance().bucketTexture3;
					bucketTexture3 = ThemeLauncher.getInstance().bucketTexture1;
            	} else if (num == 3) {
            		bucketTexture1 = ThemeLauncher.getInstance().bucketTexture2;
					bucketTexture2 = ThemeLauncher.getInstance().bucketTexture1;
					bucketTexture3 = ThemeLauncher.getInstance().bucketTexture3;
            	} else if (num == 4) {
            		bucketTexture1 = ThemeLauncher.getInstance().bucketTexture3;
					bucketTexture2 = ThemeLauncher.getInstance().bucketTexture1;
					bucketTexture3 = ThemeLauncher.getInstance().bucketTexture2;
            	} else {
            		bucketTexture1 = ThemeLauncher.getInstance().bucketTexture3;
					bucketTexture2 = ThemeLauncher.getInstance().bucketTexture2;
					bucketTexture3 = ThemeLauncher.getInstance().bucketTexture1;
            	}
				
				// Bucket categories come from entries 0, 2 and 4 of entityName, one per pair of
				// entries, so that list needs at least five entries with three buckets and three
				// with two.
				if(ThemeLauncher.getInstance().primequalifier1StructureFlag){
			    	
					if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3){
						creationOfBucket(bucketTexture1,bucketObject[0],boardObject[0],labelObject[0],ThemeLauncher.getInstance().entityName.get(0).getCategoryName(),positionOfFirstBucket, "firstBucketIcon", clickListener,bucketGroup[0], 0);
						creationOfBucket(bucketTexture2,bucketObject[1],boardObject[1],labelObject[1],ThemeLauncher.getInstance().entityName.get(2).getCategoryName(),positionOfSecondBucket, "secondBucketIcon",clickListener,bucketGroup[1], 1);
						creationOfBucket(bucketTexture3,bucketObject[2],boardObject[2],labelObject[2],ThemeLauncher.getInstance().entityName.get(4).getCategoryName(),positionOfThirdBucket, "thirdBucketIcon", clickListener,bucketGroup[2], 2);
				  } else{
					  creationOfBucket(bucketTexture1,bucketObject[0],boardObject[0],labelObject[0],ThemeLauncher.getInstance().entityName.get(0).getCategoryName(),positionOfFirstBucket, "firstBucketIcon", clickListener,bucketGroup[0], 0);
					  creationOfBucket(bucketTexture2,bucketObject[1],boardObject[1],labelObject[1],ThemeLauncher.getInstance().entityName.get(2).getCategoryName(),positionOfSecondBucket, "secondBucketIcon",clickListener,bucketGroup[1], 1);
					}
				}else{
					
					if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3){
						creationOfBucket(bucketTexture1,bucketObject[0],boardObject[0],labelObject[0],ThemeLauncher.getInstance().entityName.get(0).getCategoryName(),positionOfFirstBucket, "firstBucketIcon", clickListener,bucketGroup[0], 0);
						creationOfBucket(bucketTexture2,bucketObject[1],boardObject[1],labelObject[1],ThemeLauncher.getInstance().entityName.get(2).getCategoryName(),positionOfSecondBucket, "secondBucketIcon",clickListener,bucketGroup[1], 1);
						creationOfBucket(bucketTexture3,bucketObject[2],boardObject[2],labelObject[2],ThemeLauncher.getInstance().entityName.get(4).getCategoryName(),positionOfThirdBucket, "thirdBucketIcon", clickListener,bucketGroup[2], 2);
				  } else{
					  creationOfBucket(bucketTexture1,bucketObject[0],boardObject[0],labelObject[0],ThemeLauncher.getInstance().entityName.get(0).getCategoryName(),positionOfFirstBucket, "firstBucketIcon", clickListener,bucketGroup[0], 0);
					  creationOfBucket(bucketTexture2,bucketObject[1],boardObject[1],labelObject[1],ThemeLauncher.getInstance().entityName.get(2).getCategoryName(),positionOfSecondBucket, "secondBucketIcon",clickListener,bucketGroup[1], 1);
					}
				}
				
				// While this is 0, the storage permission alert is shown; render waits for it or
				// the hasimagepermission preference before showing the level indicator.
				if(GdxLauncher.SHOW_PERMISSON_ALERT_GAMEPLAY==0){
				launcher.androidCall.showStoragePermissionCustomAlert("", "classTypeGameplay");
				}
				
				
					// The gizmo listener acts on touchUp; touchDown returns true only so that
					// touchUp reaches this listener.
					delusionKillButtonObject.getGroup().addListener(new InputListener() {

							@Override
							public boolean touchDown(InputEvent event, float x,
									float y, int pointer, int button) {
								Gdx.app.log("my app","Pressed ");
								return true;
							}

							@Override
							public void touchUp(InputEvent event, float x, float y,
									int pointer, int button) {

								Gdx.app.log("my app","Released ");
								// Two children means the delusion demo has been seen and the gizmo
								// is active.
								if (delusionKillButtonObject.getGroup()
										.getChildren().size == 2) {
									
									// The weapon works only with no question box open, no kill of an
									// earlier press pending, and at least one delusion body present
									// in the world.
									if(!questionBoxIsOpen && !killDelusionButtonPressed && (flyingDilutionCrow.getBody()!=null ||flyingDilutionBat.getBody()!=null) ){
									// The Gizmo price comes from config; a balance below it opens
									// the purchase alert instead.
									int dracBal = UserDBProvider.getInstance().getUserController().getDracoinsBalance();
				     				  
				     				   int totalDracoinDeducted = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Gizmo"));
				     				  
				     				   if(dracBal >= totalDracoinDeducted)
				     				   {
											// Firing starts the circle and sets
											// killDelusionButtonPressed; render turns it into the
											// kill flags two seconds later.
											delusionKillCircleObject.startDelusionKillCircleAppearAnimation();
											timeForDelusionToRotate=0;//reset so the circle animation rotates from zero
											killDelusionButtonPressed = true;
												ThemeLauncher.getInstance().gizmoArrivalSound();
											
											// The first use is free and only records the
											// preference; later uses run the deduction animation,
											// which also takes the coins.
											if (launcher.preferences.getBoolean("gizmousedfirsttime", false)){
											dracoinDeductionAnimation(delusionKillButtonObject.getGroup(), "Gizmo",questionBoxStage,false,null,null);
											}else{
											launcher.preferences.putBoolean("gizmousedfirsttime", true).flush();
											// clearActions stops any pop animation the demo left
											// on the button.
											delusionKillButtonObject.getGroup().clearActions();
											}
				     				   }
									   else {
						     				  // The game pauses under the alert; its button action
						     				  // "buyPremiumFeature" opens the store through
						     				  // dismiss(String).
						     				  ThemeLauncher.getInstance().pause=true;
						     				  alertDialog = EvCommon.getInstance().getAlertDialog(launcher,
						 							EvConstant.ALERT_CONSTRAINT_PREMIUM_FEATURE, skin,
						 							GamePlayScreen.this,dialogueStage,"alertbgforpremiumfeature",null,
						 							StaticObjectProvider.getInstance()
						 									.getAppMessageController()
						 									.getValue("msgBuyDracoins"),"alertdracoiniconforpremiumfeature",null,false,"alertokbtnforpremiumfeature","OK",
						 							"buyPremiumFeature");
									   }
								 }else if(!questionBoxIsOpen && ((flyingDilutionCrow.getBody()==null && flyingDilutionBat.getBody()==null))){
									
									// With no question box and no delusion flying, the toast
									// explains why nothing happened.
									launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDelusionNotPresent"));
								}
							   
									
									} else {
									
									// A button that still has its third child has not been
									// activated by its demo.
									launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpWeaponNotActive"));
								
							}
							
	
						}
					});
					
					
					// The buster listener: with no question box open and at least one danger
					// balloon present, it removes all danger balloons for the Buster price.
					dynamiteBurstButtonObject.getGroup().addListener(new InputListener() {

						@Override
						public boolean touchDown(InputEvent event, float x,
								float y, int pointer, int button) {
							Gdx.app.log("my app","Pressed ");
							return true;
						}

						@Override
						public void touchUp(InputEvent event, float x, float y,
								int pointer, int button) {
							
							Gdx.app.log("my app","Released ");
							
							if (dynamiteBurstButtonObject.getGroup()
									.getChildren().size == 2) {
								// The scan stops at the first balloon with the danger status; that
								// is enough to decide whether the buster has a target.
								boolean dangerPresent = false;
								if(!questionBoxIsOpen){
								 for(int i=0;i<balloonObject.getBalloons().size();i++){
									
									  if(balloonObject.getBalloon(i).getballoonStatus()==ThemeConstant.STATUS_FOR_DANGER){
										dangerPresent = true;
										break;
								    }
								  }
								 
								 if(dangerPresent)
								 {
									 int dracBal = UserDBProvider.getInstance().getUserController().getDracoinsBalance();
				     				  
				     				   // Price looked up by the "Buster" config key; the balance
				     				   // is checked but coins are taken only by the deduction
				     				   // animation.
				     				   int totalDracoinDeducted = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Buster"));
				     				  
				     				   if(dracBal >= totalDracoinDeducted){
								 
								        	// This is skipped while
								        	// startRemoveAllDangerBalloonsAnimation is still set,
								        	// so a second press cannot start another removal, nor
								        	// be charged, during the animation.
								        	if (!questionBoxIsOpen && !startRemoveAllDangerBalloonsAnimation ) {
											// A new list per press, so the multi-burst animation
											// covers only balloons removed by this press.
											dangerBalloonsToBeRemoved = new Array<BalloonDTO>();
												
												for(int i=0;i<balloonObject.getBalloons().size();i++){
													if(balloonObject.getBalloon(i).getballoonStatus()==ThemeConstant.STATUS_FOR_DANGER){
														dangerBalloonsToBeRemoved.add(balloonObject.getBalloon(i));
												     }
												}

											if (dangerBalloonsToBeRemoved.size > 0 && dangerBalloonsToBeRemoved != null) {
											
												// Bodies are removed before the animation starts;
												// the animation reads the sprites stored in the
												// list.
												balloonObject.removeMultipleBalloonsFromWorld(dangerBalloonsToBeRemoved);
												
												//to draw animation of deBomber
												startRemoveAllDangerBalloonsAnimation = true;
											}
											// The first use is free and only records the
											// preference; after that the deduction animation
											// charges.
											if(launcher.preferences.getBoolean("supperbusterusedfirsttime",false))
											dracoinDeductionAnimation(dynamiteBurstButtonObject.getGroup(), "Buster",questionBoxStage,false,null,null);
				     				   else{
				     					   launcher.preferences.putBoolean("supperbusterusedfirsttime",true).flush();
				     					   dynamiteBurstButtonObject.getGroup().clearActions();
				     				   }
											}
							
								
				     				  }else{

							     				  // Not enough coins: pause and offer the store
							     				  // through the premium alert.
							     				  ThemeLauncher.getInstance().pause=true;
							     				  alertDialog = EvCommon.getInstance().getAlertDialog(launcher,
							 							EvConstant.ALERT_CONSTRAINT_PREMIUM_FEATURE, skin,
							 							GamePlayScreen.this,dialogueStage,"alertbgforpremiumfeature",null,
							 							StaticObjectProvider.getInstance()
							 									.getAppMessageController()
							 									.getValue("msgBuyDracoins"),"alertdracoiniconforpremiumfeature",null,false,"alertokbtnforpremiumfeature","OK",
							 							"buyPremiumFeature");
							     				}
							     	   } else {
										
										// No danger balloon on screen, so nothing is bought and a
										// hint is shown.
										launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDangerNotPresent"));
										 
									}
								}
							} else {
								
								// The buster still has its third child, so its demo has not
								// activated it.
								launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpWeaponNotActive"));

							}
							
							
	
						}
					});
			
					
					// Only beginContact does work; the others are empty because only the first
					// touch between a delusion and a balloon matters.
					world.setContactListener(new ContactListener() {
					
					@Override
					public void preSolve(Contact contact, Manifold oldManifold) {
					
						
					}
					
					@Override
					public void postSolve(Contact contact, ContactImpulse impulse) {
					
						
					}
					
					@Override
					public void endContact(Contact contact) {
						
						
					}
					
					// Runs inside world.step, where Box2D does not allow bodies to be destroyed,
					// so it only records flags and indices for render to act on.
					@Override
					public void beginContact(Contact contact) {
						
						Fixture fa = contact.getFixtureA();
				      	Fixture fb = contact.getFixtureB();
				      	
				      	// Fixtures without user data compare as empty strings, which never match
				      	// the delusion names.
				      	String userDataA = "", userDataB = "";
				      	
				      	if (fa.getUserData() != null) {
				      		userDataA = fa.getUserData().toString();
				      	}
				      	
				      	if (fb.getUserData() != null) {
				      		userDataB = fb.getUserData().toString();
				      	}
				      	
				      	// Rebuilt on each contact from balloonObject in its own order, so an index
				      	// found here is a valid balloonObject index.
				      	Array<Body> balloonbodies = new Array<Body>();
						for (int i = 0; i < balloonObject.getBalloons().size(); i++) {
							
							balloonbodies.add(balloonObject.getBalloon(i).getBody());
						}
		
						// A crow fixture on either side of a contact with any balloon body counts
						// as a crow hit.
						if ( (balloonbodies.contains(contact.getFixtureA().getBody(),true) && userDataB.equals("crow")) || (balloonbodies.contains(contact.getFixtureB().getBody(),true) && userDataA.equals("crow")) ){
							crowBalloonContact = true;
							delusionContact = true;
							
							if(balloonbodies.contains(contact.getFixtureA().getBody(),true)){

								// Whichever fixture belongs to the balloon gives the index of the
								// touched balloon.
								delusionContactIndex = balloonbodies.indexOf(contact.getFixtureA().getBody(),true);
							}else{

								delusionContactIndex = balloonbodies.indexOf(contact.getFixtureB().getBody(),true);
							}
							
							// With a question box open, tempBalloonBursted still belongs to that
							// question, so the contact balloon is kept in a separate field.
							if(!questionBoxIsOpen){
								tempBalloonBursted = balloonObject.getBalloon(delusionContactIndex);
							}else{
								delusionContactBalloonBursted = balloonObject.getBalloon(delusionContactIndex);
							}
							
						}
						
				      	
						// Same handling for the bat; if both delusions touched balloons in one
						// step, the later contact's index is the one kept.
						if ( (balloonbodies.contains(contact.getFixtureA().getBody(),true) && userDataB.equals("bat")) || (balloonbodies.contains(contact.getFixtureB().getBody(),true) && userDataA.equals("bat")) ){
							batBalloonContact = true;
							delusionContact = true;


							
							if(balloonbodies.contains(contact.getFixtureA().getBody(),true)){

								delusionContactIndex = balloonbodies.indexOf(contact.getFixtureA().getBody(),true);

							}else{

								delusionContactIndex = balloonbodies.indexOf(contact.getFixtureB().getBody(),true);

							}
							
							if(!questionBoxIsOpen){
								tempBalloonBursted = balloonObject.getBalloon(delusionContactIndex);
							}else{
								delusionContactBalloonBursted = balloonObject.getBalloon(delusionContactIndex);
							}
							
						}
						
					
					}
			}); 
	

}

	
	
	@Override
	public void render(float delta) {
		
		Gdx.gl.glClearColor(0, 0, 0, 0);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Called every frame, so game menu music cannot keep playing during the level.
		launcher.stopGameMusic();
		
		// camera is set to null in dispose(), so this guard keeps a late frame from using it.
		if(camera != null){
			camera.update();
			batch.setProjectionMatrix(camera.combined);
		}
		
		// The background is drawn first with the world batch; everything else is drawn over it.
		drawBackground(batch);	
		if(drawParticleEffectForGoodies){
			// The goodie particles use the stage batch, which has pixel coordinates, unlike the
			// world batch.
			stage.getBatch().begin();
			ThemeLauncher.getInstance().particleEffectGoodies.draw(stage.getBatch(), delta);
			stage.getBatch().end();
			if(ThemeLauncher.getInstance().particleEffectGoodies.isComplete()){
				drawParticleEffectForGoodies = false;
			}
		}
		
		
		time += delta ;
		
		// back press listeners...
		
		if(Gdx.input.isKeyPressed(Keys.BACK) && time > 0.4){
			time = 0;
			launcher.popSoundClicked();
			
				// With no dialog open, back opens the pause dialog; otherwise the branches below
				// close the topmost dialog, in this order of checks.
				if(!internalTriviaDialogOpen  && timeBoosterDialog == null && launcher.appRateDialog == null && alertDialog == null &&
					launcher.inAppDialog == null && settingDialog == null && eduBankDialog == null && pauseDialog == null && customDialog.getCustomDialog() == null){
						callPauseDialog();
					
				}else if(launcher.inAppDialog != null){
					
					// Closing the store refreshes the coin label, since a purchase may have
					// changed the balance, and goes to pause unless trivia, a booster or the end
					// of time is pending.
					launcher.inAppDialog.hide();
					launcher.inAppDialog = null;
					ThemeLauncher.getInstance().dracoinLabel.setText("       "+UserDBProvider.getInstance().getUserController().getDracoinsBalance());
					if(!internalTriviaDialogOpen && timeBoosterDialog == null && ThemeLauncher.getInstance().timerTaskCount != 0){
						callPauseDialog();
						Gdx.app.log("InlauncherDialog", "inAppDialog is set to null at back press and pause dialog is called");
					}else{
						ThemeLauncher.getInstance().pause = false;
					}
					
				}else if(settingDialog != null){
					// The contact dialog opened from settings is closed before settings itself.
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
						// Every third close of an edubank detail offers the rating dialog and
						// resets the counter to 0.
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
					// With a tutorial overlay open, back keeps the game paused.
					ThemeLauncher.getInstance().pause = true;
					pauseDialog.hide(); 
					pauseDialog.clear();
					pauseDialog.remove();
					pauseDialog = null;
					
				}else if(customDialog.getCustomDialog() != null){
					// userTappedoutside decides whether back on the custom dialog also opens the
					// pause dialog; either way the game stays paused.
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
					// Back on the pause dialog resumes the game and closes it.
					ThemeLauncher.getInstance().pause = false;
					pauseDialog.hide(); 
					pauseDialog.clear();
					pauseDialog.remove();
					pauseDialog = null;
					
				}else if(launcher.appRateDialog != null){
					// The rating dialog only unpauses when no time booster is waiting behind it.
					if(timeBoosterDialog == null)
					ThemeLauncher.getInstance().pause = false;
					launcher.appRateDialog.hide();
					launcher.appRateDialog.clear();
					launcher.appRateDialog.cancel();
					launcher.appRateDialog.remove();
					launcher.appRateDialog = null;
				} else if(alertDialog != null){
					// Back on an alert unpauses and destroys it.
					ThemeLauncher.getInstance().pause = false;
					destroyAlert();
				}
		}
		
		// From level4To6 onward the level can only end when the countdown reaches zero; reaching
		// the target earlier only marks the take-trivia prompt.
		if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3){
			if(!showExternalTrivia){
				if(ThemeLauncher.getInstance().timerTaskCount <= 0){
					// Time is up and the target is met: the level is cleared, the transition strip
					// is started and the score and stars are saved.
					if(userScore >= minimumScoreRequired){
						showTimeBoosterDialog = false;
						launcher.levelCleared = true;
						ThemeLauncher.getInstance().levelClearSound();
						// call transition strip for external trivia...
						transitionStripDialogShown = true;
						// Here the countdown is 0 or below, so time taken is at least the total;
						// 180 / 181 is below 1 and clamps to 1, so the score is not scaled by
						// time.
						int timeTakenToCompleteGame =  ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount;
						ThemeLauncher.getInstance().timeMultiplier = (float) ThemeLauncher.getInstance().totalTimeOfGame / timeTakenToCompleteGame; 
						if(ThemeLauncher.getInstance().timeMultiplier > 3)
							ThemeLauncher.getInstance().timeMultiplier = 3;
						if(ThemeLauncher.getInstance().timeMultiplier < 1)
							ThemeLauncher.getInstance().timeMultiplier = 1;
						
						// Rounded up after multiplying, so a fraction of a point counts as a whole
						// point.
						userScore = (int) Math.ceil(ThemeLauncher.getInstance().timeMultiplier * userScore) ;
						// Score and stars are saved for the current level, and the episode is
						// reloaded so later code sees saved values.
						UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), userScore);
						UserDBProvider.getInstance().getEpisodeController().updateLevelStars(launcher.episode.getCategoryID(), launcher.episode.getStars(), launcher.episode.getCurrentLevel(), ThemeAlgo.getInstance().getRatingOnTriviaCrack(userScore, launcher));
						launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
					}else if(launcher.inAppDialog == null && !closeButtonOfTimeBoosterPress && timeBoosterDialog == null){
						showTimeBoosterDialog = true;
					}
				}
				// Set once while time remains, so updateUserScore and the take-trivia prompt know
				// the target was reached early.
				if(userScore >= minimumScoreRequired && ThemeLauncher.getInstance().timerTaskCount > 0 && !ThemeLauncher.getInstance().takeTriviaDialogAppeared){
					ThemeLauncher.getInstance().takeTriviaDialogAppeared = true;
				}
			}
		}else{
			// Levels 1 to 3 end as soon as the score meets the target, without waiting for time.
			if(!showExternalTrivia){
				if(userScore >= minimumScoreRequired){
					showTimeBoosterDialog = false;
					launcher.levelCleared = true;
					ThemeLauncher.getInstance().levelClearSound();
					// call transition strip for external trivia...
					
					transitionStripDialogShown = true;
					// Example: the target is met after 60 of 180 s, giving 180 / 60 = 3, the
					// highest value kept; the multiplier is stored but the saved score is not
					// scaled here.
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
					if(ThemeLauncher.getInstance().timerTaskCount <= 0){
						if(launcher.inAppDialog == null && !closeButtonOfTimeBoosterPress && timeBoosterDialog == null)
							showTimeBoosterDialog = true;
					}else{
						// With time left and no words remaining, failure is marked; the next
						// resolved question box decides the outcome.
						if(words.size <= 0){
							levelIsFailed = true;
						}
					}
				}
			}
		}
		
		
		// A delusion bursts the balloon it touched unless that balloon has status 3; then no burst
		// will clear delusionContact, so it is cleared here. The contact flag is cleared either
		// way, so each contact is handled once.
		if(crowBalloonContact && flyingDilutionCrow.getBody() != null){
			if(balloonObject.getBalloon(delusionContactIndex).getballoonStatus() != ThemeConstant.STATUS_FOR_DANGER){
				// The body is destroyed here, outside the world step, at the index found during
				// contact.
				balloonObject.destroyBodyToReappear(delusionContactIndex);
				startBalloonBurstAnimation = true;
				ThemeLauncher.getInstance().burstBalloonSound();
			}else
				delusionContact = false;
			
			crowBalloonContact = false;
		}
		
		if(batBalloonContact && flyingDilutionBat.getBody() != null){
			if(balloonObject.getBalloon(delusionContactIndex).getballoonStatus() != ThemeConstant.STATUS_FOR_DANGER){
				balloonObject.destroyBodyToReappear(delusionContactIndex);
				startBalloonBurstAnimation = true;
				ThemeLauncher.getInstance().burstBalloonSound();
			}else
				delusionContact = false;
			batBalloonContact = false;
		}
		
		// Demo indices go first: a brain or ev balloon tapped in its demo is removed by its own
		// index, otherwise the tapped balloon's index is used.
		if(removeBalloon){
			if(brainBalloonindex != 0){
				balloonObject.removeBalloonFromWorld(brainBalloonindex);
				brainBalloonindex = 0;
				
			}else if(evBalloonindex != 0){
				balloonObject.removeBalloonFromWorld(evBalloonindex);
				evBalloonindex = 0;
				
			}else
			balloonObject.removeBalloonFromWorld(this.tappedBalloonindex);
			
			// Every removal starts a burst animation and sound; what follows depends on which
			// balloon burst and why.
			startBalloonBurstAnimation = true;
			ThemeLauncher.getInstance().burstBalloonSound();
			
			
			removeBalloon = false;
		}
		
		
		
		// Nothing spawns while paused, so dialogs and demos freeze the flow of balloons.
		if(!ThemeLauncher.getInstance().pause){
			
			// Each elapsed-seconds value is a countdown reading; baseline minus time left is the
			// seconds since that baseline, e.g. 180 - 174 = 6.
			if(balloonObject.getBalloonImageElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= ThemeConstant.BALLOON_OCCURING_INTERVAL){
			
				// Entity balloons stop at the number of words available; other kinds are not
				// limited by this.
				if(GamePlayScreen.totalBalloonsCreated < ThemeLauncher.getInstance().totalEntitiesSize){
					balloonObject.createBalloon("entity",ThemeConstant.STATUS_FOR_ENTITY, null);
					GamePlayScreen.totalBalloonsCreated++;
					
				}
				
				// The other spawn checks sit inside the balloon interval check, so they are only
				// tested on frames when an entity balloon is also due.
				if(ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
					
					if(balloonObject.getDangerElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= ThemeLauncher.getInstance().timeIntervalFordangerOccurence){
						// Danger balloons show dynamite or skull with equal chance.
						int num = MathUtils.random(0, 1);
						if(num == 0){
							dangerSprite = new Sprite(ThemeLauncher.getInstance().dynamiteTexure);
						}else{
							dangerSprite = new Sprite(ThemeLauncher.getInstance().dangerTexture);
						}
						
						balloonObject.createBalloon("danger",ThemeConstant.STATUS_FOR_DANGER, dangerSprite);
						// The danger demo only triggers in level11To15 and only before it was
						// seen; it opens five seconds later.
						if(ThemeLauncher.getInstance().level11To15 && !launcher.preferences.getBoolean("dangerDemoShown", false)){
							callDemoScreenForDanger = true;
							callDemoScreenForDangerTimer = 0;
						}
						
					}
				}
				// Goodie balloons appear from level4To6 on.
				if(!ThemeLauncher.getInstance().level1 &&  !ThemeLauncher.getInstance().level2To3){
					if(balloonObject.getGoodiesElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= ThemeConstant.GOODIE_OCCURING_INTERVAL){
						balloonObject.createBalloon("goody",ThemeConstant.STATUS_FOR_GOODY, null);
					}
				}
				
				// Ev balloons appear from level7To8; their demo only triggers in level7To8.
				if(ThemeLauncher.getInstance().level7To8 || ThemeLauncher.getInstance().level9To10 || ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
					if(balloonObject.getEvElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= ThemeConstant.EV_OCCURING_INTERVAL){
						balloonObject.createBalloon("ev",ThemeConstant.STATUS_FOR_EV, null);
						if(ThemeLauncher.getInstance().level7To8 && !launcher.preferences.getBoolean("evDemoShown", false)){
							callDemoScreenForEv = true;
							callDemoScreenForEvTimer = 0;
						}
					}
				}
				
				// Brain balloons appear from level9To10; their demo only triggers in level9To10.
				if(ThemeLauncher.getInstance().level9To10 || ThemeLauncher.getInstance().level11To15 || ThemeLauncher.getInstance().level16AndAbove){
					if(balloonObject.getBrainElapsedSeconds() - ThemeLauncher.getInstance().timerTaskCount >= ThemeConstant.BRAIN_OCCURING_INTERVAL){
						balloonObject.createBalloon("brain",ThemeConstant.STATUS_FOR_BRAIN, null);
						if(ThemeLauncher.getInstance().level9To10 && !launcher.preferences.getBoolean("brainDemoShown", false)){
							callDemoScreenForBrain= true;
							callDemoScreenForBrainTimer = 0;
						}
					}
				}
				
			}
			
			// Delusions appear at level 16 and above, one kind chosen at random per check, and
			// only if that kind is not already flying.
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
		
		// Counts even while paused, so the gizmo's two-second delay runs during dialogs too.
		timeForDelusionToRotate += delta;	
		// Each demo waits its delay on a timer that runs even while paused, then draws its subject
		// above the overlay and opens the demo.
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
		// Two seconds after the gizmo fires, each delusion still present is marked for killing and
		// the press is consumed.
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
		
		
		
		
		// Physics stops while paused, so balloons freeze under dialogs.
		if(!ThemeLauncher.getInstance().pause){
			doPhysicsStep(delta);
		}
		
		// World-unit drawing: balloon sprites follow their bodies, then flying delusions, then the
		// kill animation.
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
		
		// Moves only while unpaused; in level1 the balloon demo opens once a balloon has been on
		// screen for 4 s.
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
				// Updates balloon positions after the step, only while unpaused.
				balloonObject.updateBalloonPosition();
			}
			
			if (flyingDilutionCrow.getBody() != null) {
			
				flyingDilutionCrow.updateFlyingDilutionPosition();
			
			} 
			if(flyingDilutionBat.getBody() != null){
				flyingDilutionBat.updateFlyingDilutionPosition();
			}
		}
		
		// Image stages draw after the world sprites and before the main stage, so the goodie,
		// brain and question images appear under the top bar and buckets.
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
		
		// The indicator waits until the permission prompt is settled, then shows once;
		// selectedLevel 1 uses the version that closes on tap.
		if((GdxLauncher.SHOW_PERMISSON_ALERT_GAMEPLAY != 0 || launcher.preferences.getBoolean("hasimagepermission", false)) && !leveStripDialogShown)
		{
			if(ThemeLauncher.getInstance().selectedLevel == 1)
				callTapLevelIndicator();
			else 
				callNonTapLevelIndicator();
		}
		
		if(removeLevelScreenIndicator){
			
			// Worked example: from -1, with delta adding about 1 per second and the paused
			// countdown task adding 1 per second, this passes 3 in about two seconds.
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
		
		// One frame only: the trivia strip is shown, the game paused, and the exit timer started
		// at 0.
		if(transitionStripDialogShown){
			initTriviaTransitionStrip();
			levelStripTimer = 0;
			transitionStripDialogShown = false;
			ThemeLauncher.getInstance().pause = true;
			showExternalTrivia = true;
		}
		if(showExternalTrivia){
			 
			levelStripTimer += delta;
			// Like the indicator timer, this also gains 1 per second from the paused countdown
			// task, so the strip shows for less than four seconds of real time.
			if(levelStripTimer > 4){
				dialogueStage.clear();
				ThemeLauncher.getInstance().pause = false;
				showExternalTrivia = false;
					// Counters for the featured-app and rating prompts go up by one per cleared
					// level.
					launcher.setEventWithParam("Cracked Level", String.valueOf(launcher.episode.getCurrentLevel()));
					launcher.preferences.putInteger("featuredAppIncrementer",launcher.preferences.getInteger("featuredAppIncrementer", 0)+1).flush();
					launcher.preferences.putInteger("featuredAppIntervalIncrementer",launcher.preferences.getInteger("featuredAppIntervalIncrementer", 0)+1).flush();
					launcher.preferences.putInteger("appRateGameplayPref",launcher.preferences.getInteger("appRateGameplayPref", 0)+1).flush();
					
					//UnlockLevel & last session level...
					if(UserDBProvider.getInstance().getEpisodeController().isLastLevel(launcher.episode.getLevels(), launcher.episode.getCurrentLevel())){
						
						// On the episode's last level the next episode is unlocked unless the
						// level pack was bought; levels at 200 or above do not record a next
						// level.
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
						// On other levels the current level moves on by one and, unless the pack
						// was bought, the next level is unlocked.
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
						// Example: 70 s taken is logged as round(70/60) = 1 minute, while the
						// printed and per-level values use ceil, which gives 2.
						launcher.setEventWithParam("Level Crack Time",  Math.round((ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount)/60.0) +" Min");
						System.out.println("Remaining time Analytics : " + ((int) Math.ceil((ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min"));
						if(launcher.episode.getCurrentLevel() < 51)
							launcher.setEventWithParam("Level "+ launcher.episode.getCurrentLevel() + " Time Play",  (int) Math.ceil((ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount)/60.0) + " Min");
					}
						// Levels 1 to 3 first remove the stage and dialogueStage from input, so
						// those stages take no taps during the 0.4 s exit.
						if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3)
							EvActions.getInstance().setScreenEndAction(this, launcher, stage, STATE.EXTERNALTRIVIA, 0.4f);
						else{
							inputMultiplexer.removeProcessor(stage);
							inputMultiplexer.removeProcessor(dialogueStage);
							EvActions.getInstance().setScreenEndAction(this, launcher, stage, STATE.EXTERNALTRIVIA, 0.4f);
						}
					}
					
				
		}
		
		
		if(showTimeBoosterDialog){
			timerForTimeBoosterDialog += delta;
			// One second after time runs out below target, the countdown task stops and the
			// booster dialog opens.
			if(timerForTimeBoosterDialog > 1){
				showTimeBoosterDialog = false;
				timerForTimeBoosterDialog = 0.0f;
				ThemeLauncher.getInstance().timerTask.stop();
				if(timeBoosterDialog == null)
					timeBoosterDialog();
			}
		}
		
		if(hideTimeBooster){
			hideTimeBoosterTime += delta;
			// hideTimeBoosterTime starts at 0 and only grows, so this passes on the first frame
			// and the dialog closes at once.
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
		if(updateScore){
			updateScoreTimer += delta;
			// Two seconds after a score animation starts, the label gets the new score, about when
			// the flying label reaches the top bar.
			if(updateScoreTimer > 2){
				
				updateUserScore(scoreToUpdate);
				updateScore = false;
				// The take-trivia prompt follows the first score update after the target is met
				// early, once per level.
				if(ThemeLauncher.getInstance().takeTriviaDialogAppeared && !launcher.preferences.getBoolean("takeTriviaDialogShown", false)){
					showCustomDialog= true;
				}
			}
		}
		if(showCustomDialog){
			showCustomDialogTimer += delta;
			// One second after being requested, the prompt opens with the game paused and the
			// preference is set so it is not shown again.
			if(showCustomDialogTimer > 1.0f){
				showCustomDialog = false;
				showCustomDialogTimer = 0.0f;
				ThemeLauncher.getInstance().pause = true;
				customDialog.initEnableExternalTriviaTransition(this, stage, skin, userScore, timeGroup);
				launcher.preferences.putBoolean("takeTriviaDialogShown", true);
				launcher.preferences.flush();
				}

		}
		
		if(startBalloonBurstAnimation){
			
			// The burst source: tempBalloonBursted normally, the demo ev or brain balloon when
			// set, otherwise the balloon a delusion hit under an open question box.
			if(!questionBoxIsOpen && evBalloonForDemo == null && brainBalloonForDemo == null){
				balloonObject.startBalloonBustAnimation(tempBalloonBursted.getSprite(), stage.getBatch(),tempBalloonBursted.getAnimation());
			}else if(evBalloonForDemo != null){
				
				balloonObject.startBalloonBustAnimation(evBalloonForDemo.getSprite(), stage.getBatch(),evBalloonForDemo.getAnimation());
				
			}else if(brainBalloonForDemo != null){
				
				balloonObject.startBalloonBustAnimation(brainBalloonForDemo.getSprite(), stage.getBatch(),brainBalloonForDemo.getAnimation());
				
			}else {
				balloonObject.startBalloonBustAnimation(delusionContactBalloonBursted.getSprite(), stage.getBatch(),delusionContactBalloonBursted.getAnimation());
			}
			
			// Once the burst finishes, a tapped balloon is followed up by its status; a delusion
			// contact just ends the burst with no reward.
			if (balloonObject.isAnimationComplete()) {
				
				if (!delusionContact) {
					
					// A demo-tapped brain balloon leads to the brain image and then the internal
					// trivia.
					if (brainBalloonForDemo != null && demoBrainBalloonTapped) {
						if (brainBalloonForDemo.getballoonStatus() == ThemeConstant.STATUS_FOR_BRAIN) {
							callBrainAfterBalloonBurst(
									ThemeLauncher.getInstance().brainGoodieTexture, brainBalloonForDemo);
							demoBrainBalloonTapped = false;
						}
					} else if (evBalloonForDemo != null &&demoEvBalloonTapped) {
						if (evBalloonForDemo.getballoonStatus() == ThemeConstant.STATUS_FOR_EV) {
							callEvImageAfterBalloonBurst(
									ThemeLauncher.getInstance().evGoodieTexture,
									evBalloonForDemo);
						}
					} else if (tempBalloonBursted.getballoonStatus() == ThemeConstant.STATUS_FOR_ENTITY && normalBalloonTapped) {
						// An entity balloon opens its question box.
						callQuestionBoxTable();

					} else if (tempBalloonBursted.getballoonStatus() == ThemeConstant.STATUS_FOR_GOODY && normalBalloonTapped) {
						// MathUtils.random(0, 5) is inclusive, so each of the six goodies comes up
						// with equal chance.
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

					} else if (tempBalloonBursted.getballoonStatus() == ThemeConstant.STATUS_FOR_DANGER && normalBalloonTapped) {
						// The danger image is the texture the balloon was created with, dynamite
						// or skull.
						callDangerAfterBalloonBurst(tempBalloonBursted.getDangerSprite().getTexture());
					} else if (tempBalloonBursted.getballoonStatus() == ThemeConstant.STATUS_FOR_BRAIN && normalBalloonTapped) {
						callBrainAfterBalloonBurst(ThemeLauncher.getInstance().brainGoodieTexture, tempBalloonBursted );
					} else if (tempBalloonBursted.getballoonStatus() == ThemeConstant.STATUS_FOR_EV && normalBalloonTapped) {
						callEvImageAfterBalloonBurst(ThemeLauncher.getInstance().evGoodieTexture,tempBalloonBursted) ;
					} 
				
				}else{
					// A delusion burst ends here: no question box or reward, and both flags are
					// cleared.
					startBalloonBurstAnimation = false;
					delusionContact = false;
					
				}
				
			}
			
			
		}
		
		// Plays the buster's burst over all removed danger balloons until the shared animation
		// reports completion.
		if(startRemoveAllDangerBalloonsAnimation){
			balloonObject.startMultipleBalloonBurstAnimation(dangerBalloonsToBeRemoved, stage.getBatch());
			if(balloonObject.isAnimationComplete()){
				startRemoveAllDangerBalloonsAnimation = false;
			}
		}
		
		if(flyingDilutionBat.getBody() != null){
			// A killed bat is removed only once its x passes the right edge; the circle then
			// disappears.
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
		
		
		if(removeQuestionBox){
			removeQuestionBoxTimer += delta;
			// 1.2 s matches the box's move to the bucket; the stage is cleared before the fade
			// ends, and the detail texture is disposed with it.
			if(removeQuestionBoxTimer > 1.2f){
				removeQuestionBox  = false;
				
				questionBoxStage.clear();
				if (questionImageTexture != null) {
					questionImageTexture.dispose();
					questionImageTexture = null;
				}
				
				
				// Ends the burst loop that was waiting on the question.
				startBalloonBurstAnimation = false;
				// A correct bucket gives +200 with particles; a wrong one takes 100; both put the
				// word in the edu bank.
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
				
				
				// Clearing the group stops render from revealing box contents and allows taps on
				// the world again.
				questionBoxTable = null;
				questionBoxGroup = null;
				questionBoxIsOpen = false;
				
				// A failure marked while the box was open is decided now: the target reached
				// clears the level, otherwise the score is saved and the score card shown.
				if(levelIsFailed){
					levelIsFailed = false;
					if(userScore >= minimumScoreRequired){
						showTimeBoosterDialog = false;
						launcher.levelCleared = true;
						ThemeLauncher.getInstance().levelClearSound();
						// call transition strip for external trivia...
						transitionStripDialogShown = true;
						int timeTakenToCompleteGame =  ThemeLauncher.getInstance().totalTimeOfGame - ThemeLauncher.getInstance().timerTaskCount;
						// Example: the target is met with 90 s left of 180, so 180 / 90 = 2 is
						// stored; the saved score is not scaled here.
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
						// A negative score is saved as 0.
						if(userScore <= 0)
							userScore = 0;

						UserDBProvider.getInstance().getEpisodeController().updateLevelScore(launcher.episode.getCategoryID(), launcher.episode.getScore(), launcher.episode.getCurrentLevel(), userScore);
						launcher.episode = UserDBProvider.getInstance().getEpisodeController().getDetail(launcher.episode.getCategoryID());
						// render skips a null dialogueStage, so no dialog draws during the exit.
						dialogueStage = null;
						EvActions.getInstance().setScreenEndAction(this, launcher, stage, STATE.SCORECARDSCREEN, 0.4f);
					}
				}
				
				
				if(categoriesToBeChange){
					// Only levels that hold back categories swap a bucket once its category has no
					// words left.
					checkAndAddNewWordsAndBucketToGamePlay(tempBalloonBursted);
				}
				
			}
			
		}
		
		if(starGoodie){
			removeStarTimer += delta;
			// 2.2 s is the goodie's flight: 1 s to the middle and 1.2 s to bucket 1; star, diamond
			// and jackpot give +50.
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
			// Hex, cube and circle goodies give +20 after the same 2.2 s flight.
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
		
		if(dangerAppears){
			removeDangerTimer += delta;
			// After the danger image lands, particles play over bucket 0 and the score falls: with
			// a target of 500, 300 becomes 0 and 700 becomes 500.
			if(removeDangerTimer > 2.2f){
				bucketObject[0].runParticleEffectForDanger();
				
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
			// 2.2 s matches the ev image's scale and flight toward the top bar.
			if(removeEvImageTimer > 2.2f){
				removeEvImage = false;
				evImageStage.clear();
				startBalloonBurstAnimation = false;
				if(evBalloonForDemo != null)
					evBalloonForDemo  = null;
				bucketObject[1].runParticleEffectForGoodies();
				drawParticleEffectForGoodies = true;
				// Adds 1% of the minimum, cut to an int. A minimum of 450 shows "+4" and takes
				// 100 to 104.
				userScore = (int) (userScore + 0.01 * minimumScoreRequired);
				scoreStarFlyingAnimation(bucketObject[1].getBucket().getX(), bucketObject[1].getBucket().getY(), bucketObject[1].getBucket().getWidth(), bucketObject[1].getBucket().getHeight(), "+"+ (int) (0.01 * minimumScoreRequired), ThemeLauncher.getInstance().darkGreenColor, userScore, 2, true);
				
				// Each ev balloon adds one message to the edu bank.
				UserDBProvider.getInstance().getEdubankController().insertMessageIntoEdubank();
			}
			
		}
		
		if(removeBrainImage){
			removeBrainImageTimer += delta;
			// The brain image only scales up in place; after one second it is cleared and the
			// internal trivia dialog opens.
			if(removeBrainImageTimer > 1){
				removeBrainImage = false;
				brainImageStage.clear();
				startBalloonBurstAnimation = false;
				if(brainBalloonForDemo != null)
					brainBalloonForDemo = null;
				callInternalTriviaDialog();
				
			}
			
		}
		
		if(questionBoxGroup != null){
			
			makeQuestionLabelVisibleTime += delta;
			// 0.4 s matches the box's zoom to the middle, so contents appear only once it is full
			// size.
			if(makeQuestionLabelVisibleTime > 0.4f){
			
				if(!questionLabel.isVisible()){
					questionLabel.setVisible(true);
					questionImage.setVisible(true);
					if(ThemeLauncher.getInstance().level1){
					// In level1 the first revealed box starts the bucket demo, and the demo
					// balloon stops drawing above the overlay.
					if(!bucketDemoShown){
						drawBalloonOnDemoStage = false;
						callDemoScreenForBucket();	
					}
					}
					// The hint button is not offered in level1.
					if(!ThemeLauncher.getInstance().level1)
						questionBoxButtonGroup.setVisible(true);
				}
			}
		}
		
		// The main stage draws after the image stages and the question box, so the buckets and top
		// bar cover them.
		stage.act();
		stage.draw();
		
		if(showDemoBucketAnimation){
			showDemoBucketAnimationTimer += delta;
			// The pop starts 0.7 s after the bucket demo opens, and only while the demo is still
			// up.
			if(showDemoBucketAnimationTimer > 0.7f){
				showDemoBucketAnimation = false;
				showDemoBucketAnimationTimer = 0;
				if(demoDialog != null)
					startBucketPopAnimationForDemo();
				}
		}
		
		// One timer is shared by the three button demos; each demo resets it to 0 when it starts.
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
		// The hint demo opens one second after a level2To3 question box appears, if it was not
		// shown before.
		if(!launcher.preferences.getBoolean("hintButtonDemoShown", false) && showHintDemo){
			showpremiumHintDemoTimer += delta;
			if(showpremiumHintDemoTimer > 1){
			if(ThemeLauncher.getInstance().level2To3){
				callDemoScreenForHintButton();
			}
			}
		}
		
		
		// The ev image stage draws after the main stage, so the ev icon flies over the top bar.
		if(evImageStage != null){
			evImageStage.act();
			evImageStage.draw();
		}
		
		// The demo stage draws above the game; demo balloons and the delusion are then redrawn
		// over the grey overlay.
		if(demoStage != null){
			demoStage.act();
			demoStage.draw();
			if(drawBalloonOnDemoStage){
				// The balloon demo always uses the first balloon in the list.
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
		// dialogueStage is null after a failed or closed level, so dialogs stop drawing.
		if (dialogueStage != null) {
			
			dialogueStage.act();
			dialogueStage.draw();
			
		}
		if(startFireAnimation){
			
			// The danger fire is drawn last so it sits on top of every stage.
			stage.getBatch().begin();
				ThemeLauncher.getInstance().particleEffectDanger.draw(stage.getBatch(), delta);
			stage.getBatch().end();
			if(ThemeLauncher.getInstance().particleEffectDanger.isComplete()){
				startFireAnimation = false;
			}
		}
		
		// Box2D outlines appear only in debug mode and while unpaused.
		if(isDebug && !ThemeLauncher.getInstance().pause){
			if(camera != null)
			renderer.render(world, camera.combined);
		}
		
		
	}


	/**
	 * Builds the question box at the burst balloon, zooms it 4× to screen center in 0.4 s, and
	 * sets up the paid hint; render reveals its contents afterwards.
	 */
	private void callQuestionBoxTable() {

		// Code Starts For Demo Of Pro Feature

		if (ThemeLauncher.getInstance().level2To3) {
			// In level2To3 the hint demo is requested along with the box.
			showHintDemo = true;
			showpremiumHintDemoTimer = 0;

		}
		// Code Ends For Demo Of Pro Feature

		makeQuestionLabelVisibleTime = 0;
		questionBoxTable = new Table();
		questionBoxTable.bottom();
		questionBoxIsOpen = true;
		// Each new box allows one paid hint.
		premiumHintDracoinDeductedOnce = false;
		questionBoxButtonGroup = new Group();
		questionBoxGroup = new Group();

		// The detail image is looked up on external storage under the app's files folder, in the
		// current detail image set, by the word's image name.
		FileHandle qDetailImageFile = Gdx.files
				.absolute(Gdx.files.getExternalStoragePath()
						+ "/Android/data/"
						+ launcher.packageName
						+ "/files/"
						+ ThemeLauncher.getInstance()
								.getQualifierDetailImageSet() + "/"
						+ tempBalloonBursted.getWord().getImage());

		if (qDetailImageFile.exists()) {
			// The texture is kept in a field so render can dispose it when the box goes away.
			questionImageTexture = new Texture(Gdx.files
					.absolute(Gdx.files.getExternalStoragePath()
							+ "/Android/data/"
							+ launcher.packageName
							+ "/files/"
							+ ThemeLauncher.getInstance()
									.getQualifierDetailImageSet()
							+ "/"
							+ tempBalloonBursted.getWord().getImage()));
			questionImage = new Image(questionImageTexture);
		} else {
			// Without the file, the shared default texture is used, and questionImageTexture stays
			// null.
			questionImage = new Image(
					ThemeLauncher.getInstance().defaultImageTexture);
		}
		questionLabel = EvWidget.getInstance().createTextlabel(skin,
				tempBalloonBursted.getWord().getWord(), "arialblack",
				Color.BLACK, 0.07f, Align.top);

		Image bg = new Image(
				ThemeLauncher.getInstance().circularButtonBgTexture);

		bg.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 40f,
				EvConstant.SCREEN_GRAPHICS_WIDTH / 40f);

		Image icon = new Image(
				ThemeLauncher.getInstance().commonSupperMatcherWeaponIconTexture);

		icon.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 40f,
				EvConstant.SCREEN_GRAPHICS_WIDTH / 40f);

		questionBoxButtonGroup.addActor(bg);
		questionBoxButtonGroup.addActor(icon);

		questionBoxTable
				.add(questionImage)
				.width(EvCommon.getInstance().getPropotionateWidth(40f))
				.height(EvCommon.getInstance().getPropotionateHeight(40f));
		questionBoxTable.row();
		questionBoxTable
				.add(questionBoxButtonGroup)
				.width(EvCommon.getInstance().getPropotionateWidth(17f))
				.height(EvCommon.getInstance().getPropotionateHeight(18f))
				.padBottom(
						EvCommon.getInstance().getPropotionateFontFactor(14f))
				.padLeft(EvCommon.getInstance().getPropotionateWidth(90f));

		// Contents stay hidden during the zoom; render shows them after 0.4 s.
		questionLabel.setVisible(false);
		questionImage.setVisible(false);		questionBoxButtonGroup.setVisible(false);

		questionBoxTable.background(new Image(
				ThemeLauncher.getInstance().gameplayHintBgTexture)
				.getDrawable());
		questionBoxTable.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 5.5f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 12.5f);

		questionBoxGroup.addActor(questionBoxTable);
		questionLabel.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 6.5f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 67f);

		questionLabel.setPosition(EvConstant.SCREEN_GRAPHICS_WIDTH / 64f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 18f);
		questionBoxGroup.addActor(questionLabel);

		// Sprite coordinates are in world units, so × 100 gives stage pixels; the box starts
		// centred over the balloon.
		questionBoxGroup
				.setPosition(
						(tempBalloonBursted.getSprite().getX() * 100f - (questionBoxTable
								.getWidth() / 2f)),
						(tempBalloonBursted.getSprite().getY() * 100f - (questionBoxTable
								.getHeight() / 4f)));

		questionBoxStage.addActor(questionBoxGroup);

		// Scaling around the table's centre keeps the box centred while it grows.
		questionBoxGroup.setOrigin(questionBoxTable.getX() + questionBoxTable.getWidth() / 2,
				questionBoxTable.getY() + questionBoxTable.getHeight() / 2);
		
		questionBoxGroup.addAction(sequence(
				parallel(Actions.scaleTo(4f, 4f, 0.4f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (questionBoxTable.getWidth() / 2f),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 2f)
										- (questionBoxTable.getHeight() / 4f),
								0.4f))));

		// Code Starts For Demo Of Pro Feature

		questionBoxButtonGroup.addListener(new InputListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.app.log("my app", "Pressed ");

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// In level2To3, tapping the hint during its demo closes the demo and moves the
				// question box back from demoStage to questionBoxStage.
				if (ThemeLauncher.getInstance().level2To3) {
					if (demoDialog != null){
						demoStage.clear();
						questionBoxButtonGroup.clearActions();
						questionBoxStage.addActor(questionBoxGroup);
						ThemeLauncher.getInstance().pause = false;
						demoDialog.hide();
						demoDialog.remove();
						demoDialog.cancel();
						demoDialog = null;
					}
				}
				// Code Ends For Demo Of Pro Feature
				int dracBal = UserDBProvider.getInstance()
						.getUserController().getDracoinsBalance();
				int totalDracoinDeducted = Integer
						.parseInt(StaticObjectProvider.getInstance()
								.getConfigController()
								.getRefillAmount("Supper Matcher"));
				// The hint needs the configured "Supper Matcher" price in the balance even when it
				// is free.
				if (dracBal >= totalDracoinDeducted) {

					// first use is free; afterwards dracoins are deducted only once per hint box
					if (launcher.preferences.getBoolean(
							"premiumhintusedfirsttime", false)) {
						// First use is free; after that each box is charged once, no matter how
						// often the hint is tapped.
						if (!premiumHintDracoinDeductedOnce) {
							premiumHintDracoinDeductedOnce = true;
							dracoinDeductionAnimation(
									questionBoxButtonGroup,
									"Supper Matcher",
									questionBoxStage, true,
									questionBoxTable, questionBoxGroup);
						}
					} else {
						launcher.preferences
								.putBoolean("premiumhintusedfirsttime", true)
								.flush();
					}

					// The hint pulses the correct bucket twice.
					startBucketPopAnimation();
				} else {
					// Not enough coins: pause and show the premium alert, which opens the store.
					ThemeLauncher.getInstance().pause = true;
					alertDialog = EvCommon
							.getInstance()
							.getAlertDialog(
									launcher,
									EvConstant.ALERT_CONSTRAINT_PREMIUM_FEATURE,
									skin,
									GamePlayScreen.this,
									dialogueStage,
									"alertbgforpremiumfeature",
									null,
									StaticObjectProvider
											.getInstance()
											.getAppMessageController()
											.getValue(
													"msgBuyDracoins"),
									"alertdracoiniconforpremiumfeature",
									null, false,
									"alertokbtnforpremiumfeature", "OK",
									"buyPremiumFeature");
				}
			}
		});
	}


	/**
	 * The danger image zooms to 2× while moving toward the screen's middle for 1 s, then flies 1.2
	 * s to bucket 1 and removes itself; render reacts 2.2 s in.
	 */
	private void callDangerAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeDangerTimer = 0;
		dangerAppears = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}


	/**
	 * Like the danger image: flies to bucket 1 and starts the hex timer for its +20.
	 */
	private void callHexAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15f, EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeHexTimer = 0;
		hexGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo((EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}


	/**
	 * Same flight for the circle goodie, worth +20 when its timer passes 2.2 s.
	 */
	private void callCircleAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeCircleTimer = 0;
		circleGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}


	/**
	 * Same flight for the cube goodie, worth +20.
	 */
	private void callCubeAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeCubeTimer = 0;
		cubeGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}


	/**
	 * Same flight for the diamond goodie, worth +50.
	 */
	private void callDiamondAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeDiamondTimer = 0;
		diamondGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}


	/**
	 * Same flight for the jackpot goodie, worth +50.
	 */
	private void callJackpotAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeJackpotTimer = 0;
		jackpotGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));

	}


	/**
	 * Same flight for the star goodie, worth +50.
	 */
	private void callStarAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeStarTimer = 0;
		starGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));

	}


	/**
	 * The brain image only grows at the balloon's place; render clears its stage after one second
	 * and opens the trivia.
	 */
	private void callBrainAfterBalloonBurst(Texture texture,
			BalloonDTO balloon) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(balloon.getSprite().getX() * 100f + goodie.getWidth()),
				(balloon.getSprite().getY() * 100f + goodie.getHeight()));
		brainImageStage.addActor(goodie);
		removeBrainImage = true;
		removeBrainImageTimer = 0;
		goodie.addAction(sequence(parallel(Actions.scaleTo(2f, 2f, 1f))));
	}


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
		Gdx.graphics.requestRendering();
		if (launcher.inAppDialog == null && this.alertDialog == null && settingDialog == null && eduBankDialog == null && timeBoosterDialog == null && !internalTriviaDialogOpen && levelIndicatorDialog == null)
			callPauseDialog();
		else
			ThemeLauncher.getInstance().dracoinLabel.setText("       " + UserDBProvider.getInstance().getUserController().getDracoinsBalance());
	}


	/**
	 * The ev image grows to 2× in 1 s, then shrinks to 0.7× while moving 1.2 s toward the top bar
	 * at the edu bank button's height.
	 */
	private void callEvImageAfterBalloonBurst(Texture evTexture,
			final BalloonDTO balloon) {
		final Image evImage = new Image(evTexture);
		evImage.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15f, EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		evImage.setPosition(balloon.getSprite().getX() * 100 + evImage.getWidth(), balloon.getSprite().getY() * 100 + evImage.getHeight());

		evImageStage.addActor(evImage);
		removeEvImage = true;
		removeEvImageTimer = 0;

		evImage.addAction(Actions.sequence(Actions.scaleTo(2f, 2f, 1f),
				Actions.parallel(
						Actions.scaleTo(0.7f, 0.7f, 1.2f),
						Actions.moveTo(EvConstant.SCREEN_GRAPHICS_WIDTH/1.3f,
								EvConstant.SCREEN_GRAPHICS_HEIGHT
										- eduBankButton.getHeight(), 1.2f))));
		
	}

	/**
	 * Finds every bucket whose category matches the open question, records it as correct, and
	 * pulses it twice around its centre, about 1.1 s per pulse.
	 */
	public void startBucketPopAnimation() {
		for (int iLoop = 0; iLoop < BUCKET_SIZE; iLoop++) {
			if (checkQuestionBoxIsCorrect(bucketObject[iLoop])) {
				correctBucketIndex = iLoop;
				bucketGroup[iLoop].setOrigin(bucketObject[iLoop].getBucket()
						.getX()
						+ bucketObject[iLoop].getBucket().getWidth()/2,
						bucketObject[iLoop].getBucket().getY()
								+ bucketObject[iLoop].getBucket().getHeight()/2);
				bucketGroup[iLoop].addAction(Actions.repeat(
						2,
						Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f),
								Actions.scaleTo(1.2f, 1.2f, 0.5f),
								Actions.scaleTo(1f, 1f, 0.5f))));
			}
		}
		
	}


	/**
	 * Same search as startBucketPopAnimation, but the pulse repeats forever while the demo shows.
	 */
	public void startBucketPopAnimationForDemo() {
		for (int iLoop = 0; iLoop < BUCKET_SIZE; iLoop++) {
			if (checkQuestionBoxIsCorrect(bucketObject[iLoop])) {
				correctBucketIndex = iLoop;
				bucketGroup[iLoop].setOrigin(bucketObject[iLoop].getBucket()
						.getX()
						+ bucketObject[iLoop].getBucket().getWidth()/2,
						bucketObject[iLoop].getBucket().getY()
								+ bucketObject[iLoop].getBucket().getHeight()/2);
				bucketGroup[iLoop].addAction(Actions.forever(
						Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f),
								Actions.scaleTo(1.2f, 1.2f, 0.5f),
								Actions.scaleTo(1f, 1f, 0.5f))));
			}
		}
		
	}

	
	/**
	 * Endless pulse used for the demo weapon buttons and the hint button; closing a demo calls
	 * clearActions and resets the scale to stop it.
	 */
	public void startButtonPopAnimation(Group group) {
		RepeatAction rep = new RepeatAction();
		rep.setAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f),
				Actions.scaleTo(1.2f, 1.2f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f)));
		rep.setCount(RepeatAction.FOREVER);
		group.addAction(rep);
	}


	/**
	 * A case-insensitive match between the bucket's category and the category of
	 * tempBalloonBursted's word, so that field must be set first.
	 */
	public boolean checkQuestionBoxIsCorrect(Bucket bucket) {
		if (bucket.getBucketLanguageName().equalsIgnoreCase(
				tempBalloonBursted.getWord().getCategoryName())) {
			return true;
		} else
			return false;
	}


	/**
	 * Shrinks the box to 0.8× while moving it 1.2 s to the bucket, then fades over 0.5 s; render
	 * clears it at 1.2 s, before the fade ends.
	 */
	public void startQuestionBoxMovementAnimation(Bucket bucket) {
		removeQuestionBox = true;
		removeQuestionBoxTimer = 0f;
		questionBoxGroup.setOrigin(questionBoxTable.getX() + questionBoxTable.getWidth()/2, questionBoxTable.getY()
				+ questionBoxTable.getHeight()/2);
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


	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// In level1 the world ignores taps until the balloon demo has been shown.
		if (ThemeLauncher.getInstance().level1) {
			
			
				if (launcher.preferences.getBoolean("balloonDemoShown", false)) {
					if (!questionBoxIsOpen) {
						if(userTouchPosition!=null){
						userTouchPosition.set(screenX, screenY, 0);
						}
						
						if(camera!=null){
							// Unprojecting turns screen pixels, y down, into world units, y up.
							camera.unproject(userTouchPosition);
						}
						
						
						bodyThatWasHit = null;
	
						// A 0.2-unit square around the tap is searched; the callback keeps the
						// first fixture whose shape holds the point.
						world.QueryAABB(callback, userTouchPosition.x - 0.1f,
								userTouchPosition.y - 0.1f,
								userTouchPosition.x + 0.1f,
								userTouchPosition.y + 0.1f);
						if(bodyThatWasHit!=null)
						{
							// A delusion already touching a balloon cannot be tapped until render
							// has handled that contact.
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
							// The loop does not stop at a match; bodies are distinct, so at most
							// one balloon matches.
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
					// After the gizmo fires, taps on its targets do nothing; the kill happens when
					// they leave the screen.
					if (bodyThatWasHit.equals(flyingDilutionCrow.getBody()) && !crowBalloonContact) {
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
										.getballoonStatus() == ThemeConstant.STATUS_FOR_DANGER) {
									// A danger balloon cannot be tapped before its demo; the tap
									// only clears the tap flags.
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
										.getballoonStatus() == ThemeConstant.STATUS_FOR_EV) {
									// Before the ev demo an ev balloon tap is not removed; it only
									// sets demoEvBalloonTapped.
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
										.getballoonStatus() == ThemeConstant.STATUS_FOR_BRAIN) {
									// Before the brain demo a brain balloon tap is not removed; it
									// only sets demoBrainBalloonTapped.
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
		
			// Returning true marks every tap as handled, including taps that hit nothing.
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
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}


	@Override
	public void hide() {
		
	}


	/**
	 * Draws the background over the whole world; the batch alpha stays 0.5 after this call, so
	 * later world sprites drawn with this batch share that alpha.
	 */
	private void drawBackground(SpriteBatch batch) {
		batch.begin();
		Color c = batch.getColor();
		batch.setColor(c.r, c.g, c.b, 0.5f);
		batch.draw(ThemeLauncher.getInstance().gamePlayBgTexture, 0, 0,
				WIDTH_SCREEN, HEIGHT_SCREEN);
		batch.end();
	}



	/**
	 * Replaces any countdown task with one that ticks every second after a one-second delay; ticks
	 * while paused add 1 to levelStripTimer instead of counting down.
	 */
	public void gameTimeProcessing() {
		if (ThemeLauncher.getInstance().timerTask != null) {
			ThemeLauncher.getInstance().timerTask.stop();
			ThemeLauncher.getInstance().timerTask.clear();
		}
		ThemeLauncher.getInstance().timerTask = new Timer();
		ThemeLauncher.getInstance().timerTask.scheduleTask(new Timer.Task() {
			@Override
			public void run() {
				if (!ThemeLauncher.getInstance().pause) {
					
					ThemeLauncher.getInstance().timerTaskCount--;

					// At 10 seconds left the clock wobbles and the tick sound begins.
					if (ThemeLauncher.getInstance().timerTaskCount == 10) {
						playClockSound = true;
						timeGroup.addAction(Actions.repeat(
								RepeatAction.FOREVER,
								Actions.sequence(Actions.rotateTo(20f, 1f),
										Actions.rotateTo(-35f, 1f))));
					}
					if (ThemeLauncher.getInstance().timerTaskCount >= 0) {
						if(playClockSound)
						{
							launcher.timerSound();
						}
						
						// Example: 75 gives 0 h, 1 min, 15 s and the label "01:15"; hours are not
						// shown.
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
						
						// The count goes one below zero before the task stops, so the level-end
						// checks see 0 while the label reads 00:00.
						playClockSound = false;
						timeGroup.clearActions();
						timeGroup.addAction(Actions.rotateTo(0f));
						ThemeLauncher.getInstance().timerTask.stop();
						ThemeLauncher.getInstance().timerTask.clear();
						Timer.instance().clear();
					}
				}
				else{
					// While paused the task advances levelStripTimer, which the indicator and
					// trivia strip timers also use.
					levelStripTimer++;
				}

			}
		}, 1, 1);
	}


	@Override
	public void resize(int width, int height) {
		if(camera != null) camera.update();
		stage.getViewport().update(width, height, true);
		questionBoxStage.getViewport().update(width, height, true);
		evImageStage.getViewport().update(width, height, true);
		brainImageStage.getViewport().update(width, height, true);
		goodieImageStage.getViewport().update(width, height, true);
	}



	@Override
	public void dispose() {
		playClockSound = false;
		timeGroup.clearActions();
		timeGroup.addAction(Actions.rotateTo(0));
		ThemeLauncher.getInstance().timerTask.stop();
		ThemeLauncher.getInstance().timerTask.clear();
		Timer.instance().clear();

		world.dispose();
		renderer.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		topBarTexture.dispose();
		if (questionImageTexture != null)
			questionImageTexture.dispose();
		
		camera = null;
		if(ThemeLauncher.getInstance().timeIconImage != null)
			ThemeLauncher.getInstance().timeIconImage = null;
		if(ThemeLauncher.getInstance().dracoinIconImage !=null)
			ThemeLauncher.getInstance().dracoinIconImage = null;
		if(ThemeLauncher.getInstance().scoreIconImage !=null)
			ThemeLauncher.getInstance().scoreIconImage = null;
		if(commonScoreIconBackgroundImage !=null)
			commonScoreIconBackgroundImage = null;
		if(commonSmasherIconImage != null)
			commonSmasherIconImage = null;
		if(spotHelpScreenImage1 !=null)
			spotHelpScreenImage1 = null;
		if(spotHelpScreenImage2 !=null)
			spotHelpScreenImage2 = null;
		
		// The third bucket only exists outside level1 and level2To3.
		bucketObject[0].disposeImage();
		bucketObject[1].disposeImage();
		if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3)
			bucketObject[2].disposeImage();

		launcher.inAppDialog = null;
	}

	/**
	 * Splits whole seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5.
	 */
	public int[] splitTimeToComponents(BigDecimal biggy) {
		long longVal = biggy.longValue();
		int hours = (int) longVal / 3600;
		int remainder = (int) longVal - hours * 3600;
		int mins = remainder / 60;
		remainder = remainder - mins * 60;
		int secs = remainder;

		int[] ints = {hours , mins , secs};
		return ints;
	}


	/**
	 * Builds a bucket with its board and category label at x elementPosition, adds them to the
	 * stage as one group, and stores each part under bucketNumber.
	 */
	public void creationOfBucket(Texture texture,Bucket bucketElement, Board boardElement, LabelForContainer labelForContainer, String groupName,float elementPosition, String userData,final ClickListener click, Group group, int bucketNumber){
		Bucket bucket = new Bucket(texture,groupName,elementPosition, BUCKET_WIDTH, BUCKET_HEIGHT, userData, click);
		Board board = new Board(skin,EvConstant.SCREEN_GRAPHICS_WIDTH/100f);
		board.attachBoardToBucket(bucket.getBucket(), EvConstant.SCREEN_GRAPHICS_WIDTH/4f, EvConstant.SCREEN_GRAPHICS_HEIGHT/5f, 5.5f);
		LabelForContainer label;
		// Label font scale follows the screen width: up to 720 gives 0.36, up to 1080 gives 0.34,
		// wider gives 0.32.
		if(EvConstant.SCREEN_GRAPHICS_WIDTH <= 720f){
			label = new LabelForContainer(skin, "arialblackBold", groupName,0.36f, Align.center | Align.top, Color.BLACK,EvCommon.getInstance().getPropotionateFontFactor(10) ,
					EvCommon.getInstance().getPropotionateFontFactor(5));
		}else if(EvConstant.SCREEN_GRAPHICS_WIDTH > 720f && EvConstant.SCREEN_GRAPHICS_WIDTH <= 1080f){
			label = new LabelForContainer(skin, "arialblackBold", groupName,0.34f, Align.center | Align.top, Color.BLACK,EvCommon.getInstance().getPropotionateFontFactor(10) ,
					EvCommon.getInstance().getPropotionateFontFactor(5));
		}
		else{
			label = new LabelForContainer(skin, "arialblackBold", groupName,0.32f, Align.center | Align.top, Color.BLACK,EvCommon.getInstance().getPropotionateFontFactor(10) ,
					EvCommon.getInstance().getPropotionateFontFactor(5));
		}
		label.attachLabelToContainer(board.getBoardButton(),ThemeLauncher.getInstance().gameplayBucketBoardTexture);
		
		Group bucketBoardGroup = new Group();
		bucketBoardGroup.addActor(board.getBoardButton());
		bucketBoardGroup.addActor(bucket.getBucket());

		// Added straight to the stage; the bucket demo moves the group to demoStage and back.
		stage.addActor(bucketBoardGroup);

		bucketObject[bucketNumber] = bucket;
		boardObject[bucketNumber] = board;
		labelObject[bucketNumber] = label;
		bucketGroup[bucketNumber] = bucketBoardGroup;
	}

	
	/**
	 * Builds the top bar with coins, time, score and the edubank, pause and settings buttons,
	 * stores the labels on ThemeLauncher, and starts the countdown task at the end.
	 */
	public void initTopBarIcons(){
		scoreGroup = new Group();
		timeGroup = new Group();
		topBarTable = new Table();
		topBarTexture = new Texture(ThemeLauncher.getInstance().pixmapWhite);
		topBarTable.setBackground(new Image(topBarTexture).getDrawable());
		topBarTable.right();

		Table dracoinIcon = new Table();
		// The coin label takes taps named dracoinTopBarIcon, which open the store through
		// clickListener.
		ThemeLauncher.getInstance().dracoinLabel = EvWidget.getInstance().createTextlabel(skin, "       "+UserDBProvider.getInstance().getUserController().getDracoinsBalance(),
				"arialblack", Color.WHITE, 0.3f, Align.center, "dracoinTopBarIcon",clickListener);
		ThemeLauncher.getInstance().dracoinLabel.getStyle().background = new Image(ThemeLauncher.getInstance().topBarRectangularButtonBgTexture).getDrawable();
		ThemeLauncher.getInstance().dracoinIconImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().circularButtonBgTexture);
		Stack dracoinStack = new Stack();
		dracoinStack.add(ThemeLauncher.getInstance().dracoinLabel);
		EvWidget.getInstance().AddActorToTable(dracoinIcon, ThemeLauncher.getInstance().dracoinIconImage, 9f, 15f);
		dracoinIcon.align(Align.left);
		dracoinStack.add(dracoinIcon);

		Table dracoinIconBackground = new Table();
		EvWidget.getInstance().AddActorToTable(dracoinIconBackground, new Image(ThemeLauncher.getInstance().commonDracoinGameplayIconTexture), 9f, 15f);
		dracoinIconBackground.align(Align.center | Align.left);
		dracoinStack.add(dracoinIconBackground);
		EvWidget.getInstance().AddActorToTable(topBarTable, dracoinStack, 4.6f, 15f);

		ThemeLauncher.getInstance().timeLabel = EvWidget.getInstance().createTextlabel(skin, "       00:00",
				"arialblack", Color.WHITE, 0.3f, Align.center);
		ThemeLauncher.getInstance().timeLabel.getStyle().background = new Image(ThemeLauncher.getInstance().topBarRectangularButtonBgTexture).getDrawable();

		Table timeIconTable = new Table();
		ThemeLauncher.getInstance().timeIconImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().circularButtonBgTexture);
		Stack timeStack = new Stack();
		timeStack.add(ThemeLauncher.getInstance().timeLabel);
		EvWidget.getInstance().AddActorToTable(timeIconTable, ThemeLauncher.getInstance().timeIconImage, 9f, 15f);
		timeIconTable.align(Align.center | Align.bottomLeft);
		timeGroup.addActor(timeIconTable);
		timeStack.add(timeGroup);

		Table timeIconBackTable = new Table();
		EvWidget.getInstance().AddActorToTable(timeIconBackTable, new Image(ThemeLauncher.getInstance().commonTimerGameplayIconTexture), 9f, 15f);
		timeIconBackTable.align(Align.center | Align.bottomLeft);
		timeGroup.addActor(timeIconBackTable);
		timeStack.add(timeGroup);
		EvWidget.getInstance().AddActorToTable(topBarTable, timeStack, 4.0f, 15f);

		// The score label shows score/target, padded with leading spaces to clear the icon.
		ThemeLauncher.getInstance().scoreLabel = EvWidget.getInstance().createTextlabel(skin, "          "+(userScore)+"/"+minimumScoreRequired,
				"arialblack", Color.WHITE, 0.2f, Align.center);
		ThemeLauncher.getInstance().scoreLabel.getStyle().background = new Image(ThemeLauncher.getInstance().topBarRectangularButtonBgTexture).getDrawable();
		
		Table scoreIconTable = new Table();
		ThemeLauncher.getInstance().scoreIconImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().circularButtonBgTexture);
		Stack scoreStack = new Stack();
		scoreStack.add(ThemeLauncher.getInstance().scoreLabel);
		EvWidget.getInstance().AddActorToTable(scoreIconTable, ThemeLauncher.getInstance().scoreIconImage, 9f, 15f);
		scoreIconTable.align(Align.center | Align.bottomLeft);
		scoreGroup.addActor(scoreIconTable);
		scoreStack.add(scoreGroup);

		Table scoreIconBackTable = new Table();
		commonScoreIconBackgroundImage = new Image(ThemeLauncher.getInstance().commonScoreGameplayIconTexture);
		EvWidget.getInstance().AddActorToTable(scoreIconBackTable, commonScoreIconBackgroundImage, 9f, 15f);
		scoreIconBackTable.align(Align.center | Align.bottomLeft);
		scoreGroup.addActor(scoreIconBackTable);
		scoreStack.add(scoreGroup);

		EvWidget.getInstance().AddActorToTable(topBarTable, scoreStack, 3.5f, 15f);

		eduBankButton = EvWidget.getInstance().createButton(skin, 
				new Image(ThemeLauncher.getInstance().circularButtonBgTexture) , 
				new Image(ThemeLauncher.getInstance().commonEduBankIconTexture), 
				Align.center, "edubankTopBarIcon",clickListener);
		EvWidget.getInstance().AddActorToTable(topBarTable, eduBankButton, 12.f, 19.5f);

		Button pauseButton = EvWidget.getInstance().createButton(skin, 
				new Image(ThemeLauncher.getInstance().circularButtonBgTexture) , 
				new Image(ThemeLauncher.getInstance().commonPauseIconTexture), 
				Align.center, "pauseTopBarIcon", clickListener);
		EvWidget.getInstance().AddActorToTable(topBarTable, pauseButton, 12f, 19.5f);

		Button evButton = EvWidget.getInstance().createButton(skin, 
				new Image(ThemeLauncher.getInstance().circularButtonBgTexture) , 
				new Image(ThemeLauncher.getInstance().commonEvIconTexture), 
				Align.center, "evTopBarIcon", clickListener);
		EvWidget.getInstance().AddActorToTable(topBarTable, evButton, 12f, 19.5f);
		// The countdown starts here, but stays still until the level is unpaused.
		gameTimeProcessing();
	}

	
	@Override
	public void giveRewardToUser(boolean enableIndicator) {
		if(enableIndicator){
			if(timeBoosterDialog != null)
			{
				dracoinAwardsGameScreen(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Time Booster High")),
						Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster High")));
				timeGroup.clearActions();
				timeGroup.addAction(Actions.rotateTo(0));
			}

			else{
				EvCommon.getInstance().addVideoReward(null);
				if(launcher.inAppDialog != null)
					launcher.inAppDialog.addVideoRewardsDracoins();
			}
		}
	}


	@Override
	public void interstitialClosed(boolean isInterstitialLoaded) {
		if(pauseDialog != null){
			pauseDialog.hide();
			pauseDialog.clear();
			pauseDialog.remove();
			pauseDialog = null;
		}
		
		if(!isInterstitialLoaded)
		{ 
			Gdx.app.postRunnable(new Runnable() {	
				@Override
				public void run() {
					EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.LEVELS, 0.4f);
				}
			});
		}
		else
		{
			// every third closed interstitial offers the ad-free pack
			if(GdxLauncher.ADFREE_ALERT_INCREMENTER >= 3)
			{
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						destroyAlert();
						alertDialog = EvCommon.getInstance().getAlertDialog(launcher, EvConstant.ALERT_CONSTRAINT_BLOCK_ADS, skin, GamePlayScreen.this, dialogueStage,
								"alertbgforadfree", "alertblockadiconforadfree", StaticObjectProvider.getInstance().getAppMessageController().getValue("msgAdsFree"), null, null, 
								false, "alertcancelbtnforadfree", "CANCEL", "buyAdfreeCancelPack", "alertokbtnforadfree", "OK", "buyAdfreePack");
					}
				});
				// After the ad-free offer the count restarts at 1, so the offer comes again two
				// closes later.
				GdxLauncher.ADFREE_ALERT_INCREMENTER = 1;
			}
			else
			{
				GdxLauncher.ADFREE_ALERT_INCREMENTER++;
				EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.LEVELS, 0.4f);
			}
		}
	}

	
	@Override
	public void dismiss() {
		
	}

	@Override
	public void dismiss(String action) {
		switch (action) {
		case "watchVideo":
			// The watch-video action closes the alert and opens the video dialog, whose reward
			// arrives through giveRewardToUser.
			destroyAlert();
			launcher.callVideoAdDialog(this);
			break;
			/**
			 * This is used to callback action for "CANCEL" pack.
			 * Return from alert dialog to the levels screen.
			 */
		case "buyAdfreeCancelPack":
			destroyAlert();
			EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.LEVELS, 0.4f);
			break;
			/**
			 * Start the in-app purchase flow.
			 */
		case "buyPremiumFeature":
			destroyAlert();
			callForInApp();
			break;
			/**
			 * This is used to callback action for "OK" pack.
			 * Start in app and purchase "Remove Ads"
			 */
		case "buyAdfreePack":
			destroyAlert();
			InAppDialogCallback inAppDialogCallback = new InAppDialogCallback() {

				@Override
				public void purchaseRestore() {
					destroyAlert();
					if(pauseDialog != null){
						pauseDialog.hide();
						pauseDialog.clear();
						pauseDialog.remove();
						pauseDialog = null;
					}
					alertDialog = EvCommon.getInstance().getAlertDialog(launcher, EvConstant.ALERT_CONSTRAINT_RESTORE , skin, GamePlayScreen.this, dialogueStage,
							"alertbgforrestore", null, "Already Purchased!", null, StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRestorePurchase"), 
							false, "alertokbtnforrestore", "OK", "adfreePackRestore");
				}

				@Override
				public void purchaseComplete() {
					destroyAlert();
					// After a purchase or restore the app is set ad-free and restarted.
					launcher.setAppAdFree();
					launcher.restartApp();
				}

				@Override
				public void dialogDismiss() {
					
				}
			};
			EvCommon.getInstance().executeInApp(launcher,"com.seltavik.game.removeads", inAppDialogCallback,null);
			break;
			/**
			 * This is used to callback action for the restore alert.
			 * Mark the app ad-free and restart it.
			 */
		case "adfreePackRestore":
			destroyAlert();
			launcher.setAppAdFree();
			launcher.restartApp();
			break;
		case "apprateNoAction":
			// The rating dialog unpauses only when no booster dialog is waiting.
			if(timeBoosterDialog == null)
				ThemeLauncher.getInstance().pause = false;
			break;
		default:
			break;
		}
	}

	/**
	 * Closes the alert if present; calling it with no alert does nothing.
	 */
	private void destroyAlert() {
		if(alertDialog != null){
			alertDialog.hide();
			alertDialog.clear();
			alertDialog.cancel();
			alertDialog.remove();
			alertDialog = null;
		}
	}


   
	/**
	 * Opens the time-booster dialog and pauses; each buy option charges through
	 * dracoinCalculationGameScreen, and close ends the level at the score card.
	 */
	private void timeBoosterDialog() {

		DialogDismiss dialogue = new DialogDismiss() {

			@Override
			public void dismiss() {

			}

			@Override
			public void dismiss(String value) {
			
				switch (value) {
				case "buyTimeLow": {
					// The Low booster restarts the clock wobble after charging; Mid and High set
					// the clock straight.
					dracoinCalculationGameScreen(
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillAmount("Time Booster Low")),
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillValue("Time Booster Low")));

					timeGroup.clearActions();
					timeGroup.addAction(Actions.repeat(RepeatAction.FOREVER,
							Actions.sequence(Actions.rotateTo(20, 1),
									Actions.rotateTo(-35, 1))));
				}
					break;
				case "buyTimeMid": {
					dracoinCalculationGameScreen(
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillAmount("Time Booster Mid")),
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillValue("Time Booster Mid")));

					timeGroup.clearActions();
					timeGroup.addAction(Actions.rotateTo(0));
				}
					break;
				case "buyTimeHigh": {
					
					dracoinCalculationGameScreen(
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillAmount("Time Booster High")),
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillValue("Time Booster High")));

					timeGroup.clearActions();
					timeGroup.addAction(Actions.rotateTo(0));
				}
					break;
				case "closeDialog": {
					// Closing ends the level as failed, saves the score, drops both stages and
					// moves to the score card.
					launcher.levelCleared = false;
					closeButtonOfTimeBoosterPress = true;
					ThemeLauncher.getInstance().levelFailedSound();
					UserDBProvider
							.getInstance()
							.getEpisodeController()
							.updateLevelScore(
									launcher.episode.getCategoryID(),
									launcher.episode.getScore(),
									launcher.episode.getCurrentLevel(),
									userScore);
					launcher.episode = UserDBProvider.getInstance()
							.getEpisodeController()
							.getDetail(launcher.episode.getCategoryID());
					dialogueStage = null;
					
					stage = null;
					
					EvActions.getInstance().setScreenEndAction(
							GamePlayScreen.this, launcher, stage,
							GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
				}
					break;
				case "timeBoosterVideoWatch": {
					// The video option needs internet; the reward arrives later through
					// giveRewardToUser.
					if (launcher
							.checkInternet(
									StaticObjectProvider.getInstance().getAppMessageController()
											.getValue("msgFeatureRequiresInternet"),
									true)) {
						launcher.callVideoAdDialog(GamePlayScreen.this);
					}
				}break;
				}

			}
		};
		timeBoosterDialog = EvCommon.getInstance().getTimeBoosterDialog(
				launcher, dialogueStage, skin, dialogue);
		ThemeLauncher.getInstance().pause = true;
	}


	/**
	 * Charges the booster only when the balance covers it, e.g. balance 50 and price 30 leaves 20,
	 * and the label shows "       20", and clears any booster left pending on the store. Otherwise
	 * the price and time are kept and the in-app store opens, and the method returns false.
	 */
	public boolean dracoinCalculationGameScreen(int dracoinNeeded,
			int refilledTime) {

		int avalBal = UserDBProvider.getInstance().getUserController()
				.getDracoinsBalance();
		
		if (avalBal >= dracoinNeeded) {

			// Enough coins: charge, set the new countdown and restart the countdown task.
			hideTimeBooster = true;
			inAppThoroughTimeBoosterPrice = 0;

			UserDBProvider.getInstance().getUserController()
					.setDracoinsBalance(avalBal - dracoinNeeded);
			ThemeLauncher.getInstance().dracoinLabel.setText("       "
					+ (avalBal - dracoinNeeded));
			launcher.coinReduceSound();
			ThemeLauncher.getInstance().timerTaskCount = refilledTime;

			// Worked example: with a baseline of 120 and new time 60, 120 - 60 = 60 would spawn
			// everything at once; resetting baselines to 60 starts each interval fresh.
			updateTimeDifferenceVariables();

			ThemeLauncher.getInstance().pause = false;
			// A new countdown task is needed because the old one stopped when time ran out.
			gameTimeProcessing();
			return true;
		} else {
			// Not enough coins: the booster is remembered so resuming the pause dialog can charge
			// it after a purchase.
			inAppThoroughTimeBoosterPrice = dracoinNeeded;
			inAppThoroughTimeBoosterTime = refilledTime;
			callForInApp();
			return false;
		}

	}


	/**
	 * Sets the timer to the given time without touching the balance, and clears any booster left
	 * pending on the store; dracoinNeeded is not used.
	 */
	public boolean dracoinAwardsGameScreen(int dracoinNeeded, int refilledTime) {

		UserDBProvider.getInstance().getUserController()
				.getDracoinsBalance();

		// The reward path needs no coins and works like a paid booster otherwise.
		hideTimeBooster = true;
		inAppThoroughTimeBoosterPrice = 0;

		ThemeLauncher.getInstance().pause = false;
		ThemeLauncher.getInstance().timerTaskCount = refilledTime;

		updateTimeDifferenceVariables();
		gameTimeProcessing();
		return true;

	}


	private void callForInApp() {
		// Any open store is closed first, so only one store dialog exists.
		if (launcher.inAppDialog != null) {
			launcher.inAppDialog.hide();
			launcher.inAppDialog.clear();
			launcher.inAppDialog.remove();
			launcher.inAppDialog = null;
		}
		InAppDialogCallback dialogCallback = new InAppDialogCallback() {
			@Override
			public void purchaseComplete() {
				System.out.print("Call reaches here");
				launcher.coinReduceSound();
				ThemeLauncher.getInstance().dracoinLabel
						.setText("       "
								+ UserDBProvider.getInstance()
										.getUserController()
										.getDracoinsBalance());
				// After a purchase the rating dialog is offered once until rating is done;
				// otherwise the game resumes.
				if (!launcher.preferences.getBoolean("appRateCompleted", false)) {
					
					EvCommon
							.getInstance()
							.callAppirater(
									launcher,
									skin,
									dialogueStage,
									GamePlayScreen.this,
									"Enjoying @#@?".replaceAll("@#@",
											StaticObjectProvider.getInstance().getConfigController()
												.getValue("APP_NAME").replaceAll(
														"##", " ")),
									StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRateOnDracoinPurchase"));
				}else{
					
					ThemeLauncher.getInstance().pause = false;
				}

			}

			@Override
			public void purchaseRestore() {
				System.out.print("Restore reaches here");
			}

			@Override
			public void dialogDismiss() {
				if (launcher.inAppDialog != null) {
					launcher.inAppDialog.hide();
					launcher.inAppDialog.clear();
					launcher.inAppDialog.remove();
					launcher.inAppDialog = null;
				}
				// Closing the store resumes play unless the booster dialog is still waiting.
				if (timeBoosterDialog == null) {
					ThemeLauncher.getInstance().pause = false;
				}

			}
		};
		ThemeLauncher.getInstance().pause = true;
		// The store opens only while dialogueStage exists; after the level ends it is null.
		if (dialogueStage != null) {
			EvCommon.getInstance().callInAppDialog(launcher, skin,
					dialogueStage, GamePlayScreen.this, dialogCallback,
					"Game Component Hit");
		}
	}


	/**
	 * Opens the settings dialog and pauses; dismissing it resumes play.
	 */
	public void callSettingDialog() {
		DialogDismiss dialogue = new DialogDismiss() {

			@Override
			public void dismiss() {
				if (settingDialog != null) {
					ThemeLauncher.getInstance().pause = false;
					settingDialog.hide();
					settingDialog.clear();
					settingDialog.remove();
					settingDialog = null;
				}

			}

			@Override
			public void dismiss(String value) {

			}
		};
		ThemeLauncher.getInstance().pause = true;

		settingDialog = EvCommon.getInstance().getSettingDialog(launcher,
				dialogueStage, dialogue, true);
	}


	/**
	 * Replaces any pause dialog with a full-screen one; its actions resume, restart through the
	 * loading screen, or go home via an interstitial.
	 */
	public void callPauseDialog() {
		if (pauseDialog != null) {
			pauseDialog.hide();
			pauseDialog.cancel();
			pauseDialog = null;
		}

		DialogDismiss dialogue = new DialogDismiss() {

			@Override
			public void dismiss() {

			}

			@Override
			public void dismiss(String value) {
				switch (value) {
				case "pauseResumeClick":
					
					ThemeLauncher.getInstance().dracoinLabel
							.setText("       "
									+ UserDBProvider.getInstance()
											.getUserController()
											.getDracoinsBalance());
					if (pauseDialog != null) {
						pauseDialog.hide();
						pauseDialog.cancel();
						pauseDialog = null;
					}
					// Resume leaves the game paused while a demo or level indicator is open.
					if (demoDialog == null
							&& levelIndicatorDialog == null) {
						
						ThemeLauncher.getInstance().pause = false;
					
						// a time booster purchase was pending on an in-app top-up
						if(inAppThoroughTimeBoosterPrice !=0){
							
							int avalBal = UserDBProvider.getInstance().getUserController()
									.getDracoinsBalance();
							
							
							if(avalBal ==0){
								dispose();
								EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
								break;
							}
							
							if(avalBal >= inAppThoroughTimeBoosterPrice){
								UserDBProvider.getInstance().getUserController()
								.setDracoinsBalance(avalBal - inAppThoroughTimeBoosterPrice);
						     ThemeLauncher.getInstance().dracoinLabel.setText("       "
								+ (avalBal - inAppThoroughTimeBoosterPrice));
						     launcher.coinReduceSound();
						     ThemeLauncher.getInstance().timerTaskCount = inAppThoroughTimeBoosterTime;
						     inAppThoroughTimeBoosterPrice = 0;
						     gameTimeProcessing();
							}else{
								dispose();
								EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
							}
						}
					}
					break;
				case "pauseRestartClick":
					ThemeLauncher.getInstance().pause = false;
					// Restart loads the level again through the loading screen.
					launcher.setScreen(AbstractScreenFactory.getScreen(
							GdxLauncher.STATE.LOADING, GamePlayScreen.this.launcher));
					break;
				case "pauseHomeClick":
					ThemeLauncher.getInstance().pause = false;
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							// Home shows an interstitial if possible; interstitialClosed handles
							// navigation then, otherwise go straight to levels.
							if (!launcher.showInterstitialAd(
									GamePlayScreen.this, true)) {
								EvActions.getInstance().setScreenEndAction(
										GamePlayScreen.this, launcher, stage,
										GdxLauncher.STATE.LEVELS, 0.4f);
							}
						}
					});
					break;
				}
			}
		};
		pauseDialog = new PauseDialog(launcher, skin, dialogue) {

			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth();
			}

			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}

		};
		pauseDialog.setMovable(false);
		pauseDialog.show(dialogueStage);
		ThemeLauncher.getInstance().pause = true;
	}


	public void callEduBankDialog() {
		DialogDismiss dialogue = new DialogDismiss() {

			@Override
			public void dismiss() {
				if (eduBankDialog != null) {
					ThemeLauncher.getInstance().pause = false;
					eduBankDialog.hide();
					eduBankDialog.clear();
					eduBankDialog.remove();
					eduBankDialog = null;
				}
			}

			@Override
			public void dismiss(String value) {

			}
		};

		eduBankDialog = EvCommon.getInstance().getEduBankDialog(launcher, skin,
				dialogueStage, dialogue, false,
				"typeInternalTrivia");
		ThemeLauncher.getInstance().pause = true;
	}


	/**
	 * A negative score is shown and kept as 0; once the target was reached early,
	 * disableTimerGroup follows whether the score is still at the target.
	 */
	public void updateUserScore(int score) {
		if(score <0 ){
			score = 0;userScore=0;
		}
		timeGroup.setTouchable(Touchable.enabled);
		if (ThemeLauncher.getInstance().takeTriviaDialogAppeared) {
			if (userScore < minimumScoreRequired) {
				ThemeLauncher.getInstance().disableTimerGroup = true;
			} else {
				ThemeLauncher.getInstance().disableTimerGroup = false;
			}
		}

		ThemeLauncher.getInstance().scoreLabel.setText("          " + score
				+ "/" + minimumScoreRequired);
	}


	/**
	 * Shows the trivia strip; levels 1 to 3 use the demo success message, later levels the
	 * trivia-crack message.
	 */
	private void initTriviaTransitionStrip() {

		if (ThemeLauncher.getInstance().level1) {
			EvCommon.getInstance().callTransitionDialogForTrivia(launcher,
					dialogueStage, skin,
					EvConstant.TRANSITION_DIALOG_CONSTRAINT_TRIVIA_INDICATOR,
					1.2f, 3, StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), null,
					StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDemoLevelSuccess"), StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"),"triviaStripTransition");
		} else if (ThemeLauncher.getInstance().level2To3) {
			EvCommon.getInstance().callTransitionDialogForTrivia(launcher,
					dialogueStage, skin,
					EvConstant.TRANSITION_DIALOG_CONSTRAINT_TRIVIA_INDICATOR,
					1.2f, 3, StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), null,
					StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDemoLevelSuccess"), StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"),"triviaStripTransition");
		} else {
			EvCommon.getInstance().callTransitionDialogForTrivia(launcher,
					dialogueStage, skin,
					EvConstant.TRANSITION_DIALOG_CONSTRAINT_TRIVIA_INDICATOR,
					1.2f, 3, StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), null,
					StaticObjectProvider.getInstance().getAppMessageController().getValue("msgLevelTriviaCrack"), StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"),"triviaStripTransition");
		}

	}


	/**
	 * A label flies from above the source to the top bar, then fades; the score label updates two
	 * seconds later through updateScore.
	 */
	private void scoreStarFlyingAnimation(float x, float y, float width,
			float height, String score, Color color, int scoreToUpdate,
			float duration, boolean isSound) {

		scoreGroupAnimationZoomIn(duration);

		Label label = EvWidget.getInstance().createTextlabel(skin, score,
				"arialblack", color, 0.2f, Align.center);

		// The text decides the colour: a "+" gets a green star and the up sound, anything else red
		// and the down sound.
		if (score.contains("+"))
			label.getStyle().background = new Image(
					ThemeLauncher.getInstance().starFlyingGreenTexture)
					.getDrawable();
		else
			label.getStyle().background = new Image(
					ThemeLauncher.getInstance().starFlyingRedTexture)
					.getDrawable();
		label.setWidth(EvConstant.SCREEN_GRAPHICS_WIDTH / 10.0f);
		label.setHeight(EvConstant.SCREEN_GRAPHICS_WIDTH / 10.0f);
		stage.addActor(label);

		// label.getX() is read when the action is built, before either move, so the target x
		// depends only on screen width.
		label.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),
				Actions.moveTo(
						x + width / 2 - label.getWidth() / 2,
						y + height, 0.2f)),
				Actions.parallel(
						Actions.alpha(1),
						Actions.moveTo(
								label.getX() + label.getWidth() / 6
										+ EvConstant.SCREEN_GRAPHICS_WIDTH / 2.15f,
								EvConstant.SCREEN_GRAPHICS_HEIGHT - label.getHeight(),
								duration)), Actions.fadeOut(0.5f),
				Actions.removeActor()));

		if (score.contains("+"))
			ThemeLauncher.getInstance().scoreUpSound();
		else
			ThemeLauncher.getInstance().scoreDownSound();
		updateScore = true;
		this.scoreToUpdate = scoreToUpdate;
		updateScoreTimer = 0;
	}


	/**
	 * One pulse of the score icon, its length scaled by duration.
	 */
	public void scoreGroupAnimationZoomIn(float duration) {
		RepeatAction ra = new RepeatAction();
		ra.setAction(Actions.sequence(Actions.scaleTo(1, 1, duration / 4),
				Actions.scaleTo(1.2f, 1.2f, duration),
				Actions.scaleTo(1, 1, duration)));
		ra.setCount(1);
		scoreGroup.addAction(ra);

	}

	
	/**
	 * Looks up the word's details, marks it used in the game database, and adds it to the user's
	 * edu bank.
	 */
	public void addWordInEduBank(Word word) {
		
		ObjectMaster objectMaster = GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(word.getId());
		GameDbProvider.getInstance().getObjectMasterController().updateIsUsedFlag(word.getId());
		UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(objectMaster);
	}


	/**
	 * Resets every spawn baseline to the current countdown, so intervals restart after the time
	 * changes.
	 */
	public void updateTimeDifferenceVariables()
	{
		flyingDilutionSeconds       	= ThemeLauncher.getInstance().timerTaskCount;
		balloonObject.setBalloonImageElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
		balloonObject.setEvElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
		balloonObject.setBrainElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
		balloonObject.setGoodiesElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
   		balloonObject.setDangerElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
	}


	/**
	 * Fixed-step physics: a delta of 0.04 runs two steps of 1/60 s and carries about 0.0067 s to
	 * the next frame.
	 */
	private void doPhysicsStep(float deltaTime)
	{
	    // fixed time step
	    float frameTime = deltaTime;
	    accumulator += frameTime;
	    while (accumulator > TIME_STEP) {
	        world.step(TIME_STEP, 6, 2);
	        accumulator -= TIME_STEP;
	    }
	}

	
	/**
	 * Plays the kill sound and stops all delusion sounds.
	 */
	public void playDelusionKillSound(){
		ThemeLauncher.getInstance().delusionKillSound();
		ThemeLauncher.getInstance().stopAllDelusionSounds();
	}

	
	
	/**
	 * Pauses, plays the trivia sound and opens the internal trivia; either answer resumes, and
	 * only a right answer scores.
	 */
	private void callInternalTriviaDialog(){
		ThemeLauncher.getInstance().pause = true;
		launcher.displayTriviaSound();
		internalTriviaDialogOpen = true;
		DialogDismiss dismiss = new DialogDismiss() {
			
			@Override
			public void dismiss(String uniqueId) {
				internalTriviaDialogOpen = false;
				switch (uniqueId) {
				case "internalTriviaCorrectClick":
					launcher.rightAnswerSound();
					ThemeLauncher.getInstance().pause = false;
					// The cast applies to the whole sum, so the bonus is truncated. With
					// minimumScoreRequired 250 the score rises by 12, and the flying label below
					// shows "+12".
					userScore = (int)(userScore + (minimumScoreRequired * 0.05));
					scoreStarFlyingAnimation(	bucketObject[1].getBucket().getX()
												,bucketObject[1].getBucket().getY()
												,bucketObject[1].getBucket().getWidth()
												,bucketObject[1].getBucket().getHeight()
												,"+"+(int)(minimumScoreRequired * 0.05)
												,ThemeLauncher.getInstance().darkGreenColor
												,userScore,2,true);
					break;

				// A wrong answer takes no points.
				case "internalTriviaIncorrectClick":
					launcher.wrongAnswerSound();
					ThemeLauncher.getInstance().pause = false;
					break;
					
				default:
					break;
				}
				
			}
			
			@Override
			public void dismiss() {
			}
		};
		
		EvCommon.getInstance().getInternalTriviaDialog(launcher,skin,dialogueStage,dismiss,this);		
	}

	
	/**
	 * Floats "- price" near the button, then takes the price from the balance; callers check the
	 * balance first.
	 */
	public void dracoinDeductionAnimation(final Group button, String updateEntryKey, Stage stage, Boolean addedToTable, Table table, Group group){
		
		int refillAmount = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
				.getRefillAmount(updateEntryKey));
		
		Table table_floatingLabel = new Table();
		table_floatingLabel.setWidth(EvConstant.SCREEN_GRAPHICS_WIDTH/8f);
		table_floatingLabel.setHeight(EvConstant.SCREEN_GRAPHICS_WIDTH/8f);
		table_floatingLabel.right();
		// Inside the question box the group's position is mapped through the table and button
		// parents to place the label.
		if(addedToTable)
		{
			Vector2 v = new Vector2(group.getX(),group.getY());
			Vector2 c2 = table.localToParentCoordinates(new Vector2(v.x, v.y));
			Vector2 c = button.localToParentCoordinates(new Vector2(c2.x, c2.y));
	    	float finalX = c.x;
	    	float finalY = c.y;
	    	/**
	    	 * Animation of floating label on screen to acknowledge dracoin deduction.
	    	 */
			Label floatingLabel = EvWidget.getInstance().createTextlabel(skin,"- "+refillAmount,"arialblack",Color.RED,0.25f,Align.center | Align.right);
			EvWidget.getInstance().AddActorToTable(table_floatingLabel, floatingLabel, 10.0f, 10.0f);
			Image dracoinImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().dracoinIconTexture);
			dracoinImage.setAlign(Align.center | Align.bottom);
			EvWidget.getInstance().AddActorToTable(table_floatingLabel, dracoinImage,15.0f ,18.0f);
			Group f_label = new Group();
	    	f_label.addActor(table_floatingLabel);
	    	stage.addActor(f_label);
			f_label.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0f),Actions.moveTo(finalX+(button.getWidth()*4),finalY-(button.getHeight()*4),0.5f)),
					Actions.parallel(Actions.alpha(1, 2f)),Actions.fadeOut(0.5f),Actions.removeActor()));
		}
		else{

			Label floatingLabel = EvWidget.getInstance().createTextlabel(skin,"- "+refillAmount,"arialblack",Color.WHITE,0.25f,Align.center | Align.right);
			EvWidget.getInstance().AddActorToTable(table_floatingLabel, floatingLabel, 10.0f, 10.0f);
			Image dracoinImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().dracoinIconTexture);
			dracoinImage.setAlign(Align.center | Align.bottom);
			EvWidget.getInstance().AddActorToTable(table_floatingLabel, dracoinImage,15.0f ,18.0f);
			Group f_label = new Group();
	    	f_label.addActor(table_floatingLabel);
	    	stage.addActor(f_label);
			// Otherwise the label rises from the button's position by two thirds of its first
			// child's height.
			float oldX = button.getX(),oldY = button.getY();
			f_label.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0f),Actions.moveTo(oldX,oldY+button.getChildren().get(0).getHeight()/1.5f,0.5f)),
					Actions.parallel(Actions.alpha(1, 2f)),Actions.fadeOut(0.5f),Actions.removeActor()));
		}
		
		/**
		 * Deduct the configured amount from the user's dracoin balance.
		 */
		int oldDracoinsBalance = UserDBProvider.getInstance().getUserController().getDracoinsBalance();
		// The balance is reduced by the configured price without a check here.
		UserDBProvider.getInstance().getUserController().setDracoinsBalance(oldDracoinsBalance - refillAmount);
		
		ThemeLauncher.getInstance().dracoinLabel.setText("       "+
				UserDBProvider.getInstance().getUserController().getDracoinsBalance());
		
	}


	/**
	 * When the tapped entity's category has no words left, its bucket takes the next held-back
	 * category and two of its entities join words.
	 */
	private void checkAndAddNewWordsAndBucketToGamePlay(BalloonDTO balloonTapped)
	{
		int i,index = 0;
		Boolean newword = false;
		if(balloonTapped.getballoonStatus()==ThemeConstant.STATUS_FOR_ENTITY)
		{

			// newword ends true only when no remaining word has the tapped word's category.
			for(i=0;i<words.size;i++)
			{
				if(balloonTapped.getWord().getCategoryName().equalsIgnoreCase(words.get(i).getCategoryName()))
				{
					newword = false;
					break;
				}
				else
				{
					newword = true;
				}
			}
			if(newword)
			{
				// The bucket showing the exhausted category is found; if none matches, index stays
				// 0.
				for(i=0;i<BUCKET_SIZE;i++)
				{
					if(balloonTapped.getWord().getCategoryName().equalsIgnoreCase(bucketObject[i].getBucketLanguageName()))
					{
						index = i;
						break;
					}
				}

				if(ThemeLauncher.getInstance().entityName.size > indexForNextCategory)
				{
					// Example: with indexForNextCategory 16, entry 16's category goes on the
					// bucket, entries 16 and 17 join words, and the index moves to 18.
					bucketObject[index].setLanguageName(ThemeLauncher.getInstance().entityName.get(indexForNextCategory).getCategoryName());
					labelObject[index].changeTextOfLabel(bucketObject[index].getBucketLanguageName());
					words.add(ThemeLauncher.getInstance().entityName.get(indexForNextCategory));
					indexForNextCategory++;
					words.add(ThemeLauncher.getInstance().entityName.get(indexForNextCategory));
					indexForNextCategory++;
					//Decrement totalBalloonCreated by two as we have manually added two words to the GamePlayScreen
					totalBalloonsCreated = totalBalloonsCreated - 2;
				}
			}
		}
	}


	
	/**
	 * Balloon demo: pauses, overlays grey, marks the first balloon with a hand and hint, and
	 * bursts that balloon on the first tap outside its bounds.
	 */
	public void callDemoScreenForBalloon(){
		
		// The preference is set before the demo opens, so it shows once even if the level ends.
		balloonDemoShown = true;
		launcher.preferences.putBoolean("balloonDemoShown", balloonDemoShown).flush();
		ThemeLauncher.getInstance().pause = true;
		demoStage.clear();
		demoDialog = new Dialog("",skin){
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
		// The translucent background lets the game show through the overlay.
		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);
		
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);
		
		
		Image goodie = new Image(ThemeLauncher.getInstance().evGoodieTexture);
		goodie.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/15f, EvConstant.SCREEN_GRAPHICS_HEIGHT/22f);
		goodie.setPosition((balloonObject.getBalloon(0).getSprite().getX())*100f+goodie.getWidth(),
				(balloonObject.getBalloon(0).getSprite().getY())*100f+goodie.getHeight());
		demoStage.addActor(goodie);
		// An invisible image marks the balloon's position so the hand and label can be placed from
		// it.
		goodie.setVisible(false);
				
		Image image = ThemeLauncher.getInstance().handRightImage;
		image.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/8f, EvConstant.SCREEN_GRAPHICS_HEIGHT/10f);
		image.setPosition(goodie.getX()-(image.getWidth()*2), goodie.getY()+ image.getWidth()/1.2f);
		demoStage.addActor(image);

		Label label	= EvWidget.getInstance()
		.createTextlabel(skin,StaticObjectProvider.getInstance().getAppMessageController().
							getValue("msgHelpHowToPlay1")
							,"arialblack",Color.WHITE,0.28f,Align.center);

		label.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/2f, EvConstant.SCREEN_GRAPHICS_HEIGHT/10f);
		label.setPosition((image.getX()-label.getWidth()/2.2f+image.getWidth()/2f),
				image.getY()-image.getHeight()*2f);
		
		demoStage.addActor(label);
		
		// The dialog does not take taps; taps reach the actors added below.
		demoDialog.setTouchable(Touchable.disabled);
		
		for (int i=0;i<demoStage.getActors().size;i++) {
			demoStage.getActors().get(i).addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event,x,y);

					if (demoDialog != null) {
						// a tap anywhere outside the demo balloon's bounds closes the demo and bursts it
						if (!(x > (balloonObject.getBalloon(0).getSprite().getX()) * 100f
								&& y > (balloonObject.getBalloon(0).getSprite().getY()) * 100f
								&& x < (balloonObject.getBalloon(0).getSprite().getX()
								+ balloonObject.getBalloon(0).getSprite().getWidth()) * 100f
								&& y < (balloonObject.getBalloon(0).getSprite().getY()
								+ balloonObject.getBalloon(0).getSprite().getHeight()) * 100f
								&& x > 0 && y > 0)) {
							drawBalloonOnDemoStage = false;
							demoStage.clear();
							ThemeLauncher.getInstance().pause = false;
							demoDialog.hide();
							demoDialog.remove();
							demoDialog.cancel();
							demoDialog = null;
							tempBalloonBursted = balloonObject.getBalloon(0);
							tappedBalloonindex = 0;
							removeBalloon = true;
							normalBalloonTapped = true;
						}
					}
				}
			});
		}
	}


	/**
	 * Bucket demo: pauses, moves the buckets above the overlay and pulses the correct one; the
	 * correct bucket tap in clickListener closes it.
	 */
	public void callDemoScreenForBucket(){

		bucketDemoShown = true;
		launcher.preferences.putBoolean("bucketDemoShown", bucketDemoShown).flush();
		ThemeLauncher.getInstance().pause = true;
		
		Label label	= EvWidget.getInstance()
		.createTextlabel(skin,StaticObjectProvider.getInstance().getAppMessageController().
							getValue("msgHelpHowToPlay2")
							,"arialblack",Color.WHITE,0.28f,Align.center);
				
		// Shared hand image from ThemeLauncher, sized and placed for this demo.
		Image image = ThemeLauncher.getInstance().handDownImage;
		demoStage.clear();
		demoDialog = new Dialog("",skin){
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
		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.setMovable(false);
		
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);
		
		image.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/8f, EvConstant.SCREEN_GRAPHICS_HEIGHT/10f);
		image.setPosition(EvConstant.SCREEN_GRAPHICS_WIDTH/2f+image.getWidth()/4f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT/2.5f);
		demoStage.addActor(image);

		label.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH/3f, EvConstant.SCREEN_GRAPHICS_HEIGHT/10f);
		label.setPosition(image.getX()+image.getWidth()/4f,
				image.getY()-image.getHeight());
		demoStage.addActor(label);
		
		demoDialog.setTouchable(Touchable.disabled);		
		// Moves the real bucket groups to demoStage, so they draw and take taps above the overlay.
		createDemoBucket();
		showDemoBucketAnimation = true;

		demoDialog.addListener(new ClickListener(){
	           @Override
	           public void clicked(InputEvent event, float x, float y) {
	                super.clicked(event, x, y);
					if (demoDialog != null) {
					}
	           }
		});
	}

	
	/**
	 * Hint demo: points at the question box's hint button; tapping the hint closes the demo.
	 */
	public void callDemoScreenForHintButton(){

		showHintDemo = false;
		launcher.preferences.putBoolean("hintButtonDemoShown", true).flush();
		ThemeLauncher.getInstance().pause = true;
				
		Label label	= EvWidget.getInstance()
				.createTextlabel(skin,StaticObjectProvider.getInstance().
						getAppMessageController().getValue("msgHelpMatchMaker")
						,"arialblack",Color.WHITE,0.28f,Align.center);
						
		Image image = ThemeLauncher.getInstance().handUpImage;
		
		Table verticalTable = new Table();
		verticalTable.top();
		
		Table verticalTableChild = new Table();
		verticalTableChild.bottom();
		verticalTableChild.right();	

		EvWidget.getInstance().AddActorToTable(verticalTableChild, image,8,10);
		verticalTableChild.add()
		.width(EvConstant.SCREEN_GRAPHICS_WIDTH/16f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/12f);
		verticalTableChild.row();
		
		EvWidget.getInstance().AddActorToTable(verticalTableChild, label,2.5f,12f,10,0,0,0,
				Align.left);
		verticalTableChild.add()
		.width(EvConstant.SCREEN_GRAPHICS_WIDTH/16f).height(EvConstant.SCREEN_GRAPHICS_HEIGHT/12f);
		
		EvWidget.getInstance().AddActorToTable(verticalTable, verticalTableChild,1,1.23f);
		
		demoStage.clear();
		demoStage.addActor(verticalTable);
				
		demoDialog = new Dialog("",skin){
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
		demoDialog.setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		demoDialog.getContentTable().add(verticalTable).expand().fill();
		
		demoDialog.setMovable(false);
		demoDialog.show(demoStage);
		demoStage.addActor(demoDialog);
		
		// Moves the question box group onto demoStage; the hint's touchUp moves it back.
		createDemoHintButton();

		demoDialog.setTouchable(Touchable.disabled);		
		
		showDemoHintButtonAnimation = true;
		showDemoButtonAnimationTimer = 0f;
		
		demoDialog.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (demoDialog != null) {
				}
			}
		});

		
	}


	/**
	 * Ev demo: points at evBalloonForDemo; a tap inside it pops it through evBalloonindex, any
	 * other tap closes without popping.
	 */
	public void callDemoScreenForEv() {

		launcher.preferences.putBoolean("evDemoShown", true).flush();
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
		Image goodieImageOutLine = new Image(ThemeLauncher.getInstance().evGoodieTexture);
		goodieImageOutLine.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22.0f);
		goodieImageOutLine.setPosition(
				evBalloonForDemo.getSprite().getX() * 100.0f
						+ goodieImageOutLine.getWidth(), evBalloonForDemo
						.getSprite().getY() * 100.0f
						+ goodieImageOutLine.getHeight());

		demoStage.addActor(goodieImageOutLine);
		goodieImageOutLine.setVisible(false);
		Image handImage = ThemeLauncher.getInstance().handUpImage;
		// The shared hand may still hold the close listener of an earlier demo.
		handImage.clearListeners();

		handImage.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 8.0f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 10.0f);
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

					if (demoDialog != null) {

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

							// The index lets render remove the demo balloon instead of the tapped
							// index.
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
							// Outside taps keep the balloon and forget the demo balloon.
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


	/**
	 * Brain demo: the same layout and tap rules as the ev demo, using brainBalloonForDemo.
	 */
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
		// The shared hand may still hold the close listener of an earlier demo.
		handImage.clearListeners();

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

							// The index lets render remove the demo brain balloon.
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


	/**
	 * Danger demo: points at the danger balloon; any tap moves on to the buster button demo, with
	 * the game still paused.
	 */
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
		// The shared hand may still hold the close listener of an earlier demo.
		handImage.clearListeners();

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

					if (demoDialog != null) {
						// The game stays paused; the buster button demo that follows unpauses on
						// close.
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


	/**
	 * Draws one balloon over the demo overlay at its body's position and angle; danger balloons
	 * cycle through three images on flickerTimer.
	 */
	public void attachSpriteToBodies(BalloonDTO balloonDTO,
			float deltatime) {
		batch.begin();
		// danger balloons cycle through balloon, skull and dynamite images
		if (balloonDTO.getballoonStatus() == ThemeConstant.STATUS_FOR_DANGER) {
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

				// Body angles are in radians and Sprite rotation is in degrees.
				balloonDTO.getSprite().setRotation(
						balloonDTO.getBody().getAngle() * MathUtils.radiansToDegrees);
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
						* MathUtils.radiansToDegrees);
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
						* MathUtils.radiansToDegrees);
				dynamiteSprite.draw(batch);
				flickerTimer++;
			} else {
				// On the reset frame a danger balloon is not drawn at all.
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
					balloonDTO.getBody().getAngle() * MathUtils.radiansToDegrees);
			balloonDTO.getSprite().draw(batch);
		}
		batch.end();
	}


	/**
	 * Draws the crow, or the bat if no crow flies, over the demo overlay from a new sprite of its
	 * current frame.
	 */
	public void attachDelusionTextureToBody(

	) {
		batch.begin();
		if (flyingDilutionCrow.getBody() != null) {
			delusionSprite = new Sprite(
					flyingDilutionCrow.getCurrentFrame());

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
					* MathUtils.radiansToDegrees);

			// The sprite goes in the body's user data, not the fixture's, so beginContact's string
			// checks do not see it.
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
					* MathUtils.radiansToDegrees);

			flyingDilutionBat.getBody().setUserData(delusionSprite);
		}
		delusionSprite.draw(batch);

		batch.end();
	}


	public interface DialogCallback {
		void restartLevel();
		void close();
		void exitGame();
	}


	/**
	 * Moves each bucket group onto demoStage; the correct bucket tap moves them back.
	 */
	public void createDemoBucket(){
		for(int i = 0; i < BUCKET_SIZE; i++){
			demoStage.addActor(bucketGroup[i]);
		}
	}


	/**
	 * Buster button demo: points at the button and pulses it; any tap closes the demo, unpauses
	 * and returns the now-active button to the stage.
	 */
	public void callLabelForDangerButtonDemo(){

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
		// The shared hand may still hold the close listener of an earlier demo.
		image.clearListeners();
		image.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/6f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/13f));
		image.setPosition(dynamiteBurstButtonObject.getGroup().getX() + (dynamiteBurstButtonObject.getGroup().getChildren().get(0).getWidth()*1.2f),
				dynamiteBurstButtonObject.getGroup().getY() - (dynamiteBurstButtonObject.getGroup().getChildren().get(0).getHeight()/2.2f));

		demoStage.addActor(image);
		//hand image end

		//Label
		String dynamiteBurstHelp = StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpSuperBuster");
		Label label = EvWidget.getInstance().createTextlabel(skin, dynamiteBurstHelp, "arialblack", Color.WHITE, 0.28f, Align.center);
		label.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/2.5f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/10f));
		label.setPosition((image.getX() - (label.getWidth()/2.2f)) + image.getWidth()/2f, image.getY() - (image.getHeight() * 1.28f));
		demoStage.addActor(label);
		//Label end

		createDemoDangerBusterButton();

		//start dynamite button animation
		showDemoDynamiteButtonAnimation = true;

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

						// The pulse is stopped and the scale reset, since the endless pop would
						// otherwise keep running.
						dynamiteBurstButtonObject.getGroup().setScale(1);
						dynamiteBurstButtonObject.getGroup().clearActions();
						stage.addActor(dynamiteBurstButtonObject.getGroup());
					}
				}
			});


		}
	}


	/**
	 * Delusion demo: points at the flying delusion; any tap moves on to the gizmo button demo,
	 * with the game still paused.
	 */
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
		// The crow is used if it flies, otherwise the bat.
		if(flyingDilutionCrow.getBody() != null){
			goodie.setPosition(flyingDilutionCrow.getSprite().getX()*100f + goodie.getWidth(), (flyingDilutionCrow.getSprite().getY()*100f + goodie.getHeight()));			
		} else {
			goodie.setPosition(flyingDilutionBat.getSprite().getX()*100f + goodie.getWidth(), (flyingDilutionBat.getSprite().getY()*100f + goodie.getHeight()));
		}

		demoStage.addActor(goodie);
		goodie.setVisible(false);
		//Hand image
		Image image = ThemeLauncher.getInstance().handUpImage;
		// The shared hand may still hold the close listener of an earlier demo.
		image.clearListeners();
		image.setSize((EvConstant.SCREEN_GRAPHICS_WIDTH/8f), (EvConstant.SCREEN_GRAPHICS_HEIGHT/10f));
		image.setPosition((goodie.getX() - (image.getWidth()/2.5f)) + goodie.getWidth()/2f, goodie.getY() - (image.getHeight() * 1.5f));
		demoStage.addActor(image);
		//hand Image end

		//Label
		String delusionKillHelp = StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDelusionKill");
		Label label = EvWidget.getInstance().createTextlabel(skin, delusionKillHelp, "arialblack", Color.WHITE, 0.28f, Align.center);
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
						callLabelForDellusionButtonDemo();
					}
				}
			});
		}

	}


	/**
	 * Gizmo button demo: points at the button and pulses it; any tap closes it, unpauses and
	 * returns the active button to the stage.
	 */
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
		// The shared hand may still hold the close listener of an earlier demo.
		image.clearListeners();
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

						// The pulse is stopped and the scale reset before the group goes back to
						// the main stage.
						delusionKillButtonObject.getGroup().setScale(1);
						delusionKillButtonObject.getGroup().clearActions();
						stage.addActor(delusionKillButtonObject.getGroup());
					}
				}
			});
		}

	}


	/**
	 * Removing child 2 activates the gizmo, then the group moves above the overlay.
	 */
	public void createDemoDellusionGizmoButton(){
		delusionKillButtonObject.getGroup().getChildren().removeIndex(2);
		demoStage.addActor(delusionKillButtonObject.getGroup());
	}


	/**
	 * Removing child 2 activates the buster, then the group moves above the overlay.
	 */
	public void createDemoDangerBusterButton(){
		dynamiteBurstButtonObject.getGroup().getChildren().removeIndex(2);
		demoStage.addActor(dynamiteBurstButtonObject.getGroup());
	}


	/**
	 * Moves the question box above the overlay for the hint demo.
	 */
	public void createDemoHintButton(){
		demoStage.addActor(questionBoxGroup);
	}


	/**
	 * Marks demos for earlier levels as seen: balloon and bucket from level2To3, hint from
	 * level4To6, ev from level9To10, brain from level11To15, danger from level 16.
	 */
	public void updateDemoScreenBooleans(){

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

		// At level 16 the danger demo counts as seen, so show() activates the buster from the
		// start.
		if(ThemeLauncher.getInstance().level16AndAbove){
			launcher.preferences.putBoolean("dangerDemoShown", true).flush();
		}

	}


	public void callTapLevelIndicator() {
		// The tap version stays until tapped; only then does the timer begin, so the game stays
		// paused meanwhile.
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


	public void callNonTapLevelIndicator() {
		// The non-tap version starts the removal timer at once, so the game unpauses after about 3
		// counts of levelStripTimer.
		EvCommon.getInstance().callTransitionDialog(launcher, dialogueStage, skin, EvConstant.TRANSITION_DIALOG_CONSTRAINT_LEVEL_INDICATOR, 1.2f, 2.6f, StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaylevelindicator"),  "Level "+launcher.episode.getCurrentLevel(), StaticObjectProvider.getInstance().getConfigController().getLevelGoal(),null,"levelStripTransition");
		leveStripDialogShown = true;
		removeLevelScreenIndicator = true;
		levelStripTimer = -1;
	}
}

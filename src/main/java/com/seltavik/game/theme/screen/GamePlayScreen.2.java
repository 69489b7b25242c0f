package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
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

/**
 * Game play screen: sets up the stages, camera, physics world and input
 * handling, builds the buckets and the weapon buttons, and handles contacts
 * between balloons and the flying crow and bat delusions.
 */
public class GamePlayScreen extends AbstractScreen implements Screen, InputProcessor, DialogDismiss, GdxCall {
	
	//balloons shown on the demo screens
	public static BalloonDTO brainBalloonForDemo;
	public static BalloonDTO dangerBalloonForDemo;
	public static BalloonDTO evBalloonForDemo;

	private float WIDTH_SCREEN, HEIGHT_SCREEN;
	private float BUCKET_WIDTH, BUCKET_HEIGHT;
	
	public static boolean userTappedoutside = false;
	
	public static boolean startBalloonBurstAnimation = false;
	
	public static boolean killBatDelusion = false;
	public static boolean killCrowDelusion = false;
	public static boolean killDelusionButtonPressed = false;
	public static boolean crowBalloonContact = false;
	public static boolean batBalloonContact = false;
	
	//root table holding the top bar
	private Table container;
	private Dialog alertDialog;
	
	//custom dialog shown on the dialogue stage
	private CustomDialog customDialog;

	//flying Dilution
	public static double flyingDilutionSeconds=0;
	private FlyingDilutionRaven flyingDilutionCrow;
	private FlyingDilutionBat flyingDilutionBat;
	
	public static int totalBalloonsCreated=0;
	

	
	//bucket group 
	private Group[] bucketGroup;
	
	private Vector3 userTouchPosition;

	//bucket object
	private Bucket[] bucketObject;
		
	//define our world box
	private World world;
		
	//debug renderer for world
	private Box2DDebugRenderer renderer;
	
	//camera for world feature
	private OrthographicCamera camera; 
	
	//sprite batch
	private SpriteBatch batch;
	
	private InputMultiplexer inputMultiplexer;

	//shape renderer
	private ShapeRenderer shapeRenderer;

	//balloon object to create balloon
	private Balloon balloonObject;

	//words for the balloons
	private Array<Word> words;
	//temporary balloon dto for delusion destruction position gathering
	private BalloonDTO tempBalloonBursted,delusionContactBalloonBursted;
	//board object for board group
	private Board[] boardObject;

	//label for container
	private LabelForContainer[] labelObject;
	
	//stage for dialogs
	private Stage dialogueStage;

	//timer for time booster dialog
	private float timerForTimeBoosterDialog = 0;
	//stage for drawing quesition box
	private Stage questionBoxStage,evImageStage, goodieImageStage,brainImageStage;

	private float removeHexTimer = 0, removeCubeTimer = 0, removeCircleTimer = 0, removeJackpotTimer = 0, removeStarTimer = 0, removeDiamondTimer = 0;
	private float removeEvImageTimer = 0, removeBrainImageTimer = 0;
	private int indexForNextCategory = 0;
	private boolean categoriesToBeChange = false;
	
	private boolean dangerAppears = false;
	private boolean removeBalloon = false;
	private boolean removeBrainImage = false;
	private boolean removeEvImage = false;
	
	private boolean startFireAnimation = false;
	

	private ButtonFeature dynamiteBurstButtonObject;
	private ButtonFeature delusionKillButtonObject;
	
	
	private boolean delusionContact = false;
	
	private boolean startRemoveAllDangerBalloonsAnimation = false;
	
	
	private Array<BalloonDTO> dangerBalloonsToBeRemoved;
	
	//number of buckets, depends on level
			private int BUCKET_SIZE = 3;			
			private int inAppThoroughTimeBoosterPrice, inAppThoroughTimeBoosterTime;
	//demo stage
	private Stage demoStage;
	
	//demo drawing flags
	private boolean drawBalloonOnDemoStage = false, drawDangerBalloonOnDemoStage = false, drawBrainBalloonOnDemoStage = false, drawEvBalloonOnDemoStage = false, drawDellusionOnDemoStage = false;
	
	private float removeQuestionBoxTimer;
	private boolean closeButtonOfTimeBoosterPress = false;		
	private boolean questionBoxIsOpen = false;


	//transition strip state
	private float updateScoreTimer;
	private boolean transitionStripDialogShown = false;
	private boolean levelIsFailed = false;


	private boolean showExternalTrivia = false;
	

	private boolean updateScore = false;
	private boolean leveStripDialogShown = false;
	private boolean drawParticleEffectForGoodies = false;
	
	//icons table for top bar
	private Table topBarTable;
	//remove question box
	private boolean removeQuestionBox = false;
	
	//demo animation flags
	private boolean showDemoBucketAnimation = false, showDemoDynamiteButtonAnimation = false, showDemoDelusionButtonAnimation = false,showDemoHintButtonAnimation = false;
    
	//indexes of buckets and balloons
	private int selectedBucketIndex = 0, brainBalloonindex = 0, evBalloonindex = 0, delusionContactIndex = 0, tappedBalloonindex = 0;
	private int correctBucketIndex = 0;
	
	//delusion
	private float timeForDelusionToRotate = 0;
	
	private int userScore = 0;
	private int minimumScoreRequired = 0, scoreToUpdate = 0;

	 //textures
	 private  Texture bucketTexture1,bucketTexture2,bucketTexture3;

	 //sprite for danger and dynamite button
	 private Sprite dynamiteSprite,skullSprite;
	 
	    //destruction of delusion object
		private DelusionKillingAnimation delusionKillingAnimationObject;
		private DelusionKillCircle delusionKillCircleObject;

	 private boolean hexGoodie = false, circleGoodie = false, cubeGoodie = false, starGoodie = false, diamondGoodie = false, jackpotGoodie = false;
	 
	 private float levelStripTimer =-1;
	 
	 private float time = 0;


	/**
	 * Resets all per-game state before anything is built, because statics and fields keep their
	 * values from the previous game. After that it builds the stages, world, weapons and buckets
	 * for the current level.
	 */
	@Override
	public void show() {
			userTouchPosition = new Vector3();
		launcher.showfeaturedApp(false);
		launcher.showBannerAd(true,true);
		// Physics and camera units are screen pixels divided by 100. For example, 1080 pixels wide
		// gives 10.8 world units.
		WIDTH_SCREEN = EvConstant.SCREEN_GRAPHICS_WIDTH / 100;
		HEIGHT_SCREEN = EvConstant.SCREEN_GRAPHICS_HEIGHT / 100;
		
		// Shared element size is one twelfth of the world width, which is 0.9 units for a
		// 10.8-unit world.
		ThemeLauncher.getInstance().elementsSize = WIDTH_SCREEN / 12;
		launcher.setEvent("Game Play Page");
		//play bg music
		launcher.starGamePlayMusic();
		launcher.stopGameMusic();
		// bucket dimensions
		BUCKET_WIDTH = EvConstant.SCREEN_GRAPHICS_WIDTH / 4;
		BUCKET_HEIGHT = EvConstant.SCREEN_GRAPHICS_WIDTH / 4.5f;

		//create world of physics 
		world = new World(new Vector2(0,0), true);
		
		
		
		//creating question box stage
		questionBoxStage = new Stage(new ScreenViewport());
		//creating image stage
		evImageStage = new Stage(new ScreenViewport());
		goodieImageStage = new Stage(new ScreenViewport());
		brainImageStage=new Stage(new ScreenViewport());
		
		dialogueStage=new Stage(new ScreenViewport());
		//demo stage
		demoStage=new Stage(new ScreenViewport());
		
		//camera setup for game dimension
		
		
		camera = new OrthographicCamera();
		
		// The camera views the whole screen in world units, not pixels, so it matches the Box2D
		// bodies.
		camera.setToOrtho(false,WIDTH_SCREEN,HEIGHT_SCREEN);
		
		//initializing boxrenderer
		renderer = new Box2DDebugRenderer(); 
		
		//batch
		batch = new SpriteBatch();
		
		shapeRenderer = new ShapeRenderer();
		
		// The multiplexer offers each event to processors in the order they are added. The
		// dialogue stage gets touches first, and this screen only receives events that no stage
		// has handled.
		inputMultiplexer = new InputMultiplexer();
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
		// Reset on every show, so the take-trivia dialog can appear once again in each game.
		launcher.preferences.putBoolean("takeTriviaDialogShown", false);
		launcher.preferences.flush();
		
		//removing null values and initalise it to 0
				inAppThoroughTimeBoosterPrice = 0;
				inAppThoroughTimeBoosterTime = 0;
				userScore=0;
				levelStripTimer = -1;
				scoreToUpdate = 0;
				updateScoreTimer = 0;	
				timeForDelusionToRotate = 0;			
			time = 0f;
			 removeQuestionBoxTimer = 0;
			 removeHexTimer = 0;removeCircleTimer = 0;removeCubeTimer = 0;removeDiamondTimer = 0;removeStarTimer = 0;removeJackpotTimer = 0;removeEvImageTimer = 0;removeBrainImageTimer = 0;
			 delusionContactIndex=0;
			 selectedBucketIndex = 0;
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
			 dangerBalloonForDemo = null;
			 evBalloonForDemo = null;
			 brainBalloonForDemo = null;
			 delusionContactBalloonBursted = null;
			
			
			 //transition strip dialog state
			 ThemeLauncher.getInstance().pause = true;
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
			 
			 // Demo flags persist across sessions, so each demo is shown only until it has been
			 // recorded as shown.
			 balloonDemoShown=launcher.preferences.getBoolean("balloonDemoShown",false);
			 bucketDemoShown=launcher.preferences.getBoolean("bucketDemoShown",false);
			 
			 ThemeLauncher.getInstance().takeTriviaDialogAppeared=false;
			 ThemeLauncher.getInstance().disableTimerGroup = false;

			words = new Array<>();

			dangerBalloonsToBeRemoved=new Array<BalloonDTO>();

			
			
				
			if(ThemeLauncher.getInstance().level1 || ThemeLauncher.getInstance().level2To3 || ThemeLauncher.getInstance().level4To6){
				categoriesToBeChange = false;
			}else{
				categoriesToBeChange = true;
			}
			
			
			
			
			
			if(categoriesToBeChange ){
			
			// Only the first size - (limitOfCategories - 3) * 2 entities are played for now. For
			// example, 20 entities with limitOfCategories 5 gives 20 - 4 = 16 words. The rest are
			// kept aside for later categories.
			for(int i =0; i<ThemeLauncher.getInstance().entityName.size- ((ThemeLauncher.getInstance().limitOfCategories -3)*2) ; i++){//the entities of the extra categories are kept aside for later
				words.add(ThemeLauncher.getInstance().entityName.get(i));
			}
			words.shuffle();
			// This points at the first entity that was held back, which is 16 in the example
			// above. If limitOfCategories is below 3, the subtraction grows the count beyond the
			// list size instead.
			indexForNextCategory = ThemeLauncher.getInstance().entityName.size - ((ThemeLauncher.getInstance().limitOfCategories -3) * 2) ;
			
		}
			else{
				for(int i =0; i<ThemeLauncher.getInstance().entityName.size ; i++){
					words.add(ThemeLauncher.getInstance().entityName.get(i));
				}
				words.shuffle();
			}
			
			// Counts only the words that are playable now, not the held-back entities.
			ThemeLauncher.getInstance().totalEntitiesSize = words.size;
			
			if(ThemeLauncher.getInstance().level16AndAbove)
			{
				ThemeLauncher.getInstance().timerTaskCount = 180;
			}
			else
			{
				ThemeLauncher.getInstance().timerTaskCount = 180;
			}
			// The total game time is copied from the timer before the timer starts counting.
			ThemeLauncher.getInstance().totalTimeOfGame = ThemeLauncher.getInstance().timerTaskCount;
			
			ThemeLauncher.getInstance().timeIntervalFordangerOccurence = 20;
			
			ThemeLauncher.getInstance().timeIntervalFordelusionOccurence= 30;
			
		
			// The flying delusion timer starts from the full game time, like the balloon timers
			// below.
			flyingDilutionSeconds= ThemeLauncher.getInstance().timerTaskCount;
			
			float positionOfFirstBucket = 0, positionOfSecondBucket = 0, positionOfThirdBucket = 0;
			// bucket positions
			if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3)
			{
				// Three buckets share the leftover width as four equal gaps: one at each edge and
				// one between each pair of buckets. For example, a width of 1000 gives buckets of
				// 250, leftover 250 and gaps of 62.5, so x = 62.5, 375 and 687.5.
				float remainingSpace = EvConstant.SCREEN_GRAPHICS_WIDTH - (3 * BUCKET_WIDTH);
				positionOfFirstBucket = remainingSpace / 4;
				positionOfSecondBucket = positionOfFirstBucket + BUCKET_WIDTH + (remainingSpace/4 );
				positionOfThirdBucket = positionOfSecondBucket + BUCKET_WIDTH + (remainingSpace/4);
			}
			else
			{
					// Two buckets use three equal gaps. For example, a width of 1000 leaves 500,
					// so each gap is about 166.7 and x is about 166.7 and 583.3.
					// positionOfThirdBucket stays 0 and is not used in this case.
					float remainingSpace = EvConstant.SCREEN_GRAPHICS_WIDTH - ( 2 * BUCKET_WIDTH);
					positionOfFirstBucket = remainingSpace / 3;
					positionOfSecondBucket = positionOfFirstBucket + BUCKET_WIDTH + (remainingSpace/3 );
			}
				
		
			
			//minimum score for level
			
			if (ThemeLauncher.getInstance().level1){
				// Each entity is worth 200 points. Level 1 needs a quarter of the total and levels
				// 2 to 3 need half. For example, 12 entities need 600, 1200 or 2400. Integer
				// division drops any remainder.
				minimumScoreRequired = ((ThemeLauncher.getInstance().entityName.size) * 200)/4;
			}
			
			else if(ThemeLauncher.getInstance().level2To3) {
				minimumScoreRequired = ((ThemeLauncher.getInstance().entityName.size) * 200)/2;
			}
			else{
				minimumScoreRequired = ThemeLauncher.getInstance().entityName.size * 200;
			}
			
			ThemeLauncher.getInstance().targetScore = minimumScoreRequired;
			ThemeLauncher.getInstance().minimumScoreRequired = minimumScoreRequired;
			
			updateDemoScreenBooleans();
			
			
			delusionKillingAnimationObject = new DelusionKillingAnimation(batch,EvConstant.SCREEN_GRAPHICS_HEIGHT,EvConstant.SCREEN_GRAPHICS_WIDTH);

			delusionKillCircleObject = new DelusionKillCircle(EvConstant.SCREEN_GRAPHICS_WIDTH/3,EvConstant.SCREEN_GRAPHICS_HEIGHT /3 , stage, batch,ThemeLauncher.getInstance().delusionKillCircleTexture);//creates circle once for all enemies

			
			flyingDilutionCrow=new FlyingDilutionRaven(
					ThemeLauncher.getInstance().crowAtlas,WIDTH_SCREEN,HEIGHT_SCREEN,EvConstant.SCREEN_GRAPHICS_HEIGHT,EvConstant.SCREEN_GRAPHICS_WIDTH,world, batch,balloonObject,9,"raven");
			flyingDilutionBat=new FlyingDilutionBat(
					ThemeLauncher.getInstance().batAtlas,WIDTH_SCREEN,HEIGHT_SCREEN,EvConstant.SCREEN_GRAPHICS_HEIGHT,EvConstant.SCREEN_GRAPHICS_WIDTH,world, batch,balloonObject,9,"bat");
			
			initTopBarIcons();

			//top bar container
			container = new Table();
			container.setBounds(0, 0, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
			container.setFillParent(true);
			container.top();
			container.add(topBarTable).width(EvConstant.SCREEN_GRAPHICS_WIDTH).height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 10);
			container.row();
			stage.addActor(container);

			// balloon object 
			balloonObject = new Balloon(WIDTH_SCREEN, HEIGHT_SCREEN, batch, words,world,launcher);
			// Every balloon spawn timer starts from the full game time.
			balloonObject.setBalloonImageElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			balloonObject.setEvElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			balloonObject.setBrainElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			balloonObject.setGoodiesElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			balloonObject.setDangerElapsedSeconds(ThemeLauncher.getInstance().timerTaskCount);
			
			
				delusionKillButtonObject = new ButtonFeature(ThemeLauncher.getInstance().commonGizmoWeaponIconTexture, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT, UserDBProvider.getInstance().getPremiumController().getBalance("Sneak Peak"), skin, false);
			
			
			dynamiteBurstButtonObject = new ButtonFeature(ThemeLauncher.getInstance().commonBusterWeaponIconTexture, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT + (EvConstant.SCREEN_GRAPHICS_HEIGHT / 6), UserDBProvider.getInstance().getPremiumController().getBalance("Sneak Peak"), skin, false);
			
				stage.addActor(delusionKillButtonObject.getGroup());
			
			
			stage.addActor(dynamiteBurstButtonObject.getGroup());
			
			// The button listeners treat a group with exactly two children as an active weapon.
			// Removing child 2 once its demo has been seen is what enables the weapon, so the
			// group must have at least three children here.
			if(launcher.preferences.getBoolean("dangerDemoShown",false))
				dynamiteBurstButtonObject.getGroup().getChildren().removeIndex(2);
				
			
			if(launcher.preferences.getBoolean("dellusionDemoShown",false))
			delusionKillButtonObject.getGroup().getChildren().removeIndex(2);
			
			// This uses the same level test as the bucket positions above, so the array sizes
			// match the number of positions computed.
			if (!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3) {
				BUCKET_SIZE = 3;
			} else {
				BUCKET_SIZE = 2;
			}
			 
				// These arrays are filled through creationOfBucket using the index passed as the
				// last argument.
				bucketObject = new Bucket[BUCKET_SIZE];
				boardObject = new Board[BUCKET_SIZE];
				labelObject = new LabelForContainer[BUCKET_SIZE];
				bucketGroup = new Group[BUCKET_SIZE];
				
				dynamiteSprite=new Sprite(ThemeLauncher.getInstance().dynamiteTexure);
				skullSprite=new Sprite(ThemeLauncher.getInstance().dangerTexture);

				
				// MathUtils.random(0, 5) includes both ends, giving six values. These map to the
				// six orderings of the three bucket textures.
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
				
				if(ThemeLauncher.getInstance().primequalifier1StructureFlag){
			    	
					if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3){
						// Bucket labels come from the categories of entities 0, 2 and 4, so
						// entityName needs at least five entries for three buckets and at least
						// three for two.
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
				
				// The storage permission alert is shown only while this flag is 0.
				if(GdxLauncher.SHOW_PERMISSON_ALERT_GAMEPLAY==0){
				launcher.androidCall.showStoragePermissionCustomAlert("", "classTypeGameplay");
				}
				
				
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
								// Two children means the demo child has been removed and the
								// weapon is usable. Any other count shows the "weapon not active"
								// toast.
								if (delusionKillButtonObject.getGroup()
										.getChildren().size == 2) {
									
									// The weapon works only with no question box open and at least
									// one delusion body present in the world.
									if(!questionBoxIsOpen && (flyingDilutionCrow.getBody()!=null ||flyingDilutionBat.getBody()!=null) ){
									int dracBal = UserDBProvider.getInstance().getUserController().getDracoinsBalance();
				     				  
				     				   // parseInt throws NumberFormatException if the configured
				     				   // refill amount is not a plain integer.
				     				   int totalDracoinDeducted = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Gizmo"));
				     				  
				     				   // The balance is only compared here. The deduction
				     				   // animation below runs only after the first use has been
				     				   // recorded.
				     				   if(dracBal >= totalDracoinDeducted)
				     				   {
											delusionKillCircleObject.startDelusionKillCircleAppearAnimation();
											timeForDelusionToRotate=0;//reset so the circle animation rotates from zero
											killDelusionButtonPressed = true;
												ThemeLauncher.getInstance().gizmoArrivalSound();
											
											// On the first use, the flag is stored and the
											// button's actions are cleared instead of running
											// dracoinDeductionAnimation.
											if (launcher.preferences.getBoolean("gizmousedfirsttime", false)){
											dracoinDeductionAnimation(delusionKillButtonObject.getGroup(), "Supper Matcher",questionBoxStage,false,null,null);
											}else{
											launcher.preferences.putBoolean("gizmousedfirsttime", true).flush();
											delusionKillButtonObject.getGroup().clearActions();
											}
				     				   }
									   else {
						     				  // The game is paused before the alert opens, so play
						     				  // stops while the purchase prompt is shown.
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
									
									launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDelusionNotPresent"));
								}
							   
									
									} else {
									
									launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpWeaponNotActive"));
								
							}
							
	
						}
					});
					
					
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
								boolean dangerPresent = false;
								if(!questionBoxIsOpen){
								 for(int i=0;i<balloonObject.getBalloons().size();i++){
									
									  // Status 3 is what this code counts as a danger balloon. The
									  // weapon needs at least one of them.
									  if(balloonObject.getBalloon(i).getballoonStatus()==3){
										dangerPresent = true;
										break;
								    }
								  }
								 
								 if(dangerPresent)
								 {
									 int dracBal = UserDBProvider.getInstance().getUserController().getDracoinsBalance();
				     				  
				     				   int totalDracoinDeducted = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Buster"));
				     				  
				     				   if(dracBal >= totalDracoinDeducted){
								 
								        	// This is skipped while
								        	// startRemoveAllDangerBalloonsAnimation is still set,
								        	// so a second press cannot start another removal
								        	// during the animation.
								        	if (!questionBoxIsOpen && !startRemoveAllDangerBalloonsAnimation ) {
											// A fresh array is used so that no balloons from an
											// earlier removal are passed again.
											dangerBalloonsToBeRemoved = new Array<BalloonDTO>();
												
												for(int i=0;i<balloonObject.getBalloons().size();i++){
													if(balloonObject.getBalloon(i).getballoonStatus()==3){
														dangerBalloonsToBeRemoved.add(balloonObject.getBalloon(i));
												     }
												}

											if (dangerBalloonsToBeRemoved.size > 0 && dangerBalloonsToBeRemoved != null) {
											
												// The danger balloons are removed from the world
												// before the animation flag is set. The flag then
												// drives only the drawing.
												balloonObject.removeMultipleBalloonsFromWorld(dangerBalloonsToBeRemoved);
												
												//to draw animation of deBomber
												startRemoveAllDangerBalloonsAnimation = true;
											}
											}
											// As with the gizmo, the first use only stores the
											// flag and clears actions. Later uses run the
											// deduction animation.
											if(launcher.preferences.getBoolean("supperbusterusedfirsttime",false))
											dracoinDeductionAnimation(dynamiteBurstButtonObject.getGroup(), "Supper Matcher",questionBoxStage,false,null,null);
				     				   else{
				     					   launcher.preferences.putBoolean("supperbusterusedfirsttime",true).flush();
				     					   dynamiteBurstButtonObject.getGroup().clearActions();
				     				   }
							
								
				     				  }else{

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
										
										launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDangerNotPresent"));
										 
									}
								}
							} else {
								
								launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpWeaponNotActive"));

							}
							
							
	
						}
					});
			
					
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
					
					// Box2D calls this from inside World.step, where bodies must not be destroyed,
					// so this callback only records flags and the touched balloon.
					@Override
					public void beginContact(Contact contact) {
						
						Fixture fa = contact.getFixtureA();
				      	Fixture fb = contact.getFixtureB();
				      	
				      	// A fixture without user data leaves its string empty, which matches
				      	// neither "crow" nor "bat", so contacts between two balloons or with
				      	// unlabelled bodies are ignored.
				      	String bodyA = "", bodyB = "";
				      	
				      	if (fa.getUserData() != null) {
				      		bodyA = fa.getUserData().toString();
				      	}
				      	
				      	if (fb.getUserData() != null) {
				      		bodyB = fb.getUserData().toString();
				      	}
				      	
				      	// The list is rebuilt on every contact in the same order as
				      	// balloonObject.getBalloons(), so an index found here is also the index
				      	// for getBalloon(). The identity flag in contains and indexOf matches the
				      	// exact Body instance, not an equal one.
				      	Array<Body> balloonbodies = new Array<Body>();
						for (int i = 0; i < balloonObject.getBalloons().size(); i++) {
							
							balloonbodies.add(balloonObject.getBalloon(i).getBody());
						}
		
						// Box2D does not fix which fixture comes first, so both orders are
						// checked: a balloon body on side A with "crow" user data on side B, or
						// the reverse.
						if ( (balloonbodies.contains(contact.getFixtureA().getBody(),true) && bodyB.equals("crow")) || (balloonbodies.contains(contact.getFixtureB().getBody(),true) && bodyA.equals("crow")) ){
							crowBalloonContact = true;
							delusionContact = true;
							
							if(balloonbodies.contains(contact.getFixtureA().getBody(),true)){

								// Whichever fixture belongs to a balloon gives the index. If
								// several contacts start in one step, the last one overwrites
								// delusionContactIndex and the stored balloon.
								delusionContactIndex = balloonbodies.indexOf(contact.getFixtureA().getBody(),true);
							}else{

								delusionContactIndex = balloonbodies.indexOf(contact.getFixtureB().getBody(),true);
							}
							
							// While the question box is open, the touched balloon goes into
							// delusionContactBalloonBursted so that tempBalloonBursted is left
							// unchanged.
							if(!questionBoxIsOpen){
								tempBalloonBursted = balloonObject.getBalloon(delusionContactIndex);
							}else{
								delusionContactBalloonBursted = balloonObject.getBalloon(delusionContactIndex);
							}
							
						}
						
				      	
						// Same handling as the crow check above, but it sets batBalloonContact.
						// Both checks always run, so a crow contact and a bat contact in one step
						// both set their flags.
						if ( (balloonbodies.contains(contact.getFixtureA().getBody(),true) && bodyB.equals("bat")) || (balloonbodies.contains(contact.getFixtureB().getBody(),true) && bodyA.equals("bat")) ){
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

}

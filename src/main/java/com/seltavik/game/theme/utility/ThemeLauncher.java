/*
 * Holds the shared gameplay theme as public fields on one lazily created instance: textures,
 * atlases, sounds, colors, per-level flags and the entity list. Assets load in two steps.
 * loadObjectsToManager picks random background and sound file names and queues every path on an
 * AssetManager; once the manager has finished, loadDataFromManager fetches the same paths into the
 * fields and builds frame arrays and hand images from them. getGamePlayScreenData reads config to
 * choose one of three structure modes, fills entityName from the matching database query and sets
 * the resolution multiplier. The sound helpers play loaded sounds at half volume when the launcher
 * allows sound.
 */
package com.seltavik.game.theme.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.pojo.Word;

/**
 * Every field is public and mutable, so screens read and write them directly; most stay null or
 * zero until the load methods below run.
 */
public class ThemeLauncher {
	
	/**
	 * Rebuilt only in the prime qualifier 1 mode of getGamePlayScreenData, with one entry per
	 * pipe-separated piece of the "Qual" config value; in the other modes it keeps whatever it
	 * held before, which is null on a fresh instance.
	 */
	public Array<String> allLanguageNames;
	public Array<String> currentLanguagesName;
	
	
	public int limitOfCategories = 0;
	public int numberOfWords = 0;
	public int totalEntitiesSize = 0;
	public boolean pause = false;
	
	public Texture rewardCharacterTexture;

	public Texture demoHandTexture;
	public Texture demoLeftHandTexture;
	
	/**
	 * greenColor and redColor use the same RGB values as pixmapGreen and pixmapRed below,
	 * 61,211,19 and 238,52,48 on a 0-255 scale, divided by 255 to get libGDX's 0-1 floats.
	 */
	public Color greenColor;
	public Color redColor;
	public Color darkGreenColor;

	/**
	 * Chosen in getGamePlayScreenData from EvConstant.SCREEN_GRAPHICS_WIDTH; it stays 0 until that
	 * call, and any size multiplied by it before then comes out zero.
	 */
	public float resolutionMultiplier = 0;
	public Texture gamePlayBgTexture;
	public Texture yellowBalloon;
	public Texture redBalloon;
	public Texture purpleBalloon;
	public Texture gameplayHintBgTexture;

	
	public Texture commonGizmoWeaponIconTexture;
	public Texture commonBusterWeaponIconTexture;
	public Texture commonSupperMatcherWeaponIconTexture;
	public Texture commonDracoinGameplayIconTexture;
	public Texture commonScoreGameplayIconTexture;
	public Texture commonTimerGameplayIconTexture;
	public Texture commonEduBankIconTexture;
	public Texture commonPauseIconTexture;
	public Texture commonEvIconTexture;
	public Texture commonTriviaIconTexture;

	
	/**
	 * Frame arrays for the burst animations, cut in loadDataFromManager from the
	 * balloonBurstSprite sheets declared near the end of the class.
	 */
	public TextureRegion[] brainBalloonBurstAnimationTextureRegion;
	public TextureRegion[] evBalloonBurstAnimationTextureRegion;

	public TextureRegion[] redBalloonBurstAnimationTextureRegion;
	public TextureRegion[] purpleBalloonBurstAnimationTextureRegion;
	public TextureRegion[] yellowBalloonBurstAnimationTextureRegion;

	public Texture evBalloonTexture;
	public Texture brainBalloonTexture;

	/**
	 * Fetched from the weapon image named Gizmo, not from the delusion folder.
	 */
	public Texture delusionKillCircleTexture;
	public Texture defaultImageTexture;
	public Texture greyButtonBgTexture;
	
	public Texture evGoodieTexture;
	public Texture brainGoodieTexture;
	
	public Texture diamondGoodyTexture;
	public Texture starGoodyTexture;
	public Texture jackpotGoodyTexture;
	public Texture circleGoodyTexture;
	public Texture cubeGoodyTexture;
	public Texture hexGoodyTexture;

	/**
	 * Written by setSelectedLevelInterval on every call, including for levels of 0 or below that
	 * set no band flag.
	 */
	public int selectedLevel;
	public int minimumScoreRequired;
	/**
	 * Target score of the current level, set by the gameplay screen; the star rating is measured
	 * against it.
	 */
	public int targetScore;

	/**
	 * 1x1 solid-color pixmaps filled once in loadDataFromManager; a single pixel is enough because
	 * a texture made from it can be stretched to any size when drawn.
	 */
	public  Pixmap pixmapWhite;
	public  Pixmap pixmapGreen;
	public  Pixmap pixmapRed;
	public  Pixmap pixmapTranlucentGreyBg;
	/**
	 * Wraps a texture built from pixmapTranlucentGreyBg so it can be used wherever scene2d expects
	 * a Drawable, such as a table or window background.
	 */
	public Drawable pixmapTranslucentGreyBgDrawable;
	
	public Texture topBarRectangularButtonBgTexture;
	public Texture circularButtonBgTexture;
	public Texture rectangularButtonBgTexture;
	public Texture starFlyingGreenTexture;
	public Texture starFlyingRedTexture;
	public Texture bucketTexture1;
	public Texture bucketTexture2;
	public Texture bucketTexture3;
	public Texture dangerTexture;
	public Texture levelIndicatorStripTexture;
	public Texture rewardBgTexture;
	public Texture dynamiteTexure;
	public Texture dracoinIconTexture;
	public Texture gameplayBucketBoardTexture;

	
	public TextureAtlas bloodAtlas;
	public TextureAtlas burstAtlas;
	public TextureAtlas explosionAtlas;
	public TextureAtlas crowAtlas;
	public TextureAtlas batAtlas;

	public Array<Word> entityName;
	public boolean gamePlayBgSound = false;
	public Timer timerTask;
	public int timerTaskCount;
	public boolean disableTimerGroup = false;
	public boolean takeTriviaDialogAppeared = false;

	public int totalTimeOfGame = 0;
	/**
	 * After getGamePlayScreenData exactly one of the three structure flags is true;
	 * primequalifier1 is the fallback when the "structureChange" config matches neither other
	 * mode.
	 */
	public boolean primequalifier1StructureFlag = false;
	/**
	 * Level band flags set by setSelectedLevelInterval; after a call with any level of 1 or more
	 * exactly one of them is true.
	 */
	public boolean level1 = false;
	public boolean level2To3 = false;
	public boolean level4To6 = false;
	public boolean level7To8 = false;
	public boolean level9To10= false;
	public boolean level11To15 = false;
	public boolean level16AndAbove = false;
	public boolean answerStructureFlag = false;
	public boolean primequalifier3StructureFlag = false;
	public float timeMultiplier = 0;
	
	public Skin skin;
	public float elementsSize;
	
	public Image dracoinIconImage;
	public Label dracoinLabel;
	
	public Image scoreIconImage;
	public Label scoreLabel;
	
	public Image timeIconImage;
	public Label timeLabel;
	
	public Image handRightImage;
	public Image handLeftImage;
	public Image handDownImage;
	public Image handUpImage;

	public Image commonTimerIconImage;
	public Image commonTriviaIconImage;

	public ParticleEffect particleEffectDanger;
	public ParticleEffect particleEffectGoodies;

	public int timeIntervalFordelusionOccurence = 0;
	public int timeIntervalFordangerOccurence = 0;
	
	private Preferences preferences;
	
	public Sound rightChainSound;
	public Sound wrongChainSound;
	public Sound stickerPositiveSound;
	public Sound stickerNegativeSound;
	public Sound levelClearHappySound;
	public Sound levelFailSadSound;

	public Sound scoreUpSound;
	public Sound scoreDownSound;
	
	public Sound rightCollectionSound;
	public Sound wrongCollectionSound;
	public Sound crowArrivalSound;
	public Sound batArrivalSound;
	
	public Sound delusionKillingSound;
	public Sound balloonBurstSound;
	public Sound gizmoArrivalSound;
	
	/**
	 * Random sound file names picked by initializeRandomSounds. loadObjectsToManager queues them
	 * and loadDataFromManager fetches them, so they must not change between those two calls.
	 */
	private String rightChain;
	private String stickerPositive;
	private String stickerNegative;
	private String scoreDown;
	
	//random backgound
	private String circularBgColor;
	/**
	 * Random background file names from initializeRandomIconBG. The get calls rebuild the same
	 * paths from them, so a new random pick between queueing and fetching would ask the manager
	 * for a path it never loaded.
	 */
	private String rectangularBgColor;
	private String topBarRectangularBgColor;
	private String gamePlayBgColor;
	
	/**
	 * Created lazily by getInstance; the private constructor leaves that as the only way to obtain
	 * it.
	 */
	private static ThemeLauncher instance ;
	
	/**
	 * The outer null check skips locking once the instance exists; the inner check, made while
	 * holding the class lock, stops two threads that both saw null from each creating an instance.
	 */
	public static ThemeLauncher getInstance(){
		if(instance == null){
			synchronized (ThemeLauncher.class) {
				if(instance == null){
					instance = new ThemeLauncher();
				}
			}
		}
		return instance;
	}

	private ThemeLauncher(){}
	
	/**
	 * Prepares gameplay data for the launcher's current level in a fixed order: level flags, then
	 * structure mode, then the entity list for that mode, then the resolution multiplier, then
	 * image requests for the entities.
	 */
	public void getGamePlayScreenData(GdxLauncher launcher) {
		setSelectedLevelInterval(launcher.episode.getCurrentLevel(),launcher);  // sets selectedLevel and the level flags
		preferences = Gdx.app.getPreferences("gamePreference");

		// The "structureChange" config value picks the mode. It is trimmed and compared ignoring
		// case, so " Answer " selects the answer mode; "prime_qualifier_003" selects qualifier 3;
		// any other value selects qualifier 1. Each branch writes all three flags, so a mode left
		// over from an earlier call is cleared.
		if (StaticObjectProvider.getInstance().getConfigController().getValue("structureChange").trim().equalsIgnoreCase(
				"answer")) {
			answerStructureFlag = true;
			primequalifier3StructureFlag = false;
			primequalifier1StructureFlag = false;
		} else if (StaticObjectProvider.getInstance().getConfigController().getValue("structureChange").trim().equalsIgnoreCase(
				"prime_qualifier_003")) {
			primequalifier3StructureFlag = true;
			answerStructureFlag = false;
			primequalifier1StructureFlag = false;
		} else {
			primequalifier3StructureFlag = false;
			answerStructureFlag = false;
			primequalifier1StructureFlag = true;
		}

		//for prime qualifier
		if (primequalifier1StructureFlag == true) {
			// A new Array is made on each call, so names from an earlier call do not pile up.
			// split takes a regex, which is why the pipe is escaped. "en|fr|de" gives three
			// entries; trailing empty pieces are dropped, so "en|fr|" gives two.
			allLanguageNames = new Array<String>();
			String qual = StaticObjectProvider.getInstance().getConfigController().getValue("Qual").trim();
			String[] stringArr = qual.split("\\|");
			for (int i = 0; i < stringArr.length; i++) {
				allLanguageNames.add(stringArr[i]);
			}
		}
		
		// The query depends on the mode chosen above. Each variant gets the launcher and replaces
		// entityName with its result, including any empty array left there by loadDataFromManager;
		// the result may be null or empty.
		if (answerStructureFlag == true) {
			entityName = GameDbProvider.getInstance().getObjectMasterController().getCategoryNameAndEntitiesForAnswerTheme(launcher);

		} else if (primequalifier3StructureFlag == true) {
			entityName = GameDbProvider.getInstance().getObjectMasterController().getCategoryNameAndEntitiesForPrimeQualifierTheme(launcher);

		} else {
			entityName = GameDbProvider.getInstance().getObjectMasterController().getCategoryNameAndEntities(launcher);
		}

		// Width bands: up to 720 is low, 721 to 1080 is medium, above 1080 is high. For example, a
		// width of 1080 takes the medium multiplier and 1081 takes the high one.
		if(EvConstant.SCREEN_GRAPHICS_WIDTH <= 720){
			resolutionMultiplier = ThemeConstant.RESOLUTION_MULTIPLIER_FOR_LOW_RESOLUTION;
		}else if(EvConstant.SCREEN_GRAPHICS_WIDTH > 720 &&EvConstant.SCREEN_GRAPHICS_WIDTH <= 1080){
			resolutionMultiplier = ThemeConstant.RESOLUTION_MULTIPLIER_FOR_MEDIUM_RESOLUTION;
		}else{
			resolutionMultiplier = ThemeConstant.RESOLUTION_MULTIPLIER_FOR_HIGH_RESOLUTION;
		}
	
		// A null or empty entity list skips this step. For each entity whose image value is
		// anything but "-101", the image name is appended to a fixed storage base address and
		// passed to launcher.androidCall.getUrlImage, along with the name itself and the
		// "typeExternalTrivia" tag.
		if (null != entityName && entityName.size > 0) {
			for (int i = 0; i < entityName.size; i++) {
				if (!entityName.get(i).getImage().equalsIgnoreCase("-101")) {
					launcher.androidCall
							.getUrlImage("http://storage.googleapis.com/ev_game_images/" + entityName.get(i).getImage(),
									entityName.get(i).getImage(), "typeExternalTrivia");
				}
			}

		}
	
			
	}

	/**
	 * Fetches every asset queued by loadObjectsToManager and builds the derived objects. Call it
	 * only after the AssetManager has finished loading, because AssetManager.get throws for an
	 * asset that is not loaded. It must also follow loadObjectsToManager in the same round, since
	 * the paths here reuse that method's random file names. It stores the launcher that the sound
	 * methods read, so those methods need this to have run first.
	 */
	public void loadDataFromManager(AssetManager manager, GdxLauncher launcher) {

		
		//initialize variables
		this.launcher = launcher;
		// Resets entityName to an empty array, so a list already filled by getGamePlayScreenData
		// is dropped; the entities survive only if getGamePlayScreenData runs after this.
		entityName =  new Array<Word>();

		greenColor = new Color(61.0f/255.0f, 211.0f/255.0f, 19.0f/255.0f, 1.0f);
		redColor = new Color(238.0f/255.0f, 52.0f/255.0f, 48.0f/255.0f, 1.0f);
		darkGreenColor = new Color(0.0f,0.4f,0.2f,1.0f);

		pixmapWhite = new Pixmap(1,1, Pixmap.Format.RGBA8888);
		pixmapWhite.setColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
		pixmapWhite.fill();

		pixmapGreen = new Pixmap(1,1, Pixmap.Format.RGBA8888);
		pixmapGreen.setColor(new Color(61.0f/255.0f, 211.0f/255.0f, 19.0f/255.0f, 1.0f));
		pixmapGreen.fill();
		
		pixmapRed = new Pixmap(1,1, Pixmap.Format.RGBA8888);
		pixmapRed.setColor(new Color(238.0f/255.0f, 52.0f/255.0f, 48.0f/255.0f, 1.0f));
		pixmapRed.fill();

		// The grey pixel has alpha 170/255, about 0.67, so whatever is drawn beneath it still
		// shows through.
		pixmapTranlucentGreyBg = new Pixmap(1,1, Pixmap.Format.RGBA8888);
		pixmapTranlucentGreyBg.setColor(new Color(34/255.0f, 34/255.0f, 34/255.0f, 170/255.0f));
		pixmapTranlucentGreyBg.fill();

		// This Texture is made directly from the pixmap rather than loaded through the
		// AssetManager, so unloading or clearing the manager does not dispose it.
		pixmapTranslucentGreyBgDrawable = new TextureRegionDrawable(new TextureRegion(new Texture(pixmapTranlucentGreyBg)));

		//initialization from manager
		circularButtonBgTexture = manager.get("Template/Background/Circular/"+circularBgColor,Texture.class);
		// Each path here must match, character for character, one queued in loadObjectsToManager.
		// The bucket, delusion, weapon and standard component names are looked up again through
		// StaticObjectProvider, so those controllers must return the same values as at queue time.
		rectangularButtonBgTexture = manager.get("Template/Background/Rectangular/"+rectangularBgColor,Texture.class);
		topBarRectangularButtonBgTexture = manager.get("Template/Background/Rectangular/"+topBarRectangularBgColor,Texture.class);
		// The three bucket images are looked up by container name and get a .png suffix here;
		// standard component values are used as returned, with no suffix added.
		bucketTexture1 = manager.get("Container/STATIC/"+StaticObjectProvider.getInstance().getContainerController().getImage("Pop Pop Bucket 1")+".png",Texture.class);
		bucketTexture2 = manager.get("Container/STATIC/"+StaticObjectProvider.getInstance().getContainerController().getImage("Pop Pop Bucket 2")+".png",Texture.class);
		bucketTexture3 = manager.get("Container/STATIC/"+StaticObjectProvider.getInstance().getContainerController().getImage("Pop Pop Bucket 3")+".png",Texture.class);
		dangerTexture = manager.get("Delusion/STATIC/"+StaticObjectProvider.getInstance().getDelusionController().getImage("Danger")+".png",Texture.class);
		dynamiteTexure = manager.get("Delusion/STATIC/"+StaticObjectProvider.getInstance().getDelusionController().getImage("dynamite")+".png",Texture.class);
		gameplayBucketBoardTexture =manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaybucketboard"), Texture.class);


		// Each atlas path names a folder and an atlas file inside it that share the same name.
		bloodAtlas = manager.get("Animation/blood.atlas/blood.atlas", TextureAtlas.class);
		burstAtlas = manager.get("Animation/burst.atlas/burst.atlas", TextureAtlas.class);
		explosionAtlas = manager.get("Animation/explosion.atlas/explosion.atlas", TextureAtlas.class);
		crowAtlas = manager.get("Delusion/DYNAMIC/raven.atlas/raven.atlas", TextureAtlas.class);
		batAtlas = manager.get("Delusion/DYNAMIC/bat.atlas/bat.atlas", TextureAtlas.class);
		levelIndicatorStripTexture =manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaylevelindicator"), Texture.class);
		rewardBgTexture =manager.get("Standard_component/SCORE CARD/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), Texture.class);
		rewardCharacterTexture =manager.get("Standard_component/SCORE CARD/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"), Texture.class);

		starFlyingGreenTexture = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayscoregreenstar"), Texture.class);
		starFlyingRedTexture = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayscorestar"), Texture.class);
		dracoinIconTexture = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("dracoinicon"), Texture.class);
		gameplayHintBgTexture = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayhintbg"), Texture.class);

		yellowBalloon = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("yellowballoon"), Texture.class);
		redBalloon = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("redballoon"), Texture.class);
		purpleBalloon = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("purpleballoon"), Texture.class);

		// These are raw burst sprite sheets; they are cut into frames further down, so they must
		// be fetched before that step.
		balloonBurstSpriteRed = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("redballoonburst"), Texture.class);
		balloonBurstSpritePurple = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("purpleballoonburst"), Texture.class);
		balloonBurstSpriteYellow = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("yellowballoonburst"), Texture.class);

		delusionKillCircleTexture = manager.get("weapon/STATIC/"+StaticObjectProvider.getInstance().getWeaponController().getImage("Gizmo")+".png", Texture.class);

		balloonBurstSpriteEv = manager.get("Custom/ev_balloon_burst.png", Texture.class);
		balloonBurstSpriteBrain = manager.get("Custom/brain_balloon_burst.png", Texture.class);	

		defaultImageTexture = manager.get("Custom/default_image.png",Texture.class);
		greyButtonBgTexture = manager.get("Custom/circle_transulent_gray.png",Texture.class);
		evGoodieTexture = manager.get("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayevfacts"), Texture.class);
		brainGoodieTexture = manager.get("Standard_component/INTERNAL TRIVIA/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("internaltriviaicon"), Texture.class);
		
		diamondGoodyTexture = manager.get("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("diamondicon"), Texture.class);
		starGoodyTexture = manager.get("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("staricon"), Texture.class);
		jackpotGoodyTexture = manager.get("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("potofcoinicon"), Texture.class);
		circleGoodyTexture = manager.get("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("circleicon"), Texture.class);
		cubeGoodyTexture = manager.get("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("cubeicon"), Texture.class);
		hexGoodyTexture = manager.get("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("hexicon"), Texture.class);
		
		evBalloonTexture = manager.get("Custom/ev_balloon.png", Texture.class);
		brainBalloonTexture = manager.get("Custom/brain_balloon.png", Texture.class);
		
		//weapon manager pop pop
		commonGizmoWeaponIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commongizmoicon"), Texture.class);
		// Linear filtering for both minification and magnification smooths the icon when it is
		// drawn at a size other than its pixel size; every common icon below gets the same filter.
		commonGizmoWeaponIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		commonBusterWeaponIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonbustericon"), Texture.class);
		commonBusterWeaponIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		commonSupperMatcherWeaponIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonmatchmakericon"), Texture.class);
		commonSupperMatcherWeaponIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		commonDracoinGameplayIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinicon"), Texture.class);
		commonDracoinGameplayIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		commonScoreGameplayIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonscoreicon"), Texture.class);
		commonScoreGameplayIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		commonTimerGameplayIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commontimericon"), Texture.class);
		commonTimerGameplayIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		commonPauseIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpauseicon"), Texture.class);
		commonPauseIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		commonEduBankIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonedubankicon"), Texture.class);
		commonEduBankIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		commonEvIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonevicon"), Texture.class);
		commonEvIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		commonTriviaIconTexture = manager.get("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commontriviaicon"), Texture.class);
		commonTriviaIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		demoHandTexture = manager.get("Custom/demo_hand.png", Texture.class);
		demoLeftHandTexture = manager.get("Custom/left_hand.png", Texture.class);
		// Uses the gamePlayBgColor picked at queue time, under the Config/Settings folder rather
		// than the template folders.
		gamePlayBgTexture = manager.get("Config/Settings/"+gamePlayBgColor,Texture.class);
		// rightChain, stickerPositive, stickerNegative and scoreDown come from the random picks
		// made at queue time; the other sounds are looked up by key again here.
		rightChainSound = manager.get("Event Sound/"+rightChain, Sound.class);
		// The wronggrab key backs both wrongChainSound and wrongCollectionSound, so both fields
		// point to the Sound loaded for that one path.
		wrongChainSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("wronggrab"), Sound.class);
		stickerPositiveSound = manager.get("Event Sound/"+stickerPositive, Sound.class);
		stickerNegativeSound = manager.get("Event Sound/"+stickerNegative, Sound.class);
		levelClearHappySound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("happy"), Sound.class);
		levelFailSadSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("sad"), Sound.class);
		scoreUpSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("scoreup"), Sound.class);
		scoreDownSound = manager.get("Event Sound/"+scoreDown, Sound.class);
		rightCollectionSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("rightgrab"), Sound.class);
		wrongCollectionSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("wronggrab"), Sound.class);
		// Delusion sounds come from the delusion controller: the entry sounds for Raven and Bat,
		// and the Raven kill sound as the only kill sound.
		crowArrivalSound = manager.get("Delusion/Audio/"+StaticObjectProvider.getInstance().getDelusionController().getEntrySound("Raven"), Sound.class);
		batArrivalSound = manager.get("Delusion/Audio/"+StaticObjectProvider.getInstance().getDelusionController().getEntrySound("Bat"), Sound.class);
		delusionKillingSound = manager.get("Delusion/Audio/"+StaticObjectProvider.getInstance().getDelusionController().getKillSound("Raven"), Sound.class);
		balloonBurstSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("balloonburst"), Sound.class);
		gizmoArrivalSound = manager.get("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("gizmo"), Sound.class);
		

		// EvWidget cuts each burst sheet into an array of frames, using the same grid arguments
		// for all five colors, so all five sheets are cut the same way.
		redBalloonBurstAnimationTextureRegion = EvWidget.getInstance().getRegionsFromTextureRowWise(balloonBurstSpriteRed, 3, 3, 1, 0, 0);
		purpleBalloonBurstAnimationTextureRegion = EvWidget.getInstance().getRegionsFromTextureRowWise(balloonBurstSpritePurple, 3, 3, 1, 0, 0);
		yellowBalloonBurstAnimationTextureRegion = EvWidget.getInstance().getRegionsFromTextureRowWise(balloonBurstSpriteYellow, 3, 3, 1, 0, 0);
		evBalloonBurstAnimationTextureRegion = EvWidget.getInstance().getRegionsFromTextureRowWise(balloonBurstSpriteEv, 3, 3, 1, 0, 0);
		brainBalloonBurstAnimationTextureRegion = EvWidget.getInstance().getRegionsFromTextureRowWise(balloonBurstSpriteBrain, 3, 3, 1, 0, 0);

		// The up, right and down hands share the demo hand texture and differ only in rotation:
		// none, 270 and 180 degrees. rotateBy without a duration takes effect the first time the
		// Image acts, and it turns about the Image's origin, which is the bottom-left corner
		// unless changed. The left hand uses its own texture instead of a rotation.
		handUpImage = new Image(demoHandTexture);
		handRightImage = new Image(demoHandTexture);	
		handRightImage.addAction(Actions.rotateBy(270));
		handDownImage = new Image(demoHandTexture);
		handDownImage.addAction(Actions.rotateBy(180));
		handLeftImage = new Image(demoLeftHandTexture);		

	}
		/**
		 * Queues every asset on the manager and must run before loadDataFromManager. It first
		 * picks random background and sound names, so each call may choose different files, and
		 * the fetch step must use the latest pick. AssetManager.load only queues; the files load
		 * during the manager's update or finishLoading. The two particle effects are the exception
		 * and are read from internal files right here.
		 */
		public void loadObjectsToManager(AssetManager manager) {
		initializeRandomIconBG();
		initializeRandomSounds();
		// Background paths use the names just picked by initializeRandomIconBG.
		manager.load("Template/Background/Circular/"+circularBgColor,Texture.class);
		manager.load("Template/Background/Rectangular/"+rectangularBgColor,Texture.class);
		manager.load("Template/Background/Rectangular/"+topBarRectangularBgColor,Texture.class);
		manager.load("Container/STATIC/"+StaticObjectProvider.getInstance().getContainerController().getImage("Pop Pop Bucket 1")+".png",Texture.class);
		manager.load("Container/STATIC/"+StaticObjectProvider.getInstance().getContainerController().getImage("Pop Pop Bucket 2")+".png",Texture.class);
		manager.load("Container/STATIC/"+StaticObjectProvider.getInstance().getContainerController().getImage("Pop Pop Bucket 3")+".png",Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaybucketboard"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaylevelindicator"),Texture.class);
		manager.load("Standard_component/SCORE CARD/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), Texture.class);
		manager.load("Standard_component/SCORE CARD/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayscoregreenstar"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayscorestar"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("dracoinicon"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayhintbg"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("yellowballoon"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("redballoon"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("purpleballoon"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("redballoonburst"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("purpleballoonburst"), Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("yellowballoonburst"), Texture.class);
		manager.load("weapon/STATIC/"+StaticObjectProvider.getInstance().getWeaponController().getImage("Gizmo")+".png", Texture.class);
		manager.load("Custom/ev_balloon_burst.png", Texture.class);
		manager.load("Custom/brain_balloon_burst.png", Texture.class);	
		manager.load("Custom/default_image.png",Texture.class);
		manager.load("Custom/circle_transulent_gray.png",Texture.class);
		manager.load("Standard_component/GAMEPLAY/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplayevfacts"), Texture.class);
		manager.load("Standard_component/INTERNAL TRIVIA/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("internaltriviaicon"), Texture.class);
		manager.load("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("diamondicon"), Texture.class);
		manager.load("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("staricon"), Texture.class);
		manager.load("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("potofcoinicon"), Texture.class);
		manager.load("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("circleicon"), Texture.class);
		manager.load("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("cubeicon"), Texture.class);
		manager.load("Standard_component/GOODIES/"+StaticObjectProvider.getInstance().getStandardComponentController().getValue("hexicon"), Texture.class);
		manager.load("Custom/ev_balloon.png", Texture.class);
		manager.load("Custom/brain_balloon.png", Texture.class);	
		manager.load("Config/Settings/"+gamePlayBgColor,Texture.class);
		manager.load("Delusion/STATIC/"+StaticObjectProvider.getInstance().getDelusionController().getImage("Danger")+".png",Texture.class);
		manager.load("Delusion/STATIC/"+StaticObjectProvider.getInstance().getDelusionController().getImage("dynamite")+".png",Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commongizmoicon"), Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonbustericon"), Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonmatchmakericon"), Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinicon"), Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonscoreicon"), Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commontimericon"), Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpauseicon"), Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonedubankicon"), Texture.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonevicon"), Texture.class);
		manager.load("Animation/blood.atlas/blood.atlas", TextureAtlas.class);
		manager.load("Animation/burst.atlas/burst.atlas", TextureAtlas.class);
		manager.load("Animation/explosion.atlas/explosion.atlas", TextureAtlas.class);
		manager.load("Delusion/DYNAMIC/raven.atlas/raven.atlas", TextureAtlas.class);
		manager.load("Delusion/DYNAMIC/bat.atlas/bat.atlas", TextureAtlas.class);
		manager.load("Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commontriviaicon"), Texture.class);

		manager.load("Custom/demo_hand.png", Texture.class);
		manager.load("Custom/left_hand.png", Texture.class);

		
		// ParticleEffect.load reads the effect definition and then looks up its images in the
		// given folder, so sparkle.txt and fire.txt expect their images in Custom/Particle/.
		particleEffectGoodies = new ParticleEffect();
		particleEffectGoodies.load(Gdx.files.internal("Custom/Particle/sparkle.txt"), Gdx.files.internal("Custom/Particle/"));

		particleEffectDanger = new ParticleEffect();
		particleEffectDanger.load(Gdx.files.internal("Custom/Particle/fire.txt"), Gdx.files.internal("Custom/Particle/"));

		manager.load("Event Sound/"+rightChain, Sound.class);
		manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("wronggrab"), Sound.class);

		manager.load("Event Sound/"+stickerPositive, Sound.class);
		manager.load("Event Sound/"+stickerNegative, Sound.class);
		manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("happy"), Sound.class);
		manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("sad"), Sound.class);
		manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("scoreup"), Sound.class);
		manager.load("Event Sound/"+scoreDown, Sound.class);
		manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("rightgrab"), Sound.class);
		manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("wronggrab"), Sound.class);
		manager.load("Delusion/Audio/"+StaticObjectProvider.getInstance().getDelusionController().getEntrySound("Raven"), Sound.class);
		manager.load("Delusion/Audio/"+StaticObjectProvider.getInstance().getDelusionController().getEntrySound("Bat"), Sound.class);
		manager.load("Delusion/Audio/"+StaticObjectProvider.getInstance().getDelusionController().getKillSound("Raven"), Sound.class);
		manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("balloonburst"), Sound.class);
		manager.load("Event Sound/"+StaticObjectProvider.getInstance().getEventSoundController().getValue("gizmo"), Sound.class);
		
	}
	
	/**
	 * The rectangular and top bar backgrounds are drawn separately from the same pool, so they may
	 * come out different or the same.
	 */
	private void initializeRandomIconBG() {
		rectangularBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolorRectangular");
		topBarRectangularBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolorRectangular");
		circularBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
		gamePlayBgColor = StaticObjectProvider.getInstance().getConfigController().getRandomValue("Setting");
	}

	/**
	 * Only these four sounds are random; their names are kept in fields so the queue step and the
	 * fetch step see the same pick.
	 */
	private void initializeRandomSounds(){
		rightChain = StaticObjectProvider.getInstance().getEventSoundController().getRandomValue("buttontap");
		stickerPositive = StaticObjectProvider.getInstance().getEventSoundController().getRandomValue("stickerpositive");
		stickerNegative = StaticObjectProvider.getInstance().getEventSoundController().getRandomValue("stickernegative");
		scoreDown= StaticObjectProvider.getInstance().getEventSoundController().getRandomValue("scoredown");

	}
	
	/**
	 * Cuts a sprite sheet into a grid and returns up to totalImages cells, walking down each
	 * column before moving to the next. Cell size is the sheet size divided by cols and rows using
	 * integer division, so a 301-pixel-wide sheet with 3 cols gives 100-pixel cells and ignores
	 * the last pixel column. startingRow applies to every column, not only the first. If fewer
	 * cells are visited than totalImages, the tail of the array stays null.
	 */
	public TextureRegion[] getRegionsFromTextureColWise(Texture tempTexture,
			int totalImages, int cols, int rows, int startingRow, int startingCol) {
		int index = 0;
		TextureRegion[] tempRegions = new TextureRegion[totalImages];

		// TextureRegion.split returns regions indexed [row][col]. So for 4 images from 2 cols by 2
		// rows starting at 0,0, the loop below yields [0][0], [1][0], [0][1], [1][1].
		TextureRegion[][] splitRegions = TextureRegion.split(tempTexture,
				tempTexture.getWidth() / cols, tempTexture.getHeight() / rows);

		for (int i = startingCol; i < cols; i++) {
			for (int j = startingRow; j < rows; j++) {
				// Filling stops once totalImages slots are used, so extra grid cells are skipped
				// without overrunning the array.
				if (index < totalImages) {
					tempRegions[index++] = splitRegions[j][i];
				}
			}
		}

		return tempRegions;
	}

	/******* Sound *********/
	public void rightChainSound() {
		// Every sound method below follows this pattern: play once at volume 0.5, only when
		// launcher.playSounds is set. They read the launcher stored by loadDataFromManager and the
		// Sound fields it fetched, so calling one before that load throws a NullPointerException.
		// The id returned by play is not kept, so a single playback cannot be stopped on its own.
		if(launcher.playSounds){
			rightChainSound.play(0.5f);
		}
	}			

	public void wrongChainSound() {
		if(launcher.playSounds){
			wrongChainSound.play(0.5f);
		}
	}

	/**
	 * The positive and negative sticker sounds, like the score-down sound, play whichever file was
	 * picked at random when assets were queued.
	 */
	public void stickerPositiveSound() {
		if(launcher.playSounds){
			stickerPositiveSound.play(0.5f);
		}
	}

	public void stickerNegativeSound() {
		if(launcher.playSounds){
			stickerNegativeSound.play(0.5f);
		}
	}

	/**
	 * Plays the Raven kill sound, which serves every delusion kill.
	 */
	public void delusionKillSound() {
		if(launcher.playSounds){
			delusionKillingSound.play(0.5f);
		}
	}

	public void levelClearSound() {
		if(launcher.playSounds){
			levelClearHappySound.play(0.5f);
		}
	}

	public void levelFailedSound() {
		if(launcher.playSounds){
			levelFailSadSound.play(0.5f);
		}
	}

	public void scoreUpSound() {
		if(launcher.playSounds){
			scoreUpSound.play(0.5f);
		}
	}

	public void scoreDownSound() {
		if(launcher.playSounds){
			scoreDownSound.play(0.5f);
		}
	}

	public void rightCollectionSound() {
		if(launcher.playSounds){
			rightCollectionSound.play(0.5f);
		}
	}

	public void wrongCollectionSound() {
		if(launcher.playSounds){
			wrongCollectionSound.play(0.5f);
		}
	}

	public void burstBalloonSound() {
		if(launcher.playSounds){
			balloonBurstSound.play(0.5f);
		}
	}
	
	public void gizmoArrivalSound() {
		if(launcher.playSounds){
			gizmoArrivalSound.play(0.5f);
		}
	}
	
	
	/**
	 * Stores the level and sets the one band flag that covers it, clearing the others; for
	 * example, 5 falls in 4 to 6 and 12 in 11 to 15. Levels of 0 or below match no branch, so the
	 * flags keep their earlier values while selectedLevel still changes.
	 */
	public void setSelectedLevelInterval(int selectedLevel,
			GdxLauncher launcher) {
		this.selectedLevel = selectedLevel;

		if (selectedLevel == 1) {
			level1 = true;
			level2To3 = false;
			level4To6 = false;
			level7To8 = false;
			level9To10 = false;
			level11To15 = false;
			level16AndAbove = false;

		} else if (selectedLevel == 2 || selectedLevel == 3) {
			level1 = false;
			level2To3 = true;
			level4To6 = false;
			level7To8 = false;
			level9To10 = false;
			level11To15 = false;
			level16AndAbove = false;

		} else if (selectedLevel == 4 || selectedLevel == 5
				|| selectedLevel == 6) {
			level1 = false;
			level2To3 = false;
			level4To6 = true;
			level7To8 = false;
			level9To10 = false;
			level11To15 = false;
			level16AndAbove = false;

		} else if (selectedLevel == 7 || selectedLevel == 8) {
			level1 = false;
			level2To3 = false;
			level4To6 = false;
			level7To8 = true;
			level9To10 = false;
			level11To15 = false;
			level16AndAbove = false;

		} else if (selectedLevel == 9 || selectedLevel == 10) {
			level1 = false;
			level2To3 = false;
			level4To6 = false;
			level7To8 = false;
			level9To10= true;
			level11To15 = false;
			level16AndAbove = false;

		} else if (selectedLevel >= 11 && selectedLevel <= 15) {
			level1 = false;
			level2To3 = false;
			level4To6 = false;
			level7To8 = false;
			level9To10 = false;
			level11To15 = true;
			level16AndAbove = false;

		} else if (selectedLevel >= 16) {
			level1 = false;
			level2To3 = false;
			level4To6 = false;
			level7To8 = false;
			level9To10 = false;
			level11To15 = false;
			level16AndAbove = true;

		}

	}
	
	public void intializeWeaponsForGameplayScreen(){
	
	}
	

	/**
	 * Raw burst sprite sheets, fetched in loadDataFromManager and cut there into the burst frame
	 * arrays declared near the top of the class.
	 */
	public Texture balloonBurstSpriteEv;
	public Texture balloonBurstSpriteRed;
	public Texture balloonBurstSpritePurple;
	public Texture balloonBurstSpriteYellow;
	public Texture balloonBurstSpriteBrain;

	// replaces each "@#@" separator with ", "
	public String splitTriviaValue(String val){
		// The pattern is a regex in which the escaped @ matches a literal @, so
		// "red@#@blue@#@green" becomes "red, blue, green"; a string with no separator comes back
		// unchanged.
		return val.replaceAll("\\@#@", ", ");
	}
	
	/**
	 * Set only by loadDataFromManager; every sound method reads its playSounds flag.
	 */
	private  GdxLauncher launcher;

	/**
	 * Both image set getters return the same fixed name.
	 */
	public String getObjectMasterImageSet(){
		return "game_images";
	}
	
	public String getQualifierDetailImageSet(){
		return "game_images";
	}
	
	/**
	 * Sound.stop with no id stops every playing instance of that sound; only the bat and raven
	 * entry sounds are stopped here. It does not check playSounds, and it needs the sounds fetched
	 * by loadDataFromManager.
	 */
	public void stopAllDelusionSounds(){
		batArrivalSound.stop();
		crowArrivalSound.stop();
	}
	
	

}

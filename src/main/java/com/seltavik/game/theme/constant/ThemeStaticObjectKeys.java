/*
 * Collects the String keys a theme uses to look up its images, animations, sounds and dialogue
 * messages. Interface fields are implicitly public, static and final, so a class that implements
 * this interface reads them by their simple names. The values fall into image file names with
 * their extension, bare keys without one, texture atlas and sprite sheet names, sound keys and
 * message keys. The atlas path constants are built from the atlas names, so a path follows its
 * atlas name whenever that name changes.
 */
package com.seltavik.game.theme.constant;

/**
 * theme specific interface should implement this class 
 * for accessing String object of specific theme from staticGameObject model
 * All the static keys used in the game 
 *
 */
public interface ThemeStaticObjectKeys {
	
	String GAMEPLAY_BUCKET_BOARD = "gameplaybucketboard";
	
	/**
	 * Unlike most keys here, the bucket keys contain spaces and capitals, and they must be matched
	 * exactly as written.
	 */
	String BUCKET1 = "Pop Pop Bucket 1";
	String BUCKET2 = "Pop Pop Bucket 2";
	String BUCKET3 = "Pop Pop Bucket 3";
	
	/**
	 * Each balloon colour has a pair of keys, the plain balloon and its burst form, differing only
	 * by the burst suffix.
	 */
	String GAMEPLAY_PURPLE_BALLOON_BURST = "purpleballoonburst";
	String GAMEPLAY_PURPLE_BALLOON = "purpleballoon";
	String GAMEPLAY_YELLOW_BALLOON_BURST = "yellowballoonburst";
	String GAMEPLAY_YELLOW_BALLOON = "yellowballoon";
	String GAMEPLAY_RED_BALLOON_BURST = "redballoonburst";
	String GAMEPLAY_RED_BALLOON = "redballoon";
	
	/**
	 * The board and result backgrounds are full file names with the .png extension, unlike the
	 * bare keys above.
	 */
	String BOARD_STICK = "board_stick.png";
	
	String RED_BOARD = "red_board.png";
	
	String BLUE_BOARD = "blue_board.png";
	
	String GREEN_BOARD = "green_board.png";
	
	String GREEN_CORRECT_BACKGROUND = "green_correct.png";
	
	String RED_INCORRECT_BACKGROUND = "red_incorrect.png";
	
	String GAMEPLAY_TOP_BAR_BG = "top_bar.png";
	
	String TIMER_TOP_BAR_ICON = "top_bar_timer_icon.png";
	
	String SCORE_TOP_BAR_ICON = "top_bar_score_icon.png";
	
	/**
	 * ThemeVariable also declares EDUBANK_TOP_BAR_ICON, with a different value, so a class
	 * implementing both interfaces must qualify this name with the interface, because the compiler
	 * rejects the ambiguous simple name.
	 */
	String EDUBANK_TOP_BAR_ICON = "edubank_icon.png";
	
	/**
	 * ThemeVariable declares DRACOIN_TOP_BAR_ICON too, so the same ambiguity applies here.
	 */
	String DRACOIN_TOP_BAR_ICON = "top_bar_dracoin_icon.png";
	
	String TOP_BAR_ICON_BG = "top_bar_icon_bg.png";
	
	/* Danger key */
	String DANGER = "Danger";

	/* Buster weapon key */
	String DYNAMITE = "dynamite";
	
	/* Gizmo key for killing delusions */
	String DELUSION_KILL_CIRCLE_GIZMO = "Gizmo";
	
    /* Delussion keys */
	String BAT_DELLUSION = "Bat";
	/**
	 * The crow delusion is keyed as Raven, while its sprite sheet below uses the lower-case raven.
	 */
	String CROW_DELLUSION = "Raven";
	
	/*Burst sprite sheet*/
	String BURST_TEXTURE_ATLAS = "burst.atlas";
	/**
	 * Each animation has an atlas file name and a separate sprite sheet name without the .atlas
	 * extension. ThemeConstant holds frame count constants with matching names.
	 */
	String BURST_SPRITE_SHEET = "burst";
	
	/*Explosion sprite sheet*/
	String EXPLOSION_TEXTURE_ATLAS = "explosion.atlas";
	String EXPLOSION_SPRITE_SHEET = "explosion";
	
	/*Blood sprite sheet*/
	String BLOOD_TEXTURE_ATLAS = "blood.atlas";
	String BLOOD_SPRITE_SHEET = "blood";
	
	/* delusion sprite sheet */
	String BAT_TEXTURE_ATLAS = "bat.atlas";
	String BAT_SPRITE_SHEET = "bat";
	
	/* delusion sprite sheet */
	String CROW_SPRITE_SHEET = "raven";
	String RAVEN_TEXTURE_ATLAS = "raven.atlas";
	
	String THEME_IDENTIFY_KEY = "structureChange";
	
	/* Get Body Image from Atlas */
	String BAT_ATLAS_PATH = BAT_TEXTURE_ATLAS + "/";
	/**
	 * Each atlas path is the atlas file name plus a slash, for example bat.atlas/, so a body image
	 * name can be appended to it. Because these are built only from constants, they are
	 * compile-time constants as well.
	 */
	String BURST_ATLAS_PATH = BURST_TEXTURE_ATLAS + "/";
	String RAVEN_ATLAS_PATH = RAVEN_TEXTURE_ATLAS + "/";
	
	String EXPLOSION_ATLAS_PATH = EXPLOSION_TEXTURE_ATLAS + "/";
	String BLOOD_ATLAS_PATH = BLOOD_TEXTURE_ATLAS + "/";
	
	/* Key for sound */
	String SCORE_UP_SOUND = "scoreup";
	String SCORE_DOWN_SOUND = "scoredown";
	String BALLOON_BURST = "balloonburst";
	String RIGHT_COLLECTION_SOUND = "rightgrab";
	String WRONG_COLLECTION_SOUND = "wronggrab";
	String RIGHT_CHAIN_SOUND = "buttontap";
	/**
	 * WRONG_CHAIN_SOUND has the same value as WRONG_COLLECTION_SOUND, so both resolve to one sound
	 * key, yet changing one constant does not change the other.
	 */
	String WRONG_CHAIN_SOUND = "wronggrab";
	String GIZMO_ARRIVAL_SOUND = "gizmo";
	String LEVEL_CLEAR_HAPPY_SOUND = "happy";
	String LEVEL_FAIL_SAD_SOUND = "sad";
	String STICKER_POSITIVE_SOUND = "stickerpositive";
	String STICKER_NEGATIVE_SOUND = "stickernegative";
	
	/* Paths used for background or icons */
	String HOME_TEXT = "title.png";
	/**
	 * The background is the only image key here with a .jpg extension.
	 */
	String BACKGROUND = "background.jpg";
	
	String PLAY_ICON = "play_button.png";
	String ICON_BG = "button_bg.png";
	String GREY_BUTTON_BG = "circle_transulent_gray.png";

	String MAIN_LANGUAGE_BUCKET_KEY="Qual";
	
	String TRIVIA_MESSAGE_KEY="Trivia_construct";
	
	String TRIVIA_CATEGORY_KEY="Trivia_qualifier";

	/**
	 * Particle effect file names have no folder. Joining one to PARTICLE_EFFECT_PATH, which ends
	 * in a slash, gives for example Particle/sparkle.txt.
	 */
	String PARTICLE_EFFECT_PATH = "Particle/";

	String BUCKET_COLLECT_GOODIES_PARTICLE_EFFECT = "sparkle.txt";

	String DANGER_COLLECT_FIRE_PARTICLE_EFFECT = "fire.txt";
	
	String CIRCLE_ICON = "circleicon";
	
	String CUBE_ICON = "cubeicon";
	
	String HEX_ICON = "hexicon";
	
	String STAR_ICON = "staricon";
	
	String GAMEPLAY_HINT_BG = "gameplayhintbg";
	
	/* Icons for weapons */
	String GIZMO_WEAPON_COMMON_ICON = "commongizmoicon";
	
	/**
	 * The weapon icon keys are bare names, while WEAPON_STATIC_PATH further down is a folder
	 * prefix ending in a slash.
	 */
	String BUSTER_WEAPON_COMMON_ICON = "commonbustericon";
	
	String SUPPER_MATCHER_WEAPON_COMMON_ICON = "commonmatchmakericon";
	
	/* Demo related images */
	
	String DEMO_HAND = "demo_hand.png";
	
	String DEMO_LEFT_HAND = "left_hand.png";
	
	String DEFAULT_IMAGE_FOR_HINT = "default_image.png";
	
	String JACKPOT_ICON="potofcoinicon";
	
	String HELP_SCREEN_TEXTURE_1 = "spot_help_screen_1.png";
	String HELP_SCREEN_TEXTURE_2 = "spot_help_screen_2.png";
	
	/**
	 * Unlike the bare coloured balloon keys above, the EV and brain balloon entries are full .png
	 * file names, for both the balloon and its burst.
	 */
	String EV_BALLOON_TEXTURE = "ev_balloon.png";
	String EV_BALLOON_BURST_SPRITE = "ev_balloon_burst.png";
	
	String BRAIN_BALLOON_TEXTURE = "brain_balloon.png";
	String BRAIN_BALLOON_BURST_SPRITE = "brain_balloon_burst.png";
	
	String WEAPON_STATIC_PATH = "weapon/STATIC/";
	
	/* Keys for dialogue messages */
	String MESSAGE_HELP_EV_FACTS = "msgHelpEvFacts";
	/**
	 * Unlike the literal texts in ThemeVariable, these are short identifiers. Most start with msg,
	 * and the title keys start with title or msgHelpTitle.
	 */
	String MESSAGE_HELP_TRIVIA = "msgHelpTrivia";
	String MESSAGE_HELP_SUPER_BUSTER = "msgHelpSuperBuster";
	String MESSAGE_HELP_MATCH_MAKER = "msgHelpMatchMaker";
	String MESSAGE_HELP_GRAB_FREE_COINS = "msgGrabFreeCoins";
	String MESSAGE_HELP_USE_DRACOINS = "msgUseDracoins";
	String MESSAGE_HELP_FEATURED_CROSS_PROMOTION = "msgFeaturedCrossPromotion";

	String MESSAGE_HELP_DELUSION_NOT_PRESENT = "msgHelpDelusionNotPresent";
	String MESSAGE_HELP_DANGER_NOT_PRESENT = "msgHelpDangerNotPresent";
	String MESSAGE_HELP_DEMO_LEVEL_SUCCESS = "msgHelpDemoLevelSuccess";
	String MESSAGE_HELP_PREMIUM_HINT = "msgHelpPremiumHint";
	String MESSAGE_HELP_DANGER_BALLOON = "msgHelpDangerBalloon";
	String MESSAGE_HELP_TRIVIA_BALLOON = "msgHelpTriviaBalloon";
	String MESSAGE_HELP_DELUSION_KILL = "msgHelpDelusionKill";
	String MESSAGE_HELP_HOW_TO_PLAY1 = "msgHelpHowToPlay1";
	String MESSAGE_HELP_HOW_TO_PLAY2 = "msgHelpHowToPlay2";
	String MESSAGE_HELP_TAKE_A_SPIN = "msgTakeASpin";
	String MESSAGE_HELP_TITLE_TAKE_SPIN = "titleTakeASpin";
	
	String MESSAGE_HELP_TARGET_SCORE_ACHIEVED = "msgHelpTargetScoreAchieved";
	String MESSAGE_HELP_TITLE_TARGET_SCORE_ACHIEVED = "msgHelpTitleTargetScoreAchieved";
	/**
	 * The key is spelled Initiallevel with a lower-case l, so it must be written that way wherever
	 * it is looked up.
	 */
	String MESSAGE_HELP_INITIAL_LEVEL_SUCCESS = "msgHelpInitiallevelSuccess";
	String MESSAGE_HELP_TRY_GIZMO = "msgHelpTryGizmo";
	String MESSAGE_HELP_TITLE_GRAB_FREE_COINS = "titleGrabFreeCoins";
	String MESSAGE_HELP_TITLE_DAILY_FREE_COINS = "titleDailyFreeCoins";
	String MESSAGE_HELP_WEAPON_NOT_ACTIVE = "msgHelpWeaponNotActive";
	String MESSAGE_HELP_GET_PERMISSION = "msgGetPermission";
	String MESSAGE_HELP_ALL_LEVEL_UNLOCK = "msgAllLevelUnlock";
	String MESSAGE_HELP_ACHIEVE_MIN_SCORE = "msgHelpAchieveMinScore";
	String MESSAGE_HELP_INTERNAL_TRIVIA = "msgHelpInternalTrivia";
}

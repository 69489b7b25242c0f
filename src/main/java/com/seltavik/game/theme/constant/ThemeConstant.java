package com.seltavik.game.theme.constant;

import com.seltavik.game.ev.pojo.TriviaConstraint;

/**
 * Interface designed to hold all constant variables of specific theme, 
 * that theme specific class interface should implement this class
 * 
 *
 */
public interface ThemeConstant {
	

	int SCORE_MULTIPLIER = 200;
	
	boolean FIX_NUMBER_OF_CATEGORIES = false;
	
	/**
	 * Category counts rise with level. The level ranges in the names (1-3, 4-6, 7-8, 9-15, 16 and
	 * above) leave no gap, so every level falls in exactly one band.
	 */
	int NUMBER_OF_CATEGORIES_FOR_LEVEL_1_TO_3 = 2;
	int NUMBER_OF_CATEGORIES_FOR_LEVEL_4_TO_6 = 3;
	int NUMBER_OF_CATEGORIES_FOR_LEVEL_7_TO_8 = 4;
	int NUMBER_OF_CATEGORIES_FOR_LEVEL_9_TO_15 = 5;
	int NUMBER_OF_CATEGORIES_FOR_LEVEL_16_AND_ABOVE = 6;
	
	/**
	 * Occuring interval for various entities
	 */
	int BRAIN_OCCURING_INTERVAL = 20;
	int EV_OCCURING_INTERVAL = 15;
	int DANGER_OCCURENCE_INTERVAL = 20;
	int GOODIE_OCCURING_INTERVAL = 6;
	int BALLOON_OCCURING_INTERVAL = 2;
	int FLYING_DELUSION_OCCURENCE_INTERVAL = 30;
		
	/**
	 * header parameters for notification
	 */
	String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	/* Image format */
	String IMAGE_EXTENTION_PNG = ".png";

	/* Animation speed limits */
	float ANIMATION_SPEED_LIMIT = 0.20f;
	float ANIMATION_SPEED_LIMIT_FOR_DELUSION_KILLING_ANIMATION = 0.05f;

    int AVG_ENTITY_PER_LEVEL = 1;
	
	int PRIME_CLUES_LIST_SIZE = -1;
	
	boolean COLLECT_CLUE = false;
	
	boolean GENERATE_BONUS_CLUE = false;
	
	boolean SHOW_BONUS_CLUE_ANIM = false;

	/* Group bits for collision filter */
	short GROUP_BIT_BALLOONS = -2;
	/**
	 * Must differ from GROUP_BIT_BALLOONS (-2) so balloons and delusions land in separate
	 * collision groups.
	 */
	short GROUP_BIT_DELUSIONS = -1;
	
	boolean STORE_ENTITY_FOR_TRIVIA = false;
	
	/* Status Types */
	int STATUS_FOR_ENTITY=1;
	/**
	 * Status codes 1 to 5 must stay distinct, since each one identifies a single entity kind.
	 */
	int STATUS_FOR_GOODY=2;
	int STATUS_FOR_DANGER=3;
	int STATUS_FOR_EV=4;
	int STATUS_FOR_BRAIN=5;
	
	TriviaConstraint TRIVIA_CONSTRAINT = new TriviaConstraint(300, 3.05f, 1.7f, 1.6f, 4.6f, 
			1, 25, 1.8f, 15, 
			1, 128, 1.8f, 18, 
			1, 64);
	
	/**
	 * These work out to 0.2, about 0.667 and 2.0, so high resolution gets the smallest multiplier.
	 */
	float RESOLUTION_MULTIPLIER_FOR_HIGH_RESOLUTION = 1.0f/5.0f;
	float RESOLUTION_MULTIPLIER_FOR_MEDIUM_RESOLUTION = 2.0f/3.0f;
	float RESOLUTION_MULTIPLIER_FOR_LOW_RESOLUTION = 2.0f/1.0f;
	
	int BURST_FRAME_COUNT = 17;
	int EXPLOSION_FRAME_COUNT = 6;
	int BAT_DELUSION_FRAME_COUNT = 9;
	int CROW_DELUSION_FRAME_COUNT = 9;
	int BLOOD_FRAME_COUNT = 2;
}

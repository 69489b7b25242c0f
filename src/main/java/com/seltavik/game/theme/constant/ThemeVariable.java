/*
 * Holds the keys for flags and icons kept in the variable model, the literal English texts shown
 * in demos and dialogs, the weapon type names and the spin wheel setup. All fields except the four
 * arrays are compile-time String constants, which the compiler copies into the classes that use
 * them. The arrays are not, so the first use of any array initializes the interface and runs the
 * eight StaticObjectProvider lookups in SPIN_WHEEL_ITEMS, and the provider must be ready by then.
 * SPIN_WHEEL_ITEMS holds eight slots as icon path and label pairs, with slot i at indexes 2i and
 * 2i+1.
 */
package com.seltavik.game.theme.constant;

import com.seltavik.game.ev.utility.StaticObjectProvider;

/**
 * All the dynamic variables used in the game  
 * theme specific interface should implement this class
 * for accessing String object of specific theme 
 * from variable model
 *
 */
public interface ThemeVariable {
		
	String FIRST_BUCKET_ICON = "firstBucketIcon";
    String SECOND_BUCKET_ICON = "secondBucketIcon";
    String THIRD_BUCKET_ICON = "thirdBucketIcon";
    
    /**
     * The Shown and FirstTime keys name flags. Some values are camelCase and some are all lower
     * case, and each must be used as written.
     */
    String EV_DEMO_SHOWN = "evDemoShown";
    String GIZMO_USED_FIRST_TIME = "gizmousedfirsttime";
    String SUPPER_BUSTER_USED_FIRST_TIME = "supperbusterusedfirsttime";
    String PREMIUM_HINT_USED_FIRST_TIME = "premiumhintusedfirsttime";
    String HAS_IMAGE_PERMISSION = "hasimagepermission";
    String DELLUSION_DEMO_SHOWN = "dellusionDemoShown";
    String BALLOON_DEMO_SHOWN = "balloonDemoShown";
    
    String DANGER_DEMO_SHOWN = "dangerDemoShown";
    /**
     * DRACOIN_TOP_BAR_ICON and EDUBANK_TOP_BAR_ICON also exist in ThemeStaticObjectKeys with other
     * values, so code implementing both interfaces must qualify these names.
     */
    String DRACOIN_TOP_BAR_ICON = "dracoinTopBarIcon";
    String PAUSE_TOP_BAR_ICON = "pauseTopBarIcon";
    String BRAIN_DEMO_SHOWN = "brainDemoShown";
    String BUCKET_DEMO_SHOWN = "bucketDemoShown";
    String HINT_BUTTON_DEMO_SHOWN = "hintButtonDemoShown";
    
    String EV_TOP_BAR_ICON = "evTopBarIcon";
    String EDUBANK_TOP_BAR_ICON = "edubankTopBarIcon";
    
    String FB_ID = "YOUR_FACEBOOK_APP_ID";
    String SPOT_HELP_SCREEN_SHOWN = "helpScreenShown";
    
    /**
     * From here on the values are the texts themselves, not keys. A \n escape splits a message
     * across lines, for example the premium hint text, whose last line is Try free!
     */
    String TAP_BALLOON_DEMO_MESSAGE = "Burst the balloon and Tap correct Bucket for Goodies!";
    String TAP_CORRECT_BUCKET_DEMO_MESSAGE = "Gear up to tap the correct Bucket after bursting the Balloon!";
    String EV_BALLOON_DEMO_MESSAGE = "Burst EV balloons to add interesting facts in Edubank!";
    String PREMIUM_HINT_DEMO_MESSAGE = "Hint will reveal the correct bucket to you!\nTry free!";
    String BRAIN_BALLOON_DEMO_MESSAGE = "Burst brain balloons and take trivia to boost the score!";
    String TAKE_TRIVIA_DIALOG_SHOWN = "takeTriviaDialogShown";
    String DANGER_BALLOON_DEMO_MESSAGE = "Oops! Do not burst this danger balloon!";
    String DELUSION_DEMO_MESSAGE = "Tap on the delusion to kill!";
    String SUPER_BUSTER_DEMO_MESSAGE = "Or remove danger using Super Buster!\nTry free!";
    String GIZMO_DEMO_MESSAGE = "Or remove delusion using Gizmo!\nTry free!";
    
    String FIRST_LEVEL_COMPLETION_MESSAGE = "Aah! You are awesome! Prepare yourselves for more fun challenges!";
    String SECOND_LEVEL_COMPLETION_MESSAGE = "Wooah! Challenges are ladders- Go higher!";
    String THIRD_LEVEL_COMPLETION_MESSAGE = "There you go! Polish yourselves with exciting challenges!";
    String UPCOMING_LEVEL_MESSAGE = "Weapon available for use in upcoming levels!";
    
    /**
     * The two \n breaks put Or on a line of its own between the two choices.
     */
    String TAKE_TRIVIA_MESSAGE = "Attempt trivia to clear level\nOr\nPlay on for bumper score!";
    
    String MINIMUM_BASE_SCORE_NOT_ACHIEVIED = "Minimum score not achieved!";
    String DANGER_NOT_PRESENT_MESSAGE = "Danger not present!";
    String DELUSION_NOT_PRESENT_MESSAGE = "Delusion not present!";
    
    String CATEGORY_NAME_CONSUMED = "categoryNamesConsumed";
    
    /* Weapon type */
    String BUSTER_WEAPON = "Buster";
    /**
     * GIZMO_WEAPON has the same value as DELUSION_KILL_CIRCLE_GIZMO in ThemeStaticObjectKeys, so
     * the two strings compare equal.
     */
    String GIZMO_WEAPON = "Gizmo";
    String SUPPER_MATCHER_WEAPON = "Supper Matcher";
    
    /* SpinWheel Items (configurable): icon path followed by its label */
    
    String SPIN_WHEEL_ITEMS[]={
    		"Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonhalveiticon"),
	    	 "Halve It", 
	    	 "Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinicon"), 
	    	 "Dracoins", 
	    	 "Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpremiumclueicon"), 
	    	 "Premium", 
	    	 "Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinicon"), 
	    	 "Dracoins", 
	    	 "Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonhalveiticon"), 
	    	 "Halve It", 
	    	 "Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinicon"), 
	    	 "Dracoins", 
	    	 "Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commonpremiumclueicon"), 
	    	 "Premium",
	    	 "Template/Icon/"+StaticObjectProvider.getInstance().getCommonElementController().getValue("commondracoinicon"), 
	    	 "Dracoins"
    };
    
	 /* SpinWheel Items Values (configurable) */
 	int SPIN_DRACOINS_VALUES[]={10, 20, 50,100};
 	/**
 	 * Halve It and Premium each offer two values, 2 and 5, while Dracoins offers four. These
 	 * arrays are separate from the label pairs in SPIN_WHEEL_ITEMS.
 	 */
 	int SPIN_HALVE_IT_VALUES[]={2, 5};
    /**
     * The array elements can be reassigned even though the field is final, and any such write is
     * seen by every class that reads the array.
     */
    int SPIN_PREMIUM_VALUES[]={2, 5};
 	
}

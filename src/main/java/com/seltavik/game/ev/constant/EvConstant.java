package com.seltavik.game.ev.constant;

/**
 * Constants of the framework. The screen size is read from the window when the game starts.
 */
public class EvConstant {

	public static int SCREEN_GRAPHICS_WIDTH;
	public static int SCREEN_GRAPHICS_HEIGHT;

	/* Kinds of alert dialog */
	public static final int ALERT_CONSTRAINT_PREMIUM_FEATURE = 1;
	public static final int ALERT_CONSTRAINT_BLOCK_ADS = 2;
	public static final int ALERT_CONSTRAINT_RESTORE = 3;

	/* Kinds of transition strip */
	public static final int TRANSITION_DIALOG_CONSTRAINT_LEVEL_INDICATOR = 1;
	public static final int TRANSITION_DIALOG_CONSTRAINT_TRIVIA_INDICATOR = 2;
}

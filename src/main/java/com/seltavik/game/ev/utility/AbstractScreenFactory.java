package com.seltavik.game.ev.utility;

import com.badlogic.gdx.Screen;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.screen.LoadingScreen;

/**
 * Makes the screen of a state. The levels list, the score card and the external trivia are parts
 * of the game that this project does not hold, so those states go to the loading screen, which
 * starts the episode's current level.
 */
public class AbstractScreenFactory {

	public static Screen getScreen(GdxLauncher.STATE state, GdxLauncher launcher) {
		switch (state) {
		case LOADING:
		case LEVELS:
		case SCORECARDSCREEN:
		case EXTERNALTRIVIA:
		default:
			return new LoadingScreen(launcher);
		}
	}
}

/*
 * Starts level 4 and waits for play, then bursts a goody balloon and checks that the score label
 * shows that goody's points over the level target. burstGoody lets a status-2 balloon spawn and
 * taps it through tapNew, then polls the screen's private goody flags to learn which kind
 * appeared.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class GoodiesTest {

	private GameHarness game;
	private GamePlayScreen screen;
	private ThemeLauncher theme = ThemeLauncher.getInstance();

	@Before
	public void setUp() {
		game = new GameHarness();
		screen = game.startLevel(4);
		game.waitForPlay();
	}

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void goodyAddsFiftyForStarDiamondJackpotAndTwentyForHexCubeCircle() {
		int gain = burstGoody();
		// Leaves time for the gain to reach the label before it is read.
		game.frames(270);
		// The label reads "gain/target", e.g. "50/" followed by minimumScoreRequired for a star.
		assertEquals(gain + "/" + theme.minimumScoreRequired, theme.scoreLabel.getText().toString().trim());
	}

	/** Taps a new goody; gives the points of the goody it shows. */
	private int burstGoody() {
		// Status 2 with six seconds taken off the timer; the test treats status 2 as a goody
		// balloon.
		tapNew(2, 6);
		for (int i = 0; i < 120; i++) {
			game.frame();
			// Polls up to 120 frames. The first of the six private flags found true decides the
			// points: 50 for star, diamond or jackpot, 20 for the others.
			for (String kind : new String[] { "star", "diamond", "jackpot", "hex", "cube", "circle" }) {
				if ((Boolean) GameHarness.field(screen, kind + "Goodie")) {
					return "star diamond jackpot".contains(kind) ? 50 : 20;
				}
			}
		}
		throw new AssertionError("no goody");
	}

	/** Lets the game spawn after the given seconds; taps a new balloon of the status mid-screen. */
	private void tapNew(int status, int seconds) {
		// Lowering the game's timer count moves the spawn schedule forward by that many seconds.
		theme.timerTaskCount -= seconds;
		game.frame();
		Balloon balloons = GameHarness.field(screen, "balloonObject");
		for (BalloonDTO balloon : balloons.getBalloons()) {
			if (balloon.getballoonStatus() == status && balloon.getBody() != null) {
				// Moves the body to world point (3.5, 6), where the tap at the window centre (360,
				// 640) is expected to land.
				balloon.getBody().setTransform(3.5f, 6, 0);
				game.tap(360, 640);
				return;
			}
		}
		throw new AssertionError("no balloon " + status);
	}
}

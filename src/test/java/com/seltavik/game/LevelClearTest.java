/*
 * Tests how a level ends: the target is reached with time left, time runs out, or the trivia offer
 * is taken. Each test forces the state by setting private score and timer fields, runs a frame,
 * and reads the episode rows. The score, stars and status of each level in an episode are kept as
 * comma-separated strings, where index 1 holds level 2. next() waits for the old screen to go,
 * requires the loading screen, then waits for new gameplay and returns the level ThemeLauncher
 * selected.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.seltavik.game.ev.pojo.Episode;
import com.seltavik.game.ev.screen.LoadingScreen;
import com.seltavik.game.ev.utility.EpisodeController;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.dialog.CustomDialog;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class LevelClearTest {

	private GameHarness game;
	private ThemeLauncher theme = ThemeLauncher.getInstance();

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void targetReachedOnLevel2SavesScoreAndStarsThenStartsUnlockedLevel3() {
		GamePlayScreen screen = play(2);
		int target = theme.minimumScoreRequired;
		// 30 s into the level
		theme.timerTaskCount = 150;
		// Setting userScore to exactly the target is enough to clear the level.
		GameHarness.setField(screen, "userScore", target);
		game.frame();
		// Episode 1's row; entry 1 of each list belongs to level 2.
		Episode episode = episodes().getDetail(1);
		assertEquals(String.valueOf(target), episode.getScore().split(",")[1]);
		// Reaching the target with time left is stored as three stars.
		assertEquals("3", episode.getStars().split(",")[1]);
		// The current level stays 2 until the next one starts.
		assertEquals(2, episodes().getCurrentEpisode().getCurrentLevel());

		assertEquals(3, next(screen));
		// Entry 2 of the status list is level 3, now "1".
		assertEquals("1", episodes().getDetail(1).getStatus().split(",")[2]);
	}

	@Test
	public void lastLevelOfEpisodeClearedAtTimeUpMovesToEpisode2Level9() {
		GamePlayScreen screen = play(8);
		// twice the target: two stars
		int score = 2 * theme.minimumScoreRequired;
		GameHarness.setField(screen, "userScore", score);
		// A timer count of 0 ends the level on the next frame.
		theme.timerTaskCount = 0;
		game.frame();
		Episode episode = episodes().getDetail(1);
		// Entry 7 is level 8, the last checked in episode 1; twice the target is stored as two
		// stars.
		assertEquals(String.valueOf(score), episode.getScore().split(",")[7]);
		assertEquals("2", episode.getStars().split(",")[7]);

		assertEquals(9, next(screen));
		Episode current = episodes().getCurrentEpisode();
		// The current episode is now category 2 at level 9, and entry 0 of its status list (level
		// 9) reads "1".
		assertEquals(2, current.getCategoryID());
		assertEquals(9, current.getCurrentLevel());
		assertEquals("1", current.getStatus().split(",")[0]);
	}

	/** Reached with time left, the target brings the trivia offer; taking it clears the level once. */
	@Test
	public void theTriviaOfferTappedTwiceClearsLevel4Once() {
		GamePlayScreen screen = play(4);
		int target = theme.minimumScoreRequired;
		theme.timerTaskCount = 150;
		GameHarness.setField(screen, "userScore", target);
		game.frame();
		// as the score update of a right answer does
		GameHarness.setField(screen, "updateScore", true);
		CustomDialog offer = GameHarness.field(screen, "customDialog");
		// Waits up to 400 frames for the offer dialog, then 100 more for it to settle.
		for (int i = 0; i < 400 && offer.getCustomDialog() == null; i++) {
			game.frame();
		}
		game.frames(100);
		// the icon sits on the offer's button
		game.tap(theme.commonTriviaIconImage);
		// A second tap on the same icon must not clear the level again: play moves on to level 5
		// only, and featuredAppIncrementer rises to 1, not 2.
		game.tap(theme.commonTriviaIconImage);
		assertEquals(5, next(screen));
		// Entry 4 is level 5, and its score is still "0".
		assertEquals("0", episodes().getDetail(1).getScore().split(",")[4]);
		assertEquals(1, game.launcher.preferences.getInteger("featuredAppIncrementer", 0));
	}

	private GamePlayScreen play(int level) {
		game = new GameHarness();
		GamePlayScreen screen = game.startLevel(level);
		game.waitForPlay();
		return screen;
	}

	/** Runs the trivia strip out: the loading screen must follow; gives the level it starts. */
	private int next(GamePlayScreen old) {
		// At most 400 frames while the old screen is still current.
		for (int i = 0; i < 400 && game.launcher.getScreen() == old; i++) {
			game.frame();
		}
		assertTrue(game.launcher.getScreen() instanceof LoadingScreen);
		assertNotSame(old, game.waitForGamePlay());
		// The level that the new gameplay screen was started for.
		return theme.selectedLevel;
	}

	private EpisodeController episodes() {
		return UserDBProvider.getInstance().getEpisodeController();
	}
}

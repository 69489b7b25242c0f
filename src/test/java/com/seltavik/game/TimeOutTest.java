/*
 * Each test starts level 4, forces the score to 300 and the clock counter to 0, and waits until
 * the time booster dialog is up and the game is paused. The booster prices and seconds are read
 * from the static config's Time Booster Low and Time Booster High entries, so the tests do not
 * rely on their values. The dracoin balance is expected to start at 500. Buttons are found by a
 * prefix of their label text and tapped. Results are read from the user controller, the episode
 * controller and the screen's private fields.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.seltavik.game.ev.screen.LoadingScreen;
import com.seltavik.game.ev.utility.StaticObjectController;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserController;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class TimeOutTest {

	private GameHarness game;
	private GamePlayScreen screen;
	private Stage dialogs;
	private ThemeLauncher theme = ThemeLauncher.getInstance();
	private UserController user;
	/**
	 * The price and seconds of the Low booster, parsed from the config strings; a value that is
	 * not a number there makes setUp throw.
	 */
	private int price, seconds;

	/** Level 4 with the score below target: the clock runs out and the booster dialog opens. */
	@Before
	public void setUp() {
		game = new GameHarness();
		screen = game.startLevel(4);
		game.waitForPlay();
		dialogs = GameHarness.field(screen, "dialogueStage");
		user = UserDBProvider.getInstance().getUserController();
		StaticObjectController config = StaticObjectProvider.getInstance().getConfigController();
		price = Integer.parseInt(config.getRefillAmount("Time Booster Low"));
		seconds = Integer.parseInt(config.getRefillValue("Time Booster Low"));
		GameHarness.setField(screen, "userScore", 300);
		theme.timerTaskCount = 0;
		// The dialog is absent 50 frames after the counter reaches 0 and present 25 frames later,
		// so it must open within that window.
		game.frames(50);
		assertNull(GameHarness.field(screen, "timeBoosterDialog"));
		game.frames(25);
		assertNotNull(GameHarness.field(screen, "timeBoosterDialog"));
		assertTrue(theme.pause);
	}

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void buyTimeLowTakesItsPriceAndSetsItsSeconds() {
		game.tap(find(dialogs.getRoot(), "+" + seconds + "s for " + price));
		// The starting balance of 500 minus the price; the counter is set to the booster's
		// seconds, not added to 0.
		assertEquals(500 - price, user.getDracoinsBalance());
		assertEquals(seconds, theme.timerTaskCount);
		game.frame();
		assertNull(GameHarness.field(screen, "timeBoosterDialog"));
		assertFalse(theme.pause);
		assertEquals(String.valueOf(500 - price), theme.dracoinLabel.getText().toString().trim());
	}

	@Test
	public void buyTimeLowWithTooFewDracoinsOpensTheStoreAndTakesNothing() {
		// One dracoin short of the price: the store opens, the balance is unchanged and the
		// counter is not refilled, while the booster dialog stays open.
		user.setDracoinsBalance(price - 1);
		game.tap(find(dialogs.getRoot(), "+" + seconds + "s for " + price));
		game.frame();
		assertNotNull(game.launcher.inAppDialog);
		assertEquals(price - 1, user.getDracoinsBalance());
		assertTrue(theme.timerTaskCount <= 0);
		assertNotNull(GameHarness.field(screen, "timeBoosterDialog"));
	}

	/** A booster bought after the store was opened for a dearer one is not settled again on Resume. */
	@Test
	public void resumeAfterABoosterThatWaitedOnTheStoreTakesNothingMore() {
		StaticObjectController config = StaticObjectProvider.getInstance().getConfigController();
		// The balance equals the Low price. Tapping High opens the store, which is then closed,
		// and buying Low spends the whole balance. Pausing and resuming must not charge again, so
		// the balance stays 0 on the same screen.
		user.setDracoinsBalance(price);
		game.tap(find(dialogs.getRoot(), "+" + config.getRefillValue("Time Booster High") + "s for "
				+ config.getRefillAmount("Time Booster High")));
		game.frame();
		game.tap(find(game.launcher.inAppDialog, "Close"));
		game.tap(find(dialogs.getRoot(), "+" + seconds + "s for " + price));
		game.frames(30);
		game.tap(theme.dracoinLabel.getStage().getRoot().findActor("pauseTopBarIcon"));
		game.frames(30);
		game.tap(find(dialogs.getRoot(), "Resume"));
		game.frames(60);
		assertSame(screen, game.launcher.getScreen());
		assertEquals(0, user.getDracoinsBalance());
		assertFalse(theme.pause);
	}

	@Test
	public void closeSavesTheScoreAndRestartsTheLevel() {
		game.tap(find(dialogs.getRoot(), "Close"));
		// The saved score string is comma-separated by level, and index 3 holds this level's 300.
		assertEquals("300", UserDBProvider.getInstance().getEpisodeController().getDetail(1).getScore().split(",")[3]);
		game.frame();
		assertTrue(game.launcher.getScreen() instanceof LoadingScreen);
		game.waitForGamePlay();
		assertEquals(4, game.launcher.episode.getCurrentLevel());
	}

	/** The backends run a tap's frame before the runnables it posts: that frame must survive. */
	@Test
	public void closeSurvivesTheFrameBeforeTheScreenChange() {
		game.tap(find(dialogs.getRoot(), "Close"));
		game.launcher.render();
		game.frame();
		assertTrue(game.launcher.getScreen() instanceof LoadingScreen);
	}

	/**
	 * Returns the first label whose text starts with the given text, searching depth first in
	 * child order, or null if there is none. Matching on a prefix lets a button be found even when
	 * its label goes on after the price.
	 */
	private static Actor find(Group root, String text) {
		for (Actor actor : root.getChildren()) {
			Actor found = actor instanceof Group ? find((Group) actor, text) : null;
			if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(text)) {
				return actor;
			}
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

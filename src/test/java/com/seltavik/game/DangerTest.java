/*
 * Plays level 11 to check danger balloons and the super buster that clears them. Each test starts
 * a fresh harness with the danger demo marked seen, so no demo dialog pauses play when the first
 * danger balloon comes. spawn() pulls theme.timerTaskCount back so the next frame brings a
 * status-3 balloon. Tests then tap, run frames and read private screen fields by name through
 * GameHarness. The tests expect a fresh store to hold 500 dracoins, and the player's balance is
 * read from the same UserController the game writes.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserController;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.ButtonFeature;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class DangerTest {

	private GameHarness game;
	private GamePlayScreen screen;
	private Balloon balloons;
	private ThemeLauncher theme = ThemeLauncher.getInstance();
	private UserController user;

	@Before
	public void setUp() {
		game = new GameHarness();
		// Without this flag the demo would open over the first danger balloon and pause the game.
		game.launcher.preferences.putBoolean("dangerDemoShown", true).flush();
		screen = game.startLevel(11);
		game.waitForPlay();
		balloons = GameHarness.field(screen, "balloonObject");
		user = UserDBProvider.getInstance().getUserController();
	}

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void dangerResetsScoreBelowTargetToZeroAndAboveTargetToTarget() {
		int target = theme.minimumScoreRequired;
		GameHarness.setField(screen, "userScore", 500);
		// Puts the balloon where tap(360, 640) lands: 3.5 of 7 world units across is 360 of 720,
		// and 6 of 12 up is 640 of 1280.
		spawn().getBody().setTransform(3.5f, 6, 0);
		game.tap(360, 640);
		// 180 frames let the burst finish and the score settle before it is read.
		game.frames(180);
		// With 500 under the target, the tap drops the score to 0.
		assertEquals(0, (int) GameHarness.field(screen, "userScore"));

		GameHarness.setField(screen, "userScore", target + 300);
		spawn().getBody().setTransform(3.5f, 6, 0);
		game.tap(360, 640);
		game.frames(300);
		// Above the target, the score falls back to the target itself, so the label reads
		// "target/target".
		assertEquals(target + "/" + target, theme.scoreLabel.getText().toString().trim());
	}

	@Test
	public void superBusterRemovesDangerBalloonsFreeOnceThenForItsPrice() {
		// the button form shows the icon on its circle too
		Group stack = (Group) GameHarness.<ButtonFeature>field(screen, "dynamiteBurstButtonObject").getButton().getChildren().first();
		// The button's first child is a group of two: its circle and its icon.
		assertEquals(2, stack.getChildren().size);
		spawn();
		buster();
		assertEquals(0, count(3));
		// The first use is free, so the balance stays at 500.
		assertEquals(500, user.getDracoinsBalance());
		// 30 frames let the first removal end, so the second press is not swallowed as the
		// during-removal test shows.
		game.frames(30);
		spawn();
		buster();
		// The second press costs the "Buster" refill amount from the config table.
		int left = 500 - Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Buster"));
		assertEquals(0, count(3));
		assertEquals(left, user.getDracoinsBalance());
		assertEquals(String.valueOf(left), theme.dracoinLabel.getText().toString().trim());
	}

	@Test
	public void superBusterWithTooFewDracoinsOpensThePremiumAlert() {
		// Marks the free first use as spent, so this press must be paid for.
		game.launcher.preferences.putBoolean("supperbusterusedfirsttime", true).flush();
		// One dracoin short of the price.
		int balance = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Buster")) - 1;
		user.setDracoinsBalance(balance);
		spawn();
		buster();
		assertNotNull(GameHarness.field(screen, "alertDialog"));
		assertTrue(theme.pause);
		// The alert opens instead, the danger balloon stays and nothing is charged.
		assertEquals(1, count(3));
		assertEquals(balance, user.getDracoinsBalance());
	}

	/** A press while the last removal still runs removes nothing, so it takes nothing. */
	@Test
	public void superBusterPressedDuringItsRemovalTakesNothing() {
		// With the free use spent, the first press is charged at once.
		game.launcher.preferences.putBoolean("supperbusterusedfirsttime", true).flush();
		spawn();
		buster();
		spawn();
		buster();
		// The second press, made with no frames between, finds the removal still running: the new
		// danger balloon stays and only one price is taken.
		assertEquals(1, count(3));
		assertEquals(500 - Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Buster")),
				user.getDracoinsBalance());
	}

	/** A danger balloon waiting off screen has no body; the buster takes it and no other. */
	@Test
	public void superBusterRemovesAnOffScreenDangerBalloonAndNoOther() {
		game.launcher.preferences.putBoolean("supperbusterusedfirsttime", true).flush();
		BalloonDTO danger = spawn();
		balloons.destroyBodyToReappear(0);
		balloons.destroyBodyToReappear(balloons.getBalloons().indexOf(danger));
		// Snapshot of every balloon except the danger one, taken after both bodies are removed.
		List<BalloonDTO> others = new ArrayList<>(balloons.getBalloons());
		others.remove(danger);
		buster();
		game.frames(60);
		// The list must match exactly, so no other balloon, on screen or off, was removed.
		assertEquals(others, balloons.getBalloons());
		assertEquals(500 - Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Buster")),
				user.getDracoinsBalance());
	}

	/** Lets 20 s pass for the game to spawn a danger balloon; gives it. */
	private BalloonDTO spawn() {
		theme.timerTaskCount -= 20;
		game.frame();
		for (BalloonDTO balloon : balloons.getBalloons()) {
			// Status 3 marks a danger balloon; the first one in list order is returned.
			if (balloon.getballoonStatus() == 3) {
				return balloon;
			}
		}
		throw new AssertionError("no danger balloon");
	}

	private void buster() {
		Group group = GameHarness.<ButtonFeature>field(screen, "dynamiteBurstButtonObject").getGroup();
		assertEquals(2, group.getChildren().size);
		game.tap(group.getChildren().first());
	}

	/**
	 * Counts every balloon of the status, with or without a body.
	 */
	private int count(int status) {
		int count = 0;
		for (BalloonDTO balloon : balloons.getBalloons()) {
			count += balloon.getballoonStatus() == status ? 1 : 0;
		}
		return count;
	}
}

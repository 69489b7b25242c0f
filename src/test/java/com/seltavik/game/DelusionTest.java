/*
 * Plays level 16 to check flying delusions and the gizmo button that kills them. setUp marks the
 * delusion demo seen, creates a crow delusion and runs one frame before any test acts on it. Tests
 * tap world bodies through tap(Body), which turns world units into screen pixels, and read the
 * static kill and contact flags on GamePlayScreen. The tests expect a fresh store to hold 500
 * dracoins; the gizmo's price comes from the "Gizmo" refill amount in the config table.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserController;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.sprites.ButtonFeature;
import com.seltavik.game.theme.sprites.FlyingDilutionBat;
import com.seltavik.game.theme.sprites.FlyingDilutionRaven;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class DelusionTest {

	private GameHarness game;
	private GamePlayScreen screen;
	private FlyingDilutionRaven raven;
	private ThemeLauncher theme = ThemeLauncher.getInstance();
	private UserController user;

	@Before
	public void setUp() {
		game = new GameHarness();
		game.launcher.preferences.putBoolean("dellusionDemoShown", true).flush();
		user = UserDBProvider.getInstance().getUserController();
		screen = game.startLevel(16);
		game.waitForPlay();
		raven = GameHarness.field(screen, "flyingDilutionCrow");
		raven.createFlyingDilution("crow");
		// One frame before the tests move or tap the crow's body.
		game.frame();
	}

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void tappingAFlyingDelusionCostsFivePoints() {
		GameHarness.setField(screen, "userScore", 100);
		raven.getBody().setTransform(3.5f, 6, 0);
		tap(raven.getBody());
		// Tapping removes the crow's body at once.
		assertNull(raven.getBody());
		game.frames(125);
		// 100 minus the 5-point cost gives 95 once the 125 frames let the label update.
		assertEquals("95/" + theme.minimumScoreRequired, theme.scoreLabel.getText().toString().trim());
	}

	@Test
	public void gizmoMarksThePresentDelusionsFreeOnceThenForItsPrice() {
		gizmo();
		game.frames(60);
		// The kill is not done 60 frames after the press but is by 125.
		assertFalse(GamePlayScreen.killCrowDelusion);
		game.frames(65);
		assertTrue(GamePlayScreen.killCrowDelusion);
		// Only delusions present at the press are marked; no bat was flying.
		assertFalse(GamePlayScreen.killBatDelusion);
		// The first press is free.
		assertEquals(500, user.getDracoinsBalance());

		GameHarness.<FlyingDilutionBat>field(screen, "flyingDilutionBat").createFlyingDilution("bat");
		gizmo();
		// The bat press is charged immediately, before its kill completes.
		assertEquals(500 - Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Gizmo")),
				user.getDracoinsBalance());
		game.frames(125);
		assertTrue(GamePlayScreen.killBatDelusion);
	}

	/** A press while the kill of the last one is pending takes nothing more. */
	@Test
	public void gizmoPressedAgainBeforeItsKillTakesNothing() {
		// Marks the free first use as spent, so the first press is charged.
		game.launcher.preferences.putBoolean("gizmousedfirsttime", true).flush();
		gizmo();
		// Pressed again at once, while the crow's kill is pending; the balance shows one charge
		// only.
		gizmo();
		assertEquals(500 - Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Gizmo")),
				user.getDracoinsBalance());
		game.frames(125);
		assertTrue(GamePlayScreen.killCrowDelusion);
	}

	/** A delusion leaves a danger balloon alone; the next tapped word still opens its question box. */
	@Test
	public void aWordTappedAfterADelusionTouchedADangerBalloonCanBeSorted() {
		// Keeps the danger demo from opening and pausing play when the danger balloon spawns.
		game.launcher.preferences.putBoolean("dangerDemoShown", true).flush();
		theme.timerTaskCount -= 20;
		game.frame();
		Balloon balloons = GameHarness.field(screen, "balloonObject");
		BalloonDTO danger = balloon(balloons, 3);
		danger.getBody().setTransform(2, 9, 0);
		// Crow and danger balloon share one point for 5 frames; the balloon keeps its body and no
		// crow contact is recorded.
		raven.getBody().setTransform(2, 9, 0);
		game.frames(5);
		assertTrue(danger.getBody() != null && !GamePlayScreen.crowBalloonContact);
		raven.removeBodySafely();
		// Pulling the count back by 2 brings a word balloon, status 1, to tap next.
		theme.timerTaskCount -= 2;
		game.frame();
		BalloonDTO word = balloon(balloons, 1);
		tap(word.getBody());
		// Waits up to 200 frames for the question box to open.
		for (int i = 0; i < 200 && !(Boolean) GameHarness.field(screen, "questionBoxIsOpen"); i++) {
			game.frame();
		}
		game.frames(30);
		for (Bucket bucket : GameHarness.<Bucket[]>field(screen, "bucketObject")) {
			// Taps only the bucket whose name matches the word's category, ignoring case.
			if (bucket.getBucketLanguageName().equalsIgnoreCase(word.getWord().getCategoryName())) {
				game.tap(bucket.getBucket());
			}
		}
		game.frames(210);
		assertEquals("200/" + theme.minimumScoreRequired, theme.scoreLabel.getText().toString().trim());
	}

	/** The last balloon of a status that is on screen. */
	private static BalloonDTO balloon(Balloon balloons, int status) {
		// Later matches overwrite earlier ones, so the last body-holding balloon of the status
		// wins; null if none.
		BalloonDTO found = null;
		for (BalloonDTO balloon : balloons.getBalloons()) {
			found = balloon.getballoonStatus() == status && balloon.getBody() != null ? balloon : found;
		}
		return found;
	}

	private void tap(Body body) {
		Vector2 at = body.getPosition();
		// Maps the 7 by 12 world onto 720 by 1280 pixels with y flipped: (2, 9) becomes about
		// (205.7, 320).
		game.tap(at.x * 720 / 7, 1280 - at.y * 1280 / 12);
	}

	private void gizmo() {
		Group group = GameHarness.<ButtonFeature>field(screen, "delusionKillButtonObject").getGroup();
		// The button group must hold its two children before its first one is tapped.
		assertEquals(2, group.getChildren().size);
		game.tap(group.getChildren().first());
	}
}

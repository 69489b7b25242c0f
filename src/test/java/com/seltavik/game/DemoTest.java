/*
 * Checks that each help demo opens once at its levels and pauses play until closed. The harness is
 * made once per test, so preference flags set by one play() call stay set for the next one in the
 * same test. demo() reads the screen's demoDialog field and pref() the stored flags. text() finds
 * a demo's label on the demo stage by the exact text of its app message.
 */
package com.seltavik.game;

import static com.seltavik.game.GameHarness.field;
import static org.junit.Assert.*;
import static org.junit.Assume.assumeTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.utility.ThemeLauncher;

/** Each demo shows once, at its own levels; later levels mark it seen without showing it. */
public class DemoTest {

	private final ThemeLauncher theme = ThemeLauncher.getInstance();
	private final GameHarness game = new GameHarness();
	private GamePlayScreen screen;

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void levelOneShowsTheBalloonThenTheBucketDemoOnce() {
		play(1);
		theme.timerTaskCount -= 2; // the first balloon rises
		// The demo is absent 230 frames after the balloon is due and present by 250.
		game.frames(230);
		assertNull(demo());
		game.frames(20);
		assertNotNull(demo());
		assertTrue(theme.pause);
		assertTrue(pref("balloonDemoShown"));
		// its text closes it and bursts the balloon; the bucket demo comes with the question
		game.tap(text("msgHelpHowToPlay1"));
		// Waits up to 300 frames for the bucket demo's label to appear.
		for (int i = 0; i < 300 && text("msgHelpHowToPlay2") == null; i++) {
			game.frame();
		}
		game.frames(60);
		assertTrue(pref("bucketDemoShown"));
		Bucket[] buckets = field(screen, "bucketObject");
		int right = field(screen, "correctBucketIndex");
		// With two buckets, 1 - right is the wrong one; tapping it leaves the demo open.
		game.tap(buckets[1 - right].getBucket());
		assertNotNull(demo());
		game.tap(buckets[right].getBucket());
		assertNull(demo());
		assertFalse(theme.pause);

		// The flag is already set, so a replay of level 1 shows no demo in 300 frames.
		play(1);
		theme.timerTaskCount -= 2;
		game.frames(300);
		assertNull(demo());
	}

	@Test
	public void levelTwoShowsTheHintDemoWithTheFirstQuestionBox() {
		play(2);
		assertFalse(pref("hintButtonDemoShown"));
		theme.timerTaskCount -= 2;
		game.frames(150); // it has risen into the screen
		// Taps the first balloon so its question box, and with it the hint demo, opens.
		tap(((Balloon) field(screen, "balloonObject")).getBalloon(0).getBody());
		for (int i = 0; i < 300 && demo() == null; i++) {
			game.frame();
		}
		assertTrue(pref("hintButtonDemoShown"));
		assertTrue(theme.pause);
		game.frames(10);
		// Tapping the question box's button group closes the hint demo and resumes play.
		game.tap((Group) field(screen, "questionBoxButtonGroup"));
		assertNull(demo());
		assertFalse(theme.pause);
	}

	@Test
	public void evBrainAndDangerDemosShowFiveSecondsAfterTheirBalloonInTheirRanges() {
		String[] keys = { "evDemoShown", "brainDemoShown", "dangerDemoShown" };
		int[] levels = { 7, 9, 11 };
		// Each level is paired with the flag of its demo at the same index.
		for (int i = 0; i < keys.length; i++) {
			play(levels[i]);
			assertFalse(pref(keys[i]));
			theme.timerTaskCount -= 20; // every balloon kind is due
			game.frames(290);
			assertNull(demo());
			game.frames(30);
			// Absent after 290 frames, present by 320.
			assertNotNull(demo());
			assertTrue(pref(keys[i]));
		}
	}

	@Test
	public void levelSeventeenMarksEarlierDemosShownAndShowsOnlyTheDelusionDemo() {
		play(17);
		for (String key : new String[] { "balloonDemoShown", "bucketDemoShown", "hintButtonDemoShown", "evDemoShown",
				"brainDemoShown", "dangerDemoShown" }) {
			// Starting level 17 alone has set every earlier flag.
			assertTrue(key, pref(key));
		}
		theme.timerTaskCount -= 30; // every balloon kind and a flying delusion are due
		game.frames(330);
		assertNotNull(text("msgHelpDelusionKill"));
		// None of the earlier demos' texts shows on the demo stage.
		for (String key : new String[] { "msgHelpEvFacts", "msgHelpTrivia", "msgHelpDangerBalloon" }) {
			assertNull(key, text(key));
		}
		assertTrue(pref("dellusionDemoShown"));
	}

	/** Starts the level and waits for play; level 1 waits for a tap on its strip. */
	private void play(int level) {
		screen = game.startLevel(level);
		if (level == 1) {
			game.frames(5);
			// Level 1 opens a level strip that must be tapped before play starts; 5 frames let it
			// appear.
			game.tap((Actor) field(screen, "levelIndicatorDialog"));
		}
		game.waitForPlay();
	}

	private void tap(Body body) {
		Vector3 at = ((OrthographicCamera) field(screen, "camera")).project(new Vector3(body.getPosition(), 0));
		// Projects the body through the screen's camera, then flips y because tap's y counts from
		// the top.
		game.tap(at.x, GameHarness.HEIGHT - at.y);
	}

	private Object demo() {
		return field(screen, "demoDialog");
	}

	private boolean pref(String key) {
		return game.launcher.preferences.getBoolean(key, false);
	}

	/** The demo stage's label of the message. */
	private Label text(String key) {
		String message = StaticObjectProvider.getInstance().getAppMessageController().getValue(key);
		for (Actor actor : ((Stage) field(screen, "demoStage")).getActors()) {
			// Needs an exact match with the message text; returns null if no label on the stage
			// has it.
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(message)) {
				return (Label) actor;
			}
		}
		return null;
	}
}

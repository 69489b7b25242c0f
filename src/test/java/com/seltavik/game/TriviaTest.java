package com.seltavik.game;

import static com.seltavik.game.GameHarness.field;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.utility.ThemeLauncher;

/** A burst brain balloon opens the internal trivia; the right name earns 5% of the target. */
public class TriviaTest {

	private final ThemeLauncher theme = ThemeLauncher.getInstance();
	private final GameHarness game = new GameHarness();
	private GamePlayScreen screen;

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void rightAnswerAddsFivePercentOfTheTargetAfterTheScoreDelay() {
		answer(true);
		int target = theme.minimumScoreRequired, score = (int) (target * 0.05);
		assertEquals(score, (int) (Integer) field(screen, "userScore"));
		game.frames(60);
		assertEquals("0/" + target, theme.scoreLabel.getText().toString().trim());
		game.frames(70);
		assertEquals(score + "/" + target, theme.scoreLabel.getText().toString().trim());
	}

	@Test
	public void wrongAnswerAddsNothing() {
		answer(false);
		game.frames(130);
		assertEquals(0, (int) (Integer) field(screen, "userScore"));
		assertEquals("0/" + theme.minimumScoreRequired, theme.scoreLabel.getText().toString().trim());
	}

	/** Level 11 with one word unused: bursts a brain balloon and taps a right or wrong option. */
	private void answer(boolean right) {
		// the danger demo was seen before, so it stays away
		game.launcher.preferences.putBoolean("dangerDemoShown", true).flush();
		screen = game.startLevel(11);
		game.waitForPlay();
		String used = "2";
		for (int id = 3; id <= 120; id++) {
			used += "," + id;
		}
		GameDbProvider.getInstance().getObjectMasterController().updateIsUsedStatus(used);
		String name = GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(1).getName();
		// brain balloons are due; a fixed seed keeps the random balloons off its free side
		MathUtils.random.setSeed(1);
		theme.timerTaskCount -= 20;
		tapBrainBalloon();
		for (int i = 0; i < 300 && !(Boolean) field(screen, "internalTriviaDialogOpen"); i++) {
			game.frame();
		}
		game.frames(30);
		assertTrue(theme.pause);
		// the options are the labels on buttons: the entity's name among three wrong names
		List<Label> options = new ArrayList<Label>();
		buttons(((Stage) field(screen, "dialogueStage")).getRoot(), options);
		assertEquals(4, options.size());
		for (Label option : options) {
			if (option.getText().toString().equals(name) == right) {
				game.tap(option);
				assertFalse(theme.pause);
				return;
			}
		}
		fail("no such option");
	}

	private static void buttons(Actor actor, List<Label> found) {
		if (actor instanceof Label && ((Label) actor).getStyle().background != null) {
			found.add((Label) actor);
		} else if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				buttons(child, found);
			}
		}
	}

	/** Waits for a risen brain balloon and taps a point of it that no other balloon covers. */
	private void tapBrainBalloon() {
		Balloon balloons = field(screen, "balloonObject");
		float r = theme.elementsSize;
		for (int i = 0; i < 600; i++, game.frame()) {
			for (BalloonDTO brain : balloons.getBalloons()) {
				if (brain.getballoonStatus() != 5 || brain.getBody() == null || brain.getBody().getPosition().y < 3) {
					continue;
				}
				for (float d = 0; d < r * 0.9f; d += 0.02f) {
					for (int angle = 0; angle < 360; angle += 15) {
						Vector2 p = new Vector2(d, 0).rotateDeg(angle).add(brain.getBody().getPosition());
						boolean free = true;
						for (BalloonDTO other : balloons.getBalloons()) {
							free &= other == brain || other.getBody() == null || other.getBody().getPosition().dst(p) > r + 0.05f;
						}
						if (free) {
							Vector3 at = ((OrthographicCamera) field(screen, "camera")).project(new Vector3(p, 0));
							game.tap(at.x, GameHarness.HEIGHT - at.y);
							return;
						}
					}
				}
				fail("the brain balloon is covered");
			}
		}
		fail("no brain balloon rose");
	}
}

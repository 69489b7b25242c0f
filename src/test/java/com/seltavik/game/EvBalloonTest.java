/*
 * Plays level 7 with the EV demo marked seen and pulls the timer back 15 so the game spawns a
 * status-4 EV balloon. The balloon is moved to where tap(360, 640) lands and is tapped. The test
 * then checks for one "EV Fact" EduBank entry and a score of one hundredth of the target.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.After;
import org.junit.Test;

import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class EvBalloonTest {

	private GameHarness game;

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void evBalloonAddsOnePercentOfTargetAndAnEvFact() {
		game = new GameHarness();
		game.launcher.preferences.putBoolean("evDemoShown", true).flush();
		GamePlayScreen screen = game.startLevel(7);
		game.waitForPlay();
		ThemeLauncher theme = ThemeLauncher.getInstance();
		// 15 s on, the game spawns an EV balloon
		theme.timerTaskCount -= 15;
		game.frame();
		Balloon balloons = GameHarness.field(screen, "balloonObject");
		for (BalloonDTO balloon : balloons.getBalloons()) {
			if (balloon.getballoonStatus() == 4) {
				balloon.getBody().setTransform(3.5f, 6, 0);
			}
		}
		game.tap(360, 640);
		game.frames(170);
		List<String[]> entries = UserDBProvider.getInstance().getEdubankController().getEntries();
		assertEquals(1, entries.size());
		assertEquals("EV Fact", entries.get(0)[0]);
		game.frames(125);
		int target = theme.minimumScoreRequired;
		// Integer division: a target of 150 would show "1/150".
		assertEquals(target / 100 + "/" + target, theme.scoreLabel.getText().toString().trim());
	}
}

/*
 * Starts level 2 with the hint demo marked as seen, bursts word balloons and taps buckets. It then
 * checks the score label, the object_master row in the content database and the first edubank
 * entry. Private screen state is read through GameHarness.field, and the clock is moved by
 * lowering theme.timerTaskCount. content() opens its own JDBC connection to content.db in the
 * directory named by the game.data.dir system property.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class SortWordTest {

	private GameHarness game;
	private GamePlayScreen screen;
	private ThemeLauncher theme = ThemeLauncher.getInstance();

	@Before
	public void setUp() {
		game = new GameHarness();
		// level 2 shows the hint demo over the first question box
		game.launcher.preferences.putBoolean("hintButtonDemoShown", true).flush();
		screen = game.startLevel(2);
		game.waitForPlay();
	}

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void rightBucketScoresFilesWordAndMarksItUsedWrongBucketCosts100() throws Exception {
		BalloonDTO balloon = burstNewWord();
		int id = balloon.getWord().getId();
		// Resets is_used first, so the later check for 1 shows that the right-bucket tap set it.
		content("update object_master set is_used = 0 where id = " + id);
		game.tap(bucket(balloon, true).getBucket());
		game.frames(80);
		// The expected name is the word's row, and the actual one is the first column of the first
		// edubank entry, so the filed word must head that list.
		assertEquals(content("select name from object_master where id = " + id), eduBankTitle());
		assertEquals("1", content("select is_used from object_master where id = " + id));
		// The label lags the score, so 130 more frames pass before the right answer's 200 shows.
		game.frames(130);
		assertEquals("200/" + theme.minimumScoreRequired, score());

		// A wrong bucket takes 100 off: 200 - 100 = 100.
		game.tap(bucket(burstNewWord(), false).getBucket());
		game.frames(210);
		assertEquals("100/" + theme.minimumScoreRequired, score());
	}

	/** Spawns the next word balloon, taps it mid-screen and waits for its question box. */
	private BalloonDTO burstNewWord() {
		theme.timerTaskCount -= 2;
		game.frame();
		// The balloon chosen is the last one in the list that has a physics body. If none has one,
		// it stays null and setTransform throws.
		BalloonDTO balloon = null;
		for (BalloonDTO each : GameHarness.<Balloon>field(screen, "balloonObject").getBalloons()) {
			balloon = each.getBody() != null ? each : balloon;
		}
		// Moves that body to world point (3.5, 6), which the tap at screen point (360, 640) is
		// aimed at.
		balloon.getBody().setTransform(3.5f, 6, 0);
		game.tap(360, 640);
		// Polls up to 200 frames for the question box and then waits 30 more. If the box never
		// opens, nothing fails here, and the bucket taps fail later.
		for (int i = 0; i < 200 && !(Boolean) GameHarness.field(screen, "questionBoxIsOpen"); i++) {
			game.frame();
		}
		game.frames(30);
		return balloon;
	}

	private Bucket bucket(BalloonDTO balloon, boolean right) {
		for (Bucket bucket : GameHarness.<Bucket[]>field(screen, "bucketObject")) {
			// With right set to true, this gives the first bucket whose name matches the word's
			// category, ignoring case. With right set to false, it gives the first bucket that
			// does not match.
			if (bucket.getBucketLanguageName().equalsIgnoreCase(balloon.getWord().getCategoryName()) == right) {
				return bucket;
			}
		}
		throw new AssertionError("no bucket");
	}

	private String score() {
		return theme.scoreLabel.getText().toString().trim();
	}

	private String eduBankTitle() {
		List<String[]> entries = UserDBProvider.getInstance().getEdubankController().getEntries();
		return entries.get(0)[0];
	}

	/** Runs sql on the content store; a query gives its first value. */
	private String content(String sql) throws Exception {
		try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + System.getProperty("game.data.dir") + "/content.db")) {
			// Whether the sql is a query rests on it starting with lowercase "select". A query
			// with no rows gives null.
			if (!sql.startsWith("select")) {
				db.createStatement().executeUpdate(sql);
				return null;
			}
			ResultSet row = db.createStatement().executeQuery(sql);
			return row.next() ? row.getString(1) : null;
		}
	}
}

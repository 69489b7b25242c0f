/*
 * Checks what the episode and EduBank controllers write to the user store by reopening it from the
 * game.data.dir folder and reading it back. Reopening builds new controllers on the same file, so
 * the helper episodes() is called again afterwards to get them. Each episode keeps its per-level
 * score, stars and status as lists of eight comma-separated values, one per level.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.seltavik.game.ev.pojo.Episode;
import com.seltavik.game.ev.utility.EdubankController;
import com.seltavik.game.ev.utility.EpisodeController;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.utility.ObjectMasterController;

/** The player's progress and EduBank in the user store, as the game writes and reads them. */
public class EpisodeStoreTest {

	private GameHarness game;
	private File folder;

	@Before
	public void setUp() {
		game = new GameHarness();
		folder = new File(System.getProperty("game.data.dir"));
	}

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void levelProgressIsReadBackAfterARestart() {
		EpisodeController episodes = episodes();
		Episode first = episodes.getDetail(1);
		// Level 3 is the third slot of episode 1, so its score 1200, stars 2 and status 1 land at
		// index 2 of each list.
		episodes.updateLevelScore(1, first.getScore(), 3, 1200);
		episodes.updateLevelStars(1, first.getStars(), 3, 2);
		episodes.updateCurrentLevel(1, 3);
		episodes.unlockLevel(1, first.getStatus(), 3);
		// An unknown level changes nothing.
		episodes.updateLevelScore(1, episodes.getDetail(1).getScore(), 30, 999);

		// New controllers on the reopened file, so values are read from disk.
		UserDBProvider.getInstance().openDatabase(folder);
		Episode again = episodes().getDetail(1);
		assertEquals(3, again.getCurrentLevel());
		assertEquals("0,0,1200,0,0,0,0,0", again.getScore());
		assertEquals("0,0,2,0,0,0,0,0", again.getStars());
		assertEquals("1,0,1,0,0,0,0,0", again.getStatus());
		assertEquals(1, episodes().getCurrentEpisode().getCategoryID());
	}

	@Test
	public void onlyTheLastLevelOfTheListIsLast() {
		EpisodeController episodes = episodes();
		assertTrue(episodes.isLastLevel("1,2,3,4,5,6,7,8", 8));
		assertFalse(episodes.isLastLevel("1,2,3,4,5,6,7,8", 7));
		// Spaces around the entries still let 16 match as the last one.
		assertTrue(episodes.isLastLevel("9, 10, 16 ", 16));
	}

	@Test
	public void theLastLevelOfAnEpisodeUnlocksTheNextOneAndTheLastEpisodeStays() {
		EpisodeController episodes = episodes();
		// Level 8 ends episode 1: episode 2 becomes current at level 9 with its first slot
		// unlocked.
		episodes.unlockNextEpisode(8);

		UserDBProvider.getInstance().openDatabase(folder);
		episodes = episodes();
		Episode current = episodes.getCurrentEpisode();
		assertEquals(2, current.getCategoryID());
		assertEquals(9, current.getCurrentLevel());
		assertEquals("1,0,0,0,0,0,0,0", current.getStatus());
		// Episode 1 keeps its progress.
		assertEquals("1,0,0,0,0,0,0,0", episodes.getDetail(1).getStatus());

		// After the last level of the last episode nothing changes.
		episodes.unlockNextEpisode(24);
		assertEquals(2, episodes.getCurrentEpisode().getCategoryID());
		// Episode 3 keeps its starting level 17 and all-locked status.
		assertEquals(17, episodes.getDetail(3).getCurrentLevel());
		assertEquals("0,0,0,0,0,0,0,0", episodes.getDetail(3).getStatus());
	}

	@Test
	public void eduBankListsTheNewestEntryFirst() {
		EdubankController bank = UserDBProvider.getInstance().getEdubankController();
		ObjectMasterController content = GameDbProvider.getInstance().getObjectMasterController();
		bank.insertEntityIntoEdubank(content.getDetailForEdubank(1));
		bank.insertMessageIntoEdubank();
		// A null entity adds nothing, so four inserts leave three entries.
		bank.insertEntityIntoEdubank(null);
		bank.insertEntityIntoEdubank(content.getDetailForEdubank(2));

		UserDBProvider.getInstance().openDatabase(folder);
		List<String[]> entries = UserDBProvider.getInstance().getEdubankController().getEntries();
		assertEquals(3, entries.size());
		// Newest first: object 2 is "run", then the fact, then object 1, "cat".
		assertEquals("run", entries.get(0)[0]);
		assertEquals("EV Fact", entries.get(1)[0]);
		assertTrue(entries.get(1)[1].length() > 0);
		// An entity's answer shows one "key: value" per line.
		assertEquals("cat", entries.get(2)[0]);
		// The answer shows one "key: value" per line.
		assertTrue(entries.get(2)[1].startsWith("Meaning: a small furry pet that purrs\nPlural: cats\nFrench: chat\n"));
	}

	private EpisodeController episodes() {
		return UserDBProvider.getInstance().getEpisodeController();
	}
}

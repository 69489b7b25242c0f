/*
 * Tests the controller's word and trivia queries against the object_master table built fresh for
 * each harness. setUp takes the controller from GameDbProvider and saves ThemeLauncher's
 * limitOfCategories, because setting a level interval changes that singleton; tearDown restores
 * it. The exec and count helpers reach the controller's private database field by reflection.
 * Tests use them to mark rows as used and to count the is_used flags a query leaves behind. The
 * helpers primeQualifierThree and ids turn a word array into per-category counts and a set of ids
 * checked against a level range.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.ev.utility.EvDbTableController;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.utility.ObjectMasterController;
import com.seltavik.game.theme.utility.ThemeLauncher;

/** The word and trivia queries over the shipped 120 rows (id = level, 40 per episode). */
public class ObjectMasterControllerTest {

	private GameHarness game;
	private ObjectMasterController controller;
	/**
	 * ThemeLauncher's limitOfCategories before the test.
	 */
	private int savedLimit;

	@Before
	public void setUp() {
		game = new GameHarness();
		controller = GameDbProvider.getInstance().getObjectMasterController();
		savedLimit = ThemeLauncher.getInstance().limitOfCategories;
	}

	@After
	public void tearDown() {
		ThemeLauncher.getInstance().limitOfCategories = savedLimit;
		game.dispose();
	}

	@Test
	public void primeQualifierOneGivesThreeLanguagesOfFiveEntitiesOfTheEpisode() throws Exception {
		// Values the launcher stores at startup: three episodes of 40 entities each.
		assertEquals(3, Gdx.app.getPreferences("gamePreference").getInteger("lastEpisodeNo"));
		assertEquals(40, Gdx.app.getPreferences("gamePreference").getInteger("entityCountPerEpisode"));
		Array<Word> words = controller.getCategoryNameAndEntities(game.launcher);
		// 15 words are 5 entities times 3 languages. Each run of three shares one id, in the order
		// English, French, Spanish; e.g. i = 7 is checked against word 6 and must be French.
		assertEquals(15, words.size);
		for (int i = 0; i < 15; i++) {
			assertEquals(words.get(i / 3 * 3).getId(), words.get(i).getId());
			assertEquals(new String[] { "English", "French", "Spanish" }[i % 3], words.get(i).getCategoryName());
		}
		// Five distinct ids, all in levels 1..40, and exactly those five rows flagged as used.
		assertEquals(5, ids(words, 1, 40).size());
		assertEquals(5, count("is_used = 1"));
		// Episode 2 (index 1) takes levels 41..80.
		game.launcher.episodeNumber = 1;
		// ids() asserts the range itself; the returned set is not needed here.
		ids(controller.getCategoryNameAndEntities(game.launcher), 41, 80);
	}

	@Test
	public void primeQualifierOneResetsOnlyTheEpisodeRangeWhenFewerThanFiveAreUnused() throws Exception {
		// Leaves only levels 37..40 unused in episode 1, four rows where five are needed, and
		// marks ten rows of episode 2.
		exec("update object_master set is_used = 1 where level <= 36 or level between 41 and 50");
		assertEquals(5, ids(controller.getCategoryNameAndEntities(game.launcher), 1, 40).size());
		// Only 1..40 were reset: five are flagged again after the pick, and the ten flags in
		// 41..50 are untouched.
		assertEquals(5, count("is_used = 1 and level <= 40"));
		assertEquals(10, count("is_used = 1 and level > 40"));
		// resetEntities clears every flag in the table.
		controller.resetEntities();
		assertEquals(0, count("is_used = 1"));
	}

	@Test
	public void answerThemeGivesTheFirstFiveAnswerValuesOfThreeEntities() throws Exception {
		Array<Word> words = controller.getCategoryNameAndEntitiesForAnswerTheme(game.launcher);
		// Three entities with five answer words each. Word i is entry i % 5 of its row's
		// pipe-separated answer, taken after the '=' and trimmed; e.g. "Meaning=a small furry pet
		// that purrs" gives "a small furry pet that purrs".
		assertEquals(15, words.size);
		assertEquals(3, ids(words, 1, 40).size());
		for (int i = 0; i < words.size; i++) {
			ObjectMaster row = controller.getDetailForEdubank(words.get(i).getId());
			// The bucket of an answer word is its entity's name.
			assertEquals(row.getName(), words.get(i).getCategoryName());
			String entry = row.getAnswer().split("\\|")[i % 5];
			assertEquals(entry.substring(entry.indexOf('=') + 1).trim(), words.get(i).getWord());
		}
		// Only the three chosen rows are flagged.
		assertEquals(3, count("is_used = 1"));
	}

	@Test
	public void primeQualifierThreeGivesTwoWordsPerCategoryByLevelBand() {
		// Pairs of {level, expected category count}: level 1 gives 2, level 4 gives 3, level 16
		// gives 6.
		int[][] bands = { { 1, 2 }, { 4, 3 }, { 16, 6 } };
		for (int[] band : bands) {
			primeQualifierThree(band[0], band[1]);
			assertEquals(band[1], ThemeLauncher.getInstance().limitOfCategories);
		}
	}

	/**
	 * The timeout fails the test instead of letting it hang if the search never finishes.
	 */
	@Test(timeout = 60000)
	public void primeQualifierThreeStartsOverWhenCategoriesAreUsedUp() throws Exception {
		// Two unused categories for a limit of 3: every flag is cleared and three are found.
		exec("update object_master set is_used = 1 where prime_qualifier_003 not in ('noun', 'verb')");
		primeQualifierThree(4, 3);
		// This query flags nothing itself, so once every flag is cleared the count stays at 0.
		assertEquals(0, count("is_used = 1"));
		// Six categories of one unused row and no replacement: cleared, started over.
		exec("update object_master set is_used = 1 where id not in (1, 2, 3, 4, 6, 7)");
		primeQualifierThree(16, 6);
		assertEquals(0, count("is_used = 1"));
	}

	@Test
	public void primeQualifierThreeReplacesACategoryWithOneUnusedRow() throws Exception {
		// The noun of level 1 comes first but is alone; adverb is the spare category.
		exec("update object_master set is_used = 1 where not (id = 1 or prime_qualifier_003 in ('verb', 'adverb'))");
		// Counted after the setup update, so the check below shows the replacement changed no
		// flag.
		int used = count("is_used = 1");
		// noun is dropped for having one unused row, and adverb takes its place next to verb.
		assertEquals(new HashSet<String>(Arrays.asList("verb", "adverb")), primeQualifierThree(1, 2));
		assertEquals(used, count("is_used = 1"));
	}

	@Test
	public void triviaEntityWithThreeOtherNamesAndRangeResetWhenAllAreUsed() throws Exception {
		ObjectMaster entity = controller.getEntityForTrivia(game.launcher);
		// The trivia entity carries the same answer as its own row.
		assertEquals(controller.getDetailForEdubank(entity.getId()).getAnswer(), entity.getAnswer());
		List<String> options = controller.getWrongOptionsForTrivia(entity.getId());
		// Three different names, none of them the entity's own.
		assertEquals(3, new HashSet<String>(options).size());
		assertFalse(options.contains(entity.getName()));
		// Nothing unused: the episode's levels 1..40 are cleared and one of them is served.
		exec("update object_master set is_used = 1");
		entity = controller.getEntityForTrivia(game.launcher);
		// The served entity comes from levels 1..40; serving it leaves all 40 unused, so the 80
		// flags of levels 41..120 remain.
		assertTrue(entity.getId() <= 40);
		assertEquals(40, count("is_used = 0 and level <= 40"));
		assertEquals(80, count("is_used = 1"));
	}

	@Test
	public void wrongCluesSplitTheMovieAndStarringValuesOfAnotherRow() throws Exception {
		// On the shipped rows, entity 1 has no wrong clues.
		assertTrue(controller.getWrongClues(1).isEmpty());
		// A separate store in its own temporary folder, trimmed to rows 1 and 2, so row 2 is the
		// only other row.
		Database small = EvDbTableController.openDatabase(Files.createTempDirectory("content").toFile(), "content");
		small.execSQL("delete from object_master where id > 2");
		// '|' separates the fields and '@#@' separates values within one. Only Movies and Starring
		// yield clues, so Genre is absent from the result.
		small.execSQL("update object_master set prime_qualifier_001 = 'Genre=pop|Movies=Up@#@Cars|Starring=Ann' where id = 2");
		// The header is kept without its '='.
		assertEquals(Arrays.asList("MoviesUp", "MoviesCars", "StarringAnn"), new ObjectMasterController(small).getWrongClues(1));
	}

	@Test
	public void rowLookups() {
		ObjectMaster cat = controller.getDetailForEdubank(1);
		assertEquals("cat|cat.png", cat.getName() + "|" + cat.getImage());
		assertTrue(cat.getAnswer().startsWith("Meaning=a small furry pet that purrs|"));
		// An unknown id gives null.
		assertNull(controller.getDetailForEdubank(999));
		// The ids of the list missing from the table are returned comma-joined in input order,
		// with empty entries skipped: "3,,999,7,1000" gives "999,1000". When every id exists the
		// result is "".
		assertEquals("999,1000", controller.getIdsToRemove("3,,999,7,1000"));
		assertEquals("", controller.getIdsToRemove("1,120"));
	}

	@Test
	public void uncollectedPrimeCluesAreWalkedInOrderUntilAllAreCollected() {
		List<String> clues = Arrays.asList("Colour=red", "Size=big", "Sound=purr");
		// The collected list is kept in the controller, so it is cleared first to make the walk
		// start at the first clue.
		controller.resetCollectedCluesList();
		for (String clue : clues) {
			assertFalse(controller.isAllCluesCollected(clues));
			assertEquals(clue, controller.getUncollectedPrimeClue(clues));
		}
		// Once all three are handed out, null is returned and all are reported collected; a reset
		// starts again at "Colour=red".
		assertNull(controller.getUncollectedPrimeClue(clues));
		assertTrue(controller.isAllCluesCollected(clues));
		controller.resetCollectedCluesList();
		assertEquals("Colour=red", controller.getUncollectedPrimeClue(clues));
	}

	/** The categories of the prime qualifier 3 words at the level: two distinct entities of each of n. */
	private Set<String> primeQualifierThree(int level, int n) {
		// Sets the level on ThemeLauncher, which also sets limitOfCategories for that level band.
		ThemeLauncher.getInstance().setSelectedLevelInterval(level, game.launcher);
		Array<Word> words = controller.getCategoryNameAndEntitiesForPrimeQualifierTheme(game.launcher);
		Map<String, Integer> perCategory = new HashMap<String, Integer>();
		for (int i = 0; i < words.size; i++) {
			String category = words.get(i).getCategoryName();
			perCategory.put(category, perCategory.containsKey(category) ? perCategory.get(category) + 1 : 1);
		}
		// n categories, two words each, and every id distinct within 1..120.
		assertEquals(perCategory.toString(), n, perCategory.size());
		assertEquals(perCategory.toString(), 2 * n, words.size);
		assertEquals(words.size, ids(words, 1, 120).size());
		return perCategory.keySet();
	}

	/** The words' entity ids, each asserted within [low, high]. */
	private Set<Integer> ids(Array<Word> words, int low, int high) {
		Set<Integer> ids = new HashSet<Integer>();
		for (int i = 0; i < words.size; i++) {
			int id = words.get(i).getId();
			assertTrue(id + " not in " + low + ".." + high, id >= low && id <= high);
			ids.add(id);
		}
		return ids;
	}

	private Database db() throws Exception {
		// Read through EvDbTableController, where the field is declared, because getDeclaredField
		// on the controller's own class would not find it.
		Field field = EvDbTableController.class.getDeclaredField("database");
		field.setAccessible(true);
		return (Database) field.get(controller);
	}

	private void exec(String sql) throws Exception {
		db().execSQL(sql);
	}

	private int count(String where) throws Exception {
		// The where clause is appended as-is; count(*) always returns exactly one row.
		DatabaseCursor cursor = db().rawQuery("select count(*) from object_master where " + where);
		cursor.moveToFirst();
		return cursor.getInt(0);
	}
}

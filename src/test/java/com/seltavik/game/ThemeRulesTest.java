/*
 * Checks the theme's rules directly on the ThemeLauncher singleton and on ThemeAlgo. A GameHarness
 * is started only by the tests that need a game-play screen, and tearDown disposes it when one was
 * made. Private screen state is read and written by reflection through GameHarness.field and
 * setField, and one private method is invoked the same way. The singleton's fields, such as the
 * selected level, the band flags and targetScore, are shared between tests. The rating test puts
 * targetScore back but leaves the last level it selected.
 */
package com.seltavik.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.pojo.Language;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.sprites.LabelForContainer;
import com.seltavik.game.theme.utility.ThemeAlgo;
import com.seltavik.game.theme.utility.ThemeLauncher;

/** The theme's rules: ratings, clues, word parsing, level bands and the screen's level setup. */
public class ThemeRulesTest {

	private final ThemeLauncher theme = ThemeLauncher.getInstance();
	private GameHarness game;

	@After
	public void tearDown() {
		if (game != null) {
			game.dispose();
		}
	}

	@Test
	public void ratingByMultiplesOfTheTargetAndAlwaysThreeOnLevelsOneToThree() {
		int savedTarget = theme.targetScore;
		// With a target of 1000 on level 4, a score of 3000 rates 3, 2000 to 2999 rate 2 and 1999
		// rates 1, so the bounds are whole multiples of the target.
		theme.targetScore = 1000;
		theme.setSelectedLevelInterval(4, null);
		int[][] cases = { { 3000, 3 }, { 2999, 2 }, { 2000, 2 }, { 1999, 1 } };
		for (int[] c : cases) {
			assertEquals(c[1], ThemeAlgo.getInstance().getRatingOnTriviaCrack(c[0], null));
		}
		// Levels 1 to 3 rate 3 even for a score of 0.
		for (int level = 1; level <= 3; level++) {
			theme.setSelectedLevelInterval(level, null);
			assertEquals(3, ThemeAlgo.getInstance().getRatingOnTriviaCrack(0, null));
		}
		theme.targetScore = savedTarget;
	}

	@Test
	public void clueListsOfAnObjectMaster() {
		// Only clues with several values get the "=- " list form.
		assertEquals(Arrays.asList("Colour=- orange\n- black", "Size=big", "Home=- jungle\n- zoo\n- park"),
				tiger("", "tiger.png", "Colour=orange@#@black|Size=big|Home=jungle@#@zoo@#@park").getPrimeClue());
		// No premium text: no image or letter clues either.
		assertTrue(tiger("", "tiger.png", "Size=big").getPremiumClue().isEmpty());
		// Premium clues end with the image and the letter positions; "-101" drops text or image.
		String letters = "Answer Starts with 'T'|Answer Ends with 'r'|Answer's second alphabet is 'i'";
		// The premium text comes first, with its multi-value clue in list form. The image name
		// follows, then the three letter hints taken from the name Tiger: first letter T, last
		// letter r, second letter i.
		assertEquals("Legs=4|Food=- meat\n- fish|tiger.png|" + letters, premium("Legs=4|Food=meat@#@fish", "tiger.png"));
		assertEquals("tiger.png|" + letters, premium("-101", "tiger.png"));
		assertEquals("Legs=4|" + letters, premium("Legs=4", "-101"));
		assertEquals(letters, premium("-101", "-101"));
	}

	@Test
	public void languageEntriesOneToThreeAndFiveAnswerValuesBeforeADescription() {
		// The prime form drops the text before the first bar and trims the spaces around each name
		// and value.
		Language prime = new Language(5, "x| English = dog |French=chien|Spanish=perro");
		assertArrayEquals(new String[] { "English", "French", "Spanish" }, prime.getLanguageNames());
		assertArrayEquals(new String[] { "dog", "chien", "perro" }, prime.getWordNames());
		Language answer = new Language(1, "cat",
				"Meaning=a pet|Plural=cats|French=chat|Spanish=gato|Example=The cat sleeps|Description=Kept for ages");
		// The answer form repeats the word in all five language slots. It takes, in order, the
		// first five values that are not a Description.
		assertArrayEquals(new String[] { "cat", "cat", "cat", "cat", "cat" }, answer.getLanguageNames());
		assertArrayEquals(new String[] { "a pet", "cats", "chat", "gato", "The cat sleeps" }, answer.getWordNames());
		// A description anywhere is skipped, and the slots fill from the first.
		answer = new Language(1, "cat", "Description=Kept for ages|Meaning=a pet|Plural=cats|French=chat|Spanish=gato|Example=x");
		assertArrayEquals(new String[] { "a pet", "cats", "chat", "gato", "x" }, answer.getWordNames());
		answer = new Language(1, "cat", "Meaning=a pet|Description=Kept for ages|Plural=cats");
		// With fewer than five values, the remaining slots stay null.
		assertArrayEquals(new String[] { "a pet", "cats", null, null, null }, answer.getWordNames());
		answer = new Language(1, "cat", "Meaning=a pet|Description=Kept for ages");
		assertArrayEquals(new String[] { "a pet", null, null, null, null }, answer.getWordNames());
	}

	@Test
	public void regionsAreTakenColumnByColumnAndTriviaValuesJoinedWithCommas() {
		Texture sheet = mock(Texture.class);
		// Width 300 and height 200 over 3 columns and 2 rows give frames of 100 by 100.
		when(sheet.getWidth()).thenReturn(300);
		when(sheet.getHeight()).thenReturn(200);
		// 3 columns of 100 by 2 rows of 100; 8 frames leave the last two empty.
		TextureRegion[] frames = theme.getRegionsFromTextureColWise(sheet, 8, 3, 2, 0, 0);
		// Frames go down each column first: frame 0 is column 0 row 0, frame 1 is column 0 row 1
		// and frame 2 is column 1 row 0, so x steps by 100 every two frames.
		String[] corners = { "0,0", "0,100", "100,0", "100,100", "200,0", "200,100" };
		for (int i = 0; i < 6; i++) {
			assertEquals("frame " + i, corners[i], frames[i].getRegionX() + "," + frames[i].getRegionY());
		}
		// Frame 6 lies past the 6 cells and is left null.
		assertNull(frames[6]);

		// The @#@ separator becomes a comma and a space, and a single value comes back unchanged.
		assertEquals("Red, Blue, Green", theme.splitTriviaValue("Red@#@Blue@#@Green"));
		assertEquals("Red", theme.splitTriviaValue("Red"));
	}

	@Test
	public void everyLevelFallsInExactlyOneBandAndZeroKeepsTheFlags() {
		for (int level = 1; level <= 60; level++) {
			theme.setSelectedLevelInterval(level, null);
			// The bands are 1, 2-3, 4-6, 7-8, 9-10, 11-15 and 16 up. Each level from 1 to 60 must
			// set its band's flag and clear the other six.
			int band = level == 1 ? 0 : level <= 3 ? 1 : level <= 6 ? 2 : level <= 8 ? 3 : level <= 10 ? 4 : level <= 15 ? 5 : 6;
			boolean[] expected = new boolean[7];
			expected[band] = true;
			assertArrayEquals("level " + level, expected, flags());
		}
		// Level 0 is stored as the selected level but sets no band, so the flags left by level 9
		// remain.
		theme.setSelectedLevelInterval(9, null);
		theme.setSelectedLevelInterval(0, null);
		assertEquals(0, theme.selectedLevel);
		assertArrayEquals(new boolean[] { false, false, false, false, true, false, false }, flags());
	}

	@Test
	public void bucketsAndTargetScoreByBandAndTheScoreShownIsNeverNegative() {
		game = new GameHarness();
		// Level, buckets, divisor of the words' worth (200 each), under the shipped structure.
		int[][] cases = { { 1, 2, 4 }, { 2, 2, 2 }, { 4, 3, 1 } };
		int target = 0;
		for (int[] c : cases) {
			GamePlayScreen screen = game.startLevel(c[0]);
			assertEquals(c[0], theme.selectedLevel);
			assertEquals(c[1], ((Bucket[]) GameHarness.field(screen, "bucketObject")).length);
			target = theme.entityName.size * 200 / c[2];
			assertEquals(target, theme.targetScore);
			assertEquals("0/" + target, score());
		}
		// The screen is the level-4 one from the last case.
		GamePlayScreen screen = (GamePlayScreen) game.launcher.getScreen();
		screen.updateUserScore(400);
		assertEquals("400/" + target, score());
		// With userScore forced to -300, adding another -300 would give -600; instead both the
		// label and the field are clamped at 0.
		GameHarness.setField(screen, "userScore", -300);
		screen.updateUserScore(-300);
		assertEquals("0/" + target, score());
		assertEquals(0, ((Integer) GameHarness.field(screen, "userScore")).intValue());
	}

	@Test
	public void fromLevelSevenALostCategoryGivesItsBucketTheNextHeldBackCategory() throws Exception {
		game = new GameHarness();
		// Sets the structure value straight in the static database before level 7 starts.
		Database statics = GameHarness.field(StaticObjectProvider.getInstance(), "database");
		statics.execSQL("update static_object set value = 'prime_qualifier_003' where name = 'structureChange'");
		GamePlayScreen screen = game.startLevel(7);
		// Level 7: four categories of two words; the fourth is held back.
		Array<Word> all = theme.entityName;
		Array<Word> words = GameHarness.field(screen, "words");
		Bucket[] buckets = GameHarness.field(screen, "bucketObject");
		LabelForContainer[] labels = GameHarness.field(screen, "labelObject");
		assertEquals(8, all.size);
		assertEquals(6, words.size);
		String second = all.get(2).getCategoryName();
		// A category still among the words, or a balloon that is no word, changes nothing.
		tapped(screen, all.get(2), 1);
		words.removeValue(all.get(2), true);
		words.removeValue(all.get(3), true);
		tapped(screen, all.get(2), 4);
		assertEquals(second, buckets[1].getBucketLanguageName());
		assertEquals(4, words.size);
		// Its words gone, bucket 2 takes the held-back category and its two words.
		tapped(screen, all.get(2), 1);
		String next = all.get(6).getCategoryName();
		assertEquals(next, buckets[1].getBucketLanguageName());
		assertEquals(next, labels[1].getLabel().getText().toString());
		assertTrue(words.size == 6 && words.contains(all.get(6), true) && words.contains(all.get(7), true));
		// Nothing held back any more: bucket 3 keeps its label.
		words.removeValue(all.get(4), true);
		words.removeValue(all.get(5), true);
		tapped(screen, all.get(4), 1);
		assertEquals(all.get(4).getCategoryName(), buckets[2].getBucketLanguageName());
		assertEquals(4, words.size);
	}

	/** Runs the screen's check for a new category on a balloon of the word with the status. */
	private void tapped(GamePlayScreen screen, Word word, int status) throws Exception {
		// The balloon carries just a status and a word; its other arguments are null, 0 or empty.
		BalloonDTO balloon = new BalloonDTO(null, status, 0, null, "", null, null, 0);
		balloon.setWord(word);
		// The check is private, so it is looked up by name and made accessible. Renaming it in
		// GamePlayScreen makes this lookup throw NoSuchMethodException.
		Method check = GamePlayScreen.class.getDeclaredMethod("checkAndAddNewWordsAndBucketToGamePlay", BalloonDTO.class);
		check.setAccessible(true);
		check.invoke(screen, balloon);
	}

	private String premium(String premiumClue, String image) {
		return String.join("|", tiger(premiumClue, image, "").getPremiumClue());
	}

	private ObjectMaster tiger(String premiumClue, String image, String primeClue) {
		// Builds a Tiger entry in which only the image and the two clue texts vary.
		return new ObjectMaster.ObjectMasterBuilder(1, "Tiger", "tiger", "", image, premiumClue, primeClue, "").build();
	}

	private boolean[] flags() {
		return new boolean[] { theme.level1, theme.level2To3, theme.level4To6, theme.level7To8, theme.level9To10,
				theme.level11To15, theme.level16AndAbove };
	}

	private String score() {
		return theme.scoreLabel.getText().toString().trim();
	}
}

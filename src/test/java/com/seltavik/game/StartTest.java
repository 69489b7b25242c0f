package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class StartTest {

	private GameHarness game;

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void loadingScreenStartsLevelOneWithWordsBucketsAndTopBar() {
		game = new GameHarness();
		GamePlayScreen screen = game.waitForGamePlay();
		ThemeLauncher theme = ThemeLauncher.getInstance();

		assertEquals(1, game.launcher.episode.getCurrentLevel());
		// Prime qualifier 3: two words of each of the level's two categories, a bucket for each.
		assertEquals(4, theme.entityName.size);
		Bucket[] buckets = GameHarness.field(screen, "bucketObject");
		assertEquals(2, buckets.length);
		assertEquals(theme.entityName.get(0).getCategoryName(), buckets[0].getBucketLanguageName());
		assertEquals(theme.entityName.get(2).getCategoryName(), buckets[1].getBucketLanguageName());
		assertEquals("500", theme.dracoinLabel.getText().toString().trim());
		assertEquals("0/200", theme.scoreLabel.getText().toString().trim());

		// Level 1 waits behind the tap strip; a tap on it starts play and the clock.
		game.frames(5);
		Dialog strip = GameHarness.field(screen, "levelIndicatorDialog");
		assertTrue(theme.pause);
		game.tap(strip);
		game.frames(300);
		assertFalse(theme.pause);
	}
}

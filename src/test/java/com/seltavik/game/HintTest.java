/*
 * Tests the question box's hint button on level 4. openBox starts the level once per test, brings
 * a word balloon forward, and taps one that has risen by projecting its body position through the
 * screen's camera. It then waits for the hint button group to show. The tests check the dracoin
 * balance starting from 500, the first-use preference, which bucket group gets a pulse action, the
 * premium alert when funds are short, and the managed texture count as a box opens and closes.
 */
package com.seltavik.game;

import static com.seltavik.game.GameHarness.field;
import static org.junit.Assert.*;
import static org.mockito.Mockito.when;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.sprites.Balloon;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.utility.ThemeLauncher;

/** The hint button of the question box: pulses the right bucket, first use free, then priced. */
public class HintTest {

	private final ThemeLauncher theme = ThemeLauncher.getInstance();
	/**
	 * JUnit makes a new instance for each test, so each test gets a fresh harness with fresh
	 * stores and preferences.
	 */
	private final GameHarness game = new GameHarness();
	private GamePlayScreen screen;

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void firstHintIsFreeAndPulsesTheRightBucket() {
		BalloonDTO balloon = openBox();
		tapHint();
		// Still the starting 500: the first hint is not charged.
		assertEquals(500, balance());
		assertTrue(game.launcher.preferences.getBoolean("premiumhintusedfirsttime", false));
		Bucket[] buckets = field(screen, "bucketObject");
		Group[] groups = field(screen, "bucketGroup");
		// Exactly one bucket matches the word's category, compared case-insensitively; only its
		// group has an action, and its index equals correctBucketIndex.
		for (int i = 0; i < buckets.length; i++) {
			boolean right = buckets[i].getBucketLanguageName().equalsIgnoreCase(balloon.getWord().getCategoryName());
			assertEquals(right, groups[i].getActions().size > 0);
			assertEquals(right, i == (Integer) field(screen, "correctBucketIndex"));
		}
	}

	@Test
	public void laterHintsCostThePriceOncePerQuestionBox() {
		// Marking the free use as spent before the box opens makes the very first tap charge.
		game.launcher.preferences.putBoolean("premiumhintusedfirsttime", true).flush();
		// The price is the config's refill amount for this key, parsed as an int; a non-numeric
		// value throws here.
		int price = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Supper Matcher"));
		openBox();
		tapHint();
		// A second tap in the same box costs nothing more, e.g. price 50 leaves 450, not 400.
		tapHint();
		assertEquals(500 - price, balance());
		assertEquals(String.valueOf(500 - price), theme.dracoinLabel.getText().toString().trim());
		// answered, the next box charges again
		game.tap(((Bucket[]) field(screen, "bucketObject"))[0].getBucket());
		game.frames(80);
		openBox();
		tapHint();
		// A new box charges again: 500 - 2 * price, e.g. 400 for a price of 50.
		assertEquals(500 - 2 * price, balance());
	}

	@Test
	public void tooFewDracoinsOpenThePremiumAlertInstead() {
		// A balance of 10 is expected to be below the hint price here.
		UserDBProvider.getInstance().getUserController().setDracoinsBalance(10);
		openBox();
		tapHint();
		assertNotNull(field(screen, "alertDialog"));
		assertTrue(theme.pause);
		// The balance is untouched and no bucket group is pulsed.
		assertEquals(10, balance());
		for (Group group : (Group[]) field(screen, "bucketGroup")) {
			assertEquals(0, group.getActions().size);
		}
	}

	/** A word's detail image from storage is loaded for its box and released when the box closes. */
	@Test
	public void theDetailImageOfTheWordIsReleasedWhenItsBoxCloses() throws Exception {
		screen = game.startLevel(4);
		game.waitForPlay();
		List<File> images = new ArrayList<File>();
		// Writes a 2x2 PNG where the game reads each word's detail image. Only files created here
		// are recorded, so the finally block deletes those and leaves existing files alone.
		for (Word word : theme.entityName) {
			File image = new File(Gdx.files.getExternalStoragePath() + "/Android/data/" + game.launcher.packageName + "/files/"
					+ theme.getQualifierDetailImageSet() + "/" + word.getImage());
			image.getParentFile().mkdirs();
			if (!image.exists()) {
				ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", image);
				images.add(image);
			}
		}
		try {
			// a texture with no GL name is never released
			when(Gdx.gl.glGenTexture()).thenReturn(1);
			// Counting from the current total means textures made earlier in setup do not affect
			// the check.
			int textures = Texture.getNumManagedTextures();
			openBox();
			// Opening the box adds exactly one managed texture, the word's image.
			assertEquals(textures + 1, Texture.getNumManagedTextures());
			game.tap(((Bucket[]) field(screen, "bucketObject"))[0].getBucket());
			game.frames(80);
			// After the answer and 80 frames, the count is back where it started, so the image was
			// disposed.
			assertEquals(textures, Texture.getNumManagedTextures());
		} finally {
			for (File image : images) {
				image.delete();
			}
		}
	}

	/** Level 4 (from the first call): bursts a risen word balloon and waits for its hint button. */
	private BalloonDTO openBox() {
		if (screen == null) {
			screen = game.startLevel(4);
			game.waitForPlay();
		}
		theme.timerTaskCount -= 2; // a word balloon is due
		Balloon balloons = field(screen, "balloonObject");
		// Up to 600 frames, running one frame after each scan of the balloons.
		for (int i = 0; i < 600; i++, game.frame()) {
			for (BalloonDTO balloon : balloons.getBalloons()) {
				// Status 1 marks a word balloon; a body above world y 3 has risen far enough to be
				// tapped.
				if (balloon.getballoonStatus() == 1 && balloon.getBody() != null && balloon.getBody().getPosition().y > 3) {
					// project() gives window coordinates with y up, so y is flipped for tap().
					Vector3 at = ((OrthographicCamera) field(screen, "camera")).project(new Vector3(balloon.getBody().getPosition(), 0));
					game.tap(at.x, GameHarness.HEIGHT - at.y);
					// Waits up to 300 frames for the box and its button, then 10 more frames so
					// the button is settled before it is tapped.
					for (int j = 0; j < 300 && !hintShown(); j++) {
						game.frame();
					}
					game.frames(10);
					return balloon;
				}
			}
		}
		throw new AssertionError("no word balloon rose");
	}

	private boolean hintShown() {
		// Both fields are private to the screen; the button group only counts once it is visible.
		return (Boolean) field(screen, "questionBoxIsOpen")
				&& ((Group) field(screen, "questionBoxButtonGroup")).isVisible();
	}

	private void tapHint() {
		game.tap((Group) field(screen, "questionBoxButtonGroup"));
		game.frame();
	}

	private int balance() {
		return UserDBProvider.getInstance().getUserController().getDracoinsBalance();
	}
}

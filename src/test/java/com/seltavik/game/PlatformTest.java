/*
 * Drives the platform bridge through gameplay on level 2. Covered are the Home button with its
 * interstitial and ad-free offer counter, the rewarded video in the time booster dialog, the
 * storage permission alert, and word images fetched from a local HTTP server. play() builds a
 * harness around a given DesktopAndroidCall. The local tap() also runs 30 frames, and find()
 * searches an actor tree for a Label with exactly the given text. tearDown clears the image host
 * property, stops the server and deletes images in the watched folder, then disposes the harness.
 */
package com.seltavik.game;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.seltavik.game.desktop.DesktopAndroidCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.LoadingScreen;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.Word;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/** The platform bridge: interstitial and ad-free offer on Home, rewarded video, storage permission, word images. */
public class PlatformTest {

	private final ThemeLauncher theme = ThemeLauncher.getInstance();
	private GameHarness game;
	private GamePlayScreen screen;
	private HttpServer server;
	/**
	 * The folder under the user's home that the image test watches for downloads.
	 */
	private static final File IMAGES = new File(System.getProperty("user.home"), "Android/data/com.seltavik.game/files/game_images");

	@After
	public void tearDown() {
		// Cleared so no later test fetches images.
		System.clearProperty("game.image.host");
		if (server != null) {
			server.stop(0);
			// The server is only set by the image test, so only that test's downloads are removed.
			cleanImages();
		}
		game.dispose();
	}

	@Test
	public void homeClosesAnInterstitialAndEveryThirdOffersTheAdFreePack() {
		final List<String> purchases = new ArrayList<>();
		// Records each product id, then keeps the desktop bridge's own purchase behaviour.
		play(new DesktopAndroidCall() {
			@Override
			public void purchase(String productId, InAppDialogCallback callback) {
				purchases.add(productId);
				super.purchase(productId, callback);
			}
		});
		// A static counter, so its value carries into later tests. At 2, this first Home only
		// closes the interstitial and the loading screen follows.
		GdxLauncher.ADFREE_ALERT_INCREMENTER = 2;
		home();
		assertTrue(loadingScreenFollows());
		screen = game.waitForGamePlay();
		game.waitForPlay();
		home(); // the third offers the pack; billing leaves it unpaid
		tap(find(dialogs(), "OK"));
		assertEquals(Arrays.asList("com.seltavik.game.removeads"), purchases);
		// After OK, billing leaves the pack unpaid and no loading screen comes within 60 frames.
		assertFalse(loadingScreenFollows());
		// At 3, Home offers the pack again; CANCEL lets the loading screen follow.
		GdxLauncher.ADFREE_ALERT_INCREMENTER = 3;
		home();
		tap(find(dialogs(), "CANCEL"));
		assertTrue(loadingScreenFollows());
	}

	private void home() {
		// The pause icon is found by name on the top-bar stage that holds the dracoin label, and
		// Home is then tapped in the pause dialog.
		tap(theme.dracoinLabel.getStage().getRoot().findActor("pauseTopBarIcon"));
		tap(find(dialogs(), "Home"));
	}

	private boolean loadingScreenFollows() {
		// At most 60 frames.
		for (int i = 0; i < 60 && !(game.launcher.getScreen() instanceof LoadingScreen); i++) {
			game.frame();
		}
		return game.launcher.getScreen() instanceof LoadingScreen;
	}

	@Test
	public void rewardedVideoInTheTimeBoosterAddsTheHighBoosterSecondsForFree() {
		play(new DesktopAndroidCall());
		theme.timerTaskCount = 0; // time is up
		// Waits up to 200 frames for the time booster dialog, then 30 more.
		for (int i = 0; i < 200 && GameHarness.field(screen, "timeBoosterDialog") == null; i++) {
			game.frame();
		}
		game.frames(30);
		assertTrue(theme.pause);
		game.tap(find(GameHarness.<Group>field(screen, "timeBoosterDialog"), "Watch video"));
		String seconds = StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster High");
		// The timer is set to the config's "Time Booster High" value, and the balance stays at
		// 500, so the booster cost nothing.
		assertEquals(Integer.parseInt(seconds), theme.timerTaskCount);
		assertEquals(500, UserDBProvider.getInstance().getUserController().getDracoinsBalance());
		game.frame();
		// One frame later the dialog is gone and play resumes.
		assertNull(GameHarness.field(screen, "timeBoosterDialog"));
		assertFalse(theme.pause);
	}

	@Test
	public void storagePermissionAlertInShowLetsTheLevelStripAppear() {
		// Static, and set before the harness, so the alert is due at startup; the game reaches
		// gameplay without startLevel.
		GdxLauncher.SHOW_PERMISSON_ALERT_GAMEPLAY = 0;
		game = new GameHarness();
		screen = game.waitForGamePlay();
		// Handling the alert stores the permission flag as true, and the level strip appears on
		// the next frame.
		assertTrue(game.launcher.preferences.getBoolean("hasimagepermission", false));
		game.frame();
		assertNotNull(GameHarness.field(screen, "levelIndicatorDialog"));
	}

	@Test
	public void wordImagesComeFromTheImageHostOnlyWhenItIsSet() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB), "png", png);
		// The exact bytes the server returns, compared with each saved file.
		final byte[] image = png.toByteArray();
		// Bound to loopback; port 0 lets the system choose a free port, which is read back below.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// The length is sent in the header before the body is written.
				exchange.sendResponseHeaders(200, image.length);
				exchange.getResponseBody().write(image);
				exchange.close();
			}
		});
		server.start();
		cleanImages();
		game = new GameHarness();
		game.startLevel(2);
		// With no host set, nothing should be saved even after 300 ms.
		Thread.sleep(300);
		assertFalse(IMAGES.exists() && IMAGES.list().length > 0);

		// Points the game at the server's actual port, so the second start downloads the images.
		System.setProperty("game.image.host", "http://127.0.0.1:" + server.getAddress().getPort());
		game.startLevel(2);
		int images = 0;
		for (Word word : theme.entityName) {
			// Words whose image is "-101" are skipped.
			if (!word.getImage().equals("-101")) {
				// where the question box reads it
				File file = new File(Gdx.files.getExternalStoragePath() + "/Android/data/" + game.launcher.packageName
						+ "/files/" + theme.getQualifierDetailImageSet() + "/" + word.getImage());
				// The file may appear after startLevel returns, so the loop polls up to 100 times
				// 50 ms, until its length matches.
				for (int i = 0; i < 100 && file.length() != image.length; i++) {
					Thread.sleep(50);
				}
				assertArrayEquals(image, Files.readAllBytes(file.toPath()));
				images++;
			}
		}
		// At least one word image had to be downloaded.
		assertTrue(images > 0);
	}

	/** Other tests expect the default image, so no downloaded one stays behind. */
	private static void cleanImages() {
		File[] files = IMAGES.listFiles();
		// listFiles returns null when the folder is missing, and the guard ends the loop then.
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	private void play(DesktopAndroidCall platform) {
		game = new GameHarness(platform);
		screen = game.startLevel(2);
		game.waitForPlay();
	}

	private Group dialogs() {
		return GameHarness.<Stage>field(screen, "dialogueStage").getRoot();
	}

	private void tap(Actor actor) {
		game.tap(actor);
		game.frames(30);
	}

	private static Label find(Actor actor, String text) {
		// Depth-first search: the actor itself wins if it is a matching Label, otherwise the first
		// match in child order; null when nothing matches.
		Label found = actor instanceof Label && ((Label) actor).getText().toString().equals(text) ? (Label) actor : null;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				found = found != null ? found : find(child, text);
			}
		}
		return found;
	}
}

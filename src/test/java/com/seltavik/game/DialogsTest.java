/*
 * Checks the dialogs opened from the top bar: pause, settings, EduBank and the dracoin store. Each
 * test calls play() first, which builds its own harness on level 2 with a platform whose purchase
 * either completes at once or behaves as the plain desktop one. press() taps a top-bar actor found
 * by name, or else the last label in the dialogue stage whose text starts with the name, then runs
 * 30 frames. The tests expect a fresh store to hold 500 dracoins.
 */
package com.seltavik.game;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.seltavik.game.desktop.DesktopAndroidCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.LoadingScreen;
import com.seltavik.game.ev.utility.EdubankController;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

/** The top-bar dialogs: pause, settings, EduBank and the dracoin store. */
public class DialogsTest {

	private final ThemeLauncher theme = ThemeLauncher.getInstance();
	private GameHarness game;
	private GamePlayScreen screen;

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void pauseThenResumeUnpauses() {
		play(false);
		press("pauseTopBarIcon");
		assertTrue(theme.pause);
		press("Resume");
		assertFalse(theme.pause);
		// Resuming also drops the screen's pause dialog.
		assertNull(GameHarness.field(screen, "pauseDialog"));
	}

	@Test
	public void restartLoadsTheSameLevelAgain() {
		play(false);
		press("pauseTopBarIcon");
		press("Restart");
		assertTrue(game.launcher.getScreen() instanceof LoadingScreen);
		// Restart goes through a LoadingScreen to a new GamePlayScreen of the same level.
		assertNotSame(screen, game.waitForGamePlay());
		assertEquals(2, theme.selectedLevel);
	}

	@Test
	public void settingsToggleTheSoundAndCloseUnpauses() {
		play(false);
		press("evTopBarIcon");
		assertTrue(theme.pause);
		press("Sound: On");
		assertFalse(game.launcher.playSounds);
		// The sound flag changes both on the launcher and in stored preferences.
		assertFalse(game.launcher.preferences.getBoolean("playSounds", true));
		press("Close");
		assertFalse(theme.pause);
	}

	@Test
	public void eduBankListsStoredEntriesAndATapOpensTheDetail() {
		play(false);
		ObjectMaster word = GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(1);
		EdubankController bank = UserDBProvider.getInstance().getEdubankController();
		bank.insertEntityIntoEdubank(word);
		// One object entry and one fact message; the message is listed as "EV Fact".
		bank.insertMessageIntoEdubank();
		press("edubankTopBarIcon");
		assertTrue(theme.pause);
		assertNotNull(find(dialogs(), "EV Fact"));
		press(word.getName());
		// The detail's first line is the answer up to the first '|', with '=' turned into ": ", as
		// "Meaning=x|..." gives "Meaning: x".
		String firstLine = word.getAnswer().split("\\|")[0].replace("=", ": ");
		assertNotNull(find(game.launcher.eduBankDetailDialog, firstLine));
	}

	@Test
	public void storeOpensFromTheDracoinIconAndAnUnpaidPackChangesNothing() {
		play(false);
		openStore();
		assertTrue(theme.pause);
		press(pack() + " Dracoins");
		// With the plain desktop platform, pressing a pack leaves the balance at 500.
		assertEquals(500, balance());
		press("Close");
		// Closing clears the launcher's store dialog and resumes play.
		assertNull(game.launcher.inAppDialog);
		assertFalse(theme.pause);
	}

	@Test
	public void aPaidPackCreditsItsDracoins() {
		play(true);
		openStore();
		press(pack() + " Dracoins");
		// The paid pack is credited in the store and on the top-bar label.
		assertEquals(500 + pack(), balance());
		assertEquals(String.valueOf(500 + pack()), theme.dracoinLabel.getText().toString().trim());
	}

	/** Fault: a player who chose "Rate now" should not be asked again after the next purchase. */
	@Test
	public void aPlayerWhoRatedIsNotAskedAgainAfterTheNextPurchase() {
		play(true);
		openStore();
		press(pack() + " Dracoins");
		press("Rate now");
		assertTrue(game.launcher.preferences.getBoolean("appRateCompleted", false));
		press(pack() + " Dracoins");
		assertNull(game.launcher.appRateDialog);
	}

	/** Level 2 on the desktop platform, whose billing answers paid at once when paid. */
	private void play(boolean paid) {
		// The anonymous platform answers every purchase with purchaseComplete at once.
		game = new GameHarness(paid ? new DesktopAndroidCall() {
			@Override
			public void purchase(String productId, InAppDialogCallback callback) {
				callback.purchaseComplete();
			}
		} : new DesktopAndroidCall());
		screen = game.startLevel(2);
		game.waitForPlay();
	}

	private void openStore() {
		// the coin icon covers the left of the balance label
		Label label = theme.dracoinLabel;
		// Takes a point 90% across and halfway up the label, in stage coordinates, then flips y
		// for tap.
		Vector2 at = label.localToStageCoordinates(new Vector2(label.getWidth() * 0.9f, label.getHeight() / 2));
		game.tap(at.x, GameHarness.HEIGHT - at.y);
		game.frames(30);
		assertNotNull(game.launcher.inAppDialog);
	}

	private int pack() {
		return Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Dracoin Pack Small"));
	}

	private int balance() {
		return UserDBProvider.getInstance().getUserController().getDracoinsBalance();
	}

	private Group dialogs() {
		return GameHarness.<Stage>field(screen, "dialogueStage").getRoot();
	}

	/** Taps the top-bar icon of that name, or else the newest dialog label starting with it. */
	private void press(String name) {
		// Searches the whole stage that holds the top bar, by actor name.
		Actor icon = theme.dracoinLabel.getStage().getRoot().findActor(name);
		game.tap(icon != null ? icon : find(dialogs(), name));
		game.frames(30);
	}

	private static Label find(Actor actor, String text) {
		// Matches by prefix, so "Sound: On" or a pack name need only start the label's text.
		Label found = actor instanceof Label && ((Label) actor).getText().toString().startsWith(text) ? (Label) actor : null;
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				Label label = find(child, text);
				// Later matches overwrite earlier ones, so the last matching label in child order
				// is returned.
				found = label == null ? found : label;
			}
		}
		return found;
	}
}

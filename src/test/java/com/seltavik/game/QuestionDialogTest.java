/*
 * Builds a question dialog on the game-play screen's dialogue stage with a null callback and lets
 * 30 frames pass. It then searches the stage's actor tree for a label that reads the hint text.
 */
package com.seltavik.game;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.dialog.QuestionDialog;
import com.seltavik.game.theme.screen.GamePlayScreen;

/** The question dialog shows its fixed hint text. */
public class QuestionDialogTest {

	private final GameHarness game = new GameHarness();

	@After
	public void tearDown() {
		game.dispose();
	}

	@Test
	public void showsTheHintText() {
		GamePlayScreen screen = game.waitForGamePlay(); // the theme assets are loaded
		Stage stage = GameHarness.field(screen, "dialogueStage");
		// the dialog calls nothing back
		new QuestionDialog(game.launcher, EvWidget.getInstance().createSkin(), GameHarness.WIDTH, GameHarness.HEIGHT,
				stage, null).show(stage);
		game.frames(30);
		assertTrue(shows(stage.getRoot(), "Hint to guess correct bucket"));
	}

	/**
	 * Searches depth first. An actor counts if it is a label with exactly the text, and a group
	 * also counts if any visible child does. An invisible child hides its whole subtree, but the
	 * actor passed in is not checked for visibility.
	 */
	private static boolean shows(Actor actor, String text) {
		boolean shown = actor instanceof Label && ((Label) actor).getText().toString().equals(text);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				shown |= child.isVisible() && shows(child, text);
			}
		}
		return shown;
	}
}

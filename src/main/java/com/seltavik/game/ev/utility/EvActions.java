package com.seltavik.game.ev.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.screen.AbstractScreen;

/**
 * Actions shared by the screens and dialogs.
 */
public class EvActions {

	private static final EvActions instance = new EvActions();

	public static EvActions getInstance() {
		return instance;
	}

	private EvActions() {
	}

	/**
	 * Fades the stage out over duration, then shows the screen of the next state. The change is
	 * posted to the render thread, so the frame in which it is asked for runs to its end. With no
	 * stage (the caller has dropped it, so this screen must not render again) the change is made
	 * at once.
	 */
	public void setScreenEndAction(AbstractScreen screen, final GdxLauncher launcher, Stage stage,
			final GdxLauncher.STATE next, float duration) {
		final Runnable change = new Runnable() {
			@Override
			public void run() {
				launcher.setScreen(AbstractScreenFactory.getScreen(next, launcher));
			}
		};
		if (stage == null) {
			change.run();
			return;
		}
		stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(duration), Actions.run(new Runnable() {
			@Override
			public void run() {
				Gdx.app.postRunnable(change);
			}
		})));
	}

	/**
	 * Scales to (sx1, sy1), then to (sx2, sy2), count times; a count of -1 (RepeatAction.FOREVER) repeats forever.
	 */
	public Action getRepeatScaleToAction(float sx1, float sy1, float d1, float sx2, float sy2, float d2,
			int count) {
		return Actions.repeat(count, Actions.sequence(Actions.scaleTo(sx1, sy1, d1), Actions.scaleTo(sx2, sy2, d2)));
	}
}

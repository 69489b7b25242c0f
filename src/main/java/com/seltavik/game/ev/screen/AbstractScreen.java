/*
 * Gives every screen the launcher, a Stage on a ScreenViewport and an EvWidget skin. Each
 * lifecycle method does nothing except two: resize keeps the viewport matching the window, and
 * dispose frees the stage. Subclasses fill in show and render.
 */
package com.seltavik.game.ev.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.utility.EvWidget;

/**
 * Base of the game's screens: holds the launcher and makes the screen's stage, in screen pixels,
 * and its skin.
 */
public abstract class AbstractScreen implements Screen {

	protected GdxLauncher launcher;
	protected Stage stage;
	protected Skin skin;

	public AbstractScreen(GdxLauncher launcher) {
		this.launcher = launcher;
		stage = new Stage(new ScreenViewport());
		skin = EvWidget.getInstance().createSkin();
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
		// The true argument centres the camera, so stage coordinates stay equal to window pixels
		// with the origin at the bottom left.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}

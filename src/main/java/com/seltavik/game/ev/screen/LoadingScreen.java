/*
 * On show, rereads the current episode, covers the stage with a progress label and queues the
 * theme's assets on a fresh AssetManager. Each frame advances the loading. Once it finishes, the
 * frame hands the loaded data and the words to ThemeLauncher, switches to the gameplay screen and
 * disposes this screen.
 */
package com.seltavik.game.ev.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * Loads the level's assets and words, then shows the gameplay screen of the episode's current
 * level.
 */
public class LoadingScreen extends AbstractScreen {

	private AssetManager manager;
	private Label progressLabel;

	public LoadingScreen(GdxLauncher launcher) {
		super(launcher);
	}

	@Override
	public void show() {
		// Clearing the input processor stops taps from reaching the previous screen's stage while
		// loading runs.
		Gdx.input.setInputProcessor(null);
		launcher.loadCurrentEpisode();
		progressLabel = EvWidget.getInstance().createTextlabel(skin, "Loading...", "arialblack", Color.WHITE,
				0.4f, Align.center);
		progressLabel.setBounds(0, 0, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
		stage.addActor(progressLabel);
		manager = new AssetManager();
		ThemeLauncher.getInstance().loadObjectsToManager(manager);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (manager.update()) {
			// The words are fetched after loadDataFromManager, which empties them.
			ThemeLauncher.getInstance().loadDataFromManager(manager, launcher);
			ThemeLauncher.getInstance().getGamePlayScreenData(launcher);
			launcher.setScreen(new GamePlayScreen(launcher));
			dispose();
			// Returning here matters because dispose() has just freed the stage, which must not be
			// acted on or drawn again.
			return;
		}
		// getProgress runs from 0 to 1, and the int cast truncates: 0.456 shows as "Loading...
		// 45%".
		progressLabel.setText("Loading... " + (int) (manager.getProgress() * 100) + "%");
		stage.act(delta);
		stage.draw();
	}
}

package com.seltavik.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.seltavik.game.GdxLauncher;

/**
 * Starts the game in a portrait desktop window, with the desktop stand-in for the phone platform.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Balloon Word Sort");
		cfg.setWindowedMode(720, 1280);
		cfg.setForegroundFPS(60);
		DesktopAndroidCall platform = new DesktopAndroidCall();
		platform.launcher = new GdxLauncher(platform);
		new Lwjgl3Application(platform.launcher, cfg);
	}
}

package com.seltavik.game.ev.utility;

import java.io.File;

import com.seltavik.game.theme.utility.ObjectMasterController;

/**
 * The content store: the words and facts of the game.
 */
public class GameDbProvider {

	private static final GameDbProvider instance = new GameDbProvider();

	private ObjectMasterController objectMasterController;

	public static GameDbProvider getInstance() {
		return instance;
	}

	private GameDbProvider() {
	}

	/** Opens folder/content.db, made from Data/content.sql when missing. */
	public void openDatabase(File folder) {
		objectMasterController = new ObjectMasterController(EvDbTableController.openDatabase(folder, "content"));
	}

	public ObjectMasterController getObjectMasterController() {
		return objectMasterController;
	}
}

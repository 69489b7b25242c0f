package com.seltavik.game.ev.utility;

import java.io.File;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.SQLiteGdxException;

/**
 * The static object model: configuration, messages, file names of art and sounds. All of it is
 * one store, "static", made from Data/static.sql; each controller reads the rows of one type.
 */
public class StaticObjectProvider {

	private static final StaticObjectProvider instance = new StaticObjectProvider();

	private Database database;
	private StaticObjectController configController;
	private StaticObjectController appMessageController;
	private StaticObjectController standardComponentController;
	private StaticObjectController commonElementController;
	private StaticObjectController eventSoundController;
	private StaticObjectController containerController;
	private StaticObjectController delusionController;
	private StaticObjectController weaponController;

	public static StaticObjectProvider getInstance() {
		return instance;
	}

	private StaticObjectProvider() {
	}

	/**
	 * Opens static.db in folder, making it from Data/static.sql when it is not there yet. A store
	 * opened before is closed first. The controllers are usable from then on.
	 */
	public void openDatabase(File folder) {
		if (database != null) {
			try {
				database.closeDatabase();
			} catch (SQLiteGdxException e) {
				throw new IllegalStateException(e);
			}
		}
		database = EvDbTableController.openDatabase(folder, "static");
		configController = new StaticObjectController(database, "config");
		appMessageController = new StaticObjectController(database, "appmessage");
		standardComponentController = new StaticObjectController(database, "standardcomponent");
		commonElementController = new StaticObjectController(database, "commonelement");
		eventSoundController = new StaticObjectController(database, "eventsound");
		containerController = new StaticObjectController(database, "container");
		delusionController = new StaticObjectController(database, "delusion");
		weaponController = new StaticObjectController(database, "weapon");
	}

	/** Settings, prices, time boosters, dracoin packs, facts and the level goal. */
	public StaticObjectController getConfigController() {
		return configController;
	}

	/** Texts shown to the player. */
	public StaticObjectController getAppMessageController() {
		return appMessageController;
	}

	/** File names (with extension) of the art under Standard_component/. */
	public StaticObjectController getStandardComponentController() {
		return standardComponentController;
	}

	/** File names (with extension) of the icons under Template/Icon/ and the button backgrounds. */
	public StaticObjectController getCommonElementController() {
		return commonElementController;
	}

	/** File names (with extension) of the sounds under Event Sound/. */
	public StaticObjectController getEventSoundController() {
		return eventSoundController;
	}

	/** Bucket image names (without .png) under Container/STATIC/. */
	public StaticObjectController getContainerController() {
		return containerController;
	}

	/** Danger and dynamite image names (without .png) and the delusions' sounds. */
	public StaticObjectController getDelusionController() {
		return delusionController;
	}

	/** Weapon image names (without .png) under weapon/STATIC/. */
	public StaticObjectController getWeaponController() {
		return weaponController;
	}
}

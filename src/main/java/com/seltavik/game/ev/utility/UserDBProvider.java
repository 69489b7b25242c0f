package com.seltavik.game.ev.utility;

import java.io.File;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;

/**
 * The user store: dracoins, episode progress, premium balances and the EduBank.
 */
public class UserDBProvider {

	private static final UserDBProvider instance = new UserDBProvider();

	private UserController userController;
	private EpisodeController episodeController;
	private PremiumController premiumController;
	private EdubankController edubankController;

	public static UserDBProvider getInstance() {
		return instance;
	}

	private UserDBProvider() {
	}

	/** Opens folder/user.db, made from Data/user.sql when missing. */
	public void openDatabase(File folder) {
		Database database = EvDbTableController.openDatabase(folder, "user");
		userController = new UserController(database);
		episodeController = new EpisodeController(database);
		premiumController = new PremiumController(database);
		edubankController = new EdubankController(database);
	}

	public UserController getUserController() {
		return userController;
	}

	public EpisodeController getEpisodeController() {
		return episodeController;
	}

	public PremiumController getPremiumController() {
		return premiumController;
	}

	public EdubankController getEdubankController() {
		return edubankController;
	}

	/** Runs a query of the user store; a failure of the store is an error of the game. */
	static DatabaseCursor query(Database database, String sql, Object... values) {
		try {
			return database.rawQuery(sql, values);
		} catch (SQLiteGdxException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs an update of the user store; a failure of the store is an error of the game. */
	static void update(Database database, String sql, Object... values) {
		try {
			database.execSQL(sql, values);
		} catch (SQLiteGdxException e) {
			throw new IllegalStateException(e);
		}
	}
}

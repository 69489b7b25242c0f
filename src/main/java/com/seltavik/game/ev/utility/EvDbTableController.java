package com.seltavik.game.ev.utility;

import java.io.File;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseFactory;
import com.badlogic.gdx.sql.SQLiteGdxException;

/**
 * Base of the controllers of one store's tables.
 */
public abstract class EvDbTableController {

	protected Database database;

	public EvDbTableController(Database db) {
		this.database = db;
	}

	/**
	 * Opens the store name.db in folder. A store that is not there yet is made from the SQL shipped
	 * as Data/name.sql, one statement per line ending in a semicolon.
	 */
	public static Database openDatabase(File folder, String name) {
		File file = new File(folder, name + ".db");
		boolean isNew = !file.exists();
		Database database = DatabaseFactory.getNewDatabase(file);
		database.setupDatabase();
		try {
			database.openOrCreateDatabase();
			if (isNew) {
				StringBuilder statement = new StringBuilder();
				for (String line : Gdx.files.internal("Data/" + name + ".sql").readString("UTF-8").split("\n")) {
					statement.append(line).append('\n');
					if (line.trim().endsWith(";")) {
						database.execSQL(statement.toString());
						statement.setLength(0);
					}
				}
			}
		} catch (SQLiteGdxException e) {
			throw new IllegalStateException(e);
		}
		return database;
	}
}

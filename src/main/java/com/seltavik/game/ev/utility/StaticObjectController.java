package com.seltavik.game.ev.utility;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;

/**
 * Reads the rows of one type of the static object model (table static_object). A name that has
 * no row gives null.
 */
public class StaticObjectController extends EvDbTableController {

	private final String type;

	public StaticObjectController(Database db, String type) {
		super(db);
		this.type = type;
	}

	/** The value of the first row with this name. */
	public String getValue(String name) {
		return read("value", name);
	}

	/** The value of one of the rows with this name, picked with MathUtils.random. */
	public String getRandomValue(String name) {
		DatabaseCursor cursor = query("SELECT value FROM static_object WHERE type = ? AND name = ? ORDER BY id", name);
		try {
			if (cursor.getCount() == 0) {
				return null;
			}
			int pick = MathUtils.random(cursor.getCount() - 1);
			cursor.moveToFirst();
			for (int i = 0; i < pick; i++) {
				cursor.moveToNext();
			}
			return cursor.getString(0);
		} finally {
			cursor.close();
		}
	}

	/** The price or amount of the row, integer text. */
	public String getRefillAmount(String name) {
		return read("refill_amount", name);
	}

	/** The value granted by the row (seconds for a time booster), integer text. */
	public String getRefillValue(String name) {
		return read("refill_value", name);
	}

	/** The goal text of a level (config "Level Goal"). */
	public String getLevelGoal() {
		return getValue("Level Goal");
	}

	/** The image name of the row; callers add the extension. */
	public String getImage(String name) {
		return read("value", name);
	}

	public String getEntrySound(String name) {
		return read("entry_sound", name);
	}

	public String getKillSound(String name) {
		return read("kill_sound", name);
	}

	private String read(String column, String name) {
		DatabaseCursor cursor = query("SELECT " + column + " FROM static_object WHERE type = ? AND name = ? ORDER BY id LIMIT 1",
				name);
		try {
			cursor.moveToFirst();
			return cursor.isAfterLast() ? null : cursor.getString(0);
		} finally {
			cursor.close();
		}
	}

	private DatabaseCursor query(String sql, String name) {
		try {
			return database.rawQuery(sql, type, name);
		} catch (SQLiteGdxException e) {
			throw new IllegalStateException(e);
		}
	}
}

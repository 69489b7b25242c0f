/*
 * Reads and writes the dracoin balance in row 1 of user_profile through the user store's query and
 * update helpers.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;

/**
 * The player's dracoin balance (table user_profile, one row).
 */
public class UserController extends EvDbTableController {

	public UserController(Database db) {
		super(db);
	}

	public int getDracoinsBalance() {
		DatabaseCursor cursor = UserDBProvider.query(database, "SELECT dracoins FROM user_profile WHERE id = ?", 1);
		cursor.moveToFirst();
		// No row leaves the cursor past its end, so the balance reads as 0.
		int balance = cursor.isAfterLast() ? 0 : cursor.getInt(0);
		cursor.close();
		return balance;
	}

	public void setDracoinsBalance(int balance) {
		// An UPDATE adds no row, so a missing row stays missing.
		UserDBProvider.update(database, "UPDATE user_profile SET dracoins = ? WHERE id = ?", balance, 1);
	}
}

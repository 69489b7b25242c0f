package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;

/**
 * Balances of premium items (table premium).
 */
public class PremiumController extends EvDbTableController {

	public PremiumController(Database db) {
		super(db);
	}

	/** The balance of the item, 0 for an unknown item. */
	public int getBalance(String item) {
		DatabaseCursor cursor = UserDBProvider.query(database, "SELECT balance FROM premium WHERE item = ?", item);
		cursor.moveToFirst();
		int balance = cursor.isAfterLast() ? 0 : cursor.getInt(0);
		cursor.close();
		return balance;
	}
}

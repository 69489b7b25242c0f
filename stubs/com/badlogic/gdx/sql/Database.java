package com.badlogic.gdx.sql;

/**
 * Stand-in for the gdx-sqlite extension's database, which no package registry serves.
 */
public interface Database {

	void setupDatabase();

	void openOrCreateDatabase() throws SQLiteGdxException;

	void closeDatabase() throws SQLiteGdxException;

	void execSQL(String sql) throws SQLiteGdxException;

	DatabaseCursor rawQuery(String sql) throws SQLiteGdxException;

	/** Runs sql with each ? bound to the next value. */
	void execSQL(String sql, Object... values) throws SQLiteGdxException;

	/** Runs the query with each ? bound to the next value. */
	DatabaseCursor rawQuery(String sql, Object... values) throws SQLiteGdxException;
}

package com.badlogic.gdx.sql;

/**
 * Stand-in for the gdx-sqlite cursor: it starts before the first row.
 */
public interface DatabaseCursor {

	void moveToFirst();

	boolean isAfterLast();

	void moveToNext();

	int getCount();

	int getInt(int column);

	String getString(int column);

	void close();
}

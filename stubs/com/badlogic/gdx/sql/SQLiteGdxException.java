package com.badlogic.gdx.sql;

/**
 * Stand-in for the gdx-sqlite exception.
 */
public class SQLiteGdxException extends Exception {

	public SQLiteGdxException(String message, Throwable cause) {
		super(message, cause);
	}
}

/*
 * Query results are read in full while the statement is open and then served from a list. A cursor
 * therefore stays usable after its statement closes, and its close does nothing. Each ?
 * placeholder is bound by position with setObject.
 */
package com.badlogic.gdx.sql;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the gdx-sqlite factory, which no package registry serves: opens a database file
 * through sqlite-jdbc. Its cursors hold the whole result and start before the first row.
 */
public class DatabaseFactory {

	public static Database getNewDatabase(File file) {
		return new JdbcDatabase(file);
	}

	private static class JdbcDatabase implements Database {
		private final File file;
		private Connection connection;

		JdbcDatabase(File file) {
			this.file = file;
		}

		public void setupDatabase() {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
		}

		public void openOrCreateDatabase() throws SQLiteGdxException {
			try {
				connection = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
			} catch (SQLException e) {
				throw new SQLiteGdxException("Cannot open " + file, e);
			}
		}

		public void closeDatabase() throws SQLiteGdxException {
			try {
				connection.close();
			} catch (SQLException e) {
				throw new SQLiteGdxException("Cannot close " + file, e);
			}
		}

		public void execSQL(String sql) throws SQLiteGdxException {
			execSQL(sql, new Object[0]);
		}

		public DatabaseCursor rawQuery(String sql) throws SQLiteGdxException {
			return rawQuery(sql, new Object[0]);
		}

		public void execSQL(String sql, Object... values) throws SQLiteGdxException {
			try (PreparedStatement statement = prepare(sql, values)) {
				statement.execute();
			} catch (SQLException e) {
				throw new SQLiteGdxException(sql, e);
			}
		}

		public DatabaseCursor rawQuery(String sql, Object... values) throws SQLiteGdxException {
			try (PreparedStatement statement = prepare(sql, values); ResultSet result = statement.executeQuery()) {
				List<Object[]> rows = new ArrayList<Object[]>();
				int columns = result.getMetaData().getColumnCount();
				while (result.next()) {
					Object[] row = new Object[columns];
					for (int i = 0; i < columns; i++) {
						row[i] = result.getObject(i + 1);
					}
					rows.add(row);
				}
				return new ListCursor(rows);
			} catch (SQLException e) {
				throw new SQLiteGdxException(sql, e);
			}
		}

		private PreparedStatement prepare(String sql, Object... values) throws SQLException {
			PreparedStatement statement = connection.prepareStatement(sql);
			for (int i = 0; i < values.length; i++) {
				statement.setObject(i + 1, values[i]);
			}
			return statement;
		}
	}

	private static class ListCursor implements DatabaseCursor {
		private final List<Object[]> rows;
		private int position = -1;

		ListCursor(List<Object[]> rows) {
			this.rows = rows;
		}

		public void moveToFirst() {
			position = 0;
		}

		public boolean isAfterLast() {
			return position >= rows.size();
		}

		public void moveToNext() {
			position++;
		}

		public int getCount() {
			return rows.size();
		}

		public int getInt(int column) {
			Object value = rows.get(position)[column];
			return value == null ? 0 : ((Number) value).intValue();
		}

		public String getString(int column) {
			Object value = rows.get(position)[column];
			return value == null ? null : value.toString();
		}

		public void close() {
		}
	}
}

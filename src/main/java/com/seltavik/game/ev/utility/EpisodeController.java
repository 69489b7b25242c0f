package com.seltavik.game.ev.utility;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.seltavik.game.ev.pojo.Episode;

/**
 * The player's progress (table episode): per episode its levels and, in the same order, each level's
 * score, stars and status ("1" unlocked), as comma-separated lists; its current level; and which
 * episode is the player's current one (is_current = 1).
 */
public class EpisodeController extends EvDbTableController {

	private static final String COLUMNS = "SELECT category_id, current_level, levels, score, stars, status FROM episode ";

	public EpisodeController(Database db) {
		super(db);
	}

	/** The player's current episode; episode 1 if none is marked current. */
	public Episode getCurrentEpisode() {
		return read(COLUMNS + "ORDER BY is_current DESC, category_id LIMIT 1");
	}

	/** The episode as stored now; null for an unknown id. */
	public Episode getDetail(int categoryId) {
		return read(COLUMNS + "WHERE category_id = ?", categoryId);
	}

	/** Writes score as the level's entry of scores. */
	public void updateLevelScore(int categoryId, String scores, int level, int score) {
		updateEntry(categoryId, "score", scores, level, String.valueOf(score));
	}

	/** Writes rating as the level's entry of stars. */
	public void updateLevelStars(int categoryId, String stars, int level, int rating) {
		updateEntry(categoryId, "stars", stars, level, String.valueOf(rating));
	}

	/** True when level is the last of levels. */
	public boolean isLastLevel(String levels, int level) {
		String[] entries = levels.split(",");
		return Integer.parseInt(entries[entries.length - 1].trim()) == level;
	}

	/**
	 * Makes the episode holding level + 1 the current one, at level + 1 and with that level
	 * unlocked. Does nothing after the last episode.
	 */
	public void unlockNextEpisode(int level) {
		DatabaseCursor cursor = UserDBProvider.query(database,
				"SELECT category_id FROM episode WHERE ',' || levels || ',' LIKE ?", "%," + (level + 1) + ",%");
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			int categoryId = cursor.getInt(0);
			UserDBProvider.update(database, "UPDATE episode SET is_current = (category_id = ?)", categoryId);
			updateCurrentLevel(categoryId, level + 1);
			unlockLevel(categoryId, getDetail(categoryId).getStatus(), level + 1);
		}
		cursor.close();
	}

	public void updateCurrentLevel(int categoryId, int level) {
		UserDBProvider.update(database, "UPDATE episode SET current_level = ? WHERE category_id = ?", level, categoryId);
	}

	/** Marks the level unlocked in status. */
	public void unlockLevel(int categoryId, String status, int level) {
		updateEntry(categoryId, "status", status, level, "1");
	}

	public void updateLastPlayedLevel(int categoryId, int level) {
		UserDBProvider.update(database, "UPDATE episode SET last_played_level = ? WHERE category_id = ?", level, categoryId);
	}

	private Episode read(String sql, Object... values) {
		DatabaseCursor cursor = UserDBProvider.query(database, sql, values);
		cursor.moveToFirst();
		Episode episode = null;
		if (!cursor.isAfterLast()) {
			episode = new Episode(cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
					cursor.getString(4), cursor.getString(5));
		}
		cursor.close();
		return episode;
	}

	/** Sets the level's entry of list to value and stores list as the column; an unknown level changes nothing. */
	private void updateEntry(int categoryId, String column, String list, int level, String value) {
		Episode episode = getDetail(categoryId);
		if (episode == null) {
			return;
		}
		String[] levels = episode.getLevels().split(",");
		String[] entries = list.split(",");
		for (int i = 0; i < levels.length && i < entries.length; i++) {
			if (Integer.parseInt(levels[i].trim()) == level) {
				entries[i] = value;
				UserDBProvider.update(database, "UPDATE episode SET " + column + " = ? WHERE category_id = ?",
						String.join(",", entries), categoryId);
				return;
			}
		}
	}
}

package com.seltavik.game.ev.utility;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.seltavik.game.theme.pojo.ObjectMaster;

/**
 * The EduBank (table edubank): entities the player popped and EV facts, in the order collected.
 */
public class EdubankController extends EvDbTableController {

	private static final String FACT_TITLE = "EV Fact";

	public EdubankController(Database db) {
		super(db);
	}

	/** Stores the entity's id, name, image and answer; a null entity stores nothing. */
	public void insertEntityIntoEdubank(ObjectMaster objectMaster) {
		if (objectMaster == null) {
			return;
		}
		UserDBProvider.update(database, "INSERT INTO edubank (kind, entity_id, title, image, detail) VALUES (?, ?, ?, ?, ?)",
				"entity", objectMaster.getId(), objectMaster.getName(), objectMaster.getImage(), objectMaster.getAnswer());
	}

	/** Stores a random EV fact of the configuration; stores nothing when there is none. */
	public void insertMessageIntoEdubank() {
		String fact = StaticObjectProvider.getInstance().getConfigController().getRandomValue(FACT_TITLE);
		if (fact == null) {
			return;
		}
		UserDBProvider.update(database, "INSERT INTO edubank (kind, title, detail) VALUES (?, ?, ?)", "fact", FACT_TITLE, fact);
	}

	/**
	 * Every entry, newest first, as {title, detail}: an entity's detail is its answer with one
	 * "key: value" per line, a fact's detail its text.
	 */
	public List<String[]> getEntries() {
		List<String[]> entries = new ArrayList<String[]>();
		DatabaseCursor cursor = UserDBProvider.query(database, "SELECT kind, title, detail FROM edubank ORDER BY id DESC");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String detail = cursor.getString(2);
			if ("entity".equals(cursor.getString(0))) {
				detail = detail.replace("|", "\n").replace("=", ": ");
			}
			entries.add(new String[] { cursor.getString(1), detail });
			cursor.moveToNext();
		}
		cursor.close();
		return entries;
	}
}

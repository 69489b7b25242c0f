package com.seltavik.game.theme.utility;

import java.util.ArrayList;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The category names already consumed by the prime qualifier 3 selection, kept in preferences.
 */
public class ArrayStore {

	private static final String KEY = "categoryNamesConsumed";

	private ArrayList<String> categoryNames = new ArrayList<String>();

	/** Replaces the list with the names stored in preferences. */
	public void loadSettings() {
		categoryNames.clear();
		for (String name : preferences().getString(KEY, "").split(",")) {
			if (!name.isEmpty()) {
				categoryNames.add(name);
			}
		}
	}

	/** Stores the list in preferences, comma-joined. */
	public void saveSettings() {
		preferences().putString(KEY, String.join(",", categoryNames)).flush();
	}

	public int returnCountOfCategories() {
		return categoryNames.size();
	}

	public void addCategoryNameToArray(String name) {
		categoryNames.add(name);
	}

	public ArrayList<String> getCategoryNamesStored() {
		return categoryNames;
	}

	public void removeAllCategoriesFromArray() {
		categoryNames.clear();
	}

	private Preferences preferences() {
		return Gdx.app.getPreferences("gamePreference");
	}
}

/*
 * Reads and updates the object_master table through the database inherited from
 * EvDbTableController, and keeps game progress in the "gamePreference" preferences store.
 * setEpisodeAsPerRecord writes lastEpisodeNo, which setEntityCountPerEpisode reads to write
 * entityCountPerEpisode; the theme pickers then use that count to bound a level range per episode.
 * Pickers draw random rows with is_used=0, flag chosen rows with is_used=1, and clear flags when
 * too few rows remain. A separate in-memory list tracks clues collected in the current round until
 * resetCollectedCluesList empties it. SQL errors are printed and swallowed, so a failed query
 * leaves the result as far as it got: empty, partial or null.
 */
package com.seltavik.game.theme.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.sql.Database;
import com.badlogic.gdx.sql.DatabaseCursor;
import com.badlogic.gdx.sql.SQLiteGdxException;
import com.badlogic.gdx.utils.Array;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.utility.EvDbTableController;
import com.seltavik.game.theme.constant.ThemeConstant;
import com.seltavik.game.theme.pojo.Language;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.pojo.Word;

import java.util.ArrayList;
import java.util.List;

public class ObjectMasterController extends EvDbTableController {
    private Preferences preferences;
    /**
     * split() takes a regular expression, so the pipe is escaped; an unescaped "|" would match the
     * empty string and split between every character.
     */
    private final String CLUES_DELIMITER = "\\|";
    private final String CLUE_VALUE_INPUT_DELIMITER = "@#@";
    /**
     * getEntityForTrivia switches on level divided by this; with only a default branch, every
     * level takes the same path.
     */
    private final int LEVEL_COMPLEXITY_DIVISOR = 10;
    /**
     * Raw list of clue strings collected so far; shared by the clue methods below and returned
     * directly by getCollectedClues.
     */
    private List collectedCluesList;

    public ObjectMasterController(Database db) {
        super(db);
        // Both preference keys used here, lastEpisodeNo and entityCountPerEpisode, live in this
        // one named store.
        preferences = Gdx.app.getPreferences("gamePreference");
        collectedCluesList = new ArrayList();
    }

    public void setEpisodeAsPerRecord() {
        try {
            // count(id) returns exactly one row, so the loop body runs once. Episodes are the row
            // count divided by 40 with integer division, capped at 25: 130 rows give 3, and 1200
            // rows give 30, which is capped to 25.
            DatabaseCursor cursor = database.rawQuery("SELECT count(id) FROM object_master");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int episodeNo = cursor.getInt(0) / 40;
                if (episodeNo > 25) {
                    episodeNo = 25;
                }
                preferences.putInteger("lastEpisodeNo", episodeNo);
                // flush writes the value to storage so setEntityCountPerEpisode can read it back.
                preferences.flush();
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<String> getWrongOptionsForTrivia(int id) {
        ArrayList<String> options = new ArrayList<String>();
        // Up to three random names of rows other than id; fewer come back when the table has fewer
        // than four rows, and if other rows share a name it can appear twice.
        String query = "select name from [object_master] where id!=" + id + " order by random() limit 3";
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                options.add(cursor.getString(0));
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return options;
    }

    /**
     * Entities per episode is the row count divided by lastEpisodeNo, which is taken as 1 when
     * unset or 0. For example, 130 rows over 3 episodes gives 43.
     */
    public void setEntityCountPerEpisode() {
        try {
            // Reads lastEpisodeNo, so setEpisodeAsPerRecord must run first for the division to use
            // the real episode count.
            DatabaseCursor cursor = database.rawQuery("SELECT count(id) FROM object_master");

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int entityCount = cursor.getInt(0) / Math.max(1, preferences.getInteger("lastEpisodeNo", 1));
                preferences.putInteger("entityCountPerEpisode", entityCount);
                preferences.flush();
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public ObjectMaster getEntityForTrivia(GdxLauncher launcher) {
        ObjectMaster objectMaster = null;
        int selectedLevel = launcher.episode.getCurrentLevel();
        // Episode N covers levels N*count+1 through (N+1)*count; with entityCountPerEpisode 43 and
        // episodeNumber 2 that is 87 to 129. An unset key reads as 0, giving the empty range 1 to
        // 0.
        int lowerCap = launcher.episodeNumber * preferences.getInteger("entityCountPerEpisode") + 1;
        int upperCap = (launcher.episodeNumber + 1) * preferences.getInteger("entityCountPerEpisode");
        switch (selectedLevel / LEVEL_COMPLEXITY_DIVISOR) {
            default:
                try {
                    // Picks one random unused row from the whole table; the level range is used
                    // only by the reset below.
                    String query = "select id, name, sort_name, image, premium_clue,prime_qualifier_001, answer from [object_master]  where is_used!=1 order by random() limit 1";
                    DatabaseCursor cursor = database.rawQuery(query);
                    // When no unused row remains, flags in the current episode's level range are
                    // cleared and the query runs once more; if that range holds no rows, the
                    // second query is also empty and null is returned.
                    if (cursor.getCount() == 0) {
                        cursor.close();
                        resetEntityBucket(lowerCap, upperCap);
                        cursor = database.rawQuery(query);
                    }
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        // Columns are passed in select order, with an empty string in the
                        // builder's fourth position; if several rows came back, the last one would
                        // win.
                        objectMaster = new ObjectMaster.ObjectMasterBuilder(cursor.getInt(0), cursor.getString(1), cursor.getString(2), "", cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6)).build();
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (SQLiteGdxException e) {
                    e.printStackTrace();
                }
                break;
        }
        return objectMaster;
    }

    public void resetEntities() {
        try {
            // Clears the used flag on every row, making the whole table available to the pickers
            // again.
            String query = "update [object_master] set is_used=0";
            database.execSQL(query);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    private void resetEntityBucket(int lowerCap, int upperCap) {
        try {
            // BETWEEN is inclusive at both ends, so rows at exactly lowerCap and upperCap are
            // cleared too.
            String query = "update [object_master] set is_used=0 where level between " + lowerCap + " and " + upperCap;
            database.execSQL(query);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public void updateIsUsedFlag(final int id) {
        try {
            // Marks one row as used so the is_used=0 queries skip it until a reset.
            String query = "update [object_master] set is_used=1 where id=" + id;
            database.execSQL(query);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public List<String> getWrongClues(int id) {
        DatabaseCursor cursor = null;
        List<String> wrongCluesList = new ArrayList();
        String[] WRONG_CLUES_IDENTIFIER = {"Movies=", "Starring="};
        // Takes the prime_qualifier_001 text of one random other row as the source of decoy clues.
        String query = "select prime_qualifier_001 from [object_master] where id!=" + id + " order by random() limit 1";
        try {
            cursor = database.rawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Segments split on "|" are kept only if they start with "Movies=" or "Starring=";
                // the header before "=" is prefixed to each "@#@"-separated value with no
                // separator. For "Movies=A@#@B|Year=X" the result is "MoviesA" and "MoviesB".
                String[] cluesSplitArray = cursor.getString(0).split(CLUES_DELIMITER);
                for (String clue : cluesSplitArray) {
                    for (String identifier : WRONG_CLUES_IDENTIFIER) {
                        if (clue.startsWith(identifier)) {
                            String header =
                                    clue.substring(0, clue.indexOf("="));
                            clue = clue.substring(clue.indexOf("=") + 1, clue.length());
                            String[] clueValueSplitArray = clue.split(CLUE_VALUE_INPUT_DELIMITER);
                            for (String clueValue : clueValueSplitArray) {
                                wrongCluesList.add(header + clueValue);
                            }
                        }
                    }

                }
                cursor.moveToNext();
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        } finally {
            // Closes the cursor whether or not reading failed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return wrongCluesList;
    }

    public ObjectMaster getDetailForEdubank(int id) {
        ObjectMaster objectMaster = null;
        // Loads id, name, image and answer only; the other builder fields get empty strings.
        // Returns null when no row has this id.
        String query = "select id,name,image,answer from [object_master]  where id = " + id;
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                objectMaster = new ObjectMaster.ObjectMasterBuilder(cursor.getInt(0), cursor.getString(1), "", "", cursor.getString(2), "", "", cursor.getString(3)).build();
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return objectMaster;
    }

    public String getUncollectedPrimeClue(List<String> primeCluesList) {
        String uncollectedClue = null;
        // Returns the first clue in list order not yet collected and records it at once, so
        // repeated calls walk the list; returns null when the list is empty or every clue is
        // already collected.
        for (int i = 0; i < primeCluesList.size(); i++) {
            if (!collectedCluesList.contains(primeCluesList.get(i))) {
                uncollectedClue = primeCluesList.get(i);
                addCollectedClue(uncollectedClue);
                break;
            }
        }
        return uncollectedClue;
    }

    public boolean isAllCluesCollected(List<String> primeCluesList) {
        // True for an empty list, since containsAll of nothing holds.
        return collectedCluesList.containsAll(primeCluesList);
    }


    public void addCollectedClue(String clue) {
        // No duplicate check: the same clue can be added twice.
        collectedCluesList.add(clue);
    }

    public List getCollectedClues() {
        // Returns the live list, so changes made by the caller change this controller's state.
        return collectedCluesList;
    }

    public void addClue(String clue) {
        // Same effect as addCollectedClue.
        collectedCluesList.add(clue);
    }

    public void resetCollectedCluesList() {
        // Empties the list so the next round starts with no clues collected.
        collectedCluesList.clear();
    }

    public Array<Word> getCategoryNameAndEntities(GdxLauncher launcher) {
        Array<Word> words = new Array<Word>();
        // Same level range as getEntityForTrivia: levels count*episode+1 to count*(episode+1).
        int lowerCap = preferences.getInteger("entityCountPerEpisode") * launcher.episodeNumber + 1;
        int upperCap = preferences.getInteger("entityCountPerEpisode") + (preferences.getInteger("entityCountPerEpisode") * launcher.episodeNumber);
        String query = "select id,prime_qualifier_001 from object_master where is_used = 0 and [level] BETWEEN " + lowerCap + " and " + upperCap + " order by random() limit 5";
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            // Needs five unused rows in the range; otherwise it clears flags across the range and
            // calls itself to retry. Each chosen row is flagged used at once and yields three
            // Words (indexes 0 to 2) built through a Language on the id and prime_qualifier_001
            // text, so a full result holds 15 Words.
            if (cursor.getCount() >= 5) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Language languageDataTemp;

                    languageDataTemp = new Language(cursor.getInt(0), cursor.getString(1));
                    updateIsUsedFlag(languageDataTemp.getId());
                    for (int j = 0; j < 3; j++) {
                        Word word = new Word(languageDataTemp.getId(), languageDataTemp.getLanguageName(j), languageDataTemp.getWordName(j), "");
                        words.add(word);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            } else {
                cursor.close();
                updateExternalTriviaIsUsed("update [object_master] set is_used=0 where [level] BETWEEN "+lowerCap+" and "+upperCap);
                words = getCategoryNameAndEntities(launcher);
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return words;
    }

    public Array<Word> getCategoryNameAndEntitiesForAnswerTheme(GdxLauncher launcher) {
        Array<Word> words = new Array<Word>();
        int lowerCap =  preferences.getInteger("entityCountPerEpisode")*launcher.episodeNumber+1;
        int upperCap =  preferences.getInteger("entityCountPerEpisode")+(preferences.getInteger("entityCountPerEpisode")*launcher.episodeNumber);

        String query = "select id,name,answer from object_master where is_used = 0 and [level] BETWEEN "+lowerCap+" and "+upperCap+" order by random() limit 3";
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            // Same retry pattern with three rows, each expanded into five Words (indexes 0 to 4)
            // from a Language built on id, name and answer, also giving 15 Words.
            if(cursor.getCount()>= 3) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Language languageDataTemp;

                    languageDataTemp = new Language(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
                    updateIsUsedFlag(languageDataTemp.getId());
                    for (int j = 0; j < 5; j++) {
                        Word word = new Word(languageDataTemp.getId(), languageDataTemp.getLanguageName(j), languageDataTemp.getWordName(j), "");
                        words.add(word);
                    }
                    cursor.moveToNext();
                }
                cursor.close();
            }
            else{
                cursor.close();
                updateExternalTriviaIsUsed("update [object_master] set is_used=0 where [level] BETWEEN "+lowerCap+" and "+upperCap);
                words = getCategoryNameAndEntitiesForAnswerTheme(launcher);
            }
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }


        return words;
    }

    public Array<String> selectCategoriesForGame() {
        ArrayList<String> categoryNamesConsumed;
        ArrayStore arrayStore = new ArrayStore();
        arrayStore.loadSettings();
        // When nothing is stored yet, three category names are seeded and saved so the query below
        // excludes them.
        if (arrayStore.returnCountOfCategories() == 0) {
            arrayStore.addCategoryNameToArray("pronoun");
            arrayStore.addCategoryNameToArray("interjection");
            arrayStore.addCategoryNameToArray("preposition");
            arrayStore.saveSettings();
            arrayStore.loadSettings();
        }
        categoryNamesConsumed = arrayStore.getCategoryNamesStored();

        // Builds a comma-separated quoted list for the NOT IN clause, e.g.
        // 'pronoun','interjection','preposition', with no comma after the last name.
        StringBuilder quotedNames = new StringBuilder();
        for (int i = 0; i < categoryNamesConsumed.size(); i++) {
            if (i != categoryNamesConsumed.size() - 1) {
                quotedNames.append("'" + categoryNamesConsumed.get(i) + "',");
            } else {
                quotedNames.append("'" + categoryNamesConsumed.get(i) + "'");
            }
        }

        // Sets limitOfCategories on the ThemeLauncher singleton from its level flags.
        // getCategoryNameAndEntitiesForPrimeQualifierTheme reads that field after calling this, so
        // the order matters. Flags are checked top-down and the first true one wins.
        if (ThemeLauncher.getInstance().level1 || ThemeLauncher.getInstance().level2To3) {
            ThemeLauncher.getInstance().limitOfCategories = ThemeConstant.NUMBER_OF_CATEGORIES_FOR_LEVEL_1_TO_3;
        } else if (ThemeLauncher.getInstance().level4To6) {
            ThemeLauncher.getInstance().limitOfCategories = ThemeConstant.NUMBER_OF_CATEGORIES_FOR_LEVEL_4_TO_6;
        } else if (ThemeLauncher.getInstance().level7To8) {
            ThemeLauncher.getInstance().limitOfCategories = ThemeConstant.NUMBER_OF_CATEGORIES_FOR_LEVEL_7_TO_8;
        } else if (ThemeLauncher.getInstance().level9To10 || ThemeLauncher.getInstance().level11To15) {
            ThemeLauncher.getInstance().limitOfCategories = ThemeConstant.NUMBER_OF_CATEGORIES_FOR_LEVEL_9_TO_15;
        } else {
            ThemeLauncher.getInstance().limitOfCategories = ThemeConstant.NUMBER_OF_CATEGORIES_FOR_LEVEL_16_AND_ABOVE;
        }

        // Distinct unused categories not in the stored list, ordered by level, at most
        // limitOfCategories of them; fewer come back when the table runs short.
        String query = "select distinct prime_qualifier_003 from object_master where is_used = 0 and prime_qualifier_003 not in ( " + quotedNames + " ) order by level limit " + ThemeLauncher.getInstance().limitOfCategories;
        Array<String> categoryNames = new Array<String>();
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            System.out.println("db issue try");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String categoryName = cursor.getString(0);
                categoryNames.add(categoryName);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            System.out.println("catch");
            e.printStackTrace();
        }
        return categoryNames;
    }

    public Array<String> SelectSingleCategoryForGame(Array<String> categoryNames) {
        ArrayList<String> categoryNamesConsumed;
        ArrayStore arrayStore = new ArrayStore();
        arrayStore.loadSettings();
        categoryNamesConsumed = arrayStore.getCategoryNamesStored();

        StringBuilder quotedNames = new StringBuilder();

        for (int i = 0; i < categoryNamesConsumed.size(); i++) {
            // Every stored name gets a trailing comma because the current categories are appended
            // after it; with stored 'a' and current 'b','c' the list becomes 'a','b','c'.
            quotedNames.append("'" + categoryNamesConsumed.get(i) + "',");
        }

        for (int i = 0; i < categoryNames.size; i++) {
            if (i != categoryNames.size - 1) {
                quotedNames.append("'" + categoryNames.get(i) + "',");
            } else {
                quotedNames.append("'" + categoryNames.get(i) + "'");
            }
        }
        // All remaining unused categories in random order, with no limit, so the caller can try
        // them one by one.
        String query = "select distinct prime_qualifier_003 from object_master where is_used = 0 and prime_qualifier_003 not in ( " + quotedNames + " ) order by random()";
        Array<String> newCategoryName = new Array<String>();
        try {
            DatabaseCursor cursor = database.rawQuery(query);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String categoryName = cursor.getString(0);
                newCategoryName.add(categoryName);
                cursor.moveToNext();
            }
            cursor.close();
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
        return newCategoryName;
    }

    /**
     * Yields two unused entities from each of limitOfCategories categories. When fewer than
     * limitOfCategories unused categories are left, every is_used flag is cleared and the
     * categories are selected again. A category with fewer than two is stored as consumed, and
     * replacements are tried in order; the first with two is used. If none qualifies, stored
     * categories and every is_used flag are cleared and the selection starts over.
     */
    public Array<Word> getCategoryNameAndEntitiesForPrimeQualifierTheme(GdxLauncher launcher) {
        Array<String> categoryNames = selectCategoriesForGame();
        // This local store is the one that consumed categories are added to below.
        ArrayStore arrayStore = new ArrayStore();
        arrayStore.loadSettings();
        Array<Word> words = new Array<Word>();

        // Until enough categories come back, stored names and every used flag are cleared and
        // selection repeats.
        while (categoryNames.size < ThemeLauncher.getInstance().limitOfCategories) {
            arrayStore.removeAllCategoriesFromArray();
            updateExternalTriviaIsUsed("update [object_master] set is_used=0");
            categoryNames = selectCategoriesForGame();
        }
        for (int i = 0; i < categoryNames.size; i++) {
            System.out.println("words");
            // LIKE without wildcards matches the category name as given, ignoring ASCII case in
            // SQLite. Each of up to two rows becomes a Word of id, category, name and image.
            String query = "select id,name,prime_qualifier_003,image from object_master where prime_qualifier_003 like '" + categoryNames.get(i) + "' and is_used = 0 limit 2";
            try {
                DatabaseCursor cursor = database.rawQuery(query);
                if (cursor.getCount() >= 2) {
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Word word = new Word(cursor.getInt(0), cursor.getString(2), cursor.getString(1), cursor.getString(3));
                        words.add(word);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } else {
                    // Not enough entities left in this category: try a replacement category
                    cursor.close();
                    // The short category is recorded as consumed so later selections skip it.
                    arrayStore.addCategoryNameToArray(categoryNames.get(i));
                    Array<String> newCategories = SelectSingleCategoryForGame(categoryNames);
                    int initialSizeOfWords = words.size;
                    for (int j = 0; j < newCategories.size; j++) {
                        query = "select id,name,prime_qualifier_003,image from object_master where prime_qualifier_003 like '" + newCategories.get(j) + "' and is_used = 0 limit 2";
                        System.out.println("loop executed one time");
                        try {
                            cursor = database.rawQuery(query);
                            // The first replacement with two unused rows adds its Words, and the
                            // break leaves its cursor open; it is closed below.
                            if (cursor.getCount() >= 2) {
                                cursor.moveToFirst();
                                while (!cursor.isAfterLast()) {
                                    Word word = new Word(cursor.getInt(0), cursor.getString(2), cursor.getString(1), cursor.getString(3));
                                    words.add(word);
                                    cursor.moveToNext();
                                }
                                break;
                            } else {
                                cursor.close();
                                // A replacement that also lacks two rows is recorded as consumed.
                                arrayStore.addCategoryNameToArray(newCategories.get(j));
                            }
                        } catch (SQLiteGdxException e) {
                            e.printStackTrace();
                        }
                    }
                    // Growth of words shows that a replacement succeeded; its cursor, left open by
                    // the break, is closed here.
                    if (words.size > initialSizeOfWords) {
                        cursor.close();
                    } else {
                        // No replacement found: reset all categories and entities and start over
                        arrayStore.loadSettings();
                        arrayStore.removeAllCategoriesFromArray();
                        System.out.println("updation happen");
                        updateExternalTriviaIsUsed("update [object_master] set is_used=0");
                        // The recursive result replaces the Words built so far, and the break ends
                        // this pass.
                        words = getCategoryNameAndEntitiesForPrimeQualifierTheme(launcher);
                        break;
                    }
                }
            } catch (SQLiteGdxException e) {
                e.printStackTrace();
            }
        }
        return words;
    }

    /**
     * Runs the given update statement, printing and swallowing SQL errors.
     */
    private void updateExternalTriviaIsUsed(String query) {
        try {
            database.execSQL(query);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public void updateIsUsedStatus(String ids) {
        try {
            // ids must be a comma-separated list of numbers, e.g. "4,9"; it is placed directly
            // into the IN clause.
            String query = "update [object_master] set is_used=1 where id in (" + ids + ")";
            database.execSQL(query);
        } catch (SQLiteGdxException e) {
            e.printStackTrace();
        }
    }

    public String getIdsToRemove(String ids) {
        StringBuilder builder = new StringBuilder();
        // Returns the ids not found in object_master, comma-separated and in input order; empty
        // parts are skipped. For "3,,7" where only 3 exists, the result is "7". A non-numeric part
        // makes Integer.parseInt throw NumberFormatException, which is not caught here.
        String[] id = ids.split(",");
        for (String currentId : id) {
            if (!currentId.isEmpty()) {
                String query = "select id from [object_master] where id = " + Integer.parseInt(currentId);
                try {
                    DatabaseCursor cursor = database.rawQuery(query);
                    cursor.moveToFirst();
                    if (cursor.getCount() <= 0) {
                        if (builder.length() <= 0) {
                            builder.append(currentId);
                        } else {
                            builder.append("," + currentId);
                        }
                    }
                    cursor.close();
                } catch (SQLiteGdxException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }
}

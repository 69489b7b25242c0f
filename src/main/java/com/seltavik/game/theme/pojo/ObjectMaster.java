/*
 * Holds one answer object and its clues. A nested builder collects the raw values, and build()
 * passes it to the constructor, which copies the fields and parses the pipe-separated clue strings
 * into lists. Premium clues also get the image, when one is present, and three letter hints about
 * the name appended. The getters hand back the lists themselves, so callers share this object's
 * state.
 */
package com.seltavik.game.theme.pojo;

import java.util.ArrayList;
import java.util.List;

public class ObjectMaster {

    private int id;
    /**
     * These are regular expressions, because they are passed to split and replaceAll; the pipe is
     * escaped, while "@#@" has no special characters and matches literally.
     */
    private final String PRIME_CLUES_DELIMITER = "\\|";
    private final String PREMIUM_CLUES_DELIMITER = "\\|";
    private final String PRIME_CLUE_VALUE_INPUT_DELIMITER = "@#@";
    private final String PREMIUM_CLUE_VALUE_INPUT_DELIMITER = "@#@";
    /**
     * Replacing the value separator with a newline and dash puts each value of a clue on its own
     * bullet line.
     */
    private final String PRIME_CLUE_VALUE_OUTPUT_DELIMITER = "\n- ";
    private final String PREMIUM_CLUE_VALUE_OUTPUT_DELIMITER = "\n- ";
    private final String WORD_FIRST_POSITION_MESSAGE = "Answer Starts with '";
    private final String WORD_LAST_POSITION_MESSAGE = "Answer Ends with '";
    private final String WORD_SECOND_POSITION_MESSAGE = "Answer's second alphabet is '";
    private String name;
    private String sortName;
    private String lastName;
    private String image;
    private String premiumClue;
    private String primeClue;
    private String answer;
    private List<String> primeCluesList;
    private List<String> premiumCluesList;
    private List<String> collectedPrimeCluesList;

    public ObjectMaster(ObjectMasterBuilder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.sortName = builder.sortName;
        this.lastName = builder.lastName;
        this.image = builder.image;
        this.premiumClue = builder.premiumClue;
        this.primeClue = builder.primeClue;
        this.answer = builder.answer;
        primeCluesList = new ArrayList<>();
        premiumCluesList = new ArrayList<>();
        // Both clue strings must be non-null, since length() is called on them; an empty prime
        // string leaves an empty list. An empty premium string also skips the image and letter
        // clues, because those are added only inside splitPremiumClues.
        if (primeClue.length() > 0) {
            splitPrimeClues();
        }
        if (premiumClue.length() > 0) {
            splitPremiumClues();
        }
    }

    private void splitPrimeClues() {
        // e.g. "Color=red@#@round|Size=big" gives "Color=- red\n- round" and "Size=big"; an entry
        // without "@#@" is kept as is. Trailing empty pieces are dropped by split.
        String[] cluesSplitArray = primeClue.split(PRIME_CLUES_DELIMITER);
        for (String clue : cluesSplitArray) {
            if (clue.contains(PRIME_CLUE_VALUE_INPUT_DELIMITER)) {
                clue = clue.replaceAll(PRIME_CLUE_VALUE_INPUT_DELIMITER, PRIME_CLUE_VALUE_OUTPUT_DELIMITER);
                if (clue.contains("="))
                    clue = clue.replaceFirst("\\=", "=- ");
            }
            primeCluesList.add(clue);
        }
    }

    private void splitPremiumClues() {
        // "-101" marks a missing value
        if (!(premiumClue.equalsIgnoreCase("-101") || premiumClue == null || premiumClue.equalsIgnoreCase("") ||
                premiumClue.equalsIgnoreCase("null") || premiumClue.equalsIgnoreCase("-101"))) {
            String[] cluesSplitArray = premiumClue.split(PREMIUM_CLUES_DELIMITER);
            for (String clue : cluesSplitArray) {
                if (clue.contains(PRIME_CLUE_VALUE_INPUT_DELIMITER)) {
                    clue = clue.replaceAll(PREMIUM_CLUE_VALUE_INPUT_DELIMITER, PREMIUM_CLUE_VALUE_OUTPUT_DELIMITER);
                    if (clue.contains("="))
                        clue = clue.replaceFirst("\\=", "=- ");
                }
                premiumCluesList.add(clue);
            }
        }
        // The order is parsed clues, then the image, then the letter hints, so the last three
        // entries are always the letter hints. These two calls still run when the premium text is
        // "null" or "-101".
        AddImageAsPremiumClue();
        AddWordPositionAsPremiumClues();
    }

    private void AddImageAsPremiumClue() {
        // The image must be non-null; "-101" means there is no image, compared case-insensitively.
        if (!image.equalsIgnoreCase("-101")) {
            premiumCluesList.add(image);
        }
    }

    /**
     * e.g. name "Apple" adds "Answer Starts with 'A'", "Answer Ends with 'e'" and "Answer's second
     * alphabet is 'p'". The name needs at least two characters, or substring(1, 2) throws
     * StringIndexOutOfBoundsException.
     */
    private void AddWordPositionAsPremiumClues() {
        premiumCluesList.add(WORD_FIRST_POSITION_MESSAGE + name.substring(0, 1) + "'");
        premiumCluesList.add(WORD_LAST_POSITION_MESSAGE + name.substring(name.length() - 1) + "'");
        premiumCluesList.add(WORD_SECOND_POSITION_MESSAGE + name.substring(1, 2) + "'");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortName() {
        return sortName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this object's clues.
     */
    public List<String> getPremiumClue() {
        return premiumCluesList;
    }

    public List<String> getPrimeClue() {
        return primeCluesList;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Takes every field up front.
     */
    public static class ObjectMasterBuilder {
        private final int id;
        private final String name;
        private final String sortName;
        private final String lastName;
        private final String image;
        private final String premiumClue;
        private final String primeClue;
        private final String answer;

        /**
         * Stores the values exactly as given, with no checks; all parsing and its failures happen
         * later, in the ObjectMaster constructor.
         */
        public ObjectMasterBuilder(int id, String name, String sortName, String lastName, String image, String premiumClue,
                                   String primeClue, String answer) {
            this.id = id;
            this.name = name;
            this.sortName = sortName;
            this.lastName = lastName;
            this.image = image;
            this.premiumClue = premiumClue;
            this.primeClue = primeClue;
            this.answer = answer;
        }

        /**
         * Each call runs the constructor again, so repeated builds give separate objects with
         * freshly parsed lists.
         */
        public ObjectMaster build() {
            return new ObjectMaster(this);
        }
    }
}

/*
 * Singleton holding the trivia scoring rules: it doubles a raw score and turns a gained score into
 * a rating against ThemeLauncher's targetScore.
 */
package com.seltavik.game.theme.utility;

import com.seltavik.game.GdxLauncher;

public class ThemeAlgo {
    private static ThemeAlgo ourInstance = new ThemeAlgo();

    public static ThemeAlgo getInstance() {
        return ourInstance;
    }

    private ThemeAlgo() {
    }

    public int getScoreOnExternalTriviaCrack(int score, GdxLauncher launcher) {
        return score * 2;
    }

    public int getRatingOnTriviaCrack(int gainedScore, GdxLauncher launcher) {
        int rating;
        int targetScore = ThemeLauncher.getInstance().targetScore;
        // With targetScore 100, a score of 300 or more rates 3, 200 to 299 rates 2, and anything
        // lower rates 1. The level1 and level2To3 flags override this with 3.
        if (gainedScore >= (targetScore * 3)) {
            rating = 3;
        } else if (gainedScore < (targetScore * 3) && gainedScore >= (targetScore * 2)) {
            rating = 2;
        } else {
            rating = 1;
        }
        if (ThemeLauncher.getInstance().level1 || ThemeLauncher.getInstance().level2To3) {
            rating = 3;
        }
        return rating;
    }

    public int getTargetScore(int num) {
        return num;
    }
}

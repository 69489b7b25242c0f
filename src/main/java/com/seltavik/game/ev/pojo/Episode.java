package com.seltavik.game.ev.pojo;

/**
 * One episode of the player's progress. Levels, scores, stars and status hold one comma-separated
 * entry per level of the episode, in level order.
 */
public class Episode {

	private int categoryID;
	private int currentLevel;
	private String levels;
	private String score;
	private String stars;
	private String status;

	public Episode(int categoryID, int currentLevel, String levels, String score, String stars, String status) {
		this.categoryID = categoryID;
		this.currentLevel = currentLevel;
		this.levels = levels;
		this.score = score;
		this.stars = stars;
		this.status = status;
	}

	public int getCategoryID() {
		return categoryID;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public String getLevels() {
		return levels;
	}

	public String getScore() {
		return score;
	}

	public String getStars() {
		return stars;
	}

	public String getStatus() {
		return status;
	}
}

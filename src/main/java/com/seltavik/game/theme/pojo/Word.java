package com.seltavik.game.theme.pojo;

/**
 * One word on a balloon, with the category of the bucket it belongs in and its image file name
 * ("-101" for none).
 */
public class Word {

	private int id;
	private String categoryName;
	private String word;
	private String image;

	public Word(int id, String categoryName, String word, String image) {
		this.id = id;
		this.categoryName = categoryName;
		this.word = word;
		this.image = image;
	}

	public int getId() {
		return id;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getWord() {
		return word;
	}

	public String getImage() {
		return image;
	}
}

package com.seltavik.game.ev.pojo;

/**
 * Layout and timing figures of a theme's trivia: its time, the sizes of the question and option
 * rows, and the count, font size and length limit of the options.
 */
public class TriviaConstraint {

	private final int triviaTime;
	private final float questionWidthFactor, questionHeightFactor, optionWidthFactor, optionHeightFactor;
	private final int questionCount, questionFontSize;
	private final float questionFontScale;
	private final int questionLineLength, optionCount, optionMaxLength;
	private final float optionFontScale;
	private final int optionFontSize, hintCount, hintMaxLength;

	public TriviaConstraint(int triviaTime, float questionWidthFactor, float questionHeightFactor,
			float optionWidthFactor, float optionHeightFactor, int questionCount, int questionFontSize,
			float questionFontScale, int questionLineLength, int optionCount, int optionMaxLength,
			float optionFontScale, int optionFontSize, int hintCount, int hintMaxLength) {
		this.triviaTime = triviaTime;
		this.questionWidthFactor = questionWidthFactor;
		this.questionHeightFactor = questionHeightFactor;
		this.optionWidthFactor = optionWidthFactor;
		this.optionHeightFactor = optionHeightFactor;
		this.questionCount = questionCount;
		this.questionFontSize = questionFontSize;
		this.questionFontScale = questionFontScale;
		this.questionLineLength = questionLineLength;
		this.optionCount = optionCount;
		this.optionMaxLength = optionMaxLength;
		this.optionFontScale = optionFontScale;
		this.optionFontSize = optionFontSize;
		this.hintCount = hintCount;
		this.hintMaxLength = hintMaxLength;
	}
}

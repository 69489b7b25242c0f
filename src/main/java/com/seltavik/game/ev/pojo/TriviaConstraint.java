package com.seltavik.game.ev.pojo;

/**
 * Layout and timing figures of a theme's trivia: its time, the sizes of the question and option
 * rows, and the count, font size and length limit of the options. The external trivia that reads
 * them is a part of the game this project does not hold, so nothing is kept.
 */
public class TriviaConstraint {

	public TriviaConstraint(int triviaTime, float questionWidthFactor, float questionHeightFactor,
			float optionWidthFactor, float optionHeightFactor, int questionCount, int questionFontSize,
			float questionFontScale, int questionLineLength, int optionCount, int optionMaxLength,
			float optionFontScale, int optionFontSize, int hintCount, int hintMaxLength) {
	}
}

package com.seltavik.game.ev.interfaces;

/**
 * Answers of the platform's ads to the screen that asked for them.
 */
public interface GdxCall {

	/**
	 * Called after a rewarded video; true when it was watched to the end.
	 */
	void giveRewardToUser(boolean enableIndicator);

	/**
	 * Called when an interstitial closes; false when none was loaded.
	 */
	void interstitialClosed(boolean isInterstitialLoaded);
}

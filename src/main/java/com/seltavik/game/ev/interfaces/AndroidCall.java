package com.seltavik.game.ev.interfaces;

/**
 * The bridge to the platform the game runs on: ads, billing, analytics, toasts, the storage
 * permission and the download of word images.
 */
public interface AndroidCall {

	void showBannerAd(boolean show, boolean top);

	void showfeaturedApp(boolean show);

	boolean showInterstitialAd(GdxCall listener, boolean showDialog);

	void callVideoAdDialog(GdxCall listener);

	void purchase(String productId, InAppDialogCallback callback);

	void setEvent(String event);

	void setEventWithParam(String event, String value);

	void showToast(String message);

	boolean checkInternet(String offlineMessage, boolean showMessage);

	void showStoragePermissionCustomAlert(String message, String classType);

	/**
	 * Downloads url into the game_images folder of the app's external files under fileName.
	 */
	void getUrlImage(String url, String fileName, String type);

	void setAppAdFree();

	void restartApp();
}

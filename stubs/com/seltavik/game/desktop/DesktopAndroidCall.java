package com.seltavik.game.desktop;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.badlogic.gdx.Gdx;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.interfaces.AndroidCall;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.utility.AbstractScreenFactory;

/**
 * Stand-in for the phone platform on the desktop. Ads: no banner, no featured app, an
 * interstitial is shown and closed at once, and a rewarded video reports itself watched. Billing
 * answers unpaid: no purchase or restore completes. Analytics events and toasts go to the log. The
 * storage permission is granted. Word images are downloaded from the host that the system
 * property game.image.host names (e.g. http://127.0.0.1:8000) in place of the URL's own host;
 * without it nothing is downloaded.
 */
public class DesktopAndroidCall implements AndroidCall {

	public GdxLauncher launcher;

	public void showBannerAd(boolean show, boolean top) {
	}

	public void showfeaturedApp(boolean show) {
	}

	public boolean showInterstitialAd(GdxCall listener, boolean showDialog) {
		Gdx.app.log("Ads", "interstitial shown and closed");
		listener.interstitialClosed(true);
		return true;
	}

	public void callVideoAdDialog(GdxCall listener) {
		Gdx.app.log("Ads", "rewarded video watched");
		listener.giveRewardToUser(true);
	}

	public void purchase(String productId, InAppDialogCallback callback) {
		Gdx.app.log("Billing", "purchase of " + productId + " is not available here");
	}

	public void setEvent(String event) {
		Gdx.app.log("Analytics", event);
	}

	public void setEventWithParam(String event, String value) {
		Gdx.app.log("Analytics", event + ": " + value);
	}

	public void showToast(String message) {
		Gdx.app.log("Toast", message);
	}

	public boolean checkInternet(String offlineMessage, boolean showMessage) {
		return true;
	}

	public void showStoragePermissionCustomAlert(String message, String classType) {
		Gdx.app.getPreferences("gamePreference").putBoolean("hasimagepermission", true).flush();
	}

	public void getUrlImage(final String url, String fileName, String type) {
		final String host = System.getProperty("game.image.host");
		if (host == null || fileName.isEmpty()) {
			return;
		}
		final File target = new File(Gdx.files.getExternalStoragePath() + "/Android/data/" + launcher.packageName
				+ "/files/game_images/" + fileName);
		new Thread(new Runnable() {
			public void run() {
				try (InputStream in = new URL(host + new URL(url).getPath()).openStream()) {
					target.getParentFile().mkdirs();
					Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
				} catch (Exception e) {
					Gdx.app.error("Images", "cannot download " + target.getName(), e);
				}
			}
		}).start();
	}

	public void setAppAdFree() {
		Gdx.app.log("Ads", "ads removed");
	}

	public void restartApp() {
		launcher.setScreen(AbstractScreenFactory.getScreen(GdxLauncher.STATE.LOADING, launcher));
	}
}

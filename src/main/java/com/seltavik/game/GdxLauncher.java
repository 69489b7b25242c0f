package com.seltavik.game;

import java.io.File;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.dialog.InAppDialog;
import com.seltavik.game.ev.interfaces.AndroidCall;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.pojo.Episode;
import com.seltavik.game.ev.utility.AbstractScreenFactory;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;

/**
 * The game: opens the stores, holds the player's episode and the game-wide state, plays the
 * launcher's own sounds and hands ads, billing, analytics and toasts on to the platform.
 */
public class GdxLauncher extends Game {

	public enum STATE {
		LOADING, LEVELS, SCORECARDSCREEN, EXTERNALTRIVIA
	}

	/** While 0 the gameplay screen asks the platform for the storage permission. */
	public static int SHOW_PERMISSON_ALERT_GAMEPLAY = 0;
	/** Counts closed interstitials; from 3 on the ad-free pack is offered. */
	public static int ADFREE_ALERT_INCREMENTER = 1;

	public Preferences preferences;
	public Episode episode;
	/** 0-based index of the episode, which picks the content rows of its levels. */
	public int episodeNumber;
	public boolean levelCleared = false;
	public boolean unlockedNextEpisode = false;
	public boolean playSounds = true;
	public String packageName = "com.seltavik.game";
	public Drawable pixmapTranslucentGreyBgDrawable;

	public AndroidCall androidCall;
	public InAppDialog inAppDialog;
	public Dialog appRateDialog;
	public Dialog getInTouchDialog;
	public Dialog eduBankDetailDialog;

	private Music gamePlayMusic;
	private Sound popSound, timerSound, coinReduceSound, displayTriviaSound, rightAnswerSound,
			wrongAnswerSound;

	public GdxLauncher(AndroidCall androidCall) {
		this.androidCall = androidCall;
	}

	@Override
	public void create() {
		EvConstant.SCREEN_GRAPHICS_WIDTH = Gdx.graphics.getWidth();
		EvConstant.SCREEN_GRAPHICS_HEIGHT = Gdx.graphics.getHeight();
		preferences = Gdx.app.getPreferences("gamePreference");
		playSounds = preferences.getBoolean("playSounds", true);

		// The stores live in a folder of the working directory; the setting moves them.
		File dataFolder = new File(System.getProperty("game.data.dir", "gamedata"));
		StaticObjectProvider.getInstance().openDatabase(dataFolder);
		GameDbProvider.getInstance().openDatabase(dataFolder);
		UserDBProvider.getInstance().openDatabase(dataFolder);
		GameDbProvider.getInstance().getObjectMasterController().setEpisodeAsPerRecord();
		GameDbProvider.getInstance().getObjectMasterController().setEntityCountPerEpisode();
		loadCurrentEpisode();

		Pixmap grey = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		grey.setColor(new Color(34 / 255f, 34 / 255f, 34 / 255f, 170 / 255f));
		grey.fill();
		pixmapTranslucentGreyBgDrawable = new TextureRegionDrawable(new Texture(grey));
		grey.dispose();

		gamePlayMusic = Gdx.audio.newMusic(Gdx.files.internal("Sounds/gameplay_music.wav"));
		gamePlayMusic.setLooping(true);
		popSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/pop.wav"));
		timerSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/timer.wav"));
		coinReduceSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/coin_reduce.wav"));
		displayTriviaSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/display_trivia.wav"));
		rightAnswerSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/right_answer.wav"));
		wrongAnswerSound = Gdx.audio.newSound(Gdx.files.internal("Sounds/wrong_answer.wav"));

		setScreen(AbstractScreenFactory.getScreen(STATE.LOADING, this));
	}

	/**
	 * Reads the player's current episode from the user store, after a clear or an unlock too.
	 */
	public void loadCurrentEpisode() {
		episode = UserDBProvider.getInstance().getEpisodeController().getCurrentEpisode();
		episodeNumber = episode.getCategoryID() - 1;
	}

	public void showfeaturedApp(boolean show) {
		androidCall.showfeaturedApp(show);
	}

	public void showBannerAd(boolean show, boolean top) {
		androidCall.showBannerAd(show, top);
	}

	public void setEvent(String event) {
		androidCall.setEvent(event);
	}

	public void setEventWithParam(String event, String value) {
		androidCall.setEventWithParam(event, value);
	}

	public void showToast(String message) {
		androidCall.showToast(message);
	}

	public void callVideoAdDialog(GdxCall listener) {
		androidCall.callVideoAdDialog(listener);
	}

	public boolean checkInternet(String offlineMessage, boolean showMessage) {
		return androidCall.checkInternet(offlineMessage, showMessage);
	}

	public boolean showInterstitialAd(GdxCall listener, boolean showDialog) {
		return androidCall.showInterstitialAd(listener, showDialog);
	}

	public void setAppAdFree() {
		androidCall.setAppAdFree();
	}

	public void restartApp() {
		androidCall.restartApp();
	}

	/** Plays the gameplay music while sounds are on, and pauses it otherwise. */
	public void starGamePlayMusic() {
		if (playSounds) {
			gamePlayMusic.play();
		} else {
			gamePlayMusic.pause();
		}
	}

	/** The menu music belongs to the screens this project does not hold, so there is none to stop. */
	public void stopGameMusic() {
	}

	public void popSoundClicked() {
		play(popSound);
	}

	public void timerSound() {
		play(timerSound);
	}

	public void coinReduceSound() {
		play(coinReduceSound);
	}

	public void displayTriviaSound() {
		play(displayTriviaSound);
	}

	public void rightAnswerSound() {
		play(rightAnswerSound);
	}

	public void wrongAnswerSound() {
		play(wrongAnswerSound);
	}

	private void play(Sound sound) {
		if (playSounds) {
			sound.play(0.5f);
		}
	}
}

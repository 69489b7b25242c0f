package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.dialog.PauseDialog;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.AbstractScreenFactory;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class GamePlayScreen extends AbstractScreen implements Screen,
		InputProcessor, DialogDismiss,GdxCall {

	private Stage dialogueStage;

	private int minimumScoreRequired = 0;
	private int userScore = 0;
	private int scoreToUpdate = 0;

	private Dialog timeBoosterDialog;
	/**
	 * Zero means no booster purchase is waiting on an in-app top-up; see the pause dialog's resume
	 * handling.
	 */
	private int inAppThoroughTimeBoosterPrice;
	private int inAppThoroughTimeBoosterTime;

	private Dialog demoDialog;
	private Dialog levelIndicatorDialog;
	private Dialog settingDialog;
	private Dialog eduBankDialog;

	private PauseDialog pauseDialog;

	private boolean updateScore = false;
	private float updateScoreTimer;

	private Group timeGroup;
	private Group scoreGroup;
	private boolean hideTimeBooster = false;

	private boolean closeButtonOfTimeBoosterPress = false;

   
	private void timeBoosterDialog() {

		DialogDismiss dialogue = new DialogDismiss() {

			@Override
			public void dismiss() {

			}

			@Override
			public void dismiss(String value) {
			
				switch (value) {
				case "buyTimeLow": {
					// Integer.parseInt throws NumberFormatException if the configured amount or
					// value is not a plain integer.
					dracoinCalculationGameScreen(
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillAmount("Time Booster Low")),
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillValue("Time Booster Low")));

					// Clear first so the new rotation does not run alongside an earlier one on the
					// same group.
					timeGroup.clearActions();
					timeGroup.addAction(Actions.repeat(RepeatAction.FOREVER,
							Actions.sequence(Actions.rotateTo(20, 1),
									Actions.rotateTo(-35, 1))));
				}
					break;
				case "buyTimeMid": {
					dracoinCalculationGameScreen(
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillAmount("Time Booster Mid")),
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillValue("Time Booster Mid")));

					timeGroup.clearActions();
					timeGroup.addAction(Actions.rotateTo(0));
				}
					break;
				case "buyTimeHigh": {
					
					dracoinCalculationGameScreen(
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillAmount("Time Booster High")),
							Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
									.getRefillValue("Time Booster High")));

					timeGroup.clearActions();
					timeGroup.addAction(Actions.rotateTo(0));
				}
					break;
				case "closeDialog": {
					launcher.levelCleared = false;
					closeButtonOfTimeBoosterPress = true;
					ThemeLauncher.getInstance().levelFailedSound();
					// The score is saved before the episode is reloaded, so the reloaded episode
					// includes this level's result.
					UserDBProvider
							.getInstance()
							.getEpisodeController()
							.updateLevelScore(
									launcher.episode.getCategoryID(),
									launcher.episode.getScore(),
									launcher.episode.getCurrentLevel(),
									userScore);
					launcher.episode = UserDBProvider.getInstance()
							.getEpisodeController()
							.getDetail(launcher.episode.getCategoryID());
					dialogueStage = null;
					
					stage = null;
					
					EvActions.getInstance().setScreenEndAction(
							GamePlayScreen.this, launcher, stage,
							GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
				}
					break;
				case "timeBoosterVideoWatch": {
					// The video ad is offered only when an internet connection is found.
					if (launcher
							.checkInternet(
									StaticObjectProvider.getInstance().getAppMessageController()
											.getValue("msgFeatureRequiresInternet"),
									true)) {
						launcher.callVideoAdDialog(GamePlayScreen.this);
					}
				}break;
				}

			}
		};
		timeBoosterDialog = EvCommon.getInstance().getTimeBoosterDialog(
				launcher, dialogueStage, skin, dialogue);
		// The game stays paused while the booster dialog is up. A purchase or award clears the
		// flag.
		ThemeLauncher.getInstance().pause = true;
	}

	/**
	 * Charges the booster only when the balance covers it, e.g. balance 50 and price 30 leaves 20,
	 * and the label shows "       20". Otherwise the price and time are kept and the in-app store
	 * opens, and the method returns false.
	 */
	public boolean dracoinCalculationGameScreen(int dracoinNeeded,
			int refilledTime) {

		int avalBal = UserDBProvider.getInstance().getUserController()
				.getDracoinsBalance();
		
		if (avalBal >= dracoinNeeded) {

			hideTimeBooster = true;

			UserDBProvider.getInstance().getUserController()
					.setDracoinsBalance(avalBal - dracoinNeeded);
			ThemeLauncher.getInstance().dracoinLabel.setText("       "
					+ (avalBal - dracoinNeeded));
			launcher.coinReduceSound();
			ThemeLauncher.getInstance().timerTaskCount = refilledTime;

			updateTimeDifferenceVariables();

			ThemeLauncher.getInstance().pause = false;
			gameTimeProcessing();
			return true;
		} else {
			inAppThoroughTimeBoosterPrice = dracoinNeeded;
			inAppThoroughTimeBoosterTime = refilledTime;
			callForInApp();
			return false;
		}

	}

	/**
	 * Sets the timer to the given time without touching the balance; dracoinNeeded is not used.
	 */
	public boolean dracoinAwardsGameScreen(int dracoinNeeded, int refilledTime) {

		UserDBProvider.getInstance().getUserController()
				.getDracoinsBalance();

		hideTimeBooster = true;

		ThemeLauncher.getInstance().pause = false;
		ThemeLauncher.getInstance().timerTaskCount = refilledTime;

		updateTimeDifferenceVariables();
		gameTimeProcessing();
		return true;

	}

	/**
	 * Any in-app dialog already open is torn down first, so only one is ever attached.
	 */
	private void callForInApp() {
		if (launcher.inAppDialog != null) {
			launcher.inAppDialog.hide();
			launcher.inAppDialog.clear();
			launcher.inAppDialog.remove();
			launcher.inAppDialog = null;
		}
		InAppDialogCallback dialogCallback = new InAppDialogCallback() {
			@Override
			public void purchaseComplete() {
				System.out.print("Call reaches here");
				launcher.coinReduceSound();
				ThemeLauncher.getInstance().dracoinLabel
						.setText("       "
								+ UserDBProvider.getInstance()
										.getUserController()
										.getDracoinsBalance());
				EvCommon
						.getInstance()
						.callAppirater(
								launcher,
								skin,
								dialogueStage,
								GamePlayScreen.this,
								"Enjoying @#@?",
								StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRateOnDracoinPurchase"));

				// When the app has already been rated, the game simply resumes.
				if (!launcher.preferences.getBoolean("appRateCompleted", false)) {
					
					EvCommon
							.getInstance()
							.callAppirater(
									launcher,
									skin,
									dialogueStage,
									GamePlayScreen.this,
									"Enjoying @#@?".replaceAll("@#@",
											StaticObjectProvider.getInstance().getConfigController()
												.getValue("APP_NAME").replaceAll(
														"##", " ")),
									StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRateOnDracoinPurchase"));
				}else{
					
					ThemeLauncher.getInstance().pause = false;
				}

			}

			@Override
			public void purchaseRestore() {
				System.out.print("Restore reaches here");
			}

			@Override
			public void dialogDismiss() {
				if (launcher.inAppDialog != null) {
					launcher.inAppDialog.hide();
					launcher.inAppDialog.clear();
					launcher.inAppDialog.remove();
					launcher.inAppDialog = null;
				}
				// The game is unpaused only when no time booster dialog is held. Otherwise it
				// stays paused behind it.
				if (timeBoosterDialog == null) {
					ThemeLauncher.getInstance().pause = false;
				}

			}
		};
		// The pause flag is set even when dialogueStage is null and no dialog is shown.
		ThemeLauncher.getInstance().pause = true;
		if (dialogueStage != null) {
			EvCommon.getInstance().callInAppDialog(launcher, skin,
					dialogueStage, GamePlayScreen.this, dialogCallback,
					"Game Component Hit");
		}
	}

	public void callSettingDialog() {
		DialogDismiss dialogue = new DialogDismiss() {

			@Override
			public void dismiss() {
				// The null check makes a second dismiss do nothing.
				if (settingDialog != null) {
					ThemeLauncher.getInstance().pause = false;
					settingDialog.hide();
					settingDialog.clear();
					settingDialog.remove();
					settingDialog = null;
				}

			}

			@Override
			public void dismiss(String value) {

			}
		};
		ThemeLauncher.getInstance().pause = true;

		settingDialog = EvCommon.getInstance().getSettingDialog(launcher,
				dialogueStage, dialogue, true);
	}

	public void callPauseDialog() {
		// A previous pause dialog is cancelled first, so repeated calls do not stack dialogs.
		if (pauseDialog != null) {
			pauseDialog.hide();
			pauseDialog.cancel();
			pauseDialog = null;
		}

		DialogDismiss dialogue = new DialogDismiss() {

			@Override
			public void dismiss() {

			}

			@Override
			public void dismiss(String value) {
				switch (value) {
				case "pauseResumeClick":
					
					ThemeLauncher.getInstance().dracoinLabel
							.setText("       "
									+ UserDBProvider.getInstance()
											.getUserController()
											.getDracoinsBalance());
					if (pauseDialog != null) {
						pauseDialog.hide();
						pauseDialog.cancel();
						pauseDialog = null;
					}
					// Play resumes only when neither the demo nor the level indicator dialog is
					// still up.
					if (demoDialog == null
							&& levelIndicatorDialog == null) {
						
						ThemeLauncher.getInstance().pause = false;
					
						// a time booster purchase was pending on an in-app top-up
						if(inAppThoroughTimeBoosterPrice !=0){
							
							int avalBal = UserDBProvider.getInstance().getUserController()
									.getDracoinsBalance();
							
							
							if(avalBal ==0){
								dispose();
								EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
								// This break leaves the whole switch, so the balance check below
								// is skipped.
								break;
							}
							
							if(avalBal >= inAppThoroughTimeBoosterPrice){
								UserDBProvider.getInstance().getUserController()
								.setDracoinsBalance(avalBal - inAppThoroughTimeBoosterPrice);
						     ThemeLauncher.getInstance().dracoinLabel.setText("       "
								+ (avalBal - inAppThoroughTimeBoosterPrice));
						     launcher.coinReduceSound();
						     ThemeLauncher.getInstance().timerTaskCount = inAppThoroughTimeBoosterTime;
						     gameTimeProcessing();
							}else{
								dispose();
								EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.SCORECARDSCREEN, 0.4f);
							}
						}
					}
					break;
				case "pauseRestartClick":
					ThemeLauncher.getInstance().pause = false;
					// Restart reloads the level through the loading screen.
					launcher.setScreen(AbstractScreenFactory.getScreen(
							GdxLauncher.STATE.LOADING, GamePlayScreen.this.launcher));
					break;
				case "pauseHomeClick":
					ThemeLauncher.getInstance().pause = false;
					// Deferred to the render thread. When no interstitial is shown, the screen
					// goes straight to the levels screen.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							boolean flag = launcher.showInterstitialAd(
									GamePlayScreen.this, true);
							if (!flag) {
								EvActions.getInstance().setScreenEndAction(
										GamePlayScreen.this, launcher, stage,
										GdxLauncher.STATE.LEVELS, 0.4f);
							}
						}
					});
					break;
				}
			}
		};
		pauseDialog = new PauseDialog(launcher, skin, dialogue) {

			// The dialog fills the whole screen, which keeps input away from the game beneath it.
			@Override
			public float getPrefWidth() {
				return Gdx.graphics.getWidth();
			}

			@Override
			public float getPrefHeight() {
				return Gdx.graphics.getHeight();
			}

		};
		pauseDialog.setMovable(false);
		pauseDialog.show(dialogueStage);
		ThemeLauncher.getInstance().pause = true;
	}

	public void callEduBankDialog() {
		DialogDismiss dialogue = new DialogDismiss() {

			@Override
			public void dismiss() {
				// The null check makes a second dismiss do nothing.
				if (eduBankDialog != null) {
					ThemeLauncher.getInstance().pause = false;
					eduBankDialog.hide();
					eduBankDialog.clear();
					eduBankDialog.remove();
					eduBankDialog = null;
				}
			}

			@Override
			public void dismiss(String value) {

			}
		};

		eduBankDialog = EvCommon.getInstance().getEduBankDialog(launcher, skin,
				dialogueStage, dialogue, false,
				"typeInternalTrivia");
		ThemeLauncher.getInstance().pause = true;
	}

	public void updateUserScore(int score) {
		// A negative score is shown as 0 and also resets userScore.
		if(score <0 ){
			score = 0;userScore=0;
		}
		timeGroup.setTouchable(Touchable.enabled);
		if (ThemeLauncher.getInstance().takeTriviaDialogAppeared) {
			// The timer group is blocked only once the trivia dialog has appeared. The check reads
			// the userScore field, not the score argument.
			if (userScore < minimumScoreRequired) {
				ThemeLauncher.getInstance().disableTimerGroup = true;
			} else {
				ThemeLauncher.getInstance().disableTimerGroup = false;
			}
		}

		// Shows "score/minimum", e.g. "          12/20".
		ThemeLauncher.getInstance().scoreLabel.setText("          " + score
				+ "/" + minimumScoreRequired);
	}

	private void initTriviaTransitionStrip() {

		// Levels flagged level1 or level2To3 show the demo-success message; all others show the
		// trivia message.
		if (ThemeLauncher.getInstance().level1) {
			EvCommon.getInstance().callTransitionDialogForTrivia(launcher,
					dialogueStage, skin,
					EvConstant.TRANSITION_DIALOG_CONSTRAINT_TRIVIA_INDICATOR,
					1.2f, 3, StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), null,
					StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDemoLevelSuccess"), StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"),"triviaStripTransition");
		} else if (ThemeLauncher.getInstance().level2To3) {
			EvCommon.getInstance().callTransitionDialogForTrivia(launcher,
					dialogueStage, skin,
					EvConstant.TRANSITION_DIALOG_CONSTRAINT_TRIVIA_INDICATOR,
					1.2f, 3, StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), null,
					StaticObjectProvider.getInstance().getAppMessageController().getValue("msgHelpDemoLevelSuccess"), StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"),"triviaStripTransition");
		} else {
			EvCommon.getInstance().callTransitionDialogForTrivia(launcher,
					dialogueStage, skin,
					EvConstant.TRANSITION_DIALOG_CONSTRAINT_TRIVIA_INDICATOR,
					1.2f, 3, StaticObjectProvider.getInstance().getStandardComponentController().getValue("scorecardrewardbg"), null,
					StaticObjectProvider.getInstance().getAppMessageController().getValue("msgLevelTriviaCrack"), StaticObjectProvider.getInstance().getStandardComponentController().getValue("rewardcharacter"),"triviaStripTransition");
		}

	}

	private void scoreStarFlyingAnimation(float x, float y, float width,
			float height, String score, Color color, int scoreToUpdate,
			float duration, boolean isSound) {

		scoreGroupAnimationZoomIn(duration);

		Label label = EvWidget.getInstance().createTextlabel(skin, score,
				"arialblack", color, 0.2f, Align.center);

		// A "+" in the text picks the green background and the score-up sound; anything else gets
		// red and score-down.
		if (score.contains("+"))
			label.getStyle().background = new Image(
					ThemeLauncher.getInstance().starFlyingGreenTexture)
					.getDrawable();
		else
			label.getStyle().background = new Image(
					ThemeLauncher.getInstance().starFlyingRedTexture)
					.getDrawable();
		// The label is a square, one tenth of the screen width on each side.
		label.setWidth(EvConstant.SCREEN_GRAPHICS_WIDTH / 10.0f);
		label.setHeight(EvConstant.SCREEN_GRAPHICS_WIDTH / 10.0f);
		stage.addActor(label);

		label.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0),
				Actions.moveTo(
						x + width / 2 - label.getWidth() / 2,
						y + height, 0.2f)),
				Actions.parallel(
						Actions.alpha(1),
						Actions.moveTo(
								label.getX() + label.getWidth() / 6
										+ EvConstant.SCREEN_GRAPHICS_WIDTH / 2.15f,
								EvConstant.SCREEN_GRAPHICS_HEIGHT - label.getHeight(),
								duration)), Actions.fadeOut(0.5f),
				Actions.removeActor()));

		if (score.contains("+"))
			ThemeLauncher.getInstance().scoreUpSound();
		else
			ThemeLauncher.getInstance().scoreDownSound();
		// Resetting the timer makes the pending score update start counting from zero for each new
		// animation.
		updateScore = true;
		this.scoreToUpdate = scoreToUpdate;
		updateScoreTimer = 0;
	}

	/**
	 * Runs the pulse once. The total time is duration/4 + 2*duration, e.g. 0.4 gives 0.1 + 0.4 +
	 * 0.4 = 0.9 s.
	 */
	public void scoreGroupAnimationZoomIn(float duration) {
		RepeatAction ra = new RepeatAction();
		ra.setAction(Actions.sequence(Actions.scaleTo(1, 1, duration / 4),
				Actions.scaleTo(1.2f, 1.2f, duration),
				Actions.scaleTo(1, 1, duration)));
		ra.setCount(1);
		scoreGroup.addAction(ra);

	}
}

package com.seltavik.game.theme.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.dialog.PauseDialog;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvActions;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.Timer;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.sprites.Board;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.sprites.LabelForContainer;
import com.seltavik.game.theme.utility.ThemeLauncher;

import java.math.BigDecimal;

public class GamePlayScreen extends AbstractScreen implements Screen, InputProcessor ,DialogDismiss, GdxCall{
	private World world;
	private OrthographicCamera camera;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batch;
	private float BUCKET_WIDTH;
	private float BUCKET_HEIGHT;

	private Bucket[] bucketObject;
	private Board[] boardObject;
	private LabelForContainer[] labelObject;
	private Group[] bucketGroup;

	// common score icon background image
	private Image commonScoreIconBackgroundImage;

	private Image commonSmasherIconImage;
	private Image spotHelpScreenImage1;
	private Image spotHelpScreenImage2;

	private int userScore = 0;
	private int minimumScoreRequired = 0;
	private Button eduBankButton;
	private Table topBarTable;
	private Group timeGroup;
	private Group scoreGroup;

	private Box2DDebugRenderer renderer;
	private Stage dialogueStage;
	
	private PauseDialog pauseDialog;
	private Dialog alertDialog;

	private Dialog timeBoosterDialog;
	private boolean playClockSound = false;


	@Override
	public void dispose() {
		playClockSound = false;
		timeGroup.clearActions();
		// Reset the clock icon's rotation so the next screen does not start with it tilted.
		timeGroup.addAction(Actions.rotateTo(0));
		// Stop and clear the timers before the world and renderers are disposed, so no scheduled
		// timer task runs against released objects.
		ThemeLauncher.getInstance().timerTask.stop();
		ThemeLauncher.getInstance().timerTask.clear();
		Timer.instance().clear();

		world.dispose();
		renderer.dispose();
		batch.dispose();
		shapeRenderer.dispose();
		
		camera = null;
		if(ThemeLauncher.getInstance().timeIconImage != null)
			ThemeLauncher.getInstance().timeIconImage = null;
		if(ThemeLauncher.getInstance().dracoinIconImage !=null)
			ThemeLauncher.getInstance().dracoinIconImage = null;
		if(ThemeLauncher.getInstance().scoreIconImage !=null)
			ThemeLauncher.getInstance().scoreIconImage = null;
		if(commonScoreIconBackgroundImage !=null)
			commonScoreIconBackgroundImage = null;
		if(commonSmasherIconImage != null)
			commonSmasherIconImage = null;
		if(spotHelpScreenImage1 !=null)
			spotHelpScreenImage1 = null;
		if(spotHelpScreenImage2 !=null)
			spotHelpScreenImage2 = null;
		
		bucketObject[0].disposeImage();
		bucketObject[1].disposeImage();
		// Slot 2 is disposed only when neither level flag is set. Under either flag, only slots 0
		// and 1 are touched, so slot 2 is not read.
		if(!ThemeLauncher.getInstance().level1 && !ThemeLauncher.getInstance().level2To3)
			bucketObject[2].disposeImage();

		// Dropping this reference makes the null check in giveRewardToUser skip the dialog after
		// the screen is gone.
		launcher.inAppDialog = null;
	}
	/**
	 * The cast binds to longVal before the division, so the value is narrowed to int first and any
	 * fraction is dropped by longValue(). For 3725 seconds this returns {1, 2, 5}. Negative input
	 * gives non-positive parts, since Java division truncates toward zero: -3725 gives {-1, -2,
	 * -5}.
	 */
	public int[] splitTimeToComponents(BigDecimal biggy) {
		long longVal = biggy.longValue();
		int hours = (int) longVal / 3600;
		int remainder = (int) longVal - hours * 3600;
		int mins = remainder / 60;
		remainder = remainder - mins * 60;
		int secs = remainder;

		int[] ints = {hours , mins , secs};
		return ints;
	}

	/**
	 * bucketNumber indexes all four arrays, so each must already be allocated with a length
	 * greater than bucketNumber. The bucket, board, label and group for one slot are always
	 * written together.
	 */
	public void creationOfBucket(Texture texture,Bucket bucketElement, Board boardElement, LabelForContainer labelForContainer, String groupName,float elementPosition, String userData,final ClickListener click, Group group, int bucketNumber){
		Bucket bucket = new Bucket(texture,groupName,elementPosition, BUCKET_WIDTH, BUCKET_HEIGHT, userData, click);
		Board board = new Board(skin,EvConstant.SCREEN_GRAPHICS_WIDTH/100f);
		board.attachBoardToBucket(bucket.getBucket(), EvConstant.SCREEN_GRAPHICS_WIDTH/4f, EvConstant.SCREEN_GRAPHICS_HEIGHT/5f, 5.5f);
		LabelForContainer label;
		// Wider screens get a smaller label scale: up to 720 uses 0.36, up to 1080 uses 0.34, and
		// anything wider uses 0.32.
		if(EvConstant.SCREEN_GRAPHICS_WIDTH <= 720f){
			label = new LabelForContainer(skin, "arialblackBold", groupName,0.36f, 3, Color.BLACK,EvCommon.getInstance().getPropotionateFontFactor(10) ,
					EvCommon.getInstance().getPropotionateFontFactor(5));
		}else if(EvConstant.SCREEN_GRAPHICS_WIDTH > 720f && EvConstant.SCREEN_GRAPHICS_WIDTH <= 1080f){
			label = new LabelForContainer(skin, "arialblackBold", groupName,0.34f, 3, Color.BLACK,EvCommon.getInstance().getPropotionateFontFactor(10) ,
					EvCommon.getInstance().getPropotionateFontFactor(5));
		}
		else{
			label = new LabelForContainer(skin, "arialblackBold", groupName,0.32f, 3, Color.BLACK,EvCommon.getInstance().getPropotionateFontFactor(10) ,
					EvCommon.getInstance().getPropotionateFontFactor(5));
		}
		label.attachLabelToContainer(board.getBoardButton(),ThemeLauncher.getInstance().gameplayBucketBoardTexture);
		
		Group bucketBoardGroup = new Group();
		// The board is added before the bucket, so the bucket draws over it. Scene2d draws
		// children in insertion order.
		bucketBoardGroup.addActor(board.getBoardButton());
		bucketBoardGroup.addActor(bucket.getBucket());

		stage.addActor(bucketBoardGroup);

		bucketObject[bucketNumber] = bucket;
		boardObject[bucketNumber] = board;
		labelObject[bucketNumber] = label;
		bucketGroup[bucketNumber] = bucketBoardGroup;
	}
	
	public void initTopBarIcons(){
		scoreGroup = new Group();
		timeGroup = new Group();
		topBarTable = new Table();
		topBarTable.setBackground(new Image(new Texture(ThemeLauncher.getInstance().pixmapWhite)).getDrawable());
		topBarTable.right();

		Table dracoinIcon = new Table();
		// The leading spaces push the balance text right, leaving room for the icon that the stack
		// layers over the label's left side.
		ThemeLauncher.getInstance().dracoinLabel = EvWidget.getInstance().createTextlabel(skin, "       "+UserDBProvider.getInstance().getUserController().getDracoinsBalance(),
				"arialblack", Color.WHITE, 0.3f, Align.center, "dracoinTopBarIcon",clickListener);
		ThemeLauncher.getInstance().dracoinLabel.getStyle().background = new Image(ThemeLauncher.getInstance().topBarRectangularButtonBgTexture).getDrawable();
		ThemeLauncher.getInstance().dracoinIconImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().circularButtonBgTexture);
		Stack dracoinStack = new Stack();
		dracoinStack.add(ThemeLauncher.getInstance().dracoinLabel);
		EvWidget.getInstance().AddActorToTable(dracoinIcon, ThemeLauncher.getInstance().dracoinIconImage, 9f, 15f);
		dracoinIcon.align(Align.left);
		dracoinStack.add(dracoinIcon);

		Table dracoinIconBackground = new Table();
		EvWidget.getInstance().AddActorToTable(dracoinIconBackground, new Image(ThemeLauncher.getInstance().commonDracoinGameplayIconTexture), 9f, 15f);
		dracoinIconBackground.align(Align.center | Align.left);
		dracoinStack.add(dracoinIconBackground);
		EvWidget.getInstance().AddActorToTable(topBarTable, dracoinStack, 4.6f, 15f);

		ThemeLauncher.getInstance().timeLabel = EvWidget.getInstance().createTextlabel(skin, "       00:00",
				"arialblack", Color.WHITE, 0.3f, Align.center);
		ThemeLauncher.getInstance().timeLabel.getStyle().background = new Image(ThemeLauncher.getInstance().topBarRectangularButtonBgTexture).getDrawable();

		Table timeIconTable = new Table();
		ThemeLauncher.getInstance().timeIconImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().circularButtonBgTexture);
		Stack timeStack = new Stack();
		timeStack.add(ThemeLauncher.getInstance().timeLabel);
		EvWidget.getInstance().AddActorToTable(timeIconTable, ThemeLauncher.getInstance().timeIconImage, 9f, 15f);
		timeIconTable.align(Align.center | Align.bottomLeft);
		timeGroup.addActor(timeIconTable);
		timeStack.add(timeGroup);

		Table timeIconBackTable = new Table();
		EvWidget.getInstance().AddActorToTable(timeIconBackTable, new Image(ThemeLauncher.getInstance().commonTimerGameplayIconTexture), 9f, 15f);
		timeIconBackTable.align(Align.center | Align.bottomLeft);
		timeGroup.addActor(timeIconBackTable);
		timeStack.add(timeGroup);
		EvWidget.getInstance().AddActorToTable(topBarTable, timeStack, 4.0f, 15f);

		// Shows score and target as "score/target". For 0 of 50 this reads "0/50" after the
		// padding spaces.
		ThemeLauncher.getInstance().scoreLabel = EvWidget.getInstance().createTextlabel(skin, "          "+(userScore)+"/"+minimumScoreRequired,
				"arialblack", Color.WHITE, 0.2f, Align.center);
		ThemeLauncher.getInstance().scoreLabel.getStyle().background = new Image(ThemeLauncher.getInstance().topBarRectangularButtonBgTexture).getDrawable();
		
		Table scoreIconTable = new Table();
		ThemeLauncher.getInstance().scoreIconImage = EvWidget.getInstance().createImage(ThemeLauncher.getInstance().circularButtonBgTexture);
		Stack scoreStack = new Stack();
		scoreStack.add(ThemeLauncher.getInstance().scoreLabel);
		EvWidget.getInstance().AddActorToTable(scoreIconTable, ThemeLauncher.getInstance().scoreIconImage, 9f, 15f);
		scoreIconTable.align(Align.center | Align.bottomLeft);
		scoreGroup.addActor(scoreIconTable);
		scoreStack.add(scoreGroup);

		Table scoreIconBackTable = new Table();
		commonScoreIconBackgroundImage = new Image(ThemeLauncher.getInstance().commonScoreGameplayIconTexture);
		EvWidget.getInstance().AddActorToTable(scoreIconBackTable, commonScoreIconBackgroundImage, 9f, 15f);
		scoreIconBackTable.align(Align.center | Align.bottomLeft);
		scoreGroup.addActor(scoreIconBackTable);
		scoreStack.add(scoreGroup);

		EvWidget.getInstance().AddActorToTable(topBarTable, scoreStack, 3.5f, 15f);

		eduBankButton = EvWidget.getInstance().createButton(skin, 
				new Image(ThemeLauncher.getInstance().circularButtonBgTexture) , 
				new Image(ThemeLauncher.getInstance().commonEduBankIconTexture), 
				Align.center, "edubankTopBarIcon",clickListener);
		EvWidget.getInstance().AddActorToTable(topBarTable, eduBankButton, 12.f, 19.5f);

		Button evButton = EvWidget.getInstance().createButton(skin, 
				new Image(ThemeLauncher.getInstance().circularButtonBgTexture) , 
				new Image(ThemeLauncher.getInstance().commonPauseIconTexture), 
				Align.center, "pauseTopBarIcon", clickListener);
		EvWidget.getInstance().AddActorToTable(topBarTable, evButton, 12f, 19.5f);

		evButton = EvWidget.getInstance().createButton(skin, 
				new Image(ThemeLauncher.getInstance().circularButtonBgTexture) , 
				new Image(ThemeLauncher.getInstance().commonEvIconTexture), 
				Align.center, "evTopBarIcon", clickListener);
		EvWidget.getInstance().AddActorToTable(topBarTable, evButton, 12f, 19.5f);
		// Runs last, after timeLabel has been created.
		gameTimeProcessing();
	}
	
	@Override
	public void giveRewardToUser(boolean enableIndicator) {
		// Nothing happens when the indicator is false.
		if(enableIndicator){
			if(timeBoosterDialog != null)
			{
				// Both config values go through parseInt, so a non-numeric value throws
				// NumberFormatException before the clock icon is reset.
				dracoinAwardsGameScreen(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Time Booster High")),
						Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster High")));
				timeGroup.clearActions();
				timeGroup.addAction(Actions.rotateTo(0));
			}

			else{
				// With no time-booster dialog open, the reward is a generic video reward. An open
				// in-app dialog is then told to add the dracoins.
				EvCommon.getInstance().addVideoReward(null);
				if(launcher.inAppDialog != null)
					launcher.inAppDialog.addVideoRewardsDracoins();
			}
		}
	}

	@Override
	public void interstitialClosed(boolean isInterstitialLoaded) {
		// Any pause dialog is closed before navigating, so it does not stay on the stage.
		if(pauseDialog != null){
			pauseDialog.hide();
			pauseDialog.clear();
			pauseDialog.remove();
			pauseDialog = null;
		}
		
		if(!isInterstitialLoaded)
		{ 
			// Posted so that the screen change runs on the render thread.
			Gdx.app.postRunnable(new Runnable() {	
				@Override
				public void run() {
					EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.LEVELS, 0.4f);
				}
			});
		}
		else
		{
			// every third closed interstitial offers the ad-free pack
			if(GdxLauncher.ADFREE_ALERT_INCREMENTER >= 3)
			{
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						destroyAlert();
						alertDialog = EvCommon.getInstance().getAlertDialog(launcher, EvConstant.ALERT_CONSTRAINT_BLOCK_ADS, skin, GamePlayScreen.this, dialogueStage,
								"alertbgforadfree", "alertblockadiconforadfree", StaticObjectProvider.getInstance().getAppMessageController().getValue("msgAdsFree"), null, null, 
								false, "alertcancelbtnforadfree", "CANCEL", "buyAdfreeCancelPack", "alertokbtnforadfree", "OK", "buyAdfreePack");
					}
				});
				// The counter is reset here, before the posted alert runs. This branch does not
				// leave the screen; the alert's CANCEL action ("buyAdfreeCancelPack") does.
				GdxLauncher.ADFREE_ALERT_INCREMENTER = 1;
			}
			else
			{
				GdxLauncher.ADFREE_ALERT_INCREMENTER++;
				EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.LEVELS, 0.4f);
			}
		}
	}
	
	@Override
	public void dismiss() {
		
	}
	@Override
	public void dismiss(String action) {
		// A null action throws NullPointerException, because switching on a String calls
		// hashCode().
		switch (action) {
		case "watchVideo":
			destroyAlert();
			launcher.callVideoAdDialog(this);
			break;
			/**
			 * This is used to callback action for "CANCEL" pack.
			 * Return from alert dialog to the levels screen.
			 */
		case "buyAdfreeCancelPack":
			destroyAlert();
			EvActions.getInstance().setScreenEndAction(GamePlayScreen.this, launcher, stage, GdxLauncher.STATE.LEVELS, 0.4f);
			break;
			/**
			 * Start the in-app purchase flow.
			 */
		case "buyPremiumFeature":
			destroyAlert();
			callForInApp();
			break;
			/**
			 * This is used to callback action for "OK" pack.
			 * Start in app and purchase "Remove Ads"
			 */
		case "buyAdfreePack":
			destroyAlert();
			InAppDialogCallback inAppDialogCallback = new InAppDialogCallback() {

				// The restore alert's OK button sends "adfreePackRestore", which is handled below.
				@Override
				public void purchaseRestore() {
					destroyAlert();
					if(pauseDialog != null){
						pauseDialog.hide();
						pauseDialog.clear();
						pauseDialog.remove();
						pauseDialog = null;
					}
					alertDialog = EvCommon.getInstance().getAlertDialog(launcher, EvConstant.ALERT_CONSTRAINT_RESTORE , skin, GamePlayScreen.this, dialogueStage,
							"alertbgforrestore", null, "Already Purchased!", null, StaticObjectProvider.getInstance().getAppMessageController().getValue("msgRestorePurchase"), 
							false, "alertokbtnforrestore", "OK", "adfreePackRestore");
				}

				@Override
				public void purchaseComplete() {
					destroyAlert();
					launcher.setAppAdFree();
					launcher.restartApp();
				}

				@Override
				public void dialogDismiss() {
					
				}
			};
			// This product id must match the one registered for the in-app purchase.
			EvCommon.getInstance().executeInApp(launcher,"com.seltavik.game.removeads", inAppDialogCallback,null);
			break;
			/**
			 * This is used to callback action for the restore alert.
			 * Mark the app ad-free and restart it.
			 */
		case "adfreePackRestore":
			destroyAlert();
			launcher.setAppAdFree();
			launcher.restartApp();
			break;
		case "apprateNoAction":
			// Unpause only when no time-booster dialog is open, since that dialog keeps the game
			// paused.
			if(timeBoosterDialog == null)
				ThemeLauncher.getInstance().pause = false;
			break;
		default:
			break;
		}
	}
	/**
	 * Safe to call repeatedly. The field is nulled, so later calls do nothing.
	 */
	private void destroyAlert() {
		if(alertDialog != null){
			alertDialog.hide();
			alertDialog.clear();
			alertDialog.cancel();
			alertDialog.remove();
			alertDialog = null;
		}
	}

}

package com.seltavik.game.theme.screen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.theme.pojo.BalloonDTO;
import com.seltavik.game.theme.sprites.Bucket;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * Gameplay screen that opens a hint box over a burst balloon and flies goodie icons from that
 * balloon into the middle bucket.
 */
public class GamePlayScreen extends AbstractScreen implements Screen,
		InputProcessor, DialogDismiss, GdxCall {

	/**
	 * Each timer pairs with the flag of the same name below. A goodie or brain call resets its
	 * timer to 0 together with setting its flag.
	 */
	private float removeHexTimer = 0, removeCubeTimer = 0, removeCircleTimer = 0,
			removeDangerTimer = 0, removeJackpotTimer = 0,
			removeStarTimer = 0, removeDiamondTimer = 0,
			removeBrainImageTimer = 0;

	/**
	 * premiumHintDracoinDeductedOnce is cleared for every new hint box, so the premium hint costs
	 * at most once per box.
	 */
	private boolean questionBoxIsOpen = false, hexGoodie = false,
			circleGoodie = false, cubeGoodie = false, starGoodie = false,
			diamondGoodie = false, jackpotGoodie = false,
			dangerAppears = false, removeBrainImage = false,
			premiumHintDracoinDeductedOnce = false;

	private float makeQuestionLabelVisibleTime = 0;

	private Group questionBoxButtonGroup, questionBoxGroup;

	private Bucket[] bucketObject;

	private Table questionBoxTable;

	private Label questionLabel;

	private Image questionImage;

	private Stage questionBoxStage, goodieImageStage, brainImageStage,
			dialogueStage, demoStage;

	private BalloonDTO tempBalloonBursted;

	private Dialog alertDialog;

	private Boolean showHintDemo = false;

	private float showpremiumHintDemoTimer = 0;

	private Dialog demoDialog;

	/**
	 * Reads tempBalloonBursted throughout, so it must be set before this is called, and
	 * questionBoxStage must already exist.
	 */
	private void callQuestionBoxTable() {

		// Code Starts For Demo Of Pro Feature

		if (ThemeLauncher.getInstance().level2To3) {
			showHintDemo = true;
			showpremiumHintDemoTimer = 0;

		}
		// Code Ends For Demo Of Pro Feature

		makeQuestionLabelVisibleTime = 0;
		questionBoxTable = new Table();
		questionBoxTable.bottom();
		questionBoxIsOpen = true;
		premiumHintDracoinDeductedOnce = false;
		questionBoxButtonGroup = new Group();
		questionBoxGroup = new Group();

		// If the detail image is not on external storage, the shared default texture is used
		// instead of failing.
		FileHandle qDetailImageFile = Gdx.files
				.absolute(Gdx.files.getExternalStoragePath()
						+ "/Android/data/"
						+ launcher.packageName
						+ "/files/"
						+ ThemeLauncher.getInstance()
								.getQualifierDetailImageSet() + "/"
						+ tempBalloonBursted.getWord().getImage());

		if (qDetailImageFile.exists()) {
			questionImage = new Image(new Texture(Gdx.files
					.absolute(Gdx.files.getExternalStoragePath()
							+ "/Android/data/"
							+ launcher.packageName
							+ "/files/"
							+ ThemeLauncher.getInstance()
									.getQualifierDetailImageSet()
							+ "/"
							+ tempBalloonBursted.getWord().getImage())));
		} else {
			questionImage = new Image(
					ThemeLauncher.getInstance().defaultImageTexture);
		}
		questionLabel = EvWidget.getInstance().createTextlabel(skin,
				tempBalloonBursted.getWord().getWord(), "arialblack",
				Color.BLACK, 0.07f, 2);

		Image bg = new Image(
				ThemeLauncher.getInstance().circularButtonBgTexture);

		bg.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 40f,
				EvConstant.SCREEN_GRAPHICS_WIDTH / 40f);

		Image icon = new Image(
				ThemeLauncher.getInstance().commonSupperMatcherWeaponIconTexture);

		icon.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 40f,
				EvConstant.SCREEN_GRAPHICS_WIDTH / 40f);

		questionBoxButtonGroup.addActor(bg);
		questionBoxButtonGroup.addActor(icon);

		questionBoxTable
				.add(questionImage)
				.width(EvCommon.getInstance().getPropotionateWidth(40f))
				.height(EvCommon.getInstance().getPropotionateHeight(40f));
		questionBoxTable.row();
		questionBoxTable
				.add(questionBoxButtonGroup)
				.width(EvCommon.getInstance().getPropotionateWidth(17f))
				.height(EvCommon.getInstance().getPropotionateHeight(18f))
				.padBottom(
						EvCommon.getInstance().getPropotionateFontFactor(14f))
				.padLeft(EvCommon.getInstance().getPropotionateWidth(90f));

		// Label, image and hint button all start hidden.
		questionLabel.setVisible(false);
		questionImage.setVisible(false);		questionBoxButtonGroup.setVisible(false);

		questionBoxTable.background(new Image(
				ThemeLauncher.getInstance().gameplayHintBgTexture)
				.getDrawable());
		questionBoxTable.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 5.5f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 12.5f);

		questionBoxGroup.addActor(questionBoxTable);
		questionLabel.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 6.5f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 67f);

		questionLabel.setPosition(EvConstant.SCREEN_GRAPHICS_WIDTH / 64f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 18f);
		questionBoxGroup.addActor(questionLabel);

		// Sprite coordinates are multiplied by 100 to get stage units. The box is centred on the
		// balloon horizontally and dropped a quarter of its height. For example, a sprite at (3,
		// 2) and a 200x80 table give a group at (200, 180).
		questionBoxGroup
				.setPosition(
						(tempBalloonBursted.getSprite().getX() * 100f - (questionBoxTable
								.getWidth() / 2f)),
						(tempBalloonBursted.getSprite().getY() * 100f - (questionBoxTable
								.getHeight() / 4f)));

		questionBoxStage.addActor(questionBoxGroup);

		// The origin is the table's centre, so the 4x scale below grows the box from its middle
		// rather than from its bottom-left corner.
		questionBoxGroup.setOrigin(questionBoxTable.getX() + questionBoxTable.getWidth() / 2,
				questionBoxTable.getY() + questionBoxTable.getHeight() / 2);
		
		// Scaling and moving run in parallel over 0.4 s. The box ends up centred horizontally on
		// screen, offset down by a quarter of its height, as at the balloon.
		questionBoxGroup.addAction(sequence(
				parallel(Actions.scaleTo(4f, 4f, 0.4f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (questionBoxTable.getWidth() / 2f),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 2f)
										- (questionBoxTable.getHeight() / 4f),
								0.4f))));

		// Code Starts For Demo Of Pro Feature

		questionBoxButtonGroup.addListener(new InputListener() {

			// Returning true is required for scene2d to deliver the matching touchUp to this
			// listener.
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.app.log("my app", "Pressed ");

				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// The first tap during the level 2 to 3 demo closes the demo dialog and unpauses.
				// The box group is re-added to questionBoxStage before the normal hint handling
				// continues.
				if (ThemeLauncher.getInstance().level2To3) {
					if (demoDialog != null){
						demoStage.clear();
						questionBoxButtonGroup.clearActions();
						questionBoxStage.addActor(questionBoxGroup);
						ThemeLauncher.getInstance().pause = false;
						demoDialog.hide();
						demoDialog.remove();
						demoDialog.cancel();
						demoDialog = null;
					}
				}
				// Code Ends For Demo Of Pro Feature
				int dracBal = UserDBProvider.getInstance()
						.getUserController().getDracoinsBalance();
				// Integer.parseInt throws NumberFormatException if the configured refill amount is
				// not a plain integer.
				int totalDracoinDeducted = Integer
						.parseInt(StaticObjectProvider.getInstance()
								.getConfigController()
								.getRefillAmount("Supper Matcher"));
				// The balance must cover the cost even for the free first use, although nothing is
				// deducted on that use.
				if (dracBal >= totalDracoinDeducted) {

					// first use is free; afterwards dracoins are deducted only once per hint box
					if (launcher.preferences.getBoolean(
							"premiumhintusedfirsttime", false)) {
						if (!premiumHintDracoinDeductedOnce) {
							premiumHintDracoinDeductedOnce = true;
							dracoinDeductionAnimation(
									questionBoxButtonGroup,
									"Supper Matcher",
									questionBoxStage, true,
									questionBoxTable, questionBoxGroup);
						}
					} else {
						launcher.preferences
								.putBoolean("premiumhintusedfirsttime", true)
								.flush();
					}

					// Runs on every tap that passes the balance check, including repeat taps after
					// the single deduction for this box.
					startBucketPopAnimation();
				} else {
					// The game stays paused while the premium alert is open, and this screen is
					// passed in as its listener.
					ThemeLauncher.getInstance().pause = true;
					alertDialog = EvCommon
							.getInstance()
							.getAlertDialog(
									launcher,
									EvConstant.ALERT_CONSTRAINT_PREMIUM_FEATURE,
									skin,
									GamePlayScreen.this,
									dialogueStage,
									"alertbgforpremiumfeature",
									null,
									StaticObjectProvider
											.getInstance()
											.getAppMessageController()
											.getValue(
													"msgBuyDracoins"),
									"alertdracoiniconforpremiumfeature",
									null, false,
									"alertokbtnforpremiumfeature", "OK",
									"buyPremiumFeature");
				}
			}
		});
	}

	/**
	 * The goodie starts one goodie width and height off the balloon's stage position. It doubles
	 * in size while flying to the upper middle of the screen (1 s), then to bucketObject[1] (1.2
	 * s), and removes itself after about 2.2 s. bucketObject needs at least two entries.
	 */
	private void callDangerAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeDangerTimer = 0;
		dangerAppears = true;
		// getWidth() is read before scaling. The image origin is its bottom-left corner, so at 2x
		// its visible width is 2w, and subtracting w centres it on the target x.
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}

	/**
	 * Same flight as the danger goodie, but it sets hexGoodie and restarts removeHexTimer.
	 */
	private void callHexAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(EvConstant.SCREEN_GRAPHICS_WIDTH / 15f, EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeHexTimer = 0;
		hexGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo((EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}

	/**
	 * Same flight as the danger goodie, but it sets circleGoodie and restarts removeCircleTimer.
	 */
	private void callCircleAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeCircleTimer = 0;
		circleGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}

	/**
	 * Same flight as the danger goodie, but it sets cubeGoodie and restarts removeCubeTimer.
	 */
	private void callCubeAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeCubeTimer = 0;
		cubeGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}

	/**
	 * Same flight as the danger goodie, but it sets diamondGoodie and restarts removeDiamondTimer.
	 */
	private void callDiamondAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeDiamondTimer = 0;
		diamondGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));
	}

	/**
	 * Same flight as the danger goodie, but it sets jackpotGoodie and restarts removeJackpotTimer.
	 */
	private void callJackpotAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeJackpotTimer = 0;
		jackpotGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));

	}

	/**
	 * Same flight as the danger goodie, but it sets starGoodie and restarts removeStarTimer.
	 */
	private void callStarAfterBalloonBurst(Texture texture) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(tempBalloonBursted.getSprite().getX() * 100f + goodie
						.getWidth()), (tempBalloonBursted.getSprite().getY()
						* 100f + goodie.getHeight()));
		goodieImageStage.addActor(goodie);
		removeStarTimer = 0;
		starGoodie = true;
		goodie.addAction(sequence(
				parallel(Actions.scaleTo(2f, 2f, 1f),
						Actions.moveTo(
								(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
										- (goodie.getWidth()),
								(EvConstant.SCREEN_GRAPHICS_HEIGHT / 3f), 1f)),
				Actions.moveTo((bucketObject[1].getBucket().getX())
						+ (bucketObject[1].getBucket().getWidth() / 2f)
						- (goodie.getWidth()),
						(bucketObject[1].getBucket().getY())
								+ (goodie.getHeight()), 1.2f),
				Actions.removeActor()));

	}

	/**
	 * Uses the passed balloon rather than tempBalloonBursted, and draws on brainImageStage instead
	 * of goodieImageStage.
	 */
	private void callBrainAfterBalloonBurst(Texture texture,
			BalloonDTO balloons) {

		Image goodie = new Image(texture);
		goodie.setSize(
				EvConstant.SCREEN_GRAPHICS_WIDTH / 15f,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 22f);
		goodie.setPosition(
				(balloons.getSprite().getX() * 100f + goodie.getWidth()),
				(balloons.getSprite().getY() * 100f + goodie.getHeight()));
		brainImageStage.addActor(goodie);
		removeBrainImage = true;
		removeBrainImageTimer = 0;
		// The image only scales to 2x in place and never removes itself. Clearing it depends on
		// removeBrainImage and its timer.
		goodie.addAction(sequence(parallel(Actions.scaleTo(2f, 2f, 1f))));
	}

}

package com.seltavik.game.ev.utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.dialog.InAppDialog;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.theme.pojo.ObjectMaster;
import com.seltavik.game.theme.utility.ObjectMasterController;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * The dialogs of the game and the helpers they share. The dialogs answer through the listener
 * they are given; the callers hide them unless a member says otherwise.
 */
public class EvCommon {

	private static final EvCommon instance = new EvCommon();

	private static final String[] PACK_KEYS = { "Dracoin Pack Small", "Dracoin Pack Medium", "Dracoin Pack Large" };
	private static final String[] BOOSTER_KEYS = { "Time Booster Low", "Time Booster Mid", "Time Booster High" };
	private static final String[] BOOSTER_ACTIONS = { "buyTimeLow", "buyTimeMid", "buyTimeHigh" };
	private static final String ALERT_FOLDER = "Standard_component/ALERT/";
	private static final Color PANEL_COLOR = new Color(0.1f, 0.24f, 0.38f, 1f);
	private static final Color ENTRY_COLOR = new Color(0.16f, 0.36f, 0.55f, 1f);
	private static final float TEXT_SCALE = 0.35f;
	private static final float TITLE_SCALE = 0.55f;

	private final IntMap<Texture> colorTextures = new IntMap<Texture>();
	private final ObjectMap<String, Texture> alertTextures = new ObjectMap<String, Texture>();
	private Skin settingSkin;

	public static EvCommon getInstance() {
		return instance;
	}

	private EvCommon() {
	}

	/**
	 * A 1x1 texture of the colour; one texture is kept per colour.
	 */
	public Texture getTexture(Color color) {
		int key = Color.rgba8888(color);
		Texture texture = colorTextures.get(key);
		if (texture == null) {
			Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(color);
			pixmap.fill();
			texture = new Texture(pixmap);
			pixmap.dispose();
			colorTextures.put(key, texture);
		}
		return texture;
	}

	/**
	 * A small texture going from c1 (top left) and c2 (top right) down to c3 (bottom left) and c4
	 * (bottom right).
	 */
	public Texture getGradientTexture(Color c1, Color c2, Color c3, Color c4) {
		int width = 16;
		int height = 64;
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		Color top = new Color();
		Color bottom = new Color();
		Color cell = new Color();
		for (int x = 0; x < width; x++) {
			top.set(c1).lerp(c2, x / (width - 1f));
			bottom.set(c3).lerp(c4, x / (width - 1f));
			for (int y = 0; y < height; y++) {
				pixmap.drawPixel(x, y, Color.rgba8888(cell.set(top).lerp(bottom, y / (height - 1f))));
			}
		}
		Texture texture = new Texture(pixmap);
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		pixmap.dispose();
		return texture;
	}

	/** px of a 1080-wide design, scaled to the screen width. */
	public float getPropotionateWidth(float px) {
		return px * EvConstant.SCREEN_GRAPHICS_WIDTH / 1080f;
	}

	/** px of a 1920-high design, scaled to the screen height. */
	public float getPropotionateHeight(float px) {
		return px * EvConstant.SCREEN_GRAPHICS_HEIGHT / 1920f;
	}

	/** A padding of a 1080-wide design, scaled like the width. */
	public float getPropotionateFontFactor(float value) {
		return getPropotionateWidth(value);
	}

	/**
	 * A one-button alert: the button sends btnAction to the listener. Shown on the stage and
	 * returned; the caller hides it.
	 */
	public Dialog getAlertDialog(GdxLauncher launcher, int constraint, Skin skin, DialogDismiss listener, Stage stage,
			String bgKey, String icon1Key, String text1, String icon2Key, String text2, boolean flag, String btnKey,
			String btnText, String btnAction) {
		return getAlertDialog(launcher, constraint, skin, listener, stage, bgKey, icon1Key, text1, icon2Key, text2,
				flag, btnKey, btnText, btnAction, null, null, null);
	}

	/**
	 * A two-button alert (the second button is left out when btn2Action is null): backdrop from
	 * bgKey, optional icons and second text, each button sends its action to the listener.
	 */
	public Dialog getAlertDialog(GdxLauncher launcher, int constraint, Skin skin, DialogDismiss listener, Stage stage,
			String bgKey, String icon1Key, String text1, String icon2Key, String text2, boolean flag, String btn1Key,
			String btn1Text, String btn1Action, String btn2Key, String btn2Text, String btn2Action) {
		Dialog dialog = newDialog(skin, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
		Table panel = frame(launcher, dialog, skin, alertTexture(bgKey, getTexture(PANEL_COLOR)), null);
		addIcon(panel, alertTexture(icon1Key, null));
		addText(panel, skin, text1, TEXT_SCALE);
		addIcon(panel, alertTexture(icon2Key, null));
		if (text2 != null) {
			addText(panel, skin, text2, TEXT_SCALE);
		}
		Table buttons = new Table();
		float width = EvConstant.SCREEN_GRAPHICS_WIDTH / 3f;
		addButton(buttons, button(skin, btn1Text, alertTexture(btn1Key, rectangle()), dismissOnClick(listener, btn1Action)),
				width);
		if (btn2Action != null) {
			addButton(buttons, button(skin, btn2Text, alertTexture(btn2Key, rectangle()),
					dismissOnClick(listener, btn2Action)), width);
		}
		panel.row();
		panel.add(buttons);
		show(dialog, stage);
		return dialog;
	}

	/**
	 * The rate-app dialog, kept in launcher.appRateDialog while open.
	 * Both buttons close it and send "apprateNoAction"; "Rate now" also stores pref
	 * appRateCompleted.
	 */
	public void callAppirater(final GdxLauncher launcher, Skin skin, Stage stage, final DialogDismiss listener,
			String title, String message) {
		if (title != null && title.contains("@#@")) {
			String appName = StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME");
			title = title.replace("@#@", appName == null ? "" : appName.replace("##", " "));
		}
		final Dialog dialog = newDialog(skin, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
		Table panel = frame(launcher, dialog, skin, getTexture(PANEL_COLOR), title);
		addText(panel, skin, message, TEXT_SCALE);
		addRow(panel, button(skin, "Rate now", rectangle(), new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				launcher.preferences.putBoolean("appRateCompleted", true).flush();
				closeAppRate(launcher, dialog, listener);
			}
		}));
		addRow(panel, button(skin, "Not now", rectangle(), new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				closeAppRate(launcher, dialog, listener);
			}
		}));
		launcher.appRateDialog = dialog;
		show(dialog, stage);
	}

	/**
	 * The dracoin store, kept in launcher.inAppDialog: the balance, the three packs (each bought
	 * through executeInApp), "Watch video" (owner gets "watchVideo") and "Close"
	 * (callback.dialogDismiss(), which hides it).
	 */
	public void callInAppDialog(final GdxLauncher launcher, Skin skin, Stage stage, DialogDismiss owner,
			final InAppDialogCallback callback, String source) {
		final Label balance = label(skin, String.valueOf(balance()), "arialblackBold", TITLE_SCALE);
		InAppDialog dialog = new InAppDialog(skin, balance);
		Table panel = frame(launcher, dialog, skin, getTexture(PANEL_COLOR), "Dracoin Store");
		Table balanceRow = new Table();
		balanceRow.add(new Image(ThemeLauncher.getInstance().dracoinIconTexture)).size(EvConstant.SCREEN_GRAPHICS_HEIGHT / 20f);
		balanceRow.add(balance).padLeft(getPropotionateWidth(20));
		panel.row();
		panel.add(balanceRow).pad(getPropotionateHeight(20));
		StaticObjectController config = StaticObjectProvider.getInstance().getConfigController();
		for (String key : PACK_KEYS) {
			final String productId = config.getValue(key);
			addRow(panel, button(skin, config.getRefillAmount(key) + " Dracoins", rectangle(), new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					executeInApp(launcher, productId, callback, balance);
				}
			}));
		}
		addRow(panel, button(skin, "Watch video", rectangle(), dismissOnClick(owner, "watchVideo")));
		addRow(panel, button(skin, "Close", rectangle(), new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				callback.dialogDismiss();
			}
		}));
		launcher.inAppDialog = dialog;
		show(dialog, stage);
	}

	/**
	 * Hands the purchase to the platform. On completion the dracoins of a matching pack are
	 * credited and balanceLabel (may be null) refreshed before callback.purchaseComplete().
	 */
	public void executeInApp(GdxLauncher launcher, final String productId, final InAppDialogCallback callback,
			final Label balanceLabel) {
		launcher.androidCall.purchase(productId, new InAppDialogCallback() {
			@Override
			public void purchaseComplete() {
				StaticObjectController config = StaticObjectProvider.getInstance().getConfigController();
				int amount = 0;
				for (String key : PACK_KEYS) {
					if (productId.equals(config.getValue(key))) {
						amount = Integer.parseInt(config.getRefillAmount(key));
					}
				}
				addDracoins(amount, balanceLabel);
				callback.purchaseComplete();
			}

			@Override
			public void purchaseRestore() {
				callback.purchaseRestore();
			}

			@Override
			public void dialogDismiss() {
				callback.dialogDismiss();
			}
		});
	}

	/**
	 * Credits the dracoins of a rewarded video (config "Video Reward") and refreshes balanceLabel
	 * when non-null.
	 */
	public void addVideoReward(Label balanceLabel) {
		addDracoins(Integer.parseInt(StaticObjectProvider.getInstance().getConfigController()
				.getRefillAmount("Video Reward")), balanceLabel);
	}

	/**
	 * "Time's up!": the three boosters ("buyTimeLow/Mid/High"), "Watch video"
	 * ("timeBoosterVideoWatch") and "Close" ("closeDialog", after which it takes no more taps).
	 */
	public Dialog getTimeBoosterDialog(GdxLauncher launcher, Stage stage, Skin skin, final DialogDismiss listener) {
		final Dialog dialog = newDialog(skin, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
		Table panel = frame(launcher, dialog, skin, getTexture(PANEL_COLOR), "Time's up!");
		addIcon(panel, ThemeLauncher.getInstance().commonTimerGameplayIconTexture);
		StaticObjectController config = StaticObjectProvider.getInstance().getConfigController();
		for (int i = 0; i < BOOSTER_KEYS.length; i++) {
			addRow(panel, button(skin, "+" + config.getRefillValue(BOOSTER_KEYS[i]) + "s for "
					+ config.getRefillAmount(BOOSTER_KEYS[i]), rectangle(), dismissOnClick(listener, BOOSTER_ACTIONS[i])));
		}
		addRow(panel, button(skin, "Watch video", rectangle(), dismissOnClick(listener, "timeBoosterVideoWatch")));
		addRow(panel, button(skin, "Close", rectangle(), new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// the screen is ending: a second tap must not end it again
				dialog.getContentTable().setTouchable(Touchable.disabled);
				listener.dismiss("closeDialog");
			}
		}));
		show(dialog, stage);
		return dialog;
	}

	/**
	 * Settings with its own skin: a sound toggle (launcher.playSounds, pref "playSounds", music)
	 * and "Close" (listener.dismiss()).
	 */
	public Dialog getSettingDialog(final GdxLauncher launcher, Stage stage, DialogDismiss listener, boolean inGame) {
		if (settingSkin == null) {
			settingSkin = EvWidget.getInstance().createSkin();
		}
		Dialog dialog = newDialog(settingSkin, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
		Table panel = frame(launcher, dialog, settingSkin, getTexture(PANEL_COLOR), "Settings");
		addRow(panel, button(settingSkin, soundText(launcher), rectangle(), new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				launcher.playSounds = !launcher.playSounds;
				launcher.preferences.putBoolean("playSounds", launcher.playSounds).flush();
				launcher.starGamePlayMusic();
				((Label) event.getListenerActor()).setText(soundText(launcher));
			}
		}));
		addRow(panel, button(settingSkin, "Close", rectangle(), dismissOnClick(listener, null)));
		show(dialog, stage);
		return dialog;
	}

	/**
	 * The EduBank: a scrolling list of the stored titles, each opening its detail dialog (kept in
	 * launcher.eduBankDetailDialog), and "Close" (listener.dismiss()).
	 */
	public Dialog getEduBankDialog(final GdxLauncher launcher, final Skin skin, final Stage stage,
			DialogDismiss listener, boolean fromMenu, String type) {
		Dialog dialog = newDialog(skin, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
		Table panel = frame(launcher, dialog, skin, getTexture(PANEL_COLOR), "EduBank");
		Table list = new Table();
		List<String[]> entries = UserDBProvider.getInstance().getEdubankController().getEntries();
		if (entries == null || entries.isEmpty()) {
			addText(list, skin, "No entries yet", TEXT_SCALE);
		} else {
			for (final String[] entry : entries) {
				Label title = EvWidget.getInstance().createTextlabel(skin, entry[0], "arialblack", Color.WHITE,
						getTexture(ENTRY_COLOR), TEXT_SCALE, Align.center);
				title.setWrap(true);
				title.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						showEduBankDetail(launcher, skin, stage, entry);
					}
				});
				list.row();
				list.add(title).width(contentWidth()).minHeight(EvConstant.SCREEN_GRAPHICS_HEIGHT / 16f)
						.padBottom(getPropotionateHeight(12));
			}
		}
		panel.row();
		panel.add(scroll(list)).width(contentWidth()).height(EvConstant.SCREEN_GRAPHICS_HEIGHT * 0.5f);
		addRow(panel, button(skin, "Close", rectangle(), dismissOnClick(listener, null)));
		show(dialog, stage);
		return dialog;
	}

	/**
	 * One question on a trivia entity: its clues, and its name among up to three wrong names. A
	 * tap hides the dialog and sends "internalTriviaCorrectClick" or
	 * "internalTriviaIncorrectClick". Without an entity it answers "internalTriviaIncorrectClick"
	 * at once and returns null.
	 */
	public Dialog getInternalTriviaDialog(GdxLauncher launcher, Skin skin, Stage stage, final DialogDismiss listener,
			GdxCall owner) {
		ObjectMasterController controller = GameDbProvider.getInstance().getObjectMasterController();
		ObjectMaster entity = controller.getEntityForTrivia(launcher);
		if (entity == null) {
			listener.dismiss("internalTriviaIncorrectClick");
			return null;
		}
		List<String> clues = entity.getPremiumClue().isEmpty() ? entity.getPrimeClue() : entity.getPremiumClue();
		StringBuilder question = new StringBuilder("Which word is it?");
		for (String clue : clues) {
			// the image file name would give the answer away
			if (!clue.equals(entity.getImage())) {
				question.append("\n- ").append(clue);
			}
		}
		List<String> options = new ArrayList<String>(controller.getWrongOptionsForTrivia(entity.getId()));
		options.add(entity.getName());
		Collections.shuffle(options);

		final Dialog dialog = newDialog(skin, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
		Table panel = frame(launcher, dialog, skin, getTexture(PANEL_COLOR), "Trivia");
		addIcon(panel, ThemeLauncher.getInstance().commonTriviaIconTexture);
		addText(panel, skin, question.toString(), TEXT_SCALE);
		for (String option : options) {
			final String action = option.equals(entity.getName()) ? "internalTriviaCorrectClick"
					: "internalTriviaIncorrectClick";
			addRow(panel, button(skin, option, rectangle(), new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					dialog.hide();
					listener.dismiss(action);
				}
			}));
		}
		show(dialog, stage);
		return dialog;
	}

	/**
	 * The level strip across the middle of the screen; a tap calls listener.dismiss(). It stays
	 * until the caller removes it.
	 */
	public Dialog callTransitionDialogForLevelIndicator(GdxLauncher launcher, Stage stage, Skin skin, int constraint,
			float enterDuration, float stayDuration, String bgImage, String title, String message,
			String characterImage, String action, final DialogDismiss listener) {
		Dialog strip = showStrip(stage, skin, ThemeLauncher.getInstance().levelIndicatorStripTexture, null, title,
				message, EvConstant.SCREEN_GRAPHICS_HEIGHT / 6f, enterDuration, -1);
		strip.addListener(dismissOnClick(listener, null));
		return strip;
	}

	/**
	 * The level strip without tap; it removes itself after enterDuration + stayDuration.
	 */
	public void callTransitionDialog(GdxLauncher launcher, Stage stage, Skin skin, int constraint,
			float enterDuration, float stayDuration, String bgImage, String title, String message,
			String characterImage, String action) {
		showStrip(stage, skin, ThemeLauncher.getInstance().levelIndicatorStripTexture, null, title, message,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 6f, enterDuration, stayDuration);
	}

	/**
	 * The level-cleared strip with the reward background and character; it stays until the
	 * caller clears the stage.
	 */
	public void callTransitionDialogForTrivia(GdxLauncher launcher, Stage stage, Skin skin, int constraint,
			float enterDuration, float stayDuration, String bgImage, String title, String message,
			String characterImage, String action) {
		showStrip(stage, skin, ThemeLauncher.getInstance().rewardBgTexture,
				ThemeLauncher.getInstance().rewardCharacterTexture, title, message,
				EvConstant.SCREEN_GRAPHICS_HEIGHT / 4f, enterDuration, -1);
	}

	/** Detail of an EduBank entry {title, detail}, kept in launcher.eduBankDetailDialog. */
	private void showEduBankDetail(final GdxLauncher launcher, Skin skin, Stage stage, String[] entry) {
		final Dialog detail = newDialog(skin, EvConstant.SCREEN_GRAPHICS_WIDTH, EvConstant.SCREEN_GRAPHICS_HEIGHT);
		Table panel = frame(launcher, detail, skin, getTexture(PANEL_COLOR), entry[0]);
		Table text = new Table();
		addText(text, skin, entry[1], TEXT_SCALE);
		panel.row();
		panel.add(scroll(text)).width(contentWidth()).maxHeight(EvConstant.SCREEN_GRAPHICS_HEIGHT * 0.5f);
		addRow(panel, button(skin, "Close", rectangle(), new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				detail.hide();
				if (launcher.eduBankDetailDialog == detail) {
					launcher.eduBankDetailDialog = null;
				}
			}
		}));
		launcher.eduBankDetailDialog = detail;
		show(detail, stage);
	}

	/**
	 * A full-width strip centred on the stage that slides and fades in over enterDuration, and
	 * removes itself stayDuration later when stayDuration is not negative.
	 */
	private Dialog showStrip(Stage stage, Skin skin, Texture background, Texture character, String title,
			String message, float height, float enterDuration, float stayDuration) {
		float width = EvConstant.SCREEN_GRAPHICS_WIDTH;
		Dialog strip = newDialog(skin, width, height);
		strip.setBackground(drawable(background));
		Table content = strip.getContentTable();
		float textWidth = width * 0.9f;
		if (character != null) {
			content.add(new Image(character)).size(height * 0.8f).padRight(getPropotionateWidth(20));
			textWidth -= height * 0.8f;
		}
		Table texts = new Table();
		if (title != null) {
			texts.add(label(skin, title, "boldShadow-font", TITLE_SCALE));
			texts.row();
		}
		Label text = label(skin, message, "boldShadow-font", TEXT_SCALE);
		text.setWrap(true);
		texts.add(text).width(textWidth);
		content.add(texts);
		if (stage == null) {
			return strip;
		}
		float y = (stage.getHeight() - height) / 2;
		SequenceAction actions = Actions.sequence(Actions.alpha(0),
				Actions.parallel(Actions.moveTo(0, y, enterDuration, Interpolation.pow2Out), Actions.fadeIn(enterDuration)));
		if (stayDuration >= 0) {
			actions.addAction(Actions.delay(stayDuration));
			actions.addAction(Actions.removeActor());
		}
		strip.show(stage, actions);
		strip.setPosition(-width, y);
		return strip;
	}

	/** A modal, unmovable dialog of the given size. */
	private Dialog newDialog(Skin skin, final float width, final float height) {
		Dialog dialog = new Dialog("", skin) {
			@Override
			public float getPrefWidth() {
				return width;
			}

			@Override
			public float getPrefHeight() {
				return height;
			}
		};
		dialog.setMovable(false);
		return dialog;
	}

	/**
	 * Lays the dialog out as a panel with the background on the translucent grey backdrop; adds
	 * the title when non-null and returns the panel.
	 */
	private Table frame(GdxLauncher launcher, Dialog dialog, Skin skin, Texture background, String title) {
		dialog.setMovable(false);
		dialog.setBackground(launcher.pixmapTranslucentGreyBgDrawable);
		Table panel = new Table();
		panel.setBackground(drawable(background));
		panel.pad(getPropotionateWidth(40));
		if (title != null) {
			addText(panel, skin, title, TITLE_SCALE);
		}
		dialog.getContentTable().add(panel).width(EvConstant.SCREEN_GRAPHICS_WIDTH * 0.85f);
		return panel;
	}

	private void show(Dialog dialog, Stage stage) {
		if (stage != null) {
			dialog.show(stage);
		}
	}

	private void closeAppRate(GdxLauncher launcher, Dialog dialog, DialogDismiss listener) {
		dialog.hide();
		if (launcher.appRateDialog == dialog) {
			launcher.appRateDialog = null;
		}
		listener.dismiss("apprateNoAction");
	}

	private void addDracoins(int amount, Label balanceLabel) {
		UserController user = UserDBProvider.getInstance().getUserController();
		user.setDracoinsBalance(user.getDracoinsBalance() + amount);
		if (balanceLabel != null) {
			balanceLabel.setText(String.valueOf(balance()));
		}
	}

	private int balance() {
		return UserDBProvider.getInstance().getUserController().getDracoinsBalance();
	}

	private String soundText(GdxLauncher launcher) {
		return launcher.playSounds ? "Sound: On" : "Sound: Off";
	}

	/** A ClickListener that sends action to the listener, or dismiss() when action is null. */
	private ClickListener dismissOnClick(final DialogDismiss listener, final String action) {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (action == null) {
					listener.dismiss();
				} else {
					listener.dismiss(action);
				}
			}
		};
	}

	/** The texture of a standard ALERT component key, or fallback when the key or file is missing. */
	private Texture alertTexture(String key, Texture fallback) {
		if (key == null) {
			return fallback;
		}
		Texture texture = alertTextures.get(key);
		if (texture == null) {
			String file = StaticObjectProvider.getInstance().getStandardComponentController().getValue(key);
			FileHandle handle = file == null ? null : Gdx.files.internal(ALERT_FOLDER + file);
			if (handle == null || !handle.exists()) {
				return fallback;
			}
			texture = new Texture(handle);
			alertTextures.put(key, texture);
		}
		return texture;
	}

	private Texture rectangle() {
		return ThemeLauncher.getInstance().rectangularButtonBgTexture;
	}

	private TextureRegionDrawable drawable(Texture texture) {
		return new TextureRegionDrawable(new TextureRegion(texture));
	}

	private float contentWidth() {
		return EvConstant.SCREEN_GRAPHICS_WIDTH * 0.75f;
	}

	private Label label(Skin skin, String text, String font, float scale) {
		return EvWidget.getInstance().createTextlabel(skin, text == null ? "" : text.replace("\\n", "\n"), font,
				Color.WHITE, scale, Align.center);
	}

	private Label button(Skin skin, String text, Texture background, ClickListener click) {
		Label button = EvWidget.getInstance().createTextlabel(skin, text, "arialblack", Color.WHITE, background,
				TEXT_SCALE, Align.center);
		button.setWrap(true);
		button.addListener(click);
		return button;
	}

	private ScrollPane scroll(Actor content) {
		ScrollPane scroll = new ScrollPane(content);
		scroll.setScrollingDisabled(true, false);
		return scroll;
	}

	/** A wrapped line of text across the content width. */
	private void addText(Table table, Skin skin, String text, float scale) {
		Label label = label(skin, text, scale > TEXT_SCALE ? "arialblackBold" : "arialblack", scale);
		label.setWrap(true);
		table.row();
		table.add(label).width(contentWidth()).padBottom(getPropotionateHeight(20));
	}

	private void addIcon(Table table, Texture icon) {
		if (icon != null) {
			table.row();
			table.add(new Image(icon)).size(EvConstant.SCREEN_GRAPHICS_HEIGHT / 12f).padBottom(getPropotionateHeight(20));
		}
	}

	/** A button on a row of its own. */
	private void addRow(Table table, Actor button) {
		table.row();
		addButton(table, button, EvConstant.SCREEN_GRAPHICS_WIDTH / 2f);
	}

	private void addButton(Table table, Actor button, float width) {
		table.add(button).width(width).height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 14f)
				.pad(getPropotionateHeight(10));
	}
}

package com.seltavik.game.ev.utility;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.seltavik.game.ev.constant.EvConstant;

/**
 * Builds the labels, buttons and images of the screens. Sizes given as divisors are parts of the
 * screen: a width divisor of 4 gives a quarter of the screen width.
 */
public class EvWidget {

	private static final EvWidget instance = new EvWidget();

	/**
	 * The bundled font is small, so label scales are multiplied by this on a 720 px wide screen: a
	 * label scaled 0.3 is then about 30 px high.
	 */
	private static final float FONT_SIZE = 5.5f;

	public static EvWidget getInstance() {
		return instance;
	}

	private EvWidget() {
	}

	/**
	 * The skin of the screens and dialogs: the fonts arialblack, arialblackBold, boldShadow-font
	 * and medium, and the default button, window and label styles.
	 */
	public Skin createSkin() {
		Skin skin = new Skin();
		for (String name : new String[] { "arialblack", "arialblackBold", "boldShadow-font", "medium" }) {
			BitmapFont font = new BitmapFont();
			font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			skin.add(name, font);
		}
		skin.add("default", new Label.LabelStyle(skin.getFont("arialblack"), Color.WHITE));
		skin.add("default", new Window.WindowStyle(skin.getFont("arialblackBold"), Color.WHITE, null));
		skin.add("default", new Button.ButtonStyle());
		return skin;
	}

	/**
	 * Each label gets a style of its own, so a caller may change its background alone.
	 */
	public Label createTextlabel(Skin skin, String text, String fontName, Color color, float fontScale, int align) {
		Label label = new Label(text, new Label.LabelStyle(skin.get(fontName, BitmapFont.class), color));
		label.setFontScale(fontScale * FONT_SIZE * EvConstant.SCREEN_GRAPHICS_WIDTH / 720f);
		label.setAlignment(align);
		return label;
	}

	public Label createTextlabel(Skin skin, String text, String fontName, Color color, Texture background,
			float fontScale, int align) {
		Label label = createTextlabel(skin, text, fontName, color, fontScale, align);
		label.getStyle().background = new TextureRegionDrawable(new TextureRegion(background));
		return label;
	}

	public Label createTextlabel(Skin skin, String text, String fontName, Color color, float fontScale, int align,
			String actorName, ClickListener listener) {
		Label label = createTextlabel(skin, text, fontName, color, fontScale, align);
		label.setName(actorName);
		label.addListener(listener);
		return label;
	}

	public Button createButton(Skin skin) {
		return new Button(skin);
	}

	/**
	 * A button drawn with the background and the icon centred on it.
	 */
	public Button createButton(Drawable background, Image icon) {
		Button button = new Button(new Button.ButtonStyle(background, background, background));
		button.add(icon).expand().fill();
		return button;
	}

	/**
	 * The icon is stacked over the background image; name and listener are set on the button.
	 */
	public Button createButton(Skin skin, Image background, Image icon, int align, String actorName,
			ClickListener listener) {
		Button button = new Button(skin);
		button.stack(background, icon).expand().fill();
		button.align(align);
		button.setName(actorName);
		button.addListener(listener);
		return button;
	}

	public Image createImage(Texture texture) {
		return new Image(texture);
	}

	public Image createImage(Texture texture, String actorName, ClickListener listener) {
		Image image = new Image(texture);
		image.setName(actorName);
		image.addListener(listener);
		return image;
	}

	/**
	 * Adds the actor in a cell of the screen width divided by widthDivisor and the screen height
	 * divided by heightDivisor.
	 */
	public void AddActorToTable(Table table, Actor actor, float widthDivisor, float heightDivisor) {
		table.add(actor).width(EvConstant.SCREEN_GRAPHICS_WIDTH / widthDivisor)
				.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / heightDivisor);
	}

	/**
	 * Adds the actor to fill its cell, with the given paddings.
	 */
	public void AddActorToTable(Table table, Actor actor, float padTop, float padLeft, float padBottom,
			float padRight) {
		table.add(actor).expand().fill().pad(padTop, padLeft, padBottom, padRight);
	}

	public void AddActorToTable(Table table, Actor actor, float widthDivisor, float heightDivisor, float padTop,
			float padLeft, float padBottom, float padRight, int align) {
		table.add(actor).width(EvConstant.SCREEN_GRAPHICS_WIDTH / widthDivisor)
				.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / heightDivisor).pad(padTop, padLeft, padBottom, padRight)
				.align(align);
	}

	/**
	 * Cuts the texture into a cols by rows grid and returns the cells row by row, starting at the
	 * given row and column, at most totalImages of them.
	 */
	public TextureRegion[] getRegionsFromTextureRowWise(Texture texture, int totalImages, int cols, int rows,
			int startingRow, int startingCol) {
		TextureRegion[] regions = new TextureRegion[totalImages];
		TextureRegion[][] split = TextureRegion.split(texture, texture.getWidth() / cols, texture.getHeight() / rows);
		int index = 0;
		for (int row = startingRow; row < rows; row++) {
			for (int col = startingCol; col < cols && index < totalImages; col++) {
				regions[index++] = split[row][col];
			}
		}
		return regions;
	}
}

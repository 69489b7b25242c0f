/*
 * Builds a dialog with a translucent grey background. Its centre holds a fixed hint message drawn
 * over a rectangular button image. An empty click listener is attached at construction, and the
 * layout is nested in three levels: a full-screen outer table, a sized message table, and a square
 * label table.
 */
package com.seltavik.game.theme.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.screen.GamePlayScreen;
import com.seltavik.game.theme.utility.ThemeLauncher;

public class QuestionDialog extends Dialog {

	private Skin skin;

	public QuestionDialog(final GdxLauncher launcher, final Skin skin, float prefWidth, float prefHeight, Stage stage,
			final GamePlayScreen.DialogCallback dialogCallback) {
		super("", skin);
		this.skin = skin;
		// The launcher's drawable is wrapped in an Image and read back with getDrawable, then used
		// as the dialog background.
		setBackground(new Image(launcher.pixmapTranslucentGreyBgDrawable).getDrawable());
		// Swallows clicks so they do not reach actors behind the dialog
		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

			}
		});
		Table mainTable = new Table();
		mainTable.setFillParent(true);
		mainTable.center();
		mainTable.row();
		// The message cell is sized from the caller's preferred size, e.g. prefWidth 800 and
		// prefHeight 700 give a 640 by 200 cell.
		mainTable.add(getMainTable(prefWidth, prefHeight, stage, dialogCallback)).width(prefWidth / 1.25f)
				.height(prefHeight / 3.5f);
		this.getContentTable().add(mainTable).expand().fill();
	}

	private Table getMainTable(float prefWidth, float prefHeight, Stage stage, GamePlayScreen.DialogCallback dialogCallback) {
		return getMessagesTables(prefWidth, prefHeight, dialogCallback);
	}

	private Table getMessagesTables(float prefWidth, float prefHeight, final GamePlayScreen.DialogCallback dialogCallback) {
		Table subTableMessages = new Table();

		subTableMessages.center();
		float quarterWidth = Gdx.graphics.getWidth() * 0.25f;
		float quarterHeight = prefHeight / 4;

		subTableMessages.row();
		// stack layers the actors in order, so the button image is drawn first and the label table
		// sits on top; expand and fill make both cover the whole cell.
		subTableMessages.stack(new Image(ThemeLauncher.getInstance().rectangularButtonBgTexture), getMessageLabel()).expand().fill();

		return subTableMessages;
	}

	private Table getMessageLabel() {
		Table table = new Table();
		table.center();
		// The label cell is a square whose side is a third of the window width, not of prefWidth,
		// e.g. a 1200-pixel-wide window gives 400 by 400.
		table.add(getQuestion()).width(Gdx.graphics.getWidth() / 3.0f).height(Gdx.graphics.getWidth() / 3.0f);
		return table;

	}

	private Label getQuestion() {
		// The text is fixed; the skin, the "arialblack" name, black colour, 0.2f and centre
		// alignment are passed through to the shared EvWidget factory.
		Label label = EvWidget.getInstance().createTextlabel(skin, "Hint to guess correct bucket", "arialblack", Color.BLACK,
				0.2f, Align.center);
		return label;
	}
}

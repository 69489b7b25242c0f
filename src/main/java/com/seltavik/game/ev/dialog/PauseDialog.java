/*
 * Builds the pause menu on the launcher's translucent grey backdrop: a "Paused" heading above
 * three stacked label buttons. A tap only passes that button's fixed action code
 * ("pauseResumeClick", "pauseRestartClick" or "pauseHomeClick") to the DialogDismiss listener.
 * Nothing here hides the dialog, so the listener's owner must close it.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.theme.utility.ThemeLauncher;

/**
 * The pause menu: resume, restart and home, each answered through the listener.
 */
public class PauseDialog extends Dialog {

	public PauseDialog(GdxLauncher launcher, Skin skin, DialogDismiss listener) {
		super("", skin);
		// The backdrop drawable is made in GdxLauncher.create(), so this dialog must be built
		// after that has run.
		setBackground(launcher.pixmapTranslucentGreyBgDrawable);
		getContentTable().add(EvWidget.getInstance().createTextlabel(skin, "Paused", "arialblackBold", Color.WHITE,
				0.6f, Align.center)).padBottom(EvConstant.SCREEN_GRAPHICS_HEIGHT / 20f);
		addButton(skin, "Resume", "pauseResumeClick", listener);
		addButton(skin, "Restart", "pauseRestartClick", listener);
		addButton(skin, "Home", "pauseHomeClick", listener);
	}

	private void addButton(Skin skin, String text, final String action, final DialogDismiss listener) {
		Label button = EvWidget.getInstance().createTextlabel(skin, text, "arialblack", Color.WHITE,
				ThemeLauncher.getInstance().rectangularButtonBgTexture, 0.4f, Align.center);
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				listener.dismiss(action);
			}
		});
		getContentTable().row();
		// Sizes follow the window size read at start: in a 720x1280 window each button is 360 wide
		// and about 107 high, with 16 of padding.
		getContentTable().add(button).width(EvConstant.SCREEN_GRAPHICS_WIDTH / 2f)
				.height(EvConstant.SCREEN_GRAPHICS_HEIGHT / 12f).pad(EvConstant.SCREEN_GRAPHICS_HEIGHT / 80f);
	}
}

package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.utility.UserDBProvider;

/**
 * The dracoin store: a full-screen dialog that EvCommon.callInAppDialog fills. It keeps the label
 * that shows the balance.
 */
public class InAppDialog extends Dialog {

	private final Label balanceLabel;

	public InAppDialog(Skin skin, Label balanceLabel) {
		super("", skin);
		this.balanceLabel = balanceLabel;
	}

	@Override
	public float getPrefWidth() {
		return EvConstant.SCREEN_GRAPHICS_WIDTH;
	}

	@Override
	public float getPrefHeight() {
		return EvConstant.SCREEN_GRAPHICS_HEIGHT;
	}

	/**
	 * Shows the stored balance again after a rewarded video; EvCommon.addVideoReward credits the
	 * coins themselves.
	 */
	public void addVideoRewardsDracoins() {
		balanceLabel.setText(String.valueOf(UserDBProvider.getInstance().getUserController().getDracoinsBalance()));
	}
}

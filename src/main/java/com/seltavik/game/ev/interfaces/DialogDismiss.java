package com.seltavik.game.ev.interfaces;

/**
 * Answer of a dialog to whoever opened it: dismiss() when it is closed or tapped, dismiss(action)
 * with the action code of the button that was pressed.
 */
public interface DialogDismiss {

	void dismiss();

	void dismiss(String action);
}

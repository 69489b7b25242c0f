package com.seltavik.game.ev.interfaces;

/**
 * Answers of an in-app purchase and of the store dialog.
 */
public interface InAppDialogCallback {

	void purchaseComplete();

	void purchaseRestore();

	void dialogDismiss();
}

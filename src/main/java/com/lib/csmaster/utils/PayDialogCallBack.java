/*
 * One-method callback that the pay dialog runs when its confirm button is pressed.
 */
package com.lib.csmaster.utils;

/**
 * Called when the pay dialog's button is pressed.
 */
public interface PayDialogCallBack {
	void onSure();
}

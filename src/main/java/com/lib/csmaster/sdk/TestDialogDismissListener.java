package com.lib.csmaster.sdk;

import android.content.DialogInterface;

import com.lib.csmaster.utils.FloatView;

/**
 * Shows the float view again when the test dialog closes. It uses the context of the click
 * listener that opened the dialog.
 */
class TestDialogDismissListener implements DialogInterface.OnDismissListener {
   final TestDialogClickListener clickListener;
   
   public void onDismiss(DialogInterface dialog) {
           FloatView.getInstance(clickListener.context).showFloat();
   }
   
   TestDialogDismissListener(TestDialogClickListener clickListener) {
           this.clickListener = clickListener;
   }
}

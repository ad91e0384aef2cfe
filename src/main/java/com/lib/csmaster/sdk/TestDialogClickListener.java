/*
 * Opens a TestDialog showing the verified login info when the float view is clicked, and shows the
 * float view again when the dialog is dismissed.
 */
package com.lib.csmaster.sdk;

import android.content.Context;
import android.view.View;

import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.lib.csmaster.utils.TestDialog;

class TestDialogClickListener implements View.OnClickListener {
   final Context context;
   final CSMasterGotUserInfo userInfo;
   
   public void onClick(View v) {
           TestDialog.createDialog(context, this.userInfo)
           .setOnDismissListener2(new TestDialogDismissListener(this))
           .show();
   }
   
   TestDialogClickListener(Context context, CSMasterGotUserInfo userInfo) {
           this.context = context;
           this.userInfo = userInfo;
   }
}

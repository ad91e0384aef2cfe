/*
 * Exercises the debug menu behind the floating view. openMenu clicks the view and returns the rows
 * of the TestDialog that appears. clickRow clicks one row, drains the main looper and checks that
 * the view is shown again. The tests cover three things: the record list after role uploads, the
 * switch-account row with and without a registered listener, and the pay dialog's text and button.
 */
package com.lib.csmaster.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.lib.csmaster.sdk.CSMasterSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.m9377.ChannelTestBase;

public class DebugMenuTest extends ChannelTestBase {

    /** Clicks the floating view and returns the menu's rows. */
    private ViewGroup openMenu() {
        FloatView floatView = FloatView.getInstance(activity);
        assertEquals(View.VISIBLE, floatView.getVisibility());
        floatView.performClick();
        assertEquals(View.GONE, floatView.getVisibility());
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(menu instanceof TestDialog && menu.isShowing());
        return (ViewGroup) shadowOf(menu).getView();
    }

    /**
     * Idling runs the work the row posts, and every row must bring the floating view back.
     */
    private void clickRow(ViewGroup rows, int index) {
        rows.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, FloatView.getInstance(activity).getVisibility());
    }

    @Test
    public void recordsRowListsEachSubmittedCall() {
        // The same param object is reused and changed between the two uploads, so roleName stays
        // Mage in every record.
        login();
        UserUploadParam param = new UserUploadParam();
        param.roleName = "Mage";
        param.actionType = 1;
        param.roleLevel = 5;
        channel.uploadUserData(activity, param);
        param.actionType = 2;
        param.roleLevel = 6;
        channel.uploadUserData(activity, param);
        ViewGroup rows = openMenu();
        assertEquals("测试记录", ((TextView) rows.getChildAt(0)).getText().toString());
        clickRow(rows, 0);
        ViewGroup records = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // Blocks are split on a line of 20 or more dashes. split drops trailing empty pieces, so a
        // separator after the last block would still leave three.
        String[] blocks = ((TextView) records.getChildAt(0)).getText().toString().split("-{20,}\n");
        assertEquals(3, blocks.length);
        // Two uploads give three records. Record 2 (ENTER_SERVER) keeps level 5 from the first
        // upload, and record 3 (CREATE_ROLE) has level 6 from the second.
        String[][] expected = {{"第1次", "LOGIN", "5"}, {"第2次", "ENTER_SERVER", "5"}, {"第3次", "CREATE_ROLE", "6"}};
        for (int i = 0; i < 3; i++) {
            assertTrue(blocks[i], blocks[i].contains("调用次数:" + expected[i][0] + "\n"));
            assertTrue(blocks[i], blocks[i].contains("action:" + expected[i][1] + "\n"));
            assertTrue(blocks[i], blocks[i].contains("gameLevel:" + expected[i][2] + "\n"));
            assertTrue(blocks[i], blocks[i].contains("roleName:Mage\n"));
        }
    }

    @Test
    public void switchRowReRegistersListenerOrAsksForOne() throws Exception {
        login();
        clickRow(openMenu(), 2);
        // With a listener registered, the row shows no toast. The next lines show the listener
        // delivering the switched account's name to the results.
        assertNull(ShadowToast.getTextOfLatestToast());
        com.quicksdk.User.getInstance().switchAccount("u9", "switched", "t9");
        assertEquals("switched", results.data.get(results.data.size() - 1).getString("name"));
        // After the SDK's switch callback is cleared, the same row asks for the listener through a
        // toast.
        CSMasterSDK.getInstance().switchCallBack = null;
        clickRow(openMenu(), 2);
        assertEquals("请调用setFloatViewSwitchAccountListener接口", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payDialogShowsSavedPayAndButtonCallsOnSure() {
        CSMasterCpPayInfo pay = new CSMasterCpPayInfo();
        pay.setCpUserInfo(new CSMasterCpUserInfo.Builder().setRoleName("Mage").setUserName("alice").build());
        pay.setAmount("6");
        pay.setProductNameNoCount("钻石");
        pay.setCount(60);
        // Saved as call number 2, so the dialog shows 调用次数: 2次. The pay dialog puts a space after
        // each colon, unlike the record list.
        SavePayDataUtil.savePayDate(activity, "doPayBySDK", 2, pay);
        boolean[] sure = {false};
        PayDialog dialog = PayDialog.createPayDialog(activity, () -> sure[0] = true);
        dialog.show();
        String text = ((TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getText().toString();
        assertTrue(text, text.contains("调用次数: 2次\n") && text.contains("amount: 6\n")
                && text.contains("productNameNoCount: 钻石\n") && text.contains("count: 60\n") && text.contains("roleName: Mage\n"));
        // Showing the dialog does not run the callback; only the button does.
        assertFalse(sure[0]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's work is posted, so the looper must idle before onSure has run and the
        // dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sure[0]);
        assertFalse(dialog.isShowing());
    }
}

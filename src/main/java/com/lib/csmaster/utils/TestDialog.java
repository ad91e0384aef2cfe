/*
 * Builds a non-cancelable dialog with three tappable rows split by thin gray lines: one opens a
 * second dialog listing the saved records of user-info submissions, one re-registers the
 * float-view account-switch listener, and one runs the SDK quit flow. Each row's click handler
 * first dismisses this dialog. Instances come only from createDialog, because the constructor is
 * private. Rows and dividers come from createTextView and createView, which read the layout params
 * and colors that the constructor assigns at its start, so those fields must be set before either
 * helper is called.
 */
package com.lib.csmaster.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.utils.ConfigUtil;
import com.lib.csmaster.sdk.CSMasterApplication;
import com.lib.csmaster.sdk.CSMasterSDK;

public class TestDialog extends AlertDialog {

    private Context context;
    /**
     * One ScrollView is created per dialog and becomes the content of the records dialog opened by
     * the first row.
     */
    private ScrollView scrollView;
    /**
     * Shared by every row TextView, so all rows are full width and 45dp tall.
     */
    private ViewGroup.LayoutParams vgParams;
    private LinearLayout.LayoutParams llParams;
    /**
     * Colors are taken from the system palette once, then reused by the row and divider helpers.
     */
    private int black, gray, white;

    private TestDialog(Context context, CSMasterGotUserInfo userInfo) {
        super(context);
        this.context = context;
        // The 45dp row height is converted to pixels for the current screen density.
        vgParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 45));
        llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView = new ScrollView(context);
        black = context.getResources().getColor(android.R.color.black);
        gray = context.getResources().getColor(android.R.color.darker_gray);
        white = context.getResources().getColor(android.R.color.white);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(white);
        linearLayout.setLayoutParams(llParams);
        //test dialog
        TextView test = createTextView();
        test.setText("测试记录");
        test.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This dialog closes before the records dialog opens, so only one of the two is on
                // screen.
                dismiss();
                final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                TextView tv = new TextView(context);
                // The text sits inside the scroll view so that a long list of records can scroll.
                scrollView.addView(tv);
                tv.setBackgroundColor(Color.WHITE);
                tv.setTextColor(Color.BLACK);
                tv.setPadding(30, 20, 0, 10);
                tv.setTextSize(11);
                StringBuilder sb = new StringBuilder();
                // One block is appended per recorded call, up to CSMasterApplication.count; a
                // count of 0 leaves the text empty. With a count of 2, the loop reads keys
                // "submitUserInfo1" and "submitUserInfo2".
                for (int i = 0; i < CSMasterApplication.count; i++) {
                    // Block i shows the record of call i + 1, saved as "submitUserInfo" + (i + 1).
                    CSMasterSaveData saveData = SharedPreferencesUtil.getSaveData(context, "submitUserInfo" + (i + 1));
                    // The game ID is read from ConfigUtil again for every block, so it appears at
                    // the top of each one.
                    sb.append("GameId: " + ConfigUtil.getAppgameAppId(context));
                    sb.append("\n");
                    sb.append("接口:" + saveData.getMethod());
                    sb.append("\n");
                    sb.append("调用次数:第" + (i + 1) + "次");
                    sb.append("\n");
                    // A true isScreen value is shown as landscape; false is shown as portrait.
                    if (saveData.isScreen()) {
                        sb.append("屏幕状态：横屏");
                        sb.append("\n");
                    } else {
                        sb.append("屏幕状态：竖屏");
                        sb.append("\n");
                    }
                    // A true isDebug value is shown as the test environment; false is shown as
                    // production.
                    if (saveData.isDebug()) {
                        sb.append("当前环境：测试环境");
                        sb.append("\n");
                    } else {
                        sb.append("当前环境：正式环境");
                        sb.append("\n");
                    }
                    sb.append("zoneName:" + saveData.getZoneName());
                    sb.append("\n");
                    sb.append("profession:" + saveData.getProfession());
                    sb.append("\n");
                    sb.append("action:" + saveData.getAction());
                    sb.append("\n");
                    sb.append("friend:" + saveData.getFriend());
                    sb.append("\n");
                    sb.append("gameLevel:" + saveData.getGameLevel());
                    sb.append("\n");
                    sb.append("gender:" + saveData.getGender());
                    sb.append("\n");
                    sb.append("guildName:" + saveData.getGuildName());
                    sb.append("\n");
                    sb.append("guildTitleName:" + saveData.getGuildTitleName());
                    sb.append("\n");
                    sb.append("roleId:" + saveData.getRoleId());
                    sb.append("\n");
                    sb.append("roleName:" + saveData.getRoleName());
                    sb.append("\n");
                    sb.append("userName:" + saveData.getUserName());
                    sb.append("\n");
                    sb.append("vipLevel:" + saveData.getVipLevel());
                    sb.append("\n");
                    sb.append("guildId:" + saveData.getGuildId());
                    sb.append("\n");
                    sb.append("guildTitleId:" + saveData.getGuildTitleId());
                    sb.append("\n");
                    sb.append("professionId:" + saveData.getProfessionId());
                    sb.append("\n");
                    sb.append("roleCTime:" + saveData.getRoleCTime());
                    sb.append("\n");
                    sb.append("zoneId:" + saveData.getZoneId());
                    sb.append("\n");
                    // The dashed line separates one record block from the next.
                    sb.append("------------------------------------------------------------------------");
                    sb.append("\n");
                }
                tv.setText(sb);
                // The records dialog reuses the scroll view field created in the constructor.
                dialog.setView(scrollView);
                // The cancel button closes only the records dialog; the menu dialog was already
                // dismissed.
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }
        });
        //switch dialog

        TextView switchUser = createTextView();
        switchUser.setText("切换账号");
        switchUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // If a switch callback is stored on the SDK, it is passed back into
                // setFloatViewSwitchAccountListener. Otherwise a toast tells the developer to call
                // that interface first.
                if (CSMasterSDK.getInstance().switchCallBack != null) {
                    CSMasterSDK.getInstance().setFloatViewSwitchAccountListener(context, CSMasterSDK.getInstance().switchCallBack);
                } else {
                    Toast.makeText(context, "请调用setFloatViewSwitchAccountListener接口", Toast.LENGTH_LONG).show();
                }

            }
        });

        //exit dialog
        TextView exit = createTextView();
        exit.setText("退出账号");
        exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // If the platform supplies its own quit UI, the SDK's quit flow runs. Confirming
                // tears down the SDK and ends the process, while cancel does nothing. Without a
                // platform quit UI, a toast says to use the game's own exit UI.
                if (CSMasterSDK.getInstance().hadPlatformQuitUI()) {
                    CSMasterSDK.getInstance().quit(context, new CSMasterQuitCallBack() {
                        @Override
                        public void quit() {
                            // The SDK is destroyed before System.exit so its teardown runs before
                            // the process ends.
                            CSMasterSDK.getInstance().destroySDK(context);
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    Toast.makeText(context, "使用游戏退出UI", Toast.LENGTH_LONG).show();
                }
            }
        });
        View line = createView();
        View line2 = createView();

        // Rows and dividers are added in alternating order, so a gray line separates each pair of
        // adjacent rows.
        linearLayout.addView(test);
        linearLayout.addView(line);
        linearLayout.addView(switchUser);
        linearLayout.addView(line2);
        linearLayout.addView(exit);
        setView(linearLayout);
        // The back key and taps outside do not close this dialog; only a click on one of the rows
        // dismisses it.
        setCancelable(false);

    }

    /**
     * Builds a full-width, 45dp row in black text, vertically centered, with 20px left padding. It
     * depends on vgParams and black having been set in the constructor.
     */
    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setLayoutParams(vgParams);
        textView.setTextColor(black);
        textView.setPadding(20, 0, 0, 0);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    /**
     * Builds a full-width divider, 1dp high, filled with the gray taken from the system palette.
     */
    private View createView() {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(context, 1)));
        view.setBackgroundColor(gray);
        return view;
    }

    /**
     * Sets the dismiss listener and returns this dialog, so the call can be chained, for example
     * after createDialog.
     */
    public TestDialog setOnDismissListener2(final DialogInterface.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        return this;
    }

    /**
     * The only way to get an instance; it passes both arguments straight to the private
     * constructor.
     */
    public static TestDialog createDialog(Context context, CSMasterGotUserInfo userInfo) {
        return new TestDialog(context, userInfo);
    }

}

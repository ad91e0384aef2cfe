/* Stand-in for the platform SDK com.quicksdk (an outside sign-in, billing and exit-dialog service): plain, called members only. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

/**
 * The platform's sign-in. It signs in as the account that the example or a test set with
 * {@link #setAccount}; with none set, the player cancels the login.
 */
public class User {
    private static final User INSTANCE = new User();

    private UserInfo account;
    public GameRoleInfo lastRoleInfo;
    public boolean lastIsCreate;

    public static User getInstance() {
        return INSTANCE;
    }

    public void setAccount(String uid, String userName, String token) {
        account = uid == null ? null : new UserInfo(uid, userName, token);
    }

    /** The player switches to another account from the platform's own UI. */
    public void switchAccount(String uid, String userName, String token) {
        setAccount(uid, userName, token);
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(account);
    }

    public void login(Activity activity) {
        if (account == null) {
            QuickSDK.getInstance().loginNotifier.onCancel();
        } else {
            QuickSDK.getInstance().loginNotifier.onSuccess(account);
        }
    }

    public void logout(Activity activity) {
        account = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        lastRoleInfo = roleInfo;
        lastIsCreate = isCreate;
    }
}

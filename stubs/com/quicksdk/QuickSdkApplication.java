/* Stand-in for the platform SDK com.quicksdk (an outside sign-in, billing and exit-dialog service): plain, called members only. */
package com.quicksdk;

import android.app.Application;

/** The application class the platform asks games to extend. */
public class QuickSdkApplication extends Application {
}

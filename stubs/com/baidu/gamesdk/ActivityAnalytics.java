// Stand-in for Baidu's game SDK (sign-in, billing, ads) that can't be had here.
// It keeps its last call, so a test can see what was forwarded.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {

    public static String lastCall;

    public ActivityAnalytics(Activity activity) {
    }

    public void onResume() {
        lastCall = "onResume";
    }

    public void onPause() {
        lastCall = "onPause";
    }
}

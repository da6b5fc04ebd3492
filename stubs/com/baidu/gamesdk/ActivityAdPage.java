// Stand-in for Baidu's game SDK (sign-in, billing, ads) that can't be had here.
// It keeps its last call, so a test can see what was forwarded.
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {

    public static String lastCall;

    public interface Listener {
        void onClose();
    }

    public ActivityAdPage(Activity activity, Listener listener) {
    }

    public void onResume() {
        lastCall = "onResume";
    }

    public void onPause() {
        lastCall = "onPause";
    }

    public void onStop() {
        lastCall = "onStop";
    }

    public void onDestroy() {
        lastCall = "onDestroy";
    }
}

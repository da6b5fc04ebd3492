/*
 * Lists the calls a game makes on a channel and the callbacks that bring results back; SDKBase
 * implements most of them and leaves the channel id, name, onDestroy and onKeyDown to each
 * channel.
 */
package com.tortatix.sdk.core.open;

import android.app.Activity;
import android.view.KeyEvent;

import com.tortatix.sdk.core.param.OrderParams;

/**
 * What a game calls on a channel.
 */
public interface SDKInterface {

    void init(Activity activity, ResultCallBack resultCallBack);
    void login();
    void logout();
    void pay(OrderParams orderParams);
    void showFloatView();
    void dismissFloatView();
    int getChannelId();
    String getChannelName();
    void onResume(CompleteCallBack completeCallBack);
    void onPause(CompleteCallBack completeCallBack);
    void onStop(CompleteCallBack completeCallBack);
    void onDestroy(CompleteCallBack completeCallBack);
    /**
     * Returns whether the channel took the key; CommonSDKTest expects true for the back key, with
     * exitCallBack run later, and false for other keys.
     */
    boolean onKeyDown(int keyCode, KeyEvent event, ExitCallBack exitCallBack);

    interface CompleteCallBack {
        void onComplete();
    }

    interface ExitCallBack {
        void onChannelHasExitView();
    }

    interface ResultCallBack {
        void initSucceed(String msg);
        void initFailed(String msg);
        void loginSucceed(String msg);
        void loginFailed(String msg);
        void loginCancelled();
        void logoutSucceed();
        void paySucceed(String msg);
        void payFailed(String msg);
        void payCancelled(String msg);
        void payOrdered(String msg);
    }
}

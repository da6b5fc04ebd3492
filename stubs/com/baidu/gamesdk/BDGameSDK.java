// Stand-in for Baidu's game SDK (sign-in, billing, ads) that can't be had here.
package com.baidu.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.PayOrderInfo;

// Answers with the codes in its public fields. Pay answers unpaid (-31); only a test sets another.
public class BDGameSDK {

    public static int initResultCode;
    public static int loginResultCode;
    public static int payResultCode = -31;
    // The account a player signs in with in Baidu's login dialog.
    public static String loginUid;
    public static String loginAccessToken;

    public static BDGameSDKSetting setting;
    public static PayOrderInfo payOrderInfo;
    public static IResponse<Void> sessionInvalidListener;
    public static IResponse<Void> changeAccountListener;
    public static boolean floatViewShown;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        BDGameSDK.setting = setting;
        response.onResponse(initResultCode, "init " + initResultCode, null);
    }

    /**
     * Answers at once with loginResultCode and never shows a login dialog, unlike Baidu's SDK,
     * which answers only after the player signs in.
     */
    public static void login(IResponse<Void> response) {
        response.onResponse(loginResultCode, "login " + loginResultCode, null);
    }

    public static String getLoginUid() {
        return loginUid;
    }

    public static String getLoginAccessToken() {
        return loginAccessToken;
    }

    public static void logout() {
        loginUid = null;
        loginAccessToken = null;
    }

    public static void pay(PayOrderInfo payOrderInfo, String payChannel, IResponse<PayOrderInfo> response) {
        BDGameSDK.payOrderInfo = payOrderInfo;
        response.onResponse(payResultCode, "pay " + payResultCode, payOrderInfo);
    }

    public static void setSessionInvalidListener(IResponse<Void> listener) {
        sessionInvalidListener = listener;
    }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
        changeAccountListener = listener;
    }

    public static void showFloatView(Activity activity) {
        floatViewShown = true;
    }

    public static void closeFloatView(Activity activity) {
        floatViewShown = false;
    }

    // Baidu's exit dialog: the player's confirm comes later, on the main looper.
    public static void gameExit(Activity activity, OnGameExitListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onGameExit);
    }

    public static void getAnnouncementInfo(Activity activity) {
    }
}

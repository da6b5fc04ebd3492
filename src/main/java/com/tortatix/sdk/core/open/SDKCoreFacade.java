/*
 * Holds the channel that last ran init. For that channel it adds the channel id, version and login
 * scheme version to the login fields, then posts them to the config's login_url through a new
 * LoginTask, whose callback gets the server's answer.
 */
package com.tortatix.sdk.core.open;

import android.app.Activity;

import com.tortatix.sdk.core.param.BaseLoginParams;
import com.tortatix.sdk.core.task.LoginTask;

import java.util.HashMap;

/**
 * Logs the channel's account in to the SDK's login server.
 */
public class SDKCoreFacade {

    private static final SDKCoreFacade INSTANCE = new SDKCoreFacade();

    private SDKBase mChannel;

    public static SDKCoreFacade getInstance() {
        return INSTANCE;
    }

    void setChannel(SDKBase channel) {
        mChannel = channel;
    }

    public void loginCommonSDK(Activity activity, BaseLoginParams loginParams, LoginTask.LoginCallBack loginCallBack) {
        // getParams builds a new map on each call, and these puts replace any channel field of the
        // same name.
        HashMap<String, String> params = loginParams.getParams();
        params.put("channelId", String.valueOf(mChannel.getChannelId()));
        params.put("version", mChannel.getVersion());
        params.put("loginSchemeVersion", mChannel.getLoginSchemeVersion());
        new LoginTask(mChannel.getInitConfig().get("login_url").getStringValue(), params, loginCallBack).execute();
    }
}

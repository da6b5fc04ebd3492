/*
 * Turns the game's calls into the channel's Impl hooks, and the channel's results back into calls
 * on the game's ResultCallBack. init must come first: it stores the activity and callback, reads
 * the channel's config and registers this channel with SDKCoreFacade before initImpl runs, so both
 * the channel and the facade can use getInitConfig. pay gives each order a fresh id, which the
 * channel reads back through getCommonOrderId.
 */
package com.tortatix.sdk.core.open;

import android.app.Activity;

import com.tortatix.sdk.core.config.ConfigReader;
import com.tortatix.sdk.core.param.OrderParams;
import com.tortatix.sdk.core.param.Param;

import java.util.HashMap;
import java.util.UUID;

/**
 * The base of every channel: it passes the channel's results on to the game.
 */
public abstract class SDKBase implements SDKInterface {

    /**
     * Static, so the activity from the latest init serves every channel instance.
     */
    private static Activity sActivity;
    private ResultCallBack mResultCallBack;
    private HashMap<String, Param> mInitConfig;
    private String mCommonOrderId;

    public static Activity getActivity() {
        return sActivity;
    }

    @Override
    public void init(Activity activity, ResultCallBack resultCallBack) {
        sActivity = activity;
        mResultCallBack = resultCallBack;
        mInitConfig = getConfigReader().getConfig();
        // Registered before initImpl, so anything the channel starts from its init can already
        // reach the facade.
        SDKCoreFacade.getInstance().setChannel(this);
        initImpl();
    }

    @Override
    public void login() {
        doLoginImpl();
    }

    @Override
    public void logout() {
        doLogoutImpl();
    }

    @Override
    public void pay(OrderParams orderParams) {
        // Set before doPayImpl, so the channel reads this order's id; each pay replaces it, and it
        // stays null until the first pay.
        mCommonOrderId = UUID.randomUUID().toString();
        doPayImpl(orderParams);
    }

    @Override
    public void showFloatView() {
        showFloatViewImpl();
    }

    @Override
    public void dismissFloatView() {
        dismissFloatViewImpl();
    }

    // The channel completes the callback itself after calling these.
    @Override
    public void onResume(CompleteCallBack completeCallBack) {
    }

    @Override
    public void onPause(CompleteCallBack completeCallBack) {
    }

    @Override
    public void onStop(CompleteCallBack completeCallBack) {
    }

    public String getCommonOrderId() {
        return mCommonOrderId;
    }

    protected HashMap<String, Param> getInitConfig() {
        return mInitConfig;
    }

    /**
     * These forwarders need init to have run, since mResultCallBack is set only there.
     */
    protected void initSucceed(String msg) {
        mResultCallBack.initSucceed(msg);
    }

    protected void initFailed(String msg) {
        mResultCallBack.initFailed(msg);
    }

    protected void loginSucceed(String msg) {
        mResultCallBack.loginSucceed(msg);
    }

    protected void loginFailed(String msg) {
        mResultCallBack.loginFailed(msg);
    }

    protected void loginCancelled() {
        mResultCallBack.loginCancelled();
    }

    protected void logoutSucceed() {
        mResultCallBack.logoutSucceed();
    }

    protected void paySucceed(String msg) {
        mResultCallBack.paySucceed(msg);
    }

    protected void payFailed(String msg) {
        mResultCallBack.payFailed(msg);
    }

    protected void payCancelled(String msg) {
        mResultCallBack.payCancelled(msg);
    }

    protected void payOrdered(String msg) {
        mResultCallBack.payOrdered(msg);
    }

    /**
     * getVersion and getLoginSchemeVersion go into every login request that SDKCoreFacade sends.
     */
    protected abstract String getVersion();

    protected abstract ConfigReader getConfigReader();

    protected abstract void initImpl();

    protected abstract void doLoginImpl();

    protected abstract void doPayImpl(OrderParams orderParams);

    protected abstract void doLogoutImpl();

    protected abstract void showFloatViewImpl();

    protected abstract void dismissFloatViewImpl();

    protected abstract String getLoginSchemeVersion();
}

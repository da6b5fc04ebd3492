/*
 * Connects the Baidu game SDK (BDGameSDK) to the SDKBase channel contract, turning each SDK result
 * code into the matching base-class callback. Initialisation reads the app id, app key and
 * orientation from the init config, registers session and account-change listeners, and reports
 * the asynchronous init result through initSucceed or initFailed. Login runs in two stages:
 * BDGameSDK.login first, then oneSDKLogin hands the Baidu uid and token to SDKCoreFacade, whose
 * callback gives the final result. Payment builds a PayOrderInfo from the order. The lifecycle
 * methods forward to the ad page and analytics objects, which exist only after initImpl has run.
 */
package tortatix.sdk.common.duoku;

import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.tortatix.sdk.core.config.ConfigReader;
import com.tortatix.sdk.core.open.SDKBase;
import com.tortatix.sdk.core.open.SDKCoreFacade;
import com.tortatix.sdk.core.open.SDKInterface;
import com.tortatix.sdk.core.param.OrderParams;
import com.tortatix.sdk.core.param.Param;
import com.tortatix.sdk.core.task.LoginTask;
import com.tortatix.sdk.core.util.LogUtil;

import java.util.HashMap;

import tortatix.sdk.common.duoku.params.CommonLoginParams;

/**
 * 百度多酷 渠道
 */
public class CommonSDK extends SDKBase {

    private static final String TAG = CommonSDK.class.getName();
    private static final String VERSION = "3.0.7";// 渠道版本 格式：数字.数字.数字
    private static final int CHANNEL_ID = 5;
    private static final String CHANNEL_NAME = "duoku";
    /**
     * Returned by getLoginSchemeVersion; it equals CommonLoginParams.NEW_LOGIN_STATE_URL, which
     * oneSDKLogin also sends with every login.
     */
    private static final String LOGIN_SCHEME_VERSION = "2";

    /**
     * Both objects are created only in initDuokuSdk, so they stay null until init runs; the
     * lifecycle methods null-check them for that reason.
     */
    private ActivityAnalytics mActivityAnalytics;
    private ActivityAdPage mActivityAdPage;

    /**
     * 渠道版本号
     *
     * @return 渠道版本号
     */
    @Override
    protected String getVersion() {
        return VERSION;
    }

    /**
     * 获取ConfigReader对象
     *
     * @return CommonConfigReader
     */
    @Override
    protected ConfigReader getConfigReader() {
        // A new reader is built on every call, bound to the current activity.
        return new CommonConfigReader(getActivity());
    }

    /**
     * 获取渠道id
     *
     * @return 渠道id
     */
    @Override
    public int getChannelId() {
        return CHANNEL_ID;
    }

    /**
     * 获取渠道名称
     *
     * @return 渠道名称
     */
    @Override
    public String getChannelName() {
        return CHANNEL_NAME;
    }

    /**
     * 初始化百度
     */
    @Override
    protected void initImpl() {
        initDuokuSdk();
    }

    /**
     * 登陆
     */
    @Override
    protected void doLoginImpl() {
        duokuLogin();
    }

    /**
     * 支付
     *
     * @param orderParams 订单参数
     */
    @Override
    protected void doPayImpl(final OrderParams orderParams) {
        duokuPay(orderParams);
    }

    /**
     * 登出
     */
    @Override
    protected void doLogoutImpl() {
        // The base class is told of the logout right away; no result from BDGameSDK.logout is
        // awaited.
        BDGameSDK.logout();
        logoutSucceed();
    }

    /**
     * 销毁
     */
    public void onDestroy(SDKInterface.CompleteCallBack completeCallBack) {
        Log.d(TAG, "onDestroy");
        // Closes the floating view shown by showFloatViewImpl. The ad page is destroyed only if
        // init created it, and the callback is called directly, without a null check.
        BDGameSDK.closeFloatView(getActivity());
        if(mActivityAdPage != null) {
            mActivityAdPage.onDestroy();
        }
        completeCallBack.onComplete();
    }

    /**
     * 显示浮点
     */
    @Override
    protected void showFloatViewImpl() {
        BDGameSDK.showFloatView(getActivity());
    }

    /**
     * 隐藏浮点，此渠道不做处理
     */
    @Override
    protected void dismissFloatViewImpl() {
    }

    @Override
    protected String getLoginSchemeVersion() {
        return LOGIN_SCHEME_VERSION;
    }

    @Override
    public void onResume(SDKInterface.CompleteCallBack completeCallBack) {
        // The base class handles the event first, then the ad page and analytics resume; the
        // callback fires last, once both have run.
        super.onResume(completeCallBack);
        if(mActivityAdPage != null) {
            mActivityAdPage.onResume();
        }
        if(mActivityAnalytics != null) {
            mActivityAnalytics.onResume();
        }
        if(completeCallBack != null) {
            completeCallBack.onComplete();
        }
    }

    @Override
    public void onStop(SDKInterface.CompleteCallBack completeCallBack) {
        // Only the ad page takes the stop event; analytics has no stop call here.
        super.onStop(completeCallBack);
        if(mActivityAdPage != null) {
            mActivityAdPage.onStop();
        }
        if(completeCallBack != null) {
            completeCallBack.onComplete();
        }
    }

    @Override
    public void onPause(SDKInterface.CompleteCallBack completeCallBack) {
        super.onPause(completeCallBack);
        if(mActivityAdPage != null) {
            mActivityAdPage.onPause();
        }
        if(mActivityAnalytics != null) {
            mActivityAnalytics.onPause();
        }
        if(completeCallBack != null) {
            completeCallBack.onComplete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event, SDKInterface.ExitCallBack exitCallBack) {
        // Only the back key is consumed, and its true result is returned before the exit dialog
        // finishes. The exit callback runs later, and only if the Baidu listener fires; every
        // other key returns false, so the caller handles it.
        boolean exitGame = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.d(TAG, "onKeyDown KEYCODE_BACK");
            exitGame = true;
            BDGameSDK.gameExit(getActivity(), new OnGameExitListener() {
                public void onGameExit() {
                    LogUtil.d(TAG, "onKeyDown logout");
                    exitCallBack.onChannelHasExitView();
                }
            });
        }
        return exitGame;
    }

    private void initDuokuSdk() {
        // The config must hold the keys duoku_appId, duoku_appKey and orientation; a missing key
        // makes get return null, and the chained getter then throws a NullPointerException.
        HashMap<String, Param> initConfig = getInitConfig();

        // 初始化游戏SDK
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mActivityAnalytics = new ActivityAnalytics(getActivity());

        // The close listener only logs, so closing the ad page has no effect on the game flow.
        mActivityAdPage = new ActivityAdPage(getActivity(), new ActivityAdPage.Listener() {
            public void onClose() {
                Log.i(TAG, "ActivityAdPage");
            }
        });

        // 会话失效时按登出处理
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only code 0 counts as an expired session and triggers logoutSucceed; any other
                // code is ignored.
                if (resultCode == 0) {
                    Log.i(TAG, "BDGameSDK.setSessionInvalidListener " + resultDesc);
                    logoutSucceed();
                }
            }

        });

	    /*
         * mBDGameSDKSetting: 初始化参数 setAppID ： 开发者appid
		 * setAppKey ： 开发者appkey setDomain ：release(生产环境)
		 * setOrientation ： 横屏（BDGameSDKSetting.Orientation.LANDSCAPE）
		 * 竖屏（BDGameSDKSetting.Orientation.PORTRAIT）
		 */
        mBDGameSDKSetting.setAppID(initConfig.get("duoku_appId").getIntValue());
        mBDGameSDKSetting.setAppKey(initConfig.get("duoku_appKey").getStringValue());
        // RELEASE is always used, so this path never selects a test domain.
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);

        // Every value other than landscape, including 0 or undefined, falls back to portrait; for
        // example 1 gives portrait and 2 gives landscape.
        int orientation = initConfig.get("orientation").getIntValue();
        // 配置值 2 表示横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        } else {
            mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        }

        // 初始化游戏SDK异步操作，结果在回调中返回
        BDGameSDK.init(getActivity(), mBDGameSDKSetting, new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // Only 0 (success) and -10 (failure) are handled; any other code reaches neither
                // initSucceed nor initFailed.
                switch (resultCode) {
                    case 0:
                        Log.i(TAG, "BDGameSDK.init onResponse  ResultCode.INIT_SUCCESS");
						/*
						 * 初始化成功后查询公告
						 */
                        BDGameSDK.getAnnouncementInfo(SDKBase.getActivity());
                        initSucceed(resultDesc);
                        break;
                    case -10:
                        Log.i(TAG, "BDGameSDK.init onResponse ResultCode.INIT_FAIL");
                        initFailed(resultDesc);
                        break;
                }
            }

        });

		/*
         * 悬浮窗变更账号后的回调
		 */
        BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Log.i(TAG, "BDGameSDK.setSuspendWindowChangeAccountListener onResponse resultCode:" + resultCode + " resultDesc:" + resultDesc + " extraData:" + extraData);
                // Only success triggers a new login. A cancel or failure leaves the current
                // session in place, and no base-class callback is made.
                switch (resultCode) {
                    case 0:
                        Log.i(TAG, "BDGameSDK.setSuspendWindowChangeAccountListener onResponse ResultCode.LOGIN_SUCCESS");
                        // 切换账号成功，先登出再重新登录
                        logoutSucceed();
                        oneSDKLogin();
                        break;
                    case -20:
                        Log.i(TAG, "BDGameSDK.setSuspendWindowChangeAccountListener onResponse ResultCode.LOGIN_CANCEL");
                        // 切换账号被取消， 游戏继续
                        break;
                    case -21:
                        Log.i(TAG, "BDGameSDK.setSuspendWindowChangeAccountListener onResponse ResultCode.LOGIN_FAIL");
                        // 切换账号失败，游戏继续
                        break;
                    default:
                        Log.i(TAG, "BDGameSDK.setSuspendWindowChangeAccountListener onResponse default");
                        break;
                }
            }

        });
    }

    /**
     * 多酷登录
     */
    private void duokuLogin() {
        // 登录游戏SDK，异步操作
        BDGameSDK.login(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                // A successful Baidu login is not yet final; loginSucceed or loginFailed comes
                // later from oneSDKLogin. Codes other than 0, -20 and -21 produce no callback.
                switch (resultCode) {
                    case 0:
                        oneSDKLogin();

                        break;
                    case -20:
                        Log.i(TAG, "BDGameSDK.login onResponse  ResultCode.LOGIN_CANCEL");
                        loginCancelled();
                        break;
                    case -21:
                        Log.i(TAG, "BDGameSDK.login onResponse  ResultCode.LOGIN_FAIL");
                        loginFailed(resultDesc);

                        break;
                }
            }

        });
    }

    /**
     * Shared by the normal login path and the floating-window account switch. In both cases it
     * must run after Baidu reports success, because it reads the uid and access token from
     * BDGameSDK's current login state.
     */
    private void oneSDKLogin() {
        CommonLoginParams loginParams = new CommonLoginParams();
        loginParams.setBasicParams(BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken());
        // This sends the value "2", the same value as LOGIN_SCHEME_VERSION.
        loginParams.setLoginStateUrl(CommonLoginParams.NEW_LOGIN_STATE_URL);

        // The core facade's result is final; its messages go unchanged to loginSucceed or
        // loginFailed.
        SDKCoreFacade.getInstance().loginCommonSDK(getActivity(), loginParams, new LoginTask.LoginCallBack() {
            @Override
            public void succeed(String msg) {
                Log.i(TAG, "SDKCoreFacade.getInstance().loginCommonSDK succeed");
                loginSucceed(msg);
            }

            @Override
            public void failed(String msg) {
                Log.i(TAG, "SDKCoreFacade.getInstance().loginCommonSDK failed msg=" + msg);
                loginFailed(msg);
            }
        });
    }

    /**
     * 多酷支付
     *
     * @param orderParams 订单参数
     */
    private void duokuPay(OrderParams orderParams) {
        // 支付

        PayOrderInfo payOrderInfo;
        // A positive price sets a fixed amount in cents at ratio 1; for example, 600 becomes a
        // total of 600 cents, or 6 yuan. Zero or a negative price sends 0 cents with the order's
        // exchange rate, so the amount is not fixed by the game.
        if (orderParams.getPrice() > 0) {
            payOrderInfo = new PayOrderInfo();
            // Both branches use getCommonOrderId as the cooperator serial, so Baidu's order
            // carries the common order id.
            payOrderInfo.setCooperatorOrderSerial(getCommonOrderId());
            payOrderInfo.setProductName(orderParams.getProductName());
            payOrderInfo.setTotalPriceCent(orderParams.getPrice());
            payOrderInfo.setRatio(1);
            payOrderInfo.setExtInfo(orderParams.getExt());
        } else {
            payOrderInfo = new PayOrderInfo();
            payOrderInfo.setCooperatorOrderSerial(getCommonOrderId());
            payOrderInfo.setProductName(orderParams.getProductName());
            payOrderInfo.setTotalPriceCent(0L);
            payOrderInfo.setRatio(orderParams.getExchangeRate());
            payOrderInfo.setExtInfo(orderParams.getExt());
        }

		/*
		 * 请求通用SDK支付 payOrderInfo : 支付商品信息
		 * setCooperatorOrderSerial:开发者订单号
		 * setProductName:商品名称 setTotalPriceCent:商品售价(单位：分)
		 * setRatio:兑换比例 setExtInfo:透传信息
		 * 支付通道传 null
		 */
        BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo payOrderInfo) {
                // Code -32 means only that the order was submitted, so payOrdered is reported
                // instead of success. Any unlisted code produces no pay callback.
                switch (resultCode) {
                    case 0:
                        Log.i(TAG, "BDGameSDK.pay  onResponse  ResultCode.PAY_SUCCESS");
                        paySucceed(resultDesc);
                        break;
                    case -30:
                        Log.i(TAG, "BDGameSDK.pay  onResponse  ResultCode.PAY_CANCEL");
                        payCancelled(resultDesc);
                        break;
                    case -31:
                        Log.i(TAG, "BDGameSDK.pay  onResponse  ResultCode.PAY_FAIL");
                        payFailed(resultDesc);
                        break;
                    case -32:
                        Log.i(TAG, "BDGameSDK.pay  onResponse  ResultCode.PAY_SUBMIT_ORDER");
                        payOrdered(resultDesc);
                        break;
                }

            }
        });
    }
}

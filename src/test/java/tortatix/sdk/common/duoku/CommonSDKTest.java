/*
 * Drives CommonSDK under Robolectric against the Baidu stub and the stub login server on port
 * 18080, and checks what reaches Baidu and what reaches the game. The stub answers from static
 * fields, which setUp resets. Every init reports to one GameCallBack, whose first result is always
 * the init's. Login answers need a real HTTP round trip, so tests wait for them with waitFor.
 */
package tortatix.sdk.common.duoku;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting.Orientation;
import com.baidu.platformsdk.PayOrderInfo;
import com.tortatix.sdk.core.config.ConfigReader;
import com.tortatix.sdk.core.param.OrderParams;
import com.tortatix.sdk.core.param.Param;
import com.tortatix.sdk.stub.LoginServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommonSDKTest {

    private final GameCallBack callBack = new GameCallBack();
    private final CommonSDK sdk = new CommonSDK();
    private int completed;

    @BeforeClass
    public static void startLoginServer() throws Exception {
        // Started once for the class, since a second bind to the same port would fail.
        LoginServer.start(18080);
    }

    @Before
    public void setUp() {
        // BDGameSDK's fields are static and outlive a test, so each one is set back; payResultCode
        // returns to the stub's own default.
        BDGameSDK.initResultCode = 0;
        BDGameSDK.loginResultCode = 0;
        BDGameSDK.payResultCode = -31;
        BDGameSDK.loginUid = "player1";
        BDGameSDK.loginAccessToken = "token1";
    }

    private void init(CommonSDK channel) {
        channel.init(Robolectric.buildActivity(Activity.class).setup().get(), callBack.resultCallBack);
    }

    /**
     * Drops the first result, the init's, so a test lists only what followed it.
     */
    private void assertResults(String... results) {
        assertEquals(Arrays.asList(results), callBack.results.subList(1, callBack.results.size()));
    }

    @Test
    public void initHandsTheConfigToBaidu() {
        init(sdk);
        // The channel is expected to pass the app id, key and landscape orientation from its
        // config into Baidu's setting.
        assertEquals(1000001 + "duoku-app-key" + Orientation.LANDSCAPE,
                BDGameSDK.setting.appId + BDGameSDK.setting.appKey + BDGameSDK.setting.orientation);
        BDGameSDK.initResultCode = -10;
        // This subclass changes the live config map before init reads it, so orientation 1 should
        // give PORTRAIT.
        init(new CommonSDK() {
            @Override
            protected ConfigReader getConfigReader() {
                ConfigReader reader = super.getConfigReader();
                reader.getConfig().put("orientation", new Param("1"));
                return reader;
            }
        });
        assertEquals(Orientation.PORTRAIT, BDGameSDK.setting.orientation);
        assertEquals(Arrays.asList("initSucceed init 0", "initFailed init -10"), callBack.results);
    }

    @Test
    public void loginSendsTheAccountToTheLoginServer() throws Exception {
        init(sdk);
        sdk.login();
        callBack.waitFor(2);
        String answer = callBack.results.get(1);
        // The stub server echoes every posted field as JSON, so these substrings show which fields
        // and values the channel sent.
        for (String field : new String[] {"uid\":\"player1", "channelId\":\"5", "loginStateUrl\":\"2", "loginSchemeVersion\":\"2"}) {
            assertTrue(answer, answer.contains(field));
        }
    }

    @Test
    public void loginCancelledOrRefused() throws Exception {
        init(sdk);
        BDGameSDK.loginResultCode = -20;
        sdk.login();
        BDGameSDK.loginResultCode = -21;
        sdk.login();
        BDGameSDK.loginResultCode = 0;
        // Baidu succeeds but gives an empty uid, which the stub server refuses with 400; this
        // login reports only after the server answers, unlike the two before it.
        BDGameSDK.loginUid = "";
        sdk.login();
        callBack.waitFor(4);
        assertResults("loginCancelled", "loginFailed login -21", "loginFailed login server answered 400");
    }

    @Test
    public void payByPriceOrByExchangeRate() {
        init(sdk);
        BDGameSDK.payResultCode = 0;
        // A price of 600 is expected to go out as 600 cents with ratio 1, with the order serial
        // set to the id that pay just made.
        sdk.pay(new OrderParams("gems", 600, 10, "ext"));
        PayOrderInfo fixed = BDGameSDK.payOrderInfo;
        assertEquals(sdk.getCommonOrderId() + ",600,1", fixed.cooperatorOrderSerial + "," + fixed.totalPriceCent + "," + fixed.ratio);
        BDGameSDK.payResultCode = -30;
        // A price of 0 is expected to go out with the exchange rate 10 as the ratio, and with a
        // new order id.
        sdk.pay(new OrderParams("gold", 0, 10, "ext"));
        PayOrderInfo byRate = BDGameSDK.payOrderInfo;
        assertEquals(sdk.getCommonOrderId() + ",0,10", byRate.cooperatorOrderSerial + "," + byRate.totalPriceCent + "," + byRate.ratio);
        assertNotEquals(fixed.cooperatorOrderSerial, byRate.cooperatorOrderSerial);
        for (int code : new int[] {-31, -32}) {
            BDGameSDK.payResultCode = code;
            sdk.pay(new OrderParams("gems", 600, 1, "ext"));
        }
        assertResults("paySucceed pay 0", "payCancelled pay -30", "payFailed pay -31", "payOrdered pay -32");
    }

    @Test
    public void logoutAtOnceAndOnSessionExpiry() {
        init(sdk);
        sdk.logout();
        assertNull(BDGameSDK.getLoginUid());
        // Only code 0 from the session listener should report another logout; -1 adds nothing.
        BDGameSDK.sessionInvalidListener.onResponse(-1, "other", null);
        BDGameSDK.sessionInvalidListener.onResponse(0, "expired", null);
        assertResults("logoutSucceed", "logoutSucceed");
    }

    @Test
    public void accountSwitchLogsOutAndInAgain() throws Exception {
        init(sdk);
        // A cancelled or failed switch adds nothing; a successful one reports a logout and then
        // logs player2 in, hence waitFor(3).
        BDGameSDK.changeAccountListener.onResponse(-20, "cancel", null);
        BDGameSDK.changeAccountListener.onResponse(-21, "fail", null);
        BDGameSDK.loginUid = "player2";
        BDGameSDK.changeAccountListener.onResponse(0, "switched", null);
        callBack.waitFor(3);
        assertEquals("logoutSucceed", callBack.results.get(1));
        assertTrue(callBack.results.get(2), callBack.results.get(2).contains("\"uid\":\"player2\""));
    }

    private String lastCalls() {
        return ActivityAdPage.lastCall + "," + ActivityAnalytics.lastCall;
    }

    @Test
    public void lifecycleAndFloatView() {
        // Before init nothing reaches Baidu, yet each callback is still expected to complete.
        sdk.onResume(() -> completed++);
        sdk.onPause(() -> completed++);
        sdk.onStop(() -> completed++);
        sdk.onDestroy(() -> completed++);
        assertEquals("null,null", lastCalls());
        init(sdk);
        sdk.showFloatView();
        assertTrue(BDGameSDK.floatViewShown);
        sdk.onResume(() -> completed++);
        assertEquals("onResume,onResume", lastCalls());
        sdk.onPause(() -> completed++);
        assertEquals("onPause,onPause", lastCalls());
        sdk.onStop(() -> completed++);
        // onStop and onDestroy go only to the ad page, since ActivityAnalytics has neither, so its
        // last call stays onPause.
        assertEquals("onStop,onPause", lastCalls());
        sdk.onDestroy(() -> completed++);
        assertEquals("onDestroy,onPause", lastCalls());
        assertFalse(BDGameSDK.floatViewShown);
        assertEquals(8, completed);
    }

    @Test
    public void backKeyExitsLater() {
        init(sdk);
        assertFalse(sdk.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null, () -> completed++));
        // The back key is taken at once, but the exit callback runs only when the main looper
        // idles, because the stub posts it there.
        assertTrue(sdk.onKeyDown(KeyEvent.KEYCODE_BACK, null, () -> completed++));
        assertEquals(0, completed);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, completed);
    }
}

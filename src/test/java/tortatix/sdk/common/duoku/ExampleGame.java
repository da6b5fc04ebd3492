/*
 * Plays one session through CommonSDK with no assertions, printing each result and the Baidu
 * stub's state so the sequence can be read from the output: init, login through the stub server,
 * two pays, the float view, the back key, logout and destroy.
 */
package tortatix.sdk.common.duoku;

import android.app.Activity;
import android.view.KeyEvent;

import com.baidu.gamesdk.BDGameSDK;
import com.tortatix.sdk.core.open.SDKInterface;
import com.tortatix.sdk.core.param.OrderParams;
import com.tortatix.sdk.stub.LoginServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * An example game that drives the channel as a game would: mvn -B test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void play() throws Exception {
        LoginServer.start(18080);
        // Sends android.util.Log output, LogUtil's included, to the console.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GameCallBack callBack = new GameCallBack();
        SDKInterface sdk = new CommonSDK();

        sdk.init(activity, callBack.resultCallBack);
        // The player signs in with Baidu's login dialog.
        BDGameSDK.loginUid = "player1";
        BDGameSDK.loginAccessToken = "token1";
        sdk.login();
        // Waits for the init result and the server's login answer.
        callBack.waitFor(2);
        // The stub answers pays with its default code -31 here, so both pays report payFailed.
        sdk.pay(new OrderParams("100 gems", 600, 0, "order-1"));
        sdk.pay(new OrderParams("gold", 0, 10, "order-2"));
        sdk.showFloatView();
        System.out.println("float view shows: " + BDGameSDK.floatViewShown);
        System.out.println("back key taken: " + sdk.onKeyDown(KeyEvent.KEYCODE_BACK, null,
                () -> System.out.println("exit: the channel has its exit view")));
        // Runs the exit callback that the stub posted to the main looper.
        shadowOf(getMainLooper()).idle();
        sdk.logout();
        sdk.onDestroy(() -> System.out.println("destroyed"));
    }
}

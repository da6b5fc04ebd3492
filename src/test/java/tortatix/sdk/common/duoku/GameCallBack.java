/*
 * Records each result the channel sends the game as the method name plus its first argument, such
 * as loginFailed login -21, or just the name, such as loginCancelled; tests compare these strings
 * in order.
 */
package tortatix.sdk.common.duoku;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.tortatix.sdk.core.open.SDKInterface.ResultCallBack;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's side: prints and keeps each result that reaches its ResultCallBack.
 */
class GameCallBack {

    final List<String> results = new ArrayList<>();
    final ResultCallBack resultCallBack = (ResultCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {ResultCallBack.class}, (proxy, method, args) -> {
                String result = method.getName() + (args == null ? "" : " " + args[0]);
                System.out.println("result: " + result);
                results.add(result);
                return null;
            });

    // Idles the main looper until count results have come, as the login server answers later.
    void waitFor(int count) throws InterruptedException {
        // Polls at most 500 times every 10 ms, about five seconds, and returns without failing if
        // the count never arrives; idling runs LoginTask's onPostExecute.
        for (int i = 0; i < 500 && results.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }
}

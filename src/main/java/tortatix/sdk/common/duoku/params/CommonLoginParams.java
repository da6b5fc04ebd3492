/*
 * Login parameters for this channel: the base login fields plus one loginStateUrl entry, which
 * addExtraParams adds to the request map.
 */
package tortatix.sdk.common.duoku.params;

import com.tortatix.sdk.core.param.BaseLoginParams;

import java.util.HashMap;

public class CommonLoginParams extends BaseLoginParams {

    private static final String LOGIN_STATE_URL = "loginStateUrl";

    /**
     * Sent as the loginStateUrl value by CommonSDK.oneSDKLogin.
     */
    public static final String NEW_LOGIN_STATE_URL = "2";

    private String loginStateUrl;

    public String getLoginStateUrl() {
        return loginStateUrl;
    }

    public void setLoginStateUrl(String loginStateUrl) {
        this.loginStateUrl = loginStateUrl;
    }

    @Override
    protected HashMap<String, String> addExtraParams(HashMap<String, String> params) {
        // Writes the value even when it was never set, so the map then holds a null under that
        // key.
        params.put(LOGIN_STATE_URL, loginStateUrl);

        return params;
    }
}

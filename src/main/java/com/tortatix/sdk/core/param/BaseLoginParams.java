/*
 * Builds a fresh map of a login request's fields on each getParams call: uid and token first, then
 * whatever addExtraParams adds or replaces; the map it returns is the one that gets sent.
 */
package com.tortatix.sdk.core.param;

import java.util.HashMap;

/**
 * The fields of a login request: uid and token, then the channel's own.
 */
public abstract class BaseLoginParams {

    private String uid;
    private String token;

    public void setBasicParams(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    protected abstract HashMap<String, String> addExtraParams(HashMap<String, String> params);

    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("token", token);
        return addExtraParams(params);
    }
}

/*
 * Builds a form body from every entry of the map, posts it to the URL and reads the whole answer
 * on the background thread. It then calls succeed with the body only on status 200, and failed
 * with a short reason otherwise. mSucceed carries the outcome from doInBackground to
 * onPostExecute. An AsyncTask runs once, so SDKCoreFacade makes a new one for each login.
 */
package com.tortatix.sdk.core.task;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * Posts the login fields, form-encoded, off the main thread and reports on the main thread.
 */
public class LoginTask extends AsyncTask<Void, Void, String> {

    private final String mUrl;
    private final Map<String, String> mParams;
    private final LoginCallBack mLoginCallBack;
    private boolean mSucceed;

    public LoginTask(String url, Map<String, String> params, LoginCallBack loginCallBack) {
        mUrl = url;
        mParams = params;
        mLoginCallBack = loginCallBack;
    }

    @Override
    protected String doInBackground(Void... voids) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : mParams.entrySet()) {
                // Only the entries after the first get a leading &, so uid=a and token=b give
                // uid=a&token=b, in the map's order.
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // Any status but 200, even another 2xx, counts as failure; CommonSDKTest expects a 400
            // to read login server answered 400.
            mSucceed = connection.getResponseCode() == 200;
            if (!mSucceed) {
                return "login server answered " + connection.getResponseCode();
            }
            // \A matches only at the start of the input, so the one token is the whole stream; an
            // empty body gives an empty answer.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return "login request failed: " + e;
        }
    }

    @Override
    protected void onPostExecute(String msg) {
        if (mSucceed) {
            mLoginCallBack.succeed(msg);
        } else {
            mLoginCallBack.failed(msg);
        }
    }

    public interface LoginCallBack {
        void succeed(String msg);
        void failed(String msg);
    }
}

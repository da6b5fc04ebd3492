/*
 * Loads the properties file once, in the constructor, and keeps each key as a Param in a map that
 * getConfig hands out as it is, so a caller's changes to it are seen by every later reader of the
 * same instance.
 */
package com.tortatix.sdk.core.config;

import android.content.Context;

import com.tortatix.sdk.core.param.Param;
import com.tortatix.sdk.core.util.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Reads the SDK's config, a properties file on the class path. A missing key gives null.
 */
public class ConfigReader {

    private static final String CONFIG_FILE = "tortatix_sdk_config.properties";

    private final HashMap<String, Param> mConfig = new HashMap<>();

    public ConfigReader(Context context) {
        Properties properties = new Properties();
        // A read failure is only logged, so the map then holds whatever keys were loaded before
        // it, possibly none.
        try (InputStream in = context.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            LogUtil.d("ConfigReader", "config not read: " + e);
        }
        for (String key : properties.stringPropertyNames()) {
            mConfig.put(key, new Param(properties.getProperty(key)));
        }
    }

    public HashMap<String, Param> getConfig() {
        return mConfig;
    }
}

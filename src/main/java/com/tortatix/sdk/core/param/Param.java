/*
 * Wraps one config value; getIntValue throws NumberFormatException on text that is not a whole
 * number.
 */
package com.tortatix.sdk.core.param;

public class Param {

    private final String value;

    public Param(String value) {
        this.value = value;
    }

    public int getIntValue() {
        return Integer.parseInt(value);
    }

    public String getStringValue() {
        return value;
    }
}

/*
 * Holds one order, unchanged after construction, which SDKBase.pay passes on to the channel.
 */
package com.tortatix.sdk.core.param;

/**
 * A game's order: product name, price in cents, exchange rate and ext.
 */
public class OrderParams {

    private final String productName;
    /**
     * CommonSDKTest expects a price of 0 to go out with the exchange rate as Baidu's ratio, and a
     * non-zero price to go out with ratio 1.
     */
    private final int price;
    private final int exchangeRate;
    private final String ext;

    public OrderParams(String productName, int price, int exchangeRate, String ext) {
        this.productName = productName;
        this.price = price;
        this.exchangeRate = exchangeRate;
        this.ext = ext;
    }

    public String getProductName() {
        return productName;
    }

    public int getPrice() {
        return price;
    }

    public int getExchangeRate() {
        return exchangeRate;
    }

    public String getExt() {
        return ext;
    }
}

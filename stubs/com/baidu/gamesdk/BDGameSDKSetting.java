// Stand-in for Baidu's game SDK (sign-in, billing, ads) that can't be had here.
package com.baidu.gamesdk;

public class BDGameSDKSetting {

    public enum Domain { RELEASE }

    public enum Orientation { LANDSCAPE, PORTRAIT }

    public int appId;
    public String appKey;
    public Orientation orientation;

    public void setAppID(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Ignores the domain, which Baidu's setting keeps.
     */
    public void setDomain(Domain domain) {
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }
}

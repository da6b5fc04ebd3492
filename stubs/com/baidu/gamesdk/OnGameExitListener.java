// Stand-in for Baidu's game SDK (sign-in, billing, ads) that can't be had here.
package com.baidu.gamesdk;

public interface OnGameExitListener {
    void onGameExit();
}

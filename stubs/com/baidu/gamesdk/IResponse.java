// Stand-in for Baidu's game SDK (sign-in, billing, ads) that can't be had here.
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}

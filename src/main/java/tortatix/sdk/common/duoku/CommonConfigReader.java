/*
 * Reads the same properties file as ConfigReader, changing nothing, under this package's own type.
 */
package tortatix.sdk.common.duoku;

import android.content.Context;

import com.tortatix.sdk.core.config.ConfigReader;

/**
 * 百度多酷 渠道的配置
 */
public class CommonConfigReader extends ConfigReader {

    public CommonConfigReader(Context context) {
        super(context);
    }
}

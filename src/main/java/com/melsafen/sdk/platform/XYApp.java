/*
 * Logs a marker, then passes application startup and its InitParams to the XYSDK singleton.
 */
package com.melsafen.sdk.platform;

import android.app.Application;
import android.util.Log;

import com.ixy.group.xysdk.model.init.InitParams;
import com.melsafen.sdk.qdsdk.XYSDK;

public class XYApp {

    public static void initApp(Application application, InitParams initParams) {
        Log.i("sdkdev", "XYApp ---> initApp");
        XYSDK.getInstance().initApp(application, initParams);

    }
}

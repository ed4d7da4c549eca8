// Stand-in for the XY game SDK host's Application (outside code that no registry serves): the
// application stage, which reads the settings and hands them to the channel plug-in.
package com.ixy.group;

import android.app.Application;

import com.ixy.group.util.SDKUtils;
import com.ixy.group.xysdk.model.init.InitParams;
import com.melsafen.sdk.platform.XYApp;

public class XYApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        XYApp.initApp(this, new InitParams(SDKUtils.meta(this, "XY_GAME_ID"),
                Integer.parseInt(SDKUtils.meta(this, "XY_LANDSCAPE"))));
    }
}

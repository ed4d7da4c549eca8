// Stand-in for the XY game SDK host's log helper (outside code that no registry serves).
package com.ixy.group.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "XYGameSDK";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}

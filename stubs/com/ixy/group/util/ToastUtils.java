// Stand-in for the XY game SDK host's toast helper (outside code that no registry serves).
package com.ixy.group.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}

// Stand-in for the XY game SDK host's result listener (outside code that no registry serves).
package com.ixy.group.xysdk.callback;

import android.os.Bundle;

public interface XYResultListener {
    void onSuccess(Bundle bundle);

    void onFail(int code, String message);
}

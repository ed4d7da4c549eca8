// Stand-in for the XY game SDK host's real-name callback (outside code that no registry serves).
package com.ixy.group.xysdk.callback;

public interface RealNameResultListener {
    /** data: JSON with identify, birthday, age and sex, or without them when the number can't be read. */
    void onRealNameResult(String data);
}

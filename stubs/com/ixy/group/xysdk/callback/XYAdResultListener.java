// Stand-in for the XY game SDK host's ad listener (outside code that no registry serves).
package com.ixy.group.xysdk.callback;

public interface XYAdResultListener {
    void onAdLoadSuccess(int mark);

    void onAdLoadFail(int mark);

    void onAdFail(int mark);

    void onFail(int mark, String info);

    void onAdClose(int mark);

    void onRewarded();

    void onAdLeave(int mark);

    void onAdShow(int mark);

    void onAdClicked(int mark);
}

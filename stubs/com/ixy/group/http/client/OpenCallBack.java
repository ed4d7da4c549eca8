// Stand-in for the XY game SDK host's HTTP callback (outside code that no registry serves).
package com.ixy.group.http.client;

import com.ixy.group.http.api.ResponseData;

public interface OpenCallBack {
    void onSuccess(ResponseData responseData);

    void onFail(int code, String message);
}

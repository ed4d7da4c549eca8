// Stand-in for the XY game SDK host's HTTP client and of its server's order query (outside code that no
// registry serves). The server asks the channel's billing stand-in for the order's state.
package com.ixy.group.http.api;

import android.content.Context;

import cn.uc.gamesdk.UCGameSdk;

import com.ixy.group.http.client.OpenCallBack;
import com.ixy.group.util.SDKUtils;

public class HttpManager {

    public HttpManager(Context context) {
    }

    /** Answers 200 with the encoded {"state": 1 paid, 0 unpaid}, 404 for an unknown order; no id fails. */
    public void queryOrderRequest(String orderId, OpenCallBack callBack) {
        if (orderId == null) {
            callBack.onFail(-1, "no order id");
            return;
        }
        Boolean paid = UCGameSdk.defaultSdk().orderPaid(orderId);
        if (paid == null) {
            callBack.onSuccess(new ResponseData(404, null, "order " + orderId + " not found"));
        } else {
            callBack.onSuccess(new ResponseData(200, SDKUtils.encodeSpecial("{\"state\":" + (paid ? 1 : 0) + "}"), "ok"));
        }
    }
}

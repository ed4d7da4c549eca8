/*
 * Connects a game to the UC game SDK and reports the SDK's results through a JiuYouResultCallback.
 * initApp must run first, because init parses the stored game id with Integer.parseInt, and an id
 * that is null, empty or not numeric throws NumberFormatException there. init registers one event
 * receiver whose handlers turn SDK events into callback calls, and then starts SDK initialisation.
 * login, pay, exit and onDestroy use the ucGameSdk and mActivity fields set by init. A login asked
 * for before init succeeds is deferred through isAutoLogin, and the pay result is settled by
 * asking the server once the pay page closes.
 */
package com.melsafen.jiuyousdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.ixy.group.http.api.HttpManager;
import com.ixy.group.http.api.ResponseData;
import com.ixy.group.http.client.OpenCallBack;
import com.ixy.group.util.LogUtils;
import com.ixy.group.util.SDKUtils;
import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.model.init.InitParams;
import com.ixy.group.xysdk.pay.MPayInfo;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class JiuYouHelper {

    /**
     * Created lazily by getInstance and shared by every caller, including the receiver's
     * auto-login path.
     */
    private static JiuYouHelper instance = null;

    /**
     * Filled by initApp; an empty or non-numeric value makes init throw when it parses it.
     */
    public String gameId = "";
    /**
     * Only 0 selects landscape in init; any other value, including this default of 1, selects
     * portrait.
     */
    public int isLandScape = 1;
    public UCGameSdk ucGameSdk;
    protected Activity mActivity;
    protected Context mContext;
    protected JiuYouResultCallback mCallback;
    protected HttpManager httpManager;
    /**
     * Set by exit and read by the onExit and onExitCancel handlers.
     */
    protected XYResultListener exitResultListener;
    /**
     * Set to true only by onInitSucc and never reset, so it decides whether login calls the SDK at
     * once.
     */
    protected boolean isInitSuccess = false;
    /**
     * Set by login when init has not finished yet; onInitSucc then issues the login itself.
     */
    protected boolean isAutoLogin = false;
    private SDKEventReceiver sdkEventReceiver;

    /**
     * Double-checked creation: the second null test inside the lock keeps two threads that both
     * saw null from each making an instance.
     */
    public static JiuYouHelper getInstance() {
        if (instance == null) {
            synchronized (JiuYouHelper.class) {
                if (instance == null) {
                    instance = new JiuYouHelper();
                }
            }
        }
        return instance;
    }

    public void initApp(Application application, InitParams initParams) {

        // A missing id or "0" is only logged; the value is still stored.
        if (initParams.getGameId() == null || initParams.getGameId().equals("0")) {
            LogUtils.d("JiuYouHelper ---> gameId未配置");
        }
        this.gameId = initParams.getGameId();
        this.isLandScape = initParams.getLandScape();
    }

    /**
     * Settles a payment once the pay page is closed. The query runs from the main looper and
     * decodes the response data with SDKUtils.decodeSpecial before reading "state". State 1
     * reports code 0, any other state reports 203, and a non-200 response or a failed request also
     * reports 203. A payload that cannot be parsed only prints its stack trace, so no billing
     * result is sent.
     */
    private void queryOrderRequest(final String orderId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                httpManager.queryOrderRequest(orderId, new OpenCallBack() {
                    @Override
                    public void onSuccess(ResponseData responseData) {

                        if (responseData.getCode() == 200) {
                            try {
                                String data = responseData.getData();
                                SDKUtils sdkUtils = new SDKUtils(mContext);
                                String orderJson = sdkUtils.decodeSpecial(data);
                                JSONObject jsonObject = new JSONObject(orderJson);
                                int state = jsonObject.getInt("state");
                                if (state == 1) {
                                    mCallback.inBillingResult(0, "支付成功");
                                } else {
                                    mCallback.inBillingResult(203, "支付取消");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            mCallback.inBillingResult(203, "支付取消");
                        }

                        LogUtils.d("jiuyouSDK ---- queryOrderRequest onSuccess:" + responseData.getMsg());
                    }

                    @Override
                    public void onFail(int code, String message) {
                        LogUtils.d("jiuyouSDK ---- queryOrderRequest onFail：" + message);
                        mCallback.inBillingResult(203, "支付取消");
                    }
                });
            }
        });
    }

    /**
     * Stores the activity, context and callback, then builds the HTTP client used by
     * queryOrderRequest. It registers the receiver and finally calls initSdk. The init result
     * arrives later through onInitSucc or onInitFailed, not as a return value.
     */
    public void init(Activity activity, Context context, JiuYouResultCallback callback) {
        LogUtils.d("jiuyouSDK -- init -- activity: " + activity);
        this.mActivity = activity;
        this.mContext = context;
        this.mCallback = callback;
        this.httpManager = new HttpManager(mContext);
        // Each private handler is bound to an SDK event id by its @Subscribe annotation and
        // forwards to mCallback or exitResultListener.
        sdkEventReceiver = new SDKEventReceiver() {
            @Subscribe(event = 1)
            private void onInitSucc() {
                LogUtils.d("jiuyouSDK init success");
                isInitSuccess = true;
                // The deferred login is requested before initSuccess is reported.
                if (isAutoLogin) {
                    instance.login();
                }
                mCallback.initSuccess();
            }

            @Subscribe(event = 2)
            private void onInitFailed(String msg) {
                LogUtils.d("jiuyouSDK init fail: " + msg);
                mCallback.initFail(203, msg);
            }

            @Subscribe(event = 4)
            private void onLoginSucc(String sid) {
                // The session id reaches the callback as JSON text of the form {"sid": "<sid>"}.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sid", sid);
                    mCallback.onLoginSuccess(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Subscribe(event = 5)
            private void onLoginFailed(String msg) {
                LogUtils.d("jiuyouSDK 登录失败: " + msg);
                // The SDK message is only logged; the callback always gets code 203 with a fixed
                // text.
                mCallback.onLoginFail(203, "登录失败");
            }

            @Subscribe(event = 13)
            private void onLogoutSucc() {
                mCallback.onLogout();
            }

            @Subscribe(event = 14)
            private void onLogoutFailed() {
                LogUtils.w("jiuyouSDK 切换账号失败");
            }


            @Subscribe(event = 15)
            private void onExit(String msg) {
                LogUtils.w("jiuyouSDK onExit");
                // The listener is told first, because System.exit(0) ends the process and nothing
                // after it runs.
                exitResultListener.onSuccess(new Bundle());
                System.exit(0);
            }

            @Subscribe(event = 16)
            private void onExitCancel(String msg) {
                exitResultListener.onFail(203, "取消退出");
            }

            @Subscribe(event = 7)
            private void onCreateOrderSucc(OrderInfo orderInfo) {
                LogUtils.d("jiuyouSDK onCreateOrderSucc orderInfo: " + orderInfo);
            }

            @Subscribe(event = 8)
            private void onPayUserExit(OrderInfo orderInfo) {
                // This handler receives no pay result, so the outcome is taken from the server
                // query for this order id.
                queryOrderRequest(orderInfo.getOrderId());
                LogUtils.d("jiuyouSDK：页面关闭");
            }


            @Subscribe(event = 23)
            private void onAccountSwitchRequest(final String sid) {
                // The sid is not forwarded; the game is only told to treat the account as logged
                // out.
                mCallback.onLogout();
            }
        };

        // Registration comes before initSdk so that the init result events have a receiver.
        UCGameSdk.defaultSdk().registerSDKEventReceiver(sdkEventReceiver);
        ucGameSdk = UCGameSdk.defaultSdk();
        //横竖屏设置
        ParamInfo gameParamInfo = new ParamInfo();
        // The parsed game id and the orientation go to the SDK inside the "gameParams" entry.
        gameParamInfo.setGameId(Integer.parseInt(gameId));
        if(isLandScape == 0){
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", gameParamInfo);
        sdkParams.put("game_had_request_permission", true);
        try {
            // If the activity is missing, the exception is only printed, and isInitSuccess stays
            // false.
            ucGameSdk.initSdk(activity, sdkParams);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    public void login() {
        LogUtils.d("jiuyouSDK -- login -- mActivity: " + mActivity);
        // Before init succeeds, this call only sets the flag; onInitSucc later calls login again.
        if (isInitSuccess) {
            try {
                ucGameSdk.login(mActivity, null);
            } catch (AliNotInitException e) {
                e.printStackTrace();
                LogUtils.w("jiuyouSDK: sdk init fail");
            } catch (AliLackActivityException e) {
                e.printStackTrace();
                LogUtils.w("jiuyouSDK: sdk activity is null");
            }
        } else {
            isAutoLogin = true;
        }
    }

    public void logout() {
        LogUtils.d("jiuyouSDK -- logout -- mActivity: " + mActivity);
        try {
            // Both SDK exceptions are caught and ignored, so a failed logout reports nothing.
            UCGameSdk.defaultSdk().logout(this.mActivity, null);
        } catch (AliNotInitException | AliLackActivityException e) {
        }
    }

    /**
     * Copies seven string fields from the json argument into SDK pay params. If any field is
     * missing, getString throws JSONException before ucGameSdk.pay runs, and the exception is only
     * printed. The outcome is not returned here; it comes from onPayUserExit and the order query.
     */
    public void pay(MPayInfo payMessage, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callbackInfo = jsonObject.getString("callbackInfo");
            String notifyUrl = jsonObject.getString("notifyUrl");
            String amount = jsonObject.getString("amount");
            String cpOrderId = jsonObject.getString("cpOrderId");
            String accountId = jsonObject.getString("accountId");
            String signType = jsonObject.getString("signType");
            String sign = jsonObject.getString("sign");
            SDKParams sdkParams = new SDKParams();
            sdkParams.put("callbackInfo", callbackInfo);
            sdkParams.put("notifyUrl", notifyUrl);
            sdkParams.put("amount", amount);
            sdkParams.put("cpOrderId", cpOrderId);
            sdkParams.put("accountId", accountId);
            sdkParams.put("signType", signType);
            sdkParams.put("sign", sign);
            ucGameSdk.pay(mActivity, sdkParams);
        } catch (IllegalArgumentException e) {
            LogUtils.w("jiuyou: 传⼊参数错误异常处理");
        } catch (AliNotInitException e) {
            LogUtils.w("jiuyou: 未初始化或正在初始化时，异常处理");
        } catch (AliLackActivityException e) {
            LogUtils.w("jiuyou: activity为空，异常处理");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames the game's keys for the SDK: timeCreate becomes roleCTime, serverId becomes zoneId
     * and serverName becomes zoneName. For example, roleLevel "35" is sent as 35L. A missing
     * roleLevel or timeCreate throws NullPointerException, and a non-numeric one throws
     * NumberFormatException. Both are thrown before the SDK call and are not caught.
     */
    public void submitRoleData(HashMap<String, String> roleMessage) {
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", roleMessage.get("roleId"));
        sdkParams.put("roleName", roleMessage.get("roleName"));
        sdkParams.put("roleLevel", Long.valueOf(Objects.requireNonNull(roleMessage.get("roleLevel"))));
        sdkParams.put("roleCTime", Long.valueOf(Objects.requireNonNull(roleMessage.get("timeCreate"))));
        sdkParams.put("zoneId", roleMessage.get("serverId"));
        sdkParams.put("zoneName", roleMessage.get("serverName"));
        try {
            UCGameSdk.defaultSdk().submitRoleData(mActivity, sdkParams);
        } catch (AliNotInitException e) {
            e.printStackTrace();
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    public void exit(Context context, XYResultListener listener) {
        // The listener must be stored before the SDK call, because the exit or cancel event
        // delivers the result to it.
        exitResultListener = listener;
        try {
            ucGameSdk.exit(mActivity, null);
        } catch (AliNotInitException e) {
            e.printStackTrace();
            LogUtils.w("sdk init fail");
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            LogUtils.w("sdk activity is null");
        }
    }

    public void onDestroy() {
        // Relies on init having set ucGameSdk and the receiver; after this, SDK events no longer
        // reach the handlers.
        ucGameSdk.unregisterSDKEventReceiver(sdkEventReceiver);
    }

}

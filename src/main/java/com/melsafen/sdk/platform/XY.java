/*
 * Adapts the XYSDK singleton to the PlatformSDK contract. Lifecycle calls are forwarded, and
 * XYGameCallback events are mapped onto the XYResultListener saved for each operation.
 * loginPlatform, payPlatformSDK and setBackToLoginListener store their listeners before the
 * matching callback can arrive, and the callbacks read those fields. A successful login is handed
 * back to the base class's loginSuccessCallback on the UI thread. initPlatform must receive an
 * Activity, because it casts the context.
 */
package com.melsafen.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixy.group.platform.PlatformSDK;
import com.ixy.group.util.LogUtils;
import com.ixy.group.xysdk.callback.MLoginListener;
import com.ixy.group.xysdk.callback.XYAdResultListener;
import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.pay.MPayInfo;
import com.melsafen.sdk.qdsdk.XYGameCallback;
import com.melsafen.sdk.qdsdk.XYSDK;

import java.util.HashMap;

import org.json.JSONObject;

public class XY extends PlatformSDK {

    protected Activity mActivity;
    protected Context mContext;
    protected XYResultListener initResultListener;
    protected XYResultListener loginResultListener;
    protected XYResultListener payResultListener;
    protected XYResultListener backLoginResultListener;
    protected XYAdResultListener mAdResultCallback;
    public XY(Context context, XYResultListener listener) {
        super(context, listener);
        // The constructor listener is the one told about the init result.
        this.initResultListener=listener;
    }

    @Override
    public void ActivityResultPlatform(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void initPlatform(Context context) {
        // Throws ClassCastException when the context is not an Activity.
        mActivity = (Activity) context;
        mContext = context;

        XYSDK.getInstance().init(mActivity, context, new XYGameCallback() {
            @Override
            public void initSuccess() {
                initResultListener.onSuccess(new Bundle());
            }

            @Override
            public void initFail(String msg, int resultCode) {
                initResultListener.onFail(resultCode, msg);
            }

            @Override
            public void onPayResult(boolean isSuccess, String msg) {
                LogUtils.d("XY ---> onPayResult:" + msg);
                // Failures always reach the listener as code 203 with the SDK message.
                if (isSuccess) {
                    payResultListener.onSuccess(new Bundle());
                } else {
                    payResultListener.onFail(203, msg);
                }
            }

            @Override
            public void onLoginFail(String msg, int resultCode) {
                loginResultListener.onFail(resultCode, msg);
            }

            @Override
            public void onLoginOk(String uid, int timestamp, JSONObject json) {
                // Only the JSON is passed on to the server login step.
                loginToServer(json);
            }

            @Override
            public void onLoginOut() {
                // A logout from the SDK is reported as a return to the login screen.
                backToLoginPlatform();
            }
        });
    }


    /**
     * Runs the base login step on the UI thread with the JSON text and the stored login listener.
     * The MLoginListener given here has an empty body, so the user id and token it receives are
     * not kept in this class.
     */
    public void loginToServer(final JSONObject json) {
        mActivity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                XY.super.loginSuccessCallback(mContext, json.toString(), loginResultListener, new MLoginListener() {
                    @Override
                    public void data(String userId, String token) {

                    }
                });
            }
        });
    }

    @Override
    public void loginPlatform(XYResultListener listener) {
        LogUtils.d("XY ---> onLogin");
        this.loginResultListener = listener;
        XYSDK.getInstance().login();
    }

    @Override
    public void changeAccount(Context context, XYResultListener listener) {
        super.changeAccount(context, listener);
        // The base class handles the listener first, then XYSDK is asked to switch accounts.
        XYSDK.getInstance().changeAccount();
    }
    @Override
    public void setBackToLoginListener(XYResultListener listener) {
        super.setBackToLoginListener(listener);
        this.backLoginResultListener = listener;
    }

    @Override
    public void backToLoginPlatform() {
        // A logout that arrives before a listener is set is dropped.
        if (null != backLoginResultListener) {
            backLoginResultListener.onSuccess(new Bundle());
        }
    }

    @Override
    public void pay(Context context, MPayInfo info, XYResultListener listener) {
        super.pay(context, info, listener);
    }

    @Override
    public void payPlatformSDK(Context context, MPayInfo info, String json, XYResultListener listener) {
        // Stored before the pay call so that onPayResult can reach this listener.
        this.payResultListener = listener;
        XYSDK.getInstance().pay(info, json);
    }

    @Override
    public void createRoleInfo(HashMap<String, String> roleMessage) {
        super.createRoleInfo(roleMessage);
        LogUtils.d("XY ---> createRoleInfo");
        // Create, enter, rename and upgrade all send the same role map to submitRoleData after the
        // base class sees it.
        XYSDK.getInstance().submitRoleData(roleMessage);
    }

    @Override
    public void jumpLeisureSubject() {

    }


    @Override
    public void enterGameInfo(HashMap<String, String> roleMessage) {
        super.enterGameInfo(roleMessage);
        LogUtils.d("XY --> enterGameInfo");
        XYSDK.getInstance().submitRoleData(roleMessage);
    }

    @Override
    public void fixRoleNameInfo(HashMap<String, String> roleMessage) {
        super.fixRoleNameInfo(roleMessage);
        LogUtils.d("XY --> fixRoleNameInfo");
        XYSDK.getInstance().submitRoleData(roleMessage);
    }

    @Override
    public void upgradeRoleInfo(HashMap<String, String> roleMessage) {
        super.upgradeRoleInfo(roleMessage);
        LogUtils.d("XY --> upgradeRoleInfo");
        XYSDK.getInstance().submitRoleData(roleMessage);
    }

    @Override
    public void useQdPrivacy(XYResultListener listener) {

    }


    @Override
    public void startGame() {

    }



    @Override
    public void silentSignInPlatform(Context context, XYResultListener listener) {

    }


    @Override
    public void exit(Context context, XYResultListener listener) {
        super.exit(context, listener);
        // The same listener goes to both the base class and XYSDK.
        XYSDK.getInstance().exit(context, listener);
    }


    @Override
    public void setSwitchAccountListener(XYResultListener listener) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XYSDK.getInstance().onDestroy();
    }

    @Override
    public void adPlatformSDK(Context context, String adv_type, XYAdResultListener listener) {
        // The ad listener is only stored; no ad is requested here.
        this.mAdResultCallback = listener;

    }

}

// Stand-in for the XY game SDK host's channel plug-in base (outside code that no registry serves).
package com.ixy.group.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixy.group.XYGameSDK;
import com.ixy.group.util.SDKUtils;
import com.ixy.group.xysdk.callback.MLoginListener;
import com.ixy.group.xysdk.callback.XYAdResultListener;
import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.model.init.GetGameConfig;
import com.ixy.group.xysdk.pay.MPayInfo;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/** A channel plug-in: the host hands each call on to it, and it reports through the host's listeners. */
public abstract class PlatformSDK {

    /** The listener of an account switch, told once of the next login instead of the login listener. */
    private XYResultListener switchAccountListener;
    /** The signed-in user, the pay order's accountId. */
    private String userId = "";

    public PlatformSDK(Context context, XYResultListener listener) {
    }

    public abstract void ActivityResultPlatform(int requestCode, int resultCode, Intent data);

    public abstract void initPlatform(Context context);

    public abstract void loginPlatform(XYResultListener listener);

    public void changeAccount(Context context, XYResultListener listener) {
        switchAccountListener = listener;
    }

    public void setBackToLoginListener(XYResultListener listener) {
    }

    public abstract void backToLoginPlatform();

    /** Builds the channel order from the game's order, signed with the appkey, for payPlatformSDK. */
    public void pay(Context context, MPayInfo info, XYResultListener listener) {
        String amount = String.format(Locale.US, "%.2f", info.getDmoney());
        String signed = "accountId=" + userId + "amount=" + amount + "callbackInfo=" + info.getDext()
                + "cpOrderId=" + info.getDoid() + "notifyUrl=" + info.getNotify_url();
        JSONObject order = new JSONObject();
        try {
            order.put("callbackInfo", info.getDext()).put("notifyUrl", info.getNotify_url()).put("amount", amount)
                    .put("cpOrderId", info.getDoid()).put("accountId", userId).put("signType", "MD5")
                    .put("sign", SDKUtils.md5(signed + XYGameSDK.getInstance().getAppkey()));
        } catch (JSONException e) {
            listener.onFail(202, e.getMessage());
            return;
        }
        payPlatformSDK(context, info, order.toString(), listener);
    }

    public abstract void payPlatformSDK(Context context, MPayInfo info, String json, XYResultListener listener);

    public void createRoleInfo(HashMap<String, String> roleMessage) {
    }

    public abstract void jumpLeisureSubject();

    public void enterGameInfo(HashMap<String, String> roleMessage) {
    }

    public void fixRoleNameInfo(HashMap<String, String> roleMessage) {
    }

    public void upgradeRoleInfo(HashMap<String, String> roleMessage) {
    }

    public abstract void useQdPrivacy(XYResultListener listener);

    public abstract void startGame();

    public abstract void silentSignInPlatform(Context context, XYResultListener listener);

    public void exit(Context context, XYResultListener listener) {
    }

    public abstract void setSwitchAccountListener(XYResultListener listener);

    public void onDestroy() {
    }

    public abstract void adPlatformSDK(Context context, String adv_type, XYAdResultListener listener);

    /**
     * Turns the channel session (JSON with "sid") into the host's login token, reports it with the
     * appid and cchid, then asks for real-name.
     */
    public void loginSuccessCallback(Context context, String json, XYResultListener listener, MLoginListener loginListener) {
        String sid;
        try {
            sid = new JSONObject(json).getString("sid");
        } catch (JSONException e) {
            listener.onFail(201, e.getMessage());
            return;
        }
        String token = SDKUtils.md5(sid + XYGameSDK.getInstance().getAppkey());
        userId = sid;
        GetGameConfig config = XYGameSDK.getInstance().getGameConfig();
        Bundle bundle = new Bundle();
        bundle.putString("login_token", token);
        bundle.putString("appid", config.getAppid());
        bundle.putString("cchid", config.getCchid());
        XYResultListener target = switchAccountListener != null ? switchAccountListener : listener;
        switchAccountListener = null;
        target.onSuccess(bundle);
        loginListener.data(userId, token);
        XYGameSDK.getInstance().askRealName(context);
    }
}

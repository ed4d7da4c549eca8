// Stand-in for the XY game SDK host (outside code that no registry serves): it loads the channel
// plug-in, hands the game's calls on to it, asks for real-name after a login, and serves ads from a
// plain stand-in (no ad service is rebuilt: a loaded ad plays once, at once).
package com.ixy.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixy.group.platform.PlatformSDK;
import com.ixy.group.util.LogUtils;
import com.ixy.group.util.SDKUtils;
import com.ixy.group.xysdk.callback.RealNameResultListener;
import com.ixy.group.xysdk.callback.XYAdResultListener;
import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.model.init.GetGameConfig;
import com.ixy.group.xysdk.pay.MPayInfo;
import com.melsafen.sdk.platform.XY;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class XYGameSDK {

    private static XYGameSDK instance;

    private PlatformSDK platform;
    private String appkey;
    private GetGameConfig gameConfig;
    private RealNameResultListener realNameCallback;
    private final Set<String> loadedAds = new HashSet<>();

    public static synchronized XYGameSDK getInstance() {
        if (instance == null) {
            instance = new XYGameSDK();
        }
        return instance;
    }

    /** Loads the channel plug-in and inits it; the plug-in reports to the listener. */
    public void initSDK(Activity activity, String appkey, XYResultListener listener) {
        this.appkey = appkey;
        gameConfig = new GetGameConfig(SDKUtils.meta(activity, "XY_APPID"), SDKUtils.meta(activity, "XY_CCHID"));
        platform = new XY(activity, listener);
        platform.initPlatform(activity);
    }

    public String getAppkey() {
        return appkey;
    }

    public GetGameConfig getGameConfig() {
        return gameConfig;
    }

    public void setBackToLoginListener(XYResultListener listener) {
        platform.setBackToLoginListener(listener);
    }

    public void setRealNameCallback(RealNameResultListener listener) {
        realNameCallback = listener;
    }

    public void login(Activity activity, XYResultListener listener) {
        platform.loginPlatform(listener);
    }

    public void changeAccount(Activity activity, XYResultListener listener) {
        platform.changeAccount(activity, listener);
    }

    public void startGame() {
        platform.startGame();
    }

    /** The real-name step: an 18-digit ID card number, read into identify, birthday, age and sex. */
    public void askRealName(Context context) {
        if (realNameCallback == null) {
            return;
        }
        final EditText field = new EditText(context);
        field.setHint("18位身份证号");
        new AlertDialog.Builder(context).setTitle("实名认证").setView(field).setCancelable(false)
                .setPositiveButton("提交", (dialog, which) ->
                        realNameCallback.onRealNameResult(readIdCard(field.getText().toString().trim()).toString()))
                .show();
    }

    private static JSONObject readIdCard(String number) {
        JSONObject result = new JSONObject();
        try {
            if (!number.matches("\\d{17}[\\dXx]")) {
                return result.put("msg", "身份证号应为18位");
            }
            LocalDate birthday = LocalDate.parse(number.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            if (birthday.isAfter(LocalDate.now())) {
                return result.put("msg", "出生日期无效");
            }
            return result.put("identify", 1).put("birthday", birthday.toString())
                    .put("age", Period.between(birthday, LocalDate.now()).getYears())
                    .put("sex", (number.charAt(16) - '0') % 2 == 1 ? "男" : "女");
        } catch (DateTimeParseException | JSONException e) {
            return result;
        }
    }

    public void pay(Activity activity, MPayInfo info, XYResultListener listener) {
        platform.pay(activity, info, listener);
    }

    public void createRoleInfo(HashMap<String, String> roleMessage) {
        platform.createRoleInfo(roleMessage);
    }

    public void enterGameInfo(HashMap<String, String> roleMessage) {
        platform.enterGameInfo(roleMessage);
    }

    public void upgradeRoleInfo(HashMap<String, String> roleMessage) {
        platform.upgradeRoleInfo(roleMessage);
    }

    public void fixRoleNameInfo(HashMap<String, String> roleMessage) {
        platform.fixRoleNameInfo(roleMessage);
    }

    /** type "load" loads the ad id, "play" plays a loaded one; mark comes back as an int. */
    public void Advertising(Activity activity, String adId, String mark, String type, XYAdResultListener listener) {
        platform.adPlatformSDK(activity, type, listener);
        int m = Integer.parseInt(mark);
        if ("load".equals(type)) {
            if (TextUtils.isEmpty(adId)) {
                listener.onAdLoadFail(m);
            } else {
                loadedAds.add(adId);
                listener.onAdLoadSuccess(m);
            }
        } else if ("play".equals(type) && loadedAds.remove(adId)) {
            listener.onAdShow(m);
            listener.onRewarded();
            listener.onAdClose(m);
        } else {
            listener.onAdFail(m);
        }
    }

    public void exit(Activity activity, XYResultListener listener) {
        platform.exit(activity, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        platform.ActivityResultPlatform(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        LogUtils.d("XYGameSDK onNewIntent");
    }

    public void onPause() {
        LogUtils.d("XYGameSDK onPause");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d("XYGameSDK onRequestPermissionsResult " + requestCode);
    }

    public void onRestart() {
        LogUtils.d("XYGameSDK onRestart");
    }

    public void onResume() {
        LogUtils.d("XYGameSDK onResume");
    }

    public void onStart() {
        LogUtils.d("XYGameSDK onStart");
    }

    public void onStop() {
        LogUtils.d("XYGameSDK onStop");
    }

    public void onDestroy() {
        platform.onDestroy();
    }
}

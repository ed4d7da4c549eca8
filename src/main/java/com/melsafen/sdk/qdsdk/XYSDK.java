/*
 * Keeps one lazily created instance that passes game calls straight to the JiuYouHelper singleton
 * and turns that helper's JiuYouResultCallback events into calls on the game's XYGameCallback.
 * init must run before any helper event can reach the game, because it stores the callback that
 * every event handler reads. Other than storing that callback, the methods hold no state of their
 * own.
 */
package com.melsafen.sdk.qdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.model.init.InitParams;
import com.ixy.group.xysdk.pay.MPayInfo;
import com.melsafen.jiuyousdk.JiuYouHelper;
import com.melsafen.jiuyousdk.JiuYouResultCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class XYSDK {
	private static final String TAG = "XYSDK";
	/**
	 * Created on the first getInstance call and reused for the life of the process.
	 */
	private static XYSDK instance;

	/**
	 * Set by init. Every event handler below reads it, but only the login, logout and payment
	 * handlers check it for null first.
	 */
	protected XYGameCallback mCallback;

	public static XYSDK getInstance() {
		if (instance == null) {
			synchronized (XYSDK.class) {
				if (instance == null) {
					instance = new XYSDK();
				}
			}
		}
		return instance;
	}

	// app初始化
	public void initApp(Application application, InitParams initParams) {
		JiuYouHelper.getInstance().initApp(application, initParams);
	}

	/**
	 * The callback is stored before the helper is initialised, so events raised during helper init
	 * already find it.
	 */
	public void init(Activity activity, Context context, XYGameCallback callback) {
		mCallback = callback;
		JiuYouHelper.getInstance().init(activity, context,
				new JiuYouResultCallback() {
					@Override
					public void initSuccess() {
						mCallback.initSuccess();
					}

					@Override
					public void initFail(int code, String msg) {
						// The two arguments are reordered, because XYGameCallback takes the
						// message first and the code second.
						mCallback.initFail(msg, code);
					}

					@Override
					public void onLoginSuccess(String result) {
						// If result is not valid JSON, resultJson stays null and onLoginOk is
						// skipped, leaving only the printed stack trace.
						JSONObject resultJson = null;
						try {
							resultJson = new JSONObject(result);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						Log.i(TAG, "\u767b\u5f55\u6210\u529f" + result);
						if (mCallback != null) {
							if (resultJson != null) {
								// The game always gets code 0 with a fixed message, plus the
								// parsed JSON object rather than the raw string.
								mCallback.onLoginOk("\u767b\u5f55\u6210\u529f", 0, resultJson);
							}
						}
					}

					@Override
					public void onLoginFail(int code, String msg) {
						if (mCallback != null) {
							mCallback.onLoginFail(msg, code);
						}
					}

					@Override
					public void onLogout() {
						if (mCallback != null) {
							mCallback.onLoginOut();
						}
					}

					@Override
					public void inBillingResult(int code, String msg) {
						if (mCallback != null) {
							Log.i(TAG, "\u652f\u4ed8\u7ed3\u679c\uff1a" + msg);
							// Only code 0 counts as success. Any other code, including negative
							// ones, reports false with the same message.
							if (code == 0) {
								mCallback.onPayResult(true, msg);
							} else {
								mCallback.onPayResult(false, msg);
							}
						}

					}
				});
	}

	public void login() {
		JiuYouHelper.getInstance().login();
	}

	public void changeAccount() {
		// An account change is done here only as a logout on the helper.
		JiuYouHelper.getInstance().logout();
	}

	public void pay(MPayInfo payInfo, String json) {
		JiuYouHelper.getInstance().pay(payInfo, json);
	}

	public void submitRoleData(HashMap<String, String> dataMap) {
		JiuYouHelper.getInstance().submitRoleData(dataMap);
	}

	public void exit(Context context, XYResultListener callback) {
		JiuYouHelper.getInstance().exit(context, callback);
	}

	public void onDestroy() {
		JiuYouHelper.getInstance().onDestroy();
	}

}

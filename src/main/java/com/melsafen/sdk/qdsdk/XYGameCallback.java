package com.melsafen.sdk.qdsdk;

import org.json.JSONObject;

/**
 * Receives XYSDK results: init, pay, login and logout.
 */
public interface XYGameCallback {
	void initSuccess();

	void initFail(String msg, int resultCode);

	void onPayResult(boolean isSuccess, String msg);

	void onLoginFail(String msg, int resultCode);

	void onLoginOk(String uid, int timestamp, JSONObject json);

	void onLoginOut();
}

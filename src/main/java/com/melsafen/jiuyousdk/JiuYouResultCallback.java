package com.melsafen.jiuyousdk;

/**
 * Receives JiuYouHelper results; billing uses 0 for success and 203 otherwise, and init failure uses 203.
 */
public interface JiuYouResultCallback {
    void initSuccess();

    void initFail(int code, String msg);

    void inBillingResult(int code, String msg);

    void onLoginFail(int resultCode,String msg);

    void onLoginSuccess(String msg);

    void onLogout();
}

/*
 * Demo screen that starts XYGameSDK from onCreate and then drives its features from buttons:
 * login, account switch, payment, four kinds of role report, game config lookup, and loading and
 * playing a video ad. Two flags set by SDK callbacks gate some buttons: isInitSuccess gates login
 * and account switch, and isLoadSuc gates ad playback. Each outcome is written to the demo_toast
 * text view. Each lifecycle method passes its event to the SDK after calling super, and onDestroy
 * ends the whole process.
 */
package com.tencent.tmgp.xygame.xytx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xydemo.R;
import com.ixy.group.XYGameSDK;
import com.ixy.group.util.LogUtils;
import com.ixy.group.util.ToastUtils;
import com.ixy.group.xysdk.callback.RealNameResultListener;
import com.ixy.group.xysdk.callback.XYAdResultListener;
import com.ixy.group.xysdk.callback.XYResultListener;
import com.ixy.group.xysdk.model.init.GetGameConfig;
import com.ixy.group.xysdk.pay.MPayInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity implements View.OnClickListener {

	public Button loginBtn;
	public Button changeAccountBtn;
	public Button payBtn;
	public Button showExit;
	public Button loadingBtn;
	public Button creatRoleBtn;
	public Button submitDataBtn;
	public Button upgradeDataBtn;
	public Button fixNameDataBtn;
	public Button getappconfigBtn;
	public Button btn_realname;
	public Button playingBtn;
	/**
	 * Passed as the key to initSDK in initView.
	 */
	private String appkey = "YOUR_APP_KEY";//TODO 更换为你自己的appkey

	/**
	 * Set to true only by the initSDK success callback, and never reset. Login and account switch
	 * show a warning and do nothing until it is true.
	 */
	public boolean isInitSuccess = false;
	/**
	 * Holds the login_token from the last successful login. A successful account switch does not
	 * update it.
	 */
	public String token = "";
	public boolean isLoginSuccess = false;
	private Context context;
	/**
	 * Set to true by a successful ad load and to false by a failed one. It is not cleared after
	 * playback, so the ad can be played again until a later load fails.
	 */
	private boolean isLoadSuc = false;
    /**
     * Used as the on-screen status line by every SDK callback in this class.
     */
    public TextView demo_toast;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the SDK handle results from activities it started on this screen's behalf.
		XYGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set before setContentView, so the layout is built without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.xygame_demo_main);
		context = MainActivity.this;
		// initView also starts SDK initialisation, so the two listeners below are registered after
		// initSDK has been called.
		initView();

		// 返回登陆界面回调
		XYGameSDK.getInstance().setBackToLoginListener(
				new XYResultListener() {

					@Override
					public void onSuccess(Bundle bundle) {
						// 重置游戏监听事件
						Log.i("jill", "\u91cd\u7f6e\u6e38\u620f\u72b6\u6001\uff0c\u56de\u5230\u6e38\u620f\u767b\u9646\u754c\u9762");
						demo_toast
								.setText("\u91cd\u7f6e\u6e38\u620f\u72b6\u6001\uff0c\u56de\u5230\u6e38\u620f\u767b\u9646\u754c\u9762");
					}

					@Override
					public void onFail(int code, String message) {
					}
				});

		// If any of the four keys is missing or the data is not JSON, getString throws. The
		// exception is only printed and no toast appears.
		XYGameSDK.getInstance().setRealNameCallback(
				new RealNameResultListener() {
					@Override
					public void onRealNameResult(String data) {
						try {
							JSONObject dataJSON = new JSONObject(data);
							String identify = dataJSON.getString("identify");
							String birthday = dataJSON.getString("birthday");
							String age = dataJSON.getString("age");
							String sex = dataJSON.getString("sex");
							ToastUtils.show(
									MainActivity.this,
									"identify: " + identify + ", birthday:"
											+ birthday + ", age: " + age
											+ ", sex: " + sex);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Binds the views, registers this activity as click handler for eleven buttons, then starts
	 * SDK initialisation. The views must be bound first because the init callbacks write to
	 * demo_toast.
	 */
	public void initView() {
		loginBtn = findViewById(R.id.loginBtn);
		changeAccountBtn = findViewById(R.id.changeAccountBtn);
		payBtn = findViewById(R.id.payBtn);
		showExit = findViewById(R.id.showExit);
		loadingBtn = findViewById(R.id.loading);
		creatRoleBtn = findViewById(R.id.creatRoleBtn);
		submitDataBtn = findViewById(R.id.submitDataBtn);
		upgradeDataBtn = findViewById(R.id.upgradeDataBtn);
		fixNameDataBtn = findViewById(R.id.fixNameDataBtn);
		getappconfigBtn = findViewById(R.id.getappconfigBtn);
		demo_toast = findViewById(R.id.demo_toast);
		playingBtn = findViewById(R.id.playing);

		loginBtn.setOnClickListener(this);
		changeAccountBtn.setOnClickListener(this);
		payBtn.setOnClickListener(this);
		showExit.setOnClickListener(this);
		loadingBtn.setOnClickListener(this);
		creatRoleBtn.setOnClickListener(this);
		submitDataBtn.setOnClickListener(this);
		upgradeDataBtn.setOnClickListener(this);
		fixNameDataBtn.setOnClickListener(this);
		getappconfigBtn.setOnClickListener(this);
		playingBtn.setOnClickListener(this);

		XYGameSDK.getInstance().initSDK(MainActivity.this, appkey,
				new XYResultListener() {
					@Override
					public void onSuccess(Bundle bundle) {
						Log.i("jill", "mainActivity-->init onSuccess");
						demo_toast.setText("\u521d\u59cb\u5316\u6210\u529f");
						isInitSuccess = true;
					}

					@Override
					public void onFail(int code, String message) {
						Log.i("jill", "mainActivity-->init fail");
						demo_toast.setText("\u521d\u59cb\u5316\u5931\u8d25\uff1a" + message);
					}
				});

	}

	@Override
	public void onClick(View v) {
		// Only the login and account switch cases check isInitSuccess. Payment, role reports,
		// config lookup and ads are sent to the SDK whatever the init state.
		switch (v.getId()) {
		case R.id.loginBtn:
			if (!isInitSuccess) {
				demo_toast.setText("\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff01");
				break;
			}
			XYGameSDK.getInstance().login(MainActivity.this,
					new XYResultListener() {
						@Override
						public void onSuccess(Bundle bundle) {
							demo_toast.setText(
									"\u767b\u5f55\u6210\u529f:" + "\n\n token:\n"
											+ bundle.getString("login_token")
											+ "\n\n appid:" + bundle.getString("appid")
											+ "\n\n cchid:" + bundle.getString("cchid"));
							// The token is read from the bundle key login_token. startGame is
							// called only after a successful login or account switch.
							token = bundle.getString("login_token");
							XYGameSDK.getInstance().startGame();
							isLoginSuccess = true;
						}

						@Override
						public void onFail(int code, String message) {
							demo_toast.setText("\u767b\u5f55\u5931\u8d25");
						}
					});

			break;
		case R.id.changeAccountBtn:
			if (!isInitSuccess) {
				demo_toast.setText("\u521d\u59cb\u5316\u672a\u5b8c\u6210\uff01");
				break;
			}
			XYGameSDK.getInstance().changeAccount(MainActivity.this,
					new XYResultListener() {
						@Override
						public void onSuccess(Bundle bundle) {
							demo_toast
									.setText("\u4e3b\u52a8\u5207\u6362\u8d26\u53f7\u6210\u529f:"
											+ "\n\n token:\n"
											+ bundle.getString("login_token")
											+ "\n\n appid:" + bundle.getString("appid")
											+ "\n\n cchid:" + bundle.getString("cchid"));
							// Unlike login, this path leaves token and isLoginSuccess unchanged.
							XYGameSDK.getInstance().startGame();
						}

						@Override
						public void onFail(int code, String message) {
							demo_toast.setText("\u5207\u6362\u8d26\u53f7\u5931\u8d25 \uff1a " + message);
						}
					});
			break;
		case R.id.payBtn:
			MPayInfo payInfo = new MPayInfo();
			payInfo.setCurrenty("CNY");
			payInfo.setDmoney(6);
			// The order id is "oid" plus the current time in whole seconds. For example,
			// 1700000000123 ms gives "oid1700000000", so two taps within the same second produce
			// the same id.
			payInfo.setDoid("oid" + System.currentTimeMillis() / 1000 + "");
			payInfo.setDrid("1231");
			payInfo.setDrname("\u5c4e\u4ed4");
			payInfo.setDrlevel(100);
			payInfo.setDsid("1");
			payInfo.setDsname("\u5927\u5b9d\u5251");
			payInfo.setProductName("\u5929\u56fd\u7684\u9e21\u6d3e");
			payInfo.setProductNum(1);
			payInfo.setProductId("1");
			payInfo.setProductDesc("\u4e00\u5757\u8fc7\u671f\u7684\u9e21\u6d3e");
			payInfo.setDext("\u554a\u554a\u554a\u554a");
			// An empty notify URL is sent as-is.
			payInfo.setNotify_url("");
			XYGameSDK.getInstance().pay(MainActivity.this, payInfo,
					new XYResultListener() {
						@Override
						public void onSuccess(Bundle bundle) {
							LogUtils.d("MainActivity---->\u652f\u4ed8\u6210\u529f");
							demo_toast.setText("\u652f\u4ed8\u6210\u529f");
						}

						@Override
						public void onFail(int code, String message) {
							LogUtils.d("MainActivity---->" + message + "/"
									+ code);
							demo_toast.setText("\u652f\u4ed8\u5931\u8d25");
						}
					});

			break;
		case R.id.loading:
			loadingAd();
			break;
		case R.id.creatRoleBtn:
			// The four role cases build maps with the same eleven keys and values and differ only
			// in which SDK method they call. All values are strings: timeCreate is in Unix
			// seconds, and timeLevelUp is -1.
			HashMap<String, String> dataMap = new HashMap<String, String>();
			dataMap.put("roleId", "100008");
			dataMap.put("roleName", "\u5927\u5988");
			dataMap.put("roleLevel", "1");
			dataMap.put("serverId", "001");
			dataMap.put("serverName", "\u5f00\u5929\u8f9f\u5730");
			dataMap.put("balance", "0");
			dataMap.put("vip", "0");
			dataMap.put("partyName", "\u65e0");
			dataMap.put("extra", "");
			dataMap.put("timeCreate", "1458542706");
			dataMap.put("timeLevelUp", "-1");
			XYGameSDK.getInstance().createRoleInfo(dataMap);
			break;
		case R.id.submitDataBtn:
			HashMap<String, String> dMap = new HashMap<String, String>();
			dMap.put("roleId", "100008");
			dMap.put("roleName", "\u5927\u5988");
			dMap.put("roleLevel", "1");
			dMap.put("serverId", "001");
			dMap.put("serverName", "\u5f00\u5929\u8f9f\u5730");
			dMap.put("balance", "0");
			dMap.put("vip", "0");
			dMap.put("partyName", "\u65e0");
			dMap.put("extra", "");
			dMap.put("timeCreate", "1458542706");
			dMap.put("timeLevelUp", "-1");
			XYGameSDK.getInstance().enterGameInfo(dMap);
			break;
		case R.id.upgradeDataBtn:
			HashMap<String, String> uMap = new HashMap<String, String>();
			uMap.put("roleId", "100008");
			uMap.put("roleName", "\u5927\u5988");
			uMap.put("roleLevel", "1");
			uMap.put("serverId", "001");
			uMap.put("serverName", "\u5f00\u5929\u8f9f\u5730");
			uMap.put("balance", "0");
			uMap.put("vip", "0");
			uMap.put("partyName", "\u65e0");
			uMap.put("extra", "");
			uMap.put("timeCreate", "1458542706");
			uMap.put("timeLevelUp", "-1");

			XYGameSDK.getInstance().upgradeRoleInfo(uMap);
			break;
		case R.id.fixNameDataBtn:
			HashMap<String, String> nmap = new HashMap<String, String>();
			nmap.put("roleId", "100008");
			nmap.put("roleName", "\u5927\u5988");
			nmap.put("roleLevel", "1");
			nmap.put("serverId", "001");
			nmap.put("serverName", "\u5f00\u5929\u8f9f\u5730");
			nmap.put("balance", "0");
			nmap.put("vip", "0");
			nmap.put("partyName", "\u65e0");
			nmap.put("extra", "");
			nmap.put("timeCreate", "1458542706");
			nmap.put("timeLevelUp", "-1");
			XYGameSDK.getInstance().fixRoleNameInfo(nmap);
			break;
		case R.id.getappconfigBtn:
			// The config is returned synchronously. Only its appid and cchid are shown, in a long
			// toast.
			GetGameConfig config = XYGameSDK.getInstance().getGameConfig();
			Toast.makeText(
					this,
					"appid:" + config.getAppid() + " \n" + "cchid:"
							+ config.getCchid(), Toast.LENGTH_LONG).show();

			break;
		case R.id.playing:
			// Playback is attempted only after a successful load. Otherwise the user is asked to
			// load again.
			if (isLoadSuc == true) {
				playingAd();
			} else {
				demo_toast.setText("\u52a0\u8f7d\u89c6\u9891\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u52a0\u8f7d");
			}
			break;
		case R.id.showExit:
			// If exit fails, onFail does nothing and the activity stays open.
			XYGameSDK.getInstance().exit(MainActivity.this,
					new XYResultListener() {
						@Override
						public void onSuccess(Bundle bundle) {
							// 结束游戏，执行关闭游戏操作
							finish();
						}

						@Override
						public void onFail(int code, String message) {

						}
					});
			break;
		}
	}

	/**
	 * Loads the ad unit "video_test" with mark "1" and action "load". Only the two load outcome
	 * callbacks act, and they update isLoadSuc and the status text.
	 */
	private void loadingAd() {
		XYGameSDK.getInstance().Advertising(this, "video_test", "1", "load",
				new XYAdResultListener() {
					@Override
					public void onAdLoadSuccess(int mark) {
						LogUtils.d("MainActivity---->onAdLoadSuccess");
						demo_toast.setText("onAdLoadSuccess");
						isLoadSuc = true;
					}

					@Override
					public void onAdLoadFail(int mark) {
						LogUtils.d("MainActivity---->onAdLoadFail");
						demo_toast.setText("onAdLoadFail");
						isLoadSuc = false;
					}

					@Override
					public void onAdFail(int mark) {

					}

					@Override
					public void onFail(int mark, String info) {

					}

					@Override
					public void onAdClose(int mark) {

					}

					@Override
					public void onRewarded() {

					}

					@Override
					public void onAdLeave(int mark) {

					}

					@Override
					public void onAdShow(int mark) {

					}

					@Override
					public void onAdClicked(int mark) {

					}
				});
	}

	/**
	 * Plays the same ad unit with mark "2" and action "play". The load callbacks are left empty,
	 * and the display, click, leave, reward and failure events are logged or shown.
	 */
	private void playingAd() {
		XYGameSDK.getInstance().Advertising(this, "video_test", "2", "play",
				new XYAdResultListener() {
					@Override
					public void onAdLoadSuccess(int mark) {

					}

					@Override
					public void onAdLoadFail(int mark) {

					}

					@Override
					public void onAdFail(int mark) {
						LogUtils.d("MainActivity---->onAdFail");
						demo_toast.setText("onAdFail");
					}

					@Override
					public void onFail(int mark, String info) {
						LogUtils.d("MainActivity---->onFail");
					}

					@Override
					public void onAdClose(int mark) {
						LogUtils.d("MainActivity---->onAdClose");
					}

					@Override
					public void onRewarded() {
						LogUtils.d("MainActivity---->onRewarded");
						demo_toast.setText("onRewarded");
					}

					@Override
					public void onAdLeave(int mark) {
						LogUtils.d("MainActivity---->onAdLeave");
						demo_toast.setText("onAdLeave");
					}

					@Override
					public void onAdShow(int mark) {
						LogUtils.d("MainActivity---->onAdShow");
						demo_toast.setText("onAdShow");
					}

					@Override
					public void onAdClicked(int mark) {
						LogUtils.d("MainActivity---->onAdClicked");
						demo_toast.setText("onAdClicked");

					}
				});
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.i("demo", "mactivity onNewIntent");
		// Passes a new launch intent to the SDK, since this activity may be reused instead of
		// recreated.
		XYGameSDK.getInstance().onNewIntent(intent);
	}

	public void onPause() {
		super.onPause();
		Log.i("mactivity", "mactivity onPause");
		XYGameSDK.getInstance().onPause();
	}

	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes permission results on so the SDK can finish any permission request it made.
		XYGameSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onRestart() {
		super.onRestart();
		Log.i("demo", "mactivity onNewIntent");
		XYGameSDK.getInstance().onRestart();
	}

	public void onResume() {
		super.onResume();
		Log.i("mactivity", "mactivity onResume");
		XYGameSDK.getInstance().onResume();
	}

	public void onStart() {
		super.onStart();
		XYGameSDK.getInstance().onStart();
	}

	public void onStop() {
		super.onStop();
		XYGameSDK.getInstance().onStop();
	}

	public void onDestroy() {
		// super.onDestroy and the SDK's onDestroy both run before System.exit(0). The exit then
		// ends the whole process, not just this activity.
		super.onDestroy();
		XYGameSDK.getInstance().onDestroy();
		System.exit(0);
	}

}

/*
 * Checks two JiuYouHelper paths. A login asked while init is unfinished must open no sign-in
 * dialog until a later launch inits successfully. A pay-page close for an order the SDK never
 * made, or with no order id, must end on the fail text.
 */
package com.melsafen.jiuyousdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.xydemo.R;
import com.ixy.group.xysdk.model.init.InitParams;
import com.melsafen.sdk.platform.XYApp;
import com.tencent.tmgp.xygame.xytx.DemoTest;

import cn.gundam.sdk.shell.open.OrderInfo;
import cn.uc.gamesdk.UCGameSdk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class JiuYouHelperTest extends DemoTest {

	@Test
	public void loginAskedBeforeInitRunsOnInit() {
		JiuYouHelper helper = JiuYouHelper.getInstance();
		XYApp.initApp(RuntimeEnvironment.getApplication(), new InitParams("0", 1));
		launch();
		// Forced false so that login takes the init-pending path, whatever the first launch
		// reported.
		helper.isInitSuccess = false;
		helper.login();
		assertNull(dialog());
		// Unregisters the first launch's receiver, so only the second launch gets the next init
		// events.
		helper.onDestroy();
		// A non-zero game id lets this launch's init succeed. The dialog then expected is the one
		// for the login that was asked earlier.
		XYApp.initApp(RuntimeEnvironment.getApplication(), new InitParams("123456", 1));
		try {
			launch();
			assertNotNull(dialog());
		} finally {
			// Reset in finally because the helper is a singleton; left set, the flag would stay on
			// for later tests in the same JVM.
			helper.isAutoLogin = false;
		}
	}

	@Test
	public void unknownOrderAndFailedQueryReport203() {
		launch();
		tap(R.id.payBtn);
		// Covers two cases: an id that orderPaid does not know, and a null id, for which the order
		// query fails without asking.
		for (String orderId : new String[] { "unknown", null }) {
			// Cleared first, so the assertion cannot pass on text left by the tap or by the
			// previous round.
			activity.demo_toast.setText("");
			// Event 8 is the pay page closing. Raising it by hand delivers a made-up order to
			// every registered receiver.
			UCGameSdk.defaultSdk().raise(8, new OrderInfo(orderId));
			shadowOf(getMainLooper()).idle();
			assertEquals("支付失败", activity.demo_toast.getText().toString());
		}
	}
}

/*
 * Checks the init that a launch starts. With the default settings it succeeds and sets portrait
 * orientation. With game id 0 it fails, logs why, and a later login must report init as
 * unfinished.
 */
package com.tencent.tmgp.xygame.xytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;

import com.example.xydemo.R;
import com.ixy.group.xysdk.model.init.InitParams;
import com.melsafen.sdk.platform.XYApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends DemoTest {

	@Test
	public void startInitsTheChannelWithTheSettings() {
		launch();
		assertEquals("初始化成功", screen());
		// XY_LANDSCAPE 1 in the settings: portrait
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void gameIdZeroIsRefused() {
		// Set before launch, so the launch's init gets game id 0, which the SDK refuses because it
		// is not above 0.
		XYApp.initApp(RuntimeEnvironment.getApplication(), new InitParams("0", 0));
		launch();
		assertTrue(ShadowLog.getLogsForTag("XYGameSDK").stream().anyMatch(l -> l.msg.contains("gameId未配置")));
		assertTrue(ShadowLog.getLogsForTag("XYGameSDK").stream().anyMatch(l -> l.msg.startsWith("jiuyouSDK init fail")));
		assertEquals("初始化失败：gameId 0 is not valid", screen());
		// Login after a failed init must report that init is unfinished.
		tap(R.id.loginBtn);
		assertEquals("初始化未完成！", screen());
	}
}

/*
 * Presses the demo's buttons as a user would and checks where each result lands: the channel's
 * log, a toast, the status text, the activity finishing, or a call to System.exit. The
 * exit-related tests run inside exitCalled, so System.exit is observed instead of ending the run.
 */
package com.tencent.tmgp.xygame.xytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.example.xydemo.R;

import cn.uc.gamesdk.UCGameSdk;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class ButtonsTest extends DemoTest {

	@Test
	public void roleDataReachesTheChannel() {
		launch();
		tap(R.id.creatRoleBtn);
		tap(R.id.submitDataBtn);
		tap(R.id.upgradeDataBtn);
		tap(R.id.fixNameDataBtn);
		String logged = ShadowLog.getLogsForTag("UCGameSdk").toString();
		for (String pair : new String[] { "roleId=100008", "roleName=大妈", "roleLevel=1", "roleCTime=1458542706",
				"zoneId=001", "zoneName=开天辟地" }) {
			// The four taps each submit the role, so every pair must appear exactly four times.
			// Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts
			// occurrences even at the end. For example, "a x b x" split on "x" gives 3 pieces,
			// which means 2 occurrences.
			assertEquals(pair, 4, logged.split("submitRoleData " + pair, -1).length - 1);
		}
	}

	@Test
	public void gameConfigShowsTheSettings() {
		launch();
		tap(R.id.getappconfigBtn);
		assertEquals("appid:10001 \ncchid:2001", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void adLoadsThenPlays() {
		launch();
		tap(R.id.playing);
		// Playing before any load must fail, because no ad id has been loaded yet.
		assertEquals("加载视频失败，请重新加载", screen());
		tap(R.id.loading);
		assertEquals("onAdLoadSuccess", screen());
		tap(R.id.playing);
		assertEquals("onRewarded", screen());
	}

	@Test
	public void exitCancelKeepsTheGameAndConfirmEndsIt() {
		launch();
		tap(R.id.showExit);
		// Cancel in the exit dialog must leave the activity running.
		answer(null, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		tap(R.id.showExit);
		// Confirm must reach System.exit, and the activity must be finishing as well.
		assertTrue(exitCalled(() -> answer(null, AlertDialog.BUTTON_POSITIVE)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyUnregistersTheChannelReceiver() {
		launch();
		// A full background and foreground round trip runs first, so the lifecycle calls are
		// forwarded before teardown.
		controller.pause().stop().restart().start().resume();
		assertTrue(exitCalled(() -> controller.pause().stop().destroy()));
		// The status text must be unchanged after destroy; had the receiver stayed registered,
		// event 23 would have sent the screen back to login.
		UCGameSdk.defaultSdk().raise(23, "sid");
		assertEquals("初始化成功", screen());
	}
}

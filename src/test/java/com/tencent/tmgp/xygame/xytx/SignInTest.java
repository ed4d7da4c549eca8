/*
 * Signs in through the channel's dialog and checks the status text, the token's form,
 * switch-account reporting and the real-name reading that follows a login.
 */
package com.tencent.tmgp.xygame.xytx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.example.xydemo.R;

import cn.uc.gamesdk.UCGameSdk;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends DemoTest {

	@Test
	public void loginReportsTheTokenAndSettings() {
		launch();
		login("player1");
		// The screen text is passed as the message, so a failed match shows what was actually
		// displayed.
		assertTrue(screen(), screen().matches("登录成功:\\s+token:\\s+[0-9a-f]{32}\\s+appid:10001\\s+cchid:2001"));
		String first = activity.token;
		// Submits the real-name dialog that follows the login, with an empty number, to close it.
		answer("", AlertDialog.BUTTON_POSITIVE);
		login("player1");
		// Each login gets a new session, so the token must change.
		assertNotEquals(first, activity.token);
	}

	@Test
	public void emptyAccountFails() {
		launch();
		login("");
		assertEquals("登录失败", screen());
	}

	@Test
	public void realNameReadsTheIdNumber() {
		launch();
		login("player1");
		// A 14-digit number fails the 18-digit check and must bring no toast.
		answer("11010119900101", AlertDialog.BUTTON_POSITIVE);
		assertNull(ShadowToast.getTextOfLatestToast());
		login("player1");
		// Digits 7 to 14 give the birthday 1990-01-01. The 17th digit, 3, is odd, so the sex reads
		// as male. Age comes from this year minus 1990, which is exact because 1 January has
		// always passed.
		answer("110101199001011234", AlertDialog.BUTTON_POSITIVE);
		assertEquals("identify: 1, birthday:1990-01-01, age: " + (LocalDate.now().getYear() - 1990) + ", sex: 男",
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchAccountReportsTheNextLoginOnce() {
		launch();
		login("player1");
		answer("", AlertDialog.BUTTON_POSITIVE);
		// Switching the account resets the game back to the login screen.
		tap(R.id.changeAccountBtn);
		assertEquals("重置游戏状态，回到游戏登陆界面", screen());
		login("player2");
		assertTrue(screen(), screen().matches("主动切换账号成功:\\s+token:\\s+[0-9a-f]{32}[\\s\\S]*"));
		answer("", AlertDialog.BUTTON_POSITIVE);
		// Only the first login after a switch is reported as a switch; a later one is a plain
		// login.
		login("player2");
		assertTrue(screen().startsWith("登录成功"));
	}

	@Test
	public void channelSwitchRequestGoesBackToLogin() {
		launch();
		// Event 23, raised by the channel alone, must also lead back to login.
		UCGameSdk.defaultSdk().raise(23, "sid");
		assertEquals("重置游戏状态，回到游戏登陆界面", screen());
	}
}

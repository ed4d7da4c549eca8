/*
 * Pays twice. The first order is never paid, so the fail text must show. The second time, an extra
 * receiver marks the order paid on event 7, which the SDK raises before event 8 closes the pay
 * page, so the success text must show.
 */
package com.tencent.tmgp.xygame.xytx;

import static org.junit.Assert.assertEquals;

import com.example.xydemo.R;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.uc.gamesdk.UCGameSdk;

import org.junit.Test;

public class PayTest extends DemoTest {

	@Test
	public void payShowsTheOrderState() {
		launch();
		tap(R.id.payBtn);
		assertEquals("支付失败", screen());

		SDKEventReceiver paysTheOrder = new SDKEventReceiver() {
			@Subscribe(event = 7)
			void onOrder(OrderInfo order) {
				UCGameSdk.defaultSdk().markPaid(order.getOrderId());
			}
		};
		UCGameSdk.defaultSdk().registerSDKEventReceiver(paysTheOrder);
		try {
			tap(R.id.payBtn);
		} finally {
			// Removed in finally because the SDK is a singleton, and the receiver would otherwise
			// mark later tests' orders paid.
			UCGameSdk.defaultSdk().unregisterSDKEventReceiver(paysTheOrder);
		}
		assertEquals("支付成功", screen());
	}
}

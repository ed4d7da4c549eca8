/*
 * Base for the UI tests. launch builds MainActivity, and the helpers then act as a user does. Each
 * helper drains the main looper after acting, so posted results are visible before a test asserts.
 * dialog and answer work on the most recent AlertDialog that is still showing. exitCalled lets a
 * test see System.exit without ending the JVM.
 */
package com.tencent.tmgp.xygame.xytx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.example.xydemo.R;
import com.melsafen.jiuyousdk.JiuYouHelper;

import java.security.Permission;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drives MainActivity as a user does; the SDK singletons outlive a test, so each test unregisters its receiver. */
@RunWith(RobolectricTestRunner.class)
public abstract class DemoTest {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	protected MainActivity launch() {
		// setup takes the activity from create through resume, so its start-up work has begun when
		// this returns.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return activity = controller.get();
	}

	@After
	public void unregister() {
		JiuYouHelper.getInstance().onDestroy();
	}

	protected void tap(int id) {
		activity.findViewById(id).performClick();
		// Finishes the work the click posted to the main thread before the caller asserts.
		shadowOf(getMainLooper()).idle();
	}

	protected String screen() {
		return activity.demo_toast.getText().toString();
	}

	protected static AlertDialog dialog() {
		// The latest dialog may already be closed, so only a showing one counts. Null means no
		// dialog is open.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Types into the open dialog's field, if any, and presses one of its buttons. */
	protected static void answer(String text, int button) {
		// A null text skips typing; an empty string still clears the field.
		if (text != null) {
			((EditText) shadowOf(dialog()).getView()).setText(text);
		}
		// Throws a NullPointerException when no dialog is showing.
		dialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	protected void login(String account) {
		tap(R.id.loginBtn);
		answer(account, AlertDialog.BUTTON_POSITIVE);
	}

	/** Runs the action with System.exit refused; tells whether it was called. */
	protected static boolean exitCalled(Runnable action) {
		// The previous manager is restored in finally, so later code runs without the refusing
		// one.
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allows every other permission, so only exit is refused.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Stops System.exit by unwinding out of the action. Any SecurityException from the
				// action is counted as an exit call.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(old);
		}
	}
}

/*
 * Runs the demo from a console by wrapping the whole session in one Robolectric test, which main
 * starts through JUnitCore. For each input line, an open dialog is searched first and the main
 * screen only when no dialog is open. The main looper is then drained, and only what changed is
 * printed: new log entries, a new status text, a new toast, and then the open dialog or a prompt.
 * Three local variables carry state between lines: how many log entries were already read, and the
 * last status and toast texts printed.
 */
package com.tencent.tmgp.xygame.xytx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches MainActivity under Robolectric, its host here, prints the screen and takes one
 * line at a time: a button's word taps it; with a dialog open, a dialog button's word taps that and
 * any other line is typed into the dialog's field. It prints the SDK's logs too. "quit" or the end of input stops.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {

	public static void main(String[] args) {
		// The exit code is 0 only when the session ends without a failure, so a calling script can
		// tell a crash from a normal quit.
		System.exit(JUnitCore.runClasses(DemoStart.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		// A UTF-8 stream on the raw stdout descriptor with autoflush on, so Chinese texts print
		// intact and each line shows at once.
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The parent of the status text serves as the screen searched for buttons.
		ViewGroup screen = (ViewGroup) activity.demo_toast.getParent();
		String toast = null;
		String shown = null;
		int logged = 0;
		// The loop starts with an empty line, so the first pass prints the state before any input.
		// readLine gives null at end of input, which ends the loop just as "quit" does.
		for (String line = ""; line != null && !line.equals("quit"); line = in.readLine()) {
			AlertDialog dialog = DemoTest.dialog();
			// While a dialog is open, only its buttons are searched, so a word cannot tap a
			// main-screen button behind it.
			Button tapped = find(dialog != null ? (ViewGroup) dialog.getWindow().getDecorView() : screen, line);
			// A line that matches no button is typed into the dialog's field if it has one, and
			// otherwise ignored.
			if (tapped != null) {
				tapped.performClick();
			} else if (dialog != null && shadowOf(dialog).getView() instanceof EditText) {
				((EditText) shadowOf(dialog).getView()).setText(line);
			}
			// Runs the work the tap posted to the main thread, so its results show before
			// printing.
			shadowOf(getMainLooper()).idle();
			// Resumes from the count already handled, so each entry prints once. Entries with
			// other tags are skipped but still counted.
			for (; logged < ShadowLog.getLogs().size(); logged++) {
				ShadowLog.LogItem item = ShadowLog.getLogs().get(logged);
				if (item.tag.equals("UCGameSdk") || item.tag.equals("XYGameSDK")) {
					out.println("log: " + item.msg);
				}
			}
			// Printed only on change, so the same status is not repeated after every line.
			if (!activity.demo_toast.getText().toString().equals(shown)) {
				shown = activity.demo_toast.getText().toString();
				out.println("screen: " + shown);
			}
			// The latest toast stays the latest until another appears, so the last text printed is
			// remembered. A new toast with the same text as the previous one is therefore not
			// printed again.
			if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().equals(toast)) {
				toast = ShadowToast.getTextOfLatestToast();
				out.println("toast: " + toast);
			}
			dialog = DemoTest.dialog();
			if (dialog != null) {
				// Shows the title and the button words to type. The negative button is listed only
				// when it is visible, and a text field adds a hint.
				out.println("dialog: " + shadowOf(dialog).getTitle() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText()
						+ (dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE
								? " | " + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() : "") + "]"
						+ (shadowOf(dialog).getView() instanceof EditText ? " type a line for its field" : ""));
			} else if (line.isEmpty()) {
				// The prompt appears on the empty first pass, or after an empty input line, and
				// only when no dialog is open.
				out.println("buttons: tap one by its word");
			}
		}
	}

	/**
	 * Searches depth-first in child order, so a group's descendants are tried before its later
	 * siblings. Only shown buttons with exactly this text match, and null means none was found.
	 */
	private static Button find(ViewGroup group, String word) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof Button && child.isShown() && ((Button) child).getText().toString().equals(word)) {
				return (Button) child;
			}
			Button found = child instanceof ViewGroup ? find((ViewGroup) child, word) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}

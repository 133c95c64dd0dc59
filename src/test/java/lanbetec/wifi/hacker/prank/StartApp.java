/*
 * Runs the app once as a command-line demo instead of checking anything. It reads the "networks"
 * property as comma-separated name:level:frequency entries, hands them to the shadowed
 * WifiManager, launches the launcher activity and prints each row. If "pick" names a shown
 * network, it taps that row and prints log lines as the screen's own Timer adds them. It then
 * prints the dialog text, presses copy, and prints the clipboard and toast.
 */
package lanbetec.wifi.hacker.prank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app with Robolectric as its device (see the README): not a test, and surefire's
 * default includes leave it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	static Activity start(Intent intent) throws ClassNotFoundException {
		// The class comes from the intent's component, so one helper starts both the list and the
		// hacking screen.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		List<ScanResult> scan = new ArrayList<ScanResult>();
		for (String network : System.getProperty("networks", "").split(",")) {
			// An unset property gives "", which splits into one empty entry that is skipped here.
			if (network.isEmpty())
				continue;
			String[] fields = network.split(":");
			scan.add(AppTest.network(fields[0], Integer.parseInt(fields[1]), Integer.parseInt(fields[2])));
		}
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);

		ScanResultActivity list = (ScanResultActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		List<String> rows = AppTest.rows(list);
		int picked = -1;
		for (int i = 0; i < rows.size(); i++) {
			System.out.println(rows.get(i));
			// A row is its icon's name, a space, then the network's name.
			if (rows.get(i).substring(rows.get(i).indexOf(' ') + 1).equals(System.getProperty("pick")))
				picked = i;
		}
		// With no "pick" property, or no row of that name, the run ends after the list.
		if (picked < 0)
			return;

		Activity hacking = start(AppTest.tap(list, picked));
		TextView log = (TextView) hacking.findViewById(R.id.textView5_hackinginprogress);
		int shown = 0;
		while (ShadowAlertDialog.getLatestAlertDialog() == null) {
			// The real Timer runs here, so the loop waits in real time and idles the main looper
			// to handle what the Timer posted.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			String[] lines = log.getText().toString().split("\n", -1);
			// The shown counter makes each line print once. An empty log splits to one empty
			// string, which prints nothing.
			for (; shown < lines.length && !lines[0].isEmpty(); shown++)
				System.out.println("> " + lines[shown]);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(((TextView) dialog.findViewById(R.id.successMsg)).getText());
		dialog.findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		System.out.println("Clipboard: " + clipboard.getPrimaryClip().getItemAt(0).getText());
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}
}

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
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		List<ScanResult> scan = new ArrayList<ScanResult>();
		for (String network : System.getProperty("networks", "").split(",")) {
			if (network.isEmpty())
				continue;
			String[] fields = network.split(":");
			ScanResult result = new ScanResult();
			result.SSID = fields[0];
			result.level = Integer.parseInt(fields[1]);
			result.frequency = Integer.parseInt(fields[2]);
			scan.add(result);
		}
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(scan);

		Activity list = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		ListView listView = (ListView) list.findViewById(R.id.listView1_wifi);
		String pick = System.getProperty("pick");
		int picked = -1;
		for (int i = 0; i < listView.getAdapter().getCount(); i++) {
			View row = listView.getAdapter().getView(i, null, listView);
			int icon = shadowOf(((ImageView) row.findViewById(R.id.image_wifi)).getDrawable()).getCreatedFromResId();
			String name = ((TextView) row.findViewById(R.id.textView1)).getText().toString();
			System.out.println(list.getResources().getResourceEntryName(icon) + "\t" + name);
			if (name.equals(pick))
				picked = i;
		}
		if (picked < 0)
			return;

		listView.performItemClick(null, picked, 0);
		Activity hacking = start(shadowOf(list).getNextStartedActivity());
		TextView log = (TextView) hacking.findViewById(R.id.textView5_hackinginprogress);
		int shown = 0;
		while (ShadowAlertDialog.getLatestAlertDialog() == null) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			String[] lines = log.getText().toString().split("\n", -1);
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

/*
 * Drives the Wi-Fi list screen and the hacking screen under Robolectric to check what each shows
 * and starts. Helpers build fake scan results and hand them to the shadowed WifiManager before the
 * list screen is set up. They read each row back as its icon name plus network name, and tap rows
 * to capture the intent a tap starts. The hacking screen is built from that intent with its Timer
 * and handler emptied, so each test moves the log one step at a time by running the timer task and
 * idling the main looper. One tick per log line, plus one more, brings up the password dialog.
 */
package lanbetec.wifi.hacker.prank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Only the name, signal level in dBm and frequency in MHz are set; the tests mostly vary the
	 * level to change order and icon.
	 */
	static ScanResult network(String ssid, int level, int frequency) {
		ScanResult result = new ScanResult();
		result.SSID = ssid;
		result.level = level;
		result.frequency = frequency;
		return result;
	}

	static ScanResultActivity list(ScanResult... networks) {
		Context app = RuntimeEnvironment.getApplication();
		// Scan results go in before setup(), since setup() creates, starts and resumes the
		// activity and the list is read right after it.
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(networks));
		return Robolectric.buildActivity(ScanResultActivity.class).setup().get();
	}

	/** Each row as the screen shows it: the icon's drawable name, a space, the network's name. */
	static List<String> rows(ScanResultActivity activity) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < activity.listView.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row view for each position.
			View row = activity.listView.getAdapter().getView(i, null, activity.listView);
			// The shadow records the resource id the drawable was loaded from, and its entry name
			// (such as "four") names the icon.
			int icon = shadowOf(((ImageView) row.findViewById(R.id.image_wifi)).getDrawable()).getCreatedFromResId();
			rows.add(activity.getResources().getResourceEntryName(icon) + " "
					+ ((TextView) row.findViewById(R.id.textView1)).getText());
		}
		return rows;
	}

	/** Taps the row at position and returns the intent that the tap starts. */
	static Intent tap(ScanResultActivity activity, int position) {
		// The click is sent with no row view and an id of 0, so the position alone picks the
		// network.
		activity.listView.performItemClick(null, position, 0);
		// Robolectric records the started intent instead of launching it, so callers can build the
		// next activity from it.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the hacking screen as a tap does; the test drives the timer task in place of the Timer. */
	static HackingActivity hack(String wifiname) {
		Intent tapped = tap(list(network(wifiname, -60, 2437)), 0);
		HackingActivity activity = Robolectric.buildActivity(HackingActivity.class, tapped).setup().get();
		// Stopping the Timer and clearing queued handler messages leaves tick() as the only way
		// the log moves, so no step happens outside the test's count.
		activity.t.cancel();
		activity.handler.removeCallbacksAndMessages(null);
		return activity;
	}

	static void tick(HackingActivity activity) {
		// The task runs on the test thread, and idling the main looper then runs whatever it
		// posted to the UI.
		activity.mTimerTask.run();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog passwordDialog(HackingActivity activity) {
		// The <= is needed: one tick per entry of hackingstr fills the log and the extra tick
		// shows the dialog, as the test below checks.
		for (int i = 0; i <= activity.hackingstr.length; i++)
			tick(activity);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void listShowsEachNetworkNearestFirstWithTheIconForItsDistance() {
		ScanResultActivity activity = list(network("Street", -90, 5180), network("\"Home\"", -45, 2437),
				network("Park", -78, 2437), network("Cafe", -74, 2437));
		// Rows come strongest signal first and quotes around a name are dropped. The icon falls
		// from four to one as the level drops from -45 to -90 dBm.
		assertEquals(Arrays.asList("four Home", "three Cafe", "two Park", "one Street"), rows(activity));
	}

	@Test
	@Config(qualifiers = "de")
	public void listWorksWhereTheDecimalSeparatorIsAComma() {
		assertEquals(Arrays.asList("four Home", "three Cafe"), rows(list(network("Cafe", -74, 2437), network("Home", -45, 2437))));
	}

	@Test
	public void networksAtTheSameDistanceAreEachShownOnce() {
		ScanResultActivity activity = list(network("A", -60, 2437), network("B", -60, 2437), network("C", -80, 2437));
		// Two networks at the same level must each appear once, in scan order.
		assertEquals(Arrays.asList("four A", "four B", "two C"), rows(activity));
	}

	@Test
	public void tappingARowStartsHackingThatNetwork() {
		Intent started = tap(list(network("Home", -45, 2437), network("Cafe", -74, 2437)), 1);
		assertEquals(HackingActivity.class.getName(), started.getComponent().getClassName());
		// Row 1 is Cafe, the weaker network, so the "wifiname" extra must carry that name.
		assertEquals("Cafe", started.getStringExtra("wifiname"));
	}

	@Test
	public void eachTickAddsTheNextLineThenTheLastShowsAPassword() {
		HackingActivity activity = hack("Cafe");
		String log = "";
		for (int i = 0; i < activity.hackingstr.length; i++) {
			tick(activity);
			// The first tick shows "Processing " plus the network name where hackingstr[0] would
			// be. Each later tick appends its line after a newline.
			log += i == 0 ? "Processing Cafe" : "\n" + activity.hackingstr[i];
			assertEquals(log, activity.textview5.getText().toString());
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
		}
		tick(activity);
		// TimerTask.cancel returns false when the task was already cancelled, so false here shows
		// the final tick stopped the task.
		assertFalse("the task is cancelled already", activity.mTimerTask.cancel());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String text = ((TextView) dialog.findViewById(R.id.successMsg)).getText().toString();
		assertTrue(text, text.startsWith("Password : "));
		String password = text.substring("Password : ".length());
		// A password is 5 to 11 characters, each taken from AllChar.
		assertTrue(password, password.length() >= 5 && password.length() <= 11);
		for (char c : password.toCharArray())
			assertTrue(password, activity.AllChar.indexOf(c) >= 0);
	}

	@Test
	public void copyPutsThePasswordOnTheClipboard() {
		HackingActivity activity = hack("Cafe");
		AlertDialog dialog = passwordDialog(activity);
		dialog.findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(activity.password, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(activity.getString(R.string.pswdcopied), ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void cancelClosesTheDialogAndLeavesTheClipboardAlone() {
		HackingActivity activity = hack("Cafe");
		AlertDialog dialog = passwordDialog(activity);
		dialog.findViewById(R.id.cancel).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Having no clip at all shows that cancel never touched the clipboard.
		assertFalse(clipboard.hasPrimaryClip());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backStopsTheLog() {
		HackingActivity activity = hack("Cafe");
		tick(activity);
		// One tick runs first, so back is pressed while the log is running.
		activity.onBackPressed();
		assertFalse("the task is cancelled already", activity.mTimerTask.cancel());
		assertTrue(activity.isFinishing());
	}
}

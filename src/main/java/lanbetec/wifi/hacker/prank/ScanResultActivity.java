package lanbetec.wifi.hacker.prank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ScanResultActivity extends Activity {
	ListView listView;
	String networkName = "";
	ArrayList<String> Sortednames = new ArrayList<String>();
	List<ScanResult> results;
	WifiManager wifiManager;

	private MyApplication globV;
	float temp = 0;
	boolean ads = false;

	float lev;

	AdRequest adRequest;
	AdView adView;

	CustomAdapter adapter;

	ArrayList<Float> scanDistances = new ArrayList<Float>();
	ArrayList<Integer> images = new ArrayList<Integer>();

	ArrayList<Float> level = new ArrayList<Float>();
	ArrayList<String> name = new ArrayList<String>();
	ArrayList<Float> sortedlevel = new ArrayList<Float>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.showwifi);
		globV = (MyApplication) getApplicationContext();
		globV.showInterstitial();
		adView = (AdView) findViewById(R.id.adView);
		// The banner stays hidden until an ad has actually loaded, so no empty space is shown.
		adView.setVisibility(View.GONE);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}
		});
		listView = (ListView) findViewById(R.id.listView1_wifi);
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		// getScanResults below returns whatever results the system already holds. This scan only
		// refreshes those results later.
		wifiManager.startScan();

		ScanResult();
		listView.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> l, View v, int itm,
					long id) {
				// The clicked position indexes Sortednames, which the adapter shows in the same
				// order.
				Intent i = new Intent(ScanResultActivity.this,
						HackingActivity.class);
				i.putExtra("wifiname", Sortednames.get(itm));
				startActivity(i);
			}

		});
	}

	public void ScanResult() {

		results = wifiManager.getScanResults();
		for (int x = 0; x < results.size(); x++) {
			// Removes the double quotes that can surround an SSID, keeping only the inner text.
			networkName = results.get(x).SSID.replaceAll("^\"(.*)\"$",
					"$1");

			// Rounds the distance to two decimals so that equal distances compare equal when names
			// are matched back after sorting. US symbols give the dot that Float.parseFloat reads, in
			// any locale.
			lev = Float.parseFloat(new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US))
					.format(calculateDistance(results.get(x).level,
							results.get(x).frequency)));

			name.add(networkName);
			level.add((lev));
			// scanDistances keeps the unsorted distances, in the same order as name, so a sorted
			// distance can be traced back to its network name.
			scanDistances.add(lev);
		}

		// Only level is sorted. scanDistances and name stay in scan order for the lookup below.
		Collections.sort(level);

		// Order names by ascending distance and pick a signal icon per distance
		for (int i = 0; i < level.size(); i++) {
			// The first network not yet added whose distance equals this sorted value is added and
			// marked with -1 (no distance), so each name appears once, by ascending distance.
			for (int j = 0; j < scanDistances.size(); j++) {
				if (Float.compare(level.get(i), scanDistances.get(j)) == 0) {
					Sortednames.add(name.get(j));
					scanDistances.set(j, -1f);
					break;
				}
			}
			// Icon thresholds are in estimated metres. Under 40 gets the four icon, up to 60 gets
			// three, under 100 gets two, and anything farther gets one.
			if (level.get(i) < 40) {
				images.add(R.drawable.four);
			} else if (level.get(i) <= 60) {

				images.add(R.drawable.three);
			} else if (level.get(i) < 100) {
				images.add(R.drawable.two);
			} else if (level.get(i) < 160) {
				images.add(R.drawable.one);
			} else {
				images.add(R.drawable.one);
			}
		}

		listView.setAdapter(new CustomAdapter(this, Sortednames));

	}

	public class CustomAdapter extends BaseAdapter {
		Context ctx;
		ArrayList<String> names;

		public CustomAdapter(ScanResultActivity activity,
				ArrayList<String> names) {

			this.names = names;

			this.ctx = activity;

		}

		@Override
		public int getCount() {
			return name.size();
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return 0;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			LayoutInflater mInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View row = mInflater.inflate(R.layout.custom, null);

			ImageView img = (ImageView) row
					.findViewById(R.id.image_wifi);
			TextView name = (TextView) row.findViewById(R.id.textView1);

			name.setText(Sortednames.get(position));
			img.setImageResource(images.get(position));

			return row;
		}

	}

	// Estimates distance from signal level and frequency (free-space path loss)
	public double calculateDistance(double levelInDb, double freqInMHz) {
		// Free-space path loss solved for distance in metres. For example, -60 dBm at 2437 MHz
		// gives 20*log10(2437) ≈ 67.74, so (27.55 - 67.74 + 60) / 20 ≈ 0.99, and 10^0.99 ≈ 9.8 m.
		double exp = (27.55 - (20 * Math.log10(freqInMHz)) + Math
				.abs(levelInDb)) / 20.0;
		return Math.pow(10.0, exp);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}

package lanbetec.wifi.hacker.prank;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Each screen shows the interstitial through showInterstitial when it opens.
 */
public class MyApplication extends Application {
	InterstitialAd interstitial;

	@Override
	public void onCreate() {
		super.onCreate();
		// Loaded once when the app starts; each screen shows it when it opens, if it has loaded.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Does nothing until the ad has loaded; this class never loads it again after onCreate.
	 */
	public void showInterstitial() {
		if (interstitial.isLoaded())
			interstitial.show();
	}
}

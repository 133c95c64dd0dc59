// Stand-in for the interstitial of Google's Mobile Ads SDK, which no registry here serves.
// There is no ad service, so it never loads and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		// Always false, unlike the SDK.
		return false;
	}

	public void show() {
	}
}

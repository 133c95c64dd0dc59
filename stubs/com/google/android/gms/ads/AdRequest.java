// Stand-in for the ad request of Google's Mobile Ads SDK, which no registry here serves.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}

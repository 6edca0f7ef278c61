/*
 * Stand-in for the ad SDK's InterstitialAd (an ad service is not rebuilt here): it never loads,
 * so it is never shown, and each load is reported as failed.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd implements AdRequest.ListenerSource {

	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		AdRequest.reportNoAd(this);
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	@Override
	public AdListener getAdListener() {
		return listener;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}

/*
 * Stand-in for the ad SDK's banner AdView (an ad service is not rebuilt here): a plain view
 * that inflates from XML, never loads an ad and reports each load as failed.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View implements AdRequest.ListenerSource {

	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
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

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}

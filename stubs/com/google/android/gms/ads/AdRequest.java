/*
 * Stand-in for the ad SDK's AdRequest (an ad service is not rebuilt here): a request that no
 * ad service ever fills.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	/** Error code for a load that found no ad service. */
	static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {
	}

	/**
	 * There is no ad service, so every load fails. The failure reaches the listener that is set
	 * when it is delivered on the main thread, as a real load does, since callers set their
	 * listener after calling loadAd.
	 */
	static void reportNoAd(final ListenerSource source) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener listener = source.getAdListener();
				if (listener != null) {
					listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
				}
			}
		});
	}

	interface ListenerSource {
		AdListener getAdListener();
	}

	public static final class Builder {

		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

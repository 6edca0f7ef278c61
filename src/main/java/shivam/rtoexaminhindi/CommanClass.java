/*
 * Bundles the helpers the screens share around one Context: a Hindi typeface loaded from assets at
 * construction, a connectivity check, two-point text zoom steps, one saved integer in the default
 * preferences, intent launchers and ad setup. adActivity and adActivity1 store the banner and a
 * new interstitial in fields that onResume, onPause, onDestroy and onDetachedFromWindow then use,
 * so one of the two must run first. Both keep the banner hidden until it loads. They then pin a
 * caller-supplied divider view either above the banner or to the bottom of its parent.
 */
package shivam.rtoexaminhindi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CommanClass {
	
	Context CONTEXT;
	InterstitialAd interstitial;
	Typeface hindi;
	AdView adView;
	AdRequest adRequest;

	public CommanClass(Context c) {
		this.CONTEXT = c;
		
		hindi = Typeface.createFromAsset(c.getAssets(), "DroidHindi.ttf");
	}
	
	public boolean isOnline() {
		boolean connected = false;
		try {
			ConnectivityManager CM = (ConnectivityManager) CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A device with no mobile network has no mobile info at all; only Wi-Fi can connect it.
			NetworkInfo mobile = CM.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			// Precedence reads this as (mobile present and connected) or Wi-Fi connected; any
			// exception thrown during the lookup leaves the result false.
			connected = mobile != null && mobile.getState()== NetworkInfo.State.CONNECTED||
					CM.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()== NetworkInfo.State.CONNECTED;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return connected;
	}
	
	// Returns the new text size, or 0 when the upper limit is reached
	public int zoomin(int point, TextView tv) {
		
		// Example: 30 passes the check and becomes 32, which is applied; 31 returns 0 and leaves
		// the view unchanged, so callers must keep their old size on 0. setTextSize(float) takes
		// scaled pixels.
		if(point<=30){
			point = point +2;
			tv.setTextSize(point);
		} else {
			point = 0;
		}
		return point;
	}
	
	// Returns the new text size, or 0 when the lower limit is reached
	public int zoomout(int point, TextView tv){
		
		// Example: 20 becomes 18 and is applied, while 19 or less returns 0 with no change to the
		// view.
		if(point>=20){
			point = point-2;
			tv.setTextSize(point);
		} else {
			point = 0;
		}
		return point;
	}
	
	public int sharedPreferences() {
		SharedPreferences SP = PreferenceManager
				.getDefaultSharedPreferences(CONTEXT);
		// Returns the integer that editorCommit saved under the same key, or 25 when nothing has
		// been saved yet.
		return SP.getInt("key", 25);
	}

	public void editorCommit(int i) {
		SharedPreferences SP = PreferenceManager
				.getDefaultSharedPreferences(CONTEXT);
		SharedPreferences.Editor editor = SP.edit();
		editor.putInt("key", i);
		// commit writes synchronously, so the value is stored before the method returns.
		editor.commit();
	}
	
	public void share(String msg) {

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, msg);
		CONTEXT.startActivity(Intent.createChooser(share,
				"Share via"));
	}

	public void onBackPressed() {

		// Starts a new HomeScreen activity on top of the current one; the calling screen is not
		// finished here.
		Intent i = new Intent(CONTEXT,
				HomeScreen.class);
		CONTEXT.startActivity(i);
	}
	
	public void intent(Class<?> c) {
		Intent i = new Intent(CONTEXT, c);
		CONTEXT.startActivity(i);
	}

	public void rate_moreapp(String url) {

		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		// The URL is opened only when isOnline reports a connection; otherwise a short toast
		// message is shown and nothing is launched.
		if (isOnline()) {
			CONTEXT.startActivity(i);
		} else {
			Toast.makeText(CONTEXT, "\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0909\u092a\u0932\u092c\u0927 \u0928\u0939\u0940\u0902 \u0939\u0947", Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	public void toastActivity(String src) {
		Toast.makeText(CONTEXT, src, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Same banner and divider handling as adActivity1, but the interstitial's load callback is
	 * empty, so it loads without being shown unless displyInterstitial is called later.
	 */
	public void adActivity(AdView ad, final View view) {

		adView = ad;
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();
		interstitial = new InterstitialAd(CONTEXT);
		interstitial.setAdUnitId(CONTEXT.getString(R.string.google_ads_id));
		interstitial.loadAd(adRequest);
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
		});
		
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new AdListener() {
			
			// One params object serves every callback of this listener, so a rule added by an
			// earlier callback stays in it; the rules only take effect when the view's parent is a
			// RelativeLayout.
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				adView.setVisibility(View.GONE);
				p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				view.setLayoutParams(p);
			}
			
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);

				
				switch (view.getId()) {
				case R.id.mahiti_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_mahiti_screen);
					break;

				case R.id.bank_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_bank_screen);
					break;

				case R.id.practis_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_practis_screen);
					break;

				case R.id.test_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_test_screen);
					break;

				case R.id.web_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_web_screen);
					break;

				}
				view.setLayoutParams(p);
			}
		});
		// The banner starts hidden and becomes visible only through onAdLoaded.
		adView.setVisibility(View.GONE);
	}
	
	public void adActivity1(AdView ad, final View view) {

		adView = ad;
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("")
				.build();
		interstitial = new InterstitialAd(CONTEXT);
		interstitial.setAdUnitId(CONTEXT.getString(R.string.google_ads_id));
		interstitial.loadAd(adRequest);
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				// Shows the interstitial as soon as it finishes loading, over whichever screen
				// called adActivity1.
				displyInterstitial();
			}
		});
		
		adView.loadAd(new AdRequest.Builder().build());
		adView.setAdListener(new AdListener() {
			
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				adView.setVisibility(View.GONE);
				p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				view.setLayoutParams(p);
			}
			
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);

				
				// Picks the banner id for the divider's screen; a divider id not listed still gets
				// fresh wrap-content params with no ABOVE rule, replacing its previous layout
				// params.
				switch (view.getId()) {
				case R.id.mahiti_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_mahiti_screen);
					break;

				case R.id.bank_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_bank_screen);
					break;

				case R.id.practis_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_practis_screen);
					break;

				case R.id.test_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_test_screen);
					break;

				case R.id.web_ll_bottom_divider:
					p.addRule(RelativeLayout.ABOVE, R.id.adsbar_web_screen);
					break;

				}
				view.setLayoutParams(p);
			}
		});
		adView.setVisibility(View.GONE);
	}

	public void displyInterstitial() {
		// Does nothing when no interstitial has finished loading.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	
	public void onResume() {
		if (isOnline()) {
			adView.resume();
			interstitial.getAdListener();
		}
	}
	
	public void onPause() {
		if (isOnline()) {
			adView.pause();
			interstitial.getAdListener();
		}
	}
	
	public void onDestroy() {
		// Clearing the interstitial listener stops adActivity1's load callback from showing an ad
		// after the screen is gone.
		adView.destroy();
		interstitial.setAdListener(null);
	}
	
	public void onDetachedFromWindow() {
		interstitial.setAdListener(null);
	}
}

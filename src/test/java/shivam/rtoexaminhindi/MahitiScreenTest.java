/*
 * Exercises MahitiScreen's six-row list and the WebScreen it opens, under Robolectric. Each row
 * click is checked through the intent it starts, as read from the shadow activity, or through the
 * dialog or toast it shows instead. Connectivity is set on the shadow ConnectivityManager to cover
 * the offline and Wi-Fi-only cases. The banner's visibility and the divider's layout rules are
 * checked after the AdView's posted load failure and again after a forced onAdLoaded. The web
 * screen's loading, link handling and back key are driven through ShadowWebView.
 */
package shivam.rtoexaminhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shivam.rtoexaminhindi.PractisScreenTest.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The info screen's six rows, online and offline, and the web page screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class MahitiScreenTest {

	/**
	 * The exact toast text, including spacing and the final mark, that every network-dependent row
	 * must show when no connection is reported.
	 */
	private static final String OFFLINE = "ईटरनेट उपलब्ध नहीं है |";

	private static Intent clickRow(MahitiScreen screen, int position) {
		ListView lv = (ListView) screen.findViewById(R.id.mahiti_lv);
		// Only the position reaches the item click listener; the returned intent is null when the
		// row started no activity.
		lv.performItemClick(null, position, 0);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void rowsOpenPageDisclaimerMailShareRateAndMoreApps() {
		MahitiScreen screen = Robolectric.buildActivity(MahitiScreen.class).setup().get();
		ListView lv = (ListView) screen.findViewById(R.id.mahiti_lv);
		assertEquals(6, lv.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			assertEquals(screen.title[i], ((TextView) row.findViewById(R.id.txt_mahiti_text)).getText().toString());
			// getCreatedFromResId tells which drawable resource each icon came from, compared by
			// index with the screen's image array.
			assertEquals(screen.image[i], shadowOf(((ImageView) row.findViewById(R.id.img_mahiti_lv))
					.getDrawable()).getCreatedFromResId());
		}

		Intent web = clickRow(screen, 0);
		assertEquals(WebScreen.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("key").startsWith("http"));
		assertEquals(screen.title[0], web.getStringExtra("title"));

		// The disclaimer row starts no activity; it opens a dialog with the negative button hidden
		// and a positive button that dismisses it.
		assertNull(clickRow(screen, 1));
		Dialog disclaimer = ShadowDialog.getLatestDialog();
		assertTrue(disclaimer.isShowing());
		assertEquals(screen.getString(R.string.disclaimer),
				((TextView) disclaimer.findViewById(R.id.dialog_txt_text)).getText().toString());
		assertEquals(View.GONE, disclaimer.findViewById(R.id.dialog_negetive).getVisibility());
		disclaimer.findViewById(R.id.dialog_positive).performClick();
		assertFalse(disclaimer.isShowing());

		Intent mail = clickRow(screen, 2);
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());

		assertShare(clickRow(screen, 3));

		Intent rate = clickRow(screen, 4);
		// The rate row must point at the store page for this app's own package.
		assertEquals("market://details?id=shivam.rtoexaminhindi", rate.getDataString());
		Intent more = clickRow(screen, 5);
		assertEquals("market", more.getData().getScheme());
		assertTrue(more.getDataString().startsWith("market://search"));
	}

	@Test
	public void offlineRowsToastButShareStillWorks() {
		MahitiScreen screen = Robolectric.buildActivity(MahitiScreen.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The mobile network is reported as available but DISCONNECTED and not connected, so rows
		// 0, 2, 4 and 5 (page, mail, rate, more apps) must toast instead of starting anything.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));

		for (int row : new int[] { 0, 2, 4, 5 }) {
			// Reset before each click so that a toast left by the previous row cannot satisfy the
			// check.
			ShadowToast.reset();
			assertNull(clickRow(screen, row));
			assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
		}
		// Sharing needs no connection, so row 3 must still open the chooser while offline.
		assertShare(clickRow(screen, 3));
	}

	@Test
	public void withNoAdServiceBannerStaysHiddenAndDividerSitsAtBottom() {
		MahitiScreen screen = Robolectric.buildActivity(MahitiScreen.class).setup().get();
		// The AdView delivers its load failure through a main-looper post, so idling here is what
		// lets onAdFailedToLoad run before the visibility check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, screen.findViewById(R.id.adsbar_mahiti_screen).getVisibility());
		RelativeLayout.LayoutParams divider = (RelativeLayout.LayoutParams) screen
				.findViewById(R.id.mahiti_ll_bottom_divider).getLayoutParams();
		// With the banner hidden, the divider is pinned to the parent's bottom and carries no
		// ABOVE rule, where 0 means unset.
		assertEquals(RelativeLayout.TRUE, divider.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(0, divider.getRules()[RelativeLayout.ABOVE]);
	}

	@Test
	public void wifiAloneCountsAsOnline() {
		MahitiScreen screen = Robolectric.buildActivity(MahitiScreen.class).setup().get();
		ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removing the mobile entry leaves a connected Wi-Fi network as the only connection, and
		// the page row must still open WebScreen.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		assertEquals(WebScreen.class.getName(), clickRow(screen, 0).getComponent().getClassName());
	}

	@Test
	public void aLoadedBannerStaysShownAboveTheDivider() {
		assertBannerStaysShown(Robolectric.buildActivity(MahitiScreen.class).setup().get(),
				R.id.adsbar_mahiti_screen, R.id.mahiti_ll_bottom_divider);
		// WebScreen is given a key extra because it loads that address when created, as the last
		// test shows.
		assertBannerStaysShown(Robolectric.buildActivity(WebScreen.class,
				new Intent().putExtra("key", "http://example.com/")).setup().get(),
				R.id.adsbar_web_screen, R.id.web_ll_bottom_divider);
	}

	/** An ad that loads after the first failure shows, and is not loaded again from its own callback. */
	private static void assertBannerStaysShown(Activity screen, int banner, int divider) {
		AdView ad = (AdView) screen.findViewById(banner);
		// The first idle delivers the posted failure, and the second runs anything the onAdLoaded
		// handler posted. If that handler loaded again, its failure would arrive before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		ad.getAdListener().onAdLoaded();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(banner, ((RelativeLayout.LayoutParams) screen.findViewById(divider).getLayoutParams())
				.getRules()[RelativeLayout.ABOVE]);
	}

	private static void assertShare(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT, and that intent's text must
		// carry the app's package name.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("shivam.rtoexaminhindi"));
	}

	@Test
	public void webScreenShowsTitleLoadsAddressKeepsLinksAndGoesBack() {
		String address = "http://example.com/licence.htm";
		Intent intent = new Intent().putExtra("key", address).putExtra("title", "लायसन्स");
		WebScreen screen = Robolectric.buildActivity(WebScreen.class, intent).setup().get();
		assertEquals("लायसन्स", text(screen, R.id.web_txt_title));
		WebView webView = (WebView) screen.findViewById(R.id.web_view);
		ShadowWebView web = shadowOf(webView);
		assertEquals(address, web.getLastLoadedUrl());

		// The progress bar is expected visible as soon as the page starts loading, and gone only
		// after the finish callbacks and a main-looper idle.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.progress_bar).getVisibility());
		web.performSuccessfulPageLoadClientCallbacks();
		String link = "http://example.com/steps.htm";
		// A true return means the client handled the link itself, by loading it into the same
		// WebView.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, link));
		assertEquals(link, web.getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());

		// With history, the back key goes back once in the page and keeps the screen open; without
		// history, it finishes the screen.
		web.setCanGoBack(true);
		screen.onBackPressed();
		assertEquals(1, web.getGoBackInvocations());
		assertFalse(screen.isFinishing());
		web.setCanGoBack(false);
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}
}

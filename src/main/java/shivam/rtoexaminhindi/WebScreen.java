/*
 * Shows a web page inside the app: onCreate reads the address from the "key" extra and a heading
 * from the "title" extra, sets up the WebView and loads the page, then hands the ad view and its
 * divider to cc.adActivity. Links stay inside the same WebView, and Back walks its history before
 * closing the screen. Each lifecycle callback is forwarded to cc after the superclass call.
 */
package shivam.rtoexaminhindi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class WebScreen extends Activity {

	TextView txt_title;
	WebView webView;
	Intent intent;
	String http_url,title;
	TextView process;
	CommanClass cc;
	AdView adView;
	LinearLayout ll;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_screen);
		cc=new CommanClass(this);
		process=(TextView)findViewById(R.id.progress_bar);
		webView=(WebView)findViewById(R.id.web_view);
		webView.setInitialScale(100);
		
		txt_title=(TextView)findViewById(R.id.web_txt_title);
		txt_title.setTypeface(cc.hindi);
		
		intent=getIntent();
		http_url=intent.getStringExtra("key");
		title=intent.getStringExtra("title");
		txt_title.setText(title);
		webView.getSettings().setBuiltInZoomControls(true);
		// This scale of 1 replaces the 100 set earlier, since only the last setInitialScale call
		// takes effect.
		webView.setInitialScale(1);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		startWebView(http_url);
		
		adView=(AdView)findViewById(R.id.adsbar_web_screen);
		ll=(LinearLayout)findViewById(R.id.web_ll_bottom_divider);
		
		cc.adActivity(adView, ll);
	}
	@Override
	public void onBackPressed() {
		if(webView.canGoBack())
			webView.goBack();
		else
			finish();
	}
	/**
	 * Loads the http_url field rather than the parameter; the caller in onCreate passes that same
	 * field.
	 */
	private void startWebView(String url) {
		Log.d("%d", "new link clicked");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView
				// instead of passing it to another app.
				view.loadUrl(url);
				Log.d("%d", "overrriidddde method..........");
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// Fires for every finished page, so the progress text is hidden after the first
				// load and stays hidden.
				process.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(http_url);
	}
	class JavaScriptInterface {
		Context mContext;
		JavaScriptInterface(Context m) {
			mContext=m;
		}
		public void closeMyActivity() {
			finish();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		cc.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
		cc.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		cc.onDestroy();
	}
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cc.onDetachedFromWindow();
	}
}

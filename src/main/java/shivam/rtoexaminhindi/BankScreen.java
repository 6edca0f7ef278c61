/*
 * Shows a two-page ViewPager under two Hindi-font text tabs, backed by a symbol fragment at page 0
 * and a question fragment at page 1. Tapping a tab moves the pager to its page. The page change
 * listener then swaps the highlight colour between the tabs, so taps and swipes both pass through
 * onPageSelected. A CommanClass helper built in onCreate supplies the typeface and sets up the
 * banner and interstitial ads. Later lifecycle callbacks are forwarded to it, so they depend on
 * onCreate having run adActivity1.
 */
package shivam.rtoexaminhindi;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class BankScreen extends FragmentActivity {
	
	FragmentManager fm_sym, fm_que;
	ViewPager vpPager;
	FragmentPagerAdapter adapterViewPager;
	FragmentTransaction ft_sym, ft_que;
	Fragment sym_frg, que_frg;
	TextView txt_symbol, txt_question;
	Context context;
	LinearLayout ll;
	View sym_view, que_view;
	FrameLayout main_frame;
	int Down_x, up_x;
	CommanClass cc;
	AdView adView;

	
	ValueAnimator colorAnim;
	/**
	 * The highlight runs from fully transparent to white with alpha 0x40, about 25% opacity. The
	 * same two colours mark the selected and unselected tab in onPageSelected.
	 */
	int colorFrom = Color.parseColor("#00FFFFFF");
	int colorTo = Color.parseColor("#40FFFFFF");
	PagerTabStrip vpTab;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_screen);
		
		cc = new CommanClass(this);
		
		colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		colorAnim.setDuration(500);
		
		fm_sym = getSupportFragmentManager();
		txt_symbol = (TextView) findViewById(R.id.bank_txt_tab_symbol);
		txt_question = (TextView) findViewById(R.id.bank_txt_tab_question);
		
		txt_symbol.setTypeface(cc.hindi);
		txt_question.setTypeface(cc.hindi);
		
		txt_symbol.setOnClickListener(tabClick());
		txt_question.setOnClickListener(tabClick());
		
		vpPager = (ViewPager) findViewById(R.id.vpPager);
		adapterViewPager = new MyPagerAdapter(fm_sym);
		vpPager.setAdapter(adapterViewPager);
		
		// MyPagerAdapter.getItem returns these two fields instead of building fragments, so they
		// have to be set before the pager asks for a page.
		que_frg = new QuestionFragment();
		sym_frg = new SymbolFragment();
		
		vpPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
			@Override
			public void onPageSelected(int position) {
				// Position 0 highlights the symbol tab and clears the question tab, and position 1
				// does the reverse; the adapter only ever has these two pages.
				switch (position) {
				case 0:
					txt_symbol.setBackgroundColor(colorTo);
					txt_question.setBackgroundColor(colorFrom);
					break;
				case 1:
					txt_symbol.setBackgroundColor(colorFrom);
					txt_question.setBackgroundColor(colorTo);
					break;
				}
			}
		});
		
		adView = (AdView) findViewById(R.id.adsbar_bank_screen);
		ll = (LinearLayout) findViewById(R.id.bank_ll_bottom_divider);
		// The divider is moved above the banner when an ad loads, or to the parent's bottom when
		// it fails; adActivity1 also shows the interstitial once it loads.
		cc.adActivity1(adView, ll);
	}
	
	public View.OnClickListener tabClick() {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Both tabs share this listener and are told apart by view id; when the page
				// actually changes, setCurrentItem fires onPageSelected, which moves the
				// highlight.
				switch (v.getId()) {
				case R.id.bank_txt_tab_symbol:
					vpPager.setCurrentItem(0);
					break;
					
				case R.id.bank_txt_tab_question:
					vpPager.setCurrentItem(1);
					break;
					
				}
			}
		};
	}

	/**
	 * Fixed two-page adapter over the activity's own fragments; getItem returns null for any other
	 * position, which getCount keeps the pager from requesting.
	 */
	class MyPagerAdapter extends FragmentPagerAdapter {
		private static final int NUM_ITEMS = 2;

		public MyPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return NUM_ITEMS;
		}

		@Override
		public Fragment getItem(int position) {
			
			Fragment frag = null;
			switch (position) {
			
			case 0:
				frag = sym_frg;
				break;
				
			case 1:
				frag = que_frg;
				break;
				
			}
			return frag;
		}
	}
	
	/**
	 * Each lifecycle callback runs the superclass first, then forwards to the helper, whose resume
	 * and pause reach the ads only while a network is connected.
	 */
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

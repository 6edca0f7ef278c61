/*
 * Runs a practice quiz: onCreate prepares the question database through DBHelper, loads a random
 * question list into al, clears the stored user answers and shows question id through getView. The
 * field id is the current question number, shared by getView, the click listener and
 * db.setUserAnswer, so each answer is stored under the number shown on screen. The text size is
 * read from CommanClass preferences and written back on every zoom step. A non-cancelable
 * instruction dialog opens at start, and closing it with the positive button also asks CommanClass
 * to show an interstitial ad.
 */
package shivam.rtoexaminhindi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class PractisScreen extends Activity {

	TextView txt_no, txt_que, dialog_txt_title,dialog_txt_text,dialog_positive,
	dialog_negative;
	ImageView prev, next, zoomin, zoomout, img_sign,dialog_img;
	Context context;

	RadioGroup radioGroup;
	RadioButton radio_a, radio_b, radio_c;
	DBHelper db;
	ViewForArray view_array;
	ArrayList<ViewForArray> al;
	CommanClass cc;
	/**
	 * textsize is replaced by the saved preference in onCreate; id starts at 1, and the prev/next
	 * checks keep it between 1 and 87.
	 */
	int textsize = 25, id = 1;
	String ans, ans_from_user;
	int img_id;
	AdView adView;
	LinearLayout ll;
	Dialog dialog;
	View dialog_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practis_screen);

		cc = new CommanClass(PractisScreen.this);
		db = new DBHelper(PractisScreen.this);

		// ********************d database open
		db.createDatabase();
		db.openDatabase();
		// ************************************
		txt_no = (TextView) findViewById(R.id.practis_txt_que_no);
		txt_que = (TextView) findViewById(R.id.practis_txt_question);
		radioGroup = (RadioGroup) findViewById(R.id.practis_radiogroup);
		radio_a = (RadioButton) findViewById(R.id.practis_radio_opt_a);
		radio_b = (RadioButton) findViewById(R.id.practis_radio_opt_b);
		radio_c = (RadioButton) findViewById(R.id.practis_radio_opt_c);
		img_sign = (ImageView) findViewById(R.id.practis_img_simbol);

		// ---------***** set typeface ******************
		txt_que.setTypeface(cc.hindi);
		radio_a.setTypeface(cc.hindi);
		radio_b.setTypeface(cc.hindi);
		radio_c.setTypeface(cc.hindi);

		prev = (ImageView) findViewById(R.id.practis_prev);
		next = (ImageView) findViewById(R.id.practis_next);
		zoomin = (ImageView) findViewById(R.id.practis_zoomin);
		zoomout = (ImageView) findViewById(R.id.practis_zoomout);

		prev.setOnClickListener(click());
		next.setOnClickListener(click());
		zoomout.setOnClickListener(click());
		zoomin.setOnClickListener(click());

		// ******************ArrayList**********************
		al = new ArrayList<ViewForArray>();

		// On failure the exception is only printed, and al keeps the empty list created on the
		// line above.
		try {
			al = db.getRandomQuestion();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Clearing the stored answers here makes every question start unanswered, so a new session
		// begins with all options clickable.
		db.resetUserAnswer();
		// The saved size replaces the default of 25 before setTextSize applies it below.
		textsize = cc.sharedPreferences();
		// *********************get view
		getView(id);
		// ****set textsize
		setTextSize(textsize);
		// *****************Radio button clickable methood
		radio_a.setOnClickListener(click());
		radio_b.setOnClickListener(click());
		radio_c.setOnClickListener(click());
		
		
		// dialog
		dialog_view = getLayoutInflater().inflate(R.layout.dialog_screen, null);
		dialog=new Dialog(PractisScreen.this);
		dialog_txt_title=(TextView)dialog_view.findViewById(R.id.dialog_txt_title);
		dialog_txt_text=(TextView)dialog_view.findViewById(R.id.dialog_txt_text);
		dialog_positive=(TextView)dialog_view.findViewById(R.id.dialog_positive);
		dialog_negative=(TextView)dialog_view.findViewById(R.id.dialog_negetive);
		dialog_img=(ImageView)dialog_view.findViewById(R.id.dialog_img_top);
		dialog_img.setVisibility(View.GONE);
		//********set parameter
		dialog_txt_text.setTypeface(cc.hindi);
		dialog_txt_title.setTypeface(cc.hindi);
		dialog_positive.setTypeface(cc.hindi);
		dialog_negative.setTypeface(cc.hindi);
		dialog_txt_title.setText("सूचना");
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialog_view);
		dialog.setCancelable(false);
		// call dialog
		onStartDialog();
		// adsbar
		adView = (AdView) findViewById(R.id.adsbar_practis_screen);
		ll = (LinearLayout) findViewById(R.id.practis_ll_bottom_divider);
		cc.adActivity(adView, ll);
	}

	/**
	 * Fills the screen for question number i by reading entry i of al and the stored answer for i.
	 * If an answer is stored, the options are locked and colored; otherwise they are reset.
	 * Example: stored "b" and correct "a" gives b checked, a green, b and c red, and none
	 * clickable.
	 */
	public void getView(int i) {

		view_array = al.get(i);

		// ************get answer user from database
		ans_from_user = db.getUserAnswer(i);

		txt_no.setText(getResources().getString(R.string.txt_question) + ": "
				+ i);
		txt_que.setText(view_array.getQuestion());
		radio_a.setText(view_array.getOpt_a());
		radio_b.setText(view_array.getOpt_b());
		radio_c.setText(view_array.getOpt_c());
		ans = view_array.getAns();
		img_id = view_array.getImg();

		// **************image display and not display
		if (img_id != 0) {
			img_sign.setVisibility(View.VISIBLE);
			img_sign.setImageDrawable(getResources().getDrawable(
					getResources().getIdentifier("a" + img_id, "drawable",
							getPackageName())));
		} else {
			img_sign.setVisibility(View.GONE);

		}
		// ***********Answer set user
		if (!ans_from_user.equalsIgnoreCase("n")) {

			radioGroup.setSelected(true);
			// ************set answer user to radio
			if (ans_from_user.equalsIgnoreCase("a")) {
				radioGroup.check(R.id.practis_radio_opt_a);
			} else if (ans_from_user.equalsIgnoreCase("b")) {
				radioGroup.check(R.id.practis_radio_opt_b);
			} else {
				radioGroup.check(R.id.practis_radio_opt_c);
			}

			radio_a.setClickable(false);
			radio_b.setClickable(false);
			radio_c.setClickable(false);

			// **************set color to radio Button
			if (ans.equalsIgnoreCase("a")) {
				radio_a.setTextColor(Color.parseColor("#00FF00"));
				radio_b.setTextColor(Color.parseColor("#FF0000"));
				radio_c.setTextColor(Color.parseColor("#FF0000"));
			} else if (ans.equalsIgnoreCase("b")) {
				radio_b.setTextColor(Color.parseColor("#00FF00"));
				radio_a.setTextColor(Color.parseColor("#FF0000"));
				radio_c.setTextColor(Color.parseColor("#FF0000"));
			} else {
				radio_c.setTextColor(Color.parseColor("#00FF00"));
				radio_b.setTextColor(Color.parseColor("#FF0000"));
				radio_a.setTextColor(Color.parseColor("#FF0000"));
			}

		} else {
			// For an unanswered question the options become clickable and white again, undoing the
			// colors left by a previously shown answered question.
			radioGroup.check(0);
			radio_a.setClickable(true);
			radio_b.setClickable(true);
			radio_c.setClickable(true);
			radio_a.setTextColor(Color.parseColor("#FFFFFF"));
			radio_b.setTextColor(Color.parseColor("#FFFFFF"));
			radio_c.setTextColor(Color.parseColor("#FFFFFF"));
		}

	}

	// ************set text size
	public void setTextSize(int i) {
		txt_que.setTextSize(i);
		radio_a.setTextSize(i);
		radio_b.setTextSize(i);
		radio_c.setTextSize(i);
	}

	// ***************set Onclic Listener
	public View.OnClickListener click() {

		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.practis_radio_opt_a:

					// *******************set answer user to database
					db.setUserAnswer("a", id);
					// *******************radio click color methood
					radio_click();

					break;
				case R.id.practis_radio_opt_b:

					// *******************set answer user to database
					db.setUserAnswer("b", id);
					// *******************radio click color methood
					radio_click();

					break;
				case R.id.practis_radio_opt_c:

					// *******************set answer user to database
					db.setUserAnswer("c", id);
					// *******************radio click color methood
					radio_click();

					break;
				case R.id.practis_prev:

					// At question 1 the dimmed prev0 icon and a toast replace the move; stepping
					// back always leaves a following question, so the normal next icon is
					// restored.
					if (id > 1) {
						id = id - 1;
						getView(id);

						// set next drawable next icon
						next.setImageDrawable(getResources().getDrawable(
								R.drawable.next));

					} else {
						prev.setImageDrawable(getResources().getDrawable(
								R.drawable.prev0));
						cc.toastActivity("अधिक प्रश्न उपलब्ध नहीं है |");
					}
					break;
				case R.id.practis_zoomout:
					// The size moves in steps of 2, shrinking only above 19 and growing only below
					// 31; from 25 that gives 23, 21, 19 going down and 27, 29, 31 going up. Each
					// change is saved through editorCommit.
					if (textsize > 19) {
						textsize = textsize - 2;
						setTextSize(textsize);
						// **********call sharedpreference methood
						cc.editorCommit(textsize);
						zoomin.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin));
					} else {
						zoomout.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomout0));
					}
					break;
				case R.id.practis_zoomin:

					if (textsize < 31) {
						textsize = textsize + 2;
						setTextSize(textsize);
						// **********call sharedpreference methood
						cc.editorCommit(textsize);
						zoomout.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomout));
					} else {
						zoomin.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin0));
					}

					break;
				case R.id.practis_next:

					// 87 is the highest question number reachable; past it the dimmed next0 icon
					// and a toast are shown instead.
					if (id < 87) {
						id = id + 1;
						getView(id);

						// set prev drawable prev icon
						prev.setImageDrawable(getResources().getDrawable(
								R.drawable.prev));
					} else {
						next.setImageDrawable(getResources().getDrawable(
								R.drawable.next0));

						cc.toastActivity("अधिक प्रश्न उपलब्ध नहीं है |");
					}

					break;
				default:
					break;
				}

			}
		};
	}

	// ************radio click changes color

	public void radio_click() {

		if (ans.equalsIgnoreCase("a")) {
			radio_a.setTextColor(Color.parseColor("#00FF00"));
			radio_b.setTextColor(Color.parseColor("#FF0000"));
			radio_c.setTextColor(Color.parseColor("#FF0000"));
		} else if (ans.equalsIgnoreCase("b")) {
			radio_b.setTextColor(Color.parseColor("#00FF00"));
			radio_a.setTextColor(Color.parseColor("#FF0000"));
			radio_c.setTextColor(Color.parseColor("#FF0000"));
		} else {
			radio_c.setTextColor(Color.parseColor("#00FF00"));
			radio_b.setTextColor(Color.parseColor("#FF0000"));
			radio_a.setTextColor(Color.parseColor("#FF0000"));
		}

		radio_a.setClickable(false);
		radio_b.setClickable(false);
		radio_c.setClickable(false);

	}

	public void onStartDialog() {
		View.OnClickListener dialogClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the positive button requests the interstitial; dismiss sits outside the
				// switch, so a click on any button that uses this listener closes the dialog.
				switch (v.getId()) {

				case R.id.dialog_positive:
					cc.displyInterstitial();
					break;
				}
				dialog.dismiss();
			}
		};
		dialog_txt_text.setText("प्रेक्टिस आरंभ करे  बटन क्लिक करने के बाद एक प्रश्न और उसके तीन उत्तर होंगे| \n\nआपको सही उत्तर क्लिक करना हैं| \n\nयदी आपका उत्तर सही हुआ तो वो हरे रंग में दिखाई देगा और गलत उत्तर होने पर वो लाल रंग में दिखाई देगा|  " +
				"\n\nसही उत्तर आपको हरे और गलत उत्तर लाल रंग में दिखायेगा|");
		dialog_positive.setText("प्रेक्टिस आरंभ करे");
		dialog_positive.setOnClickListener(dialogClickListener);
		dialog_negative.setVisibility(View.GONE);
		dialog.show();
		
	}
	
	// ********************On Resume Methood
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
		// db is closed last, after CommanClass has been torn down, since no query runs once the
		// activity is destroyed.
		db.close();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cc.onDetachedFromWindow();
	}

	@Override
	public void onBackPressed() {

		// Back explicitly starts HomeScreen, requests the interstitial, then finishes this
		// activity rather than returning to the previous entry on the back stack.
		Intent i = new Intent(PractisScreen.this, HomeScreen.class);
		startActivity(i);
		cc.displyInterstitial();
		finish();
	}

}

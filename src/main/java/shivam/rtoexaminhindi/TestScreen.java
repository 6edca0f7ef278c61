/*
 * Runs a timed 15-question practice exam on one screen. onCreate loads a random question list,
 * wires the widgets and a single reusable Dialog, then shows a start dialog whose positive button
 * reveals the layout and calls getView for the first question. Each question gets a new countdown
 * thread that ticks once a second and, on reaching zero, scores the question and calls getView
 * again on the UI thread; tapping an option scores it at once through check and locks the options.
 * After the fifteenth question getAlert shows a pass or fail result, and getExamSolution turns the
 * same dialog into a review list. The fields id, fl_selected, fl_thread, ans and the two counters
 * are state shared by the click handlers, the timer and the dialogs.
 */
package shivam.rtoexaminhindi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TestScreen extends Activity {
	Context context;
	RadioGroup radioGroup;
	RadioButton radio_a, radio_b, radio_c;
	LinearLayout ll;
	RelativeLayout rl_main;
	ImageView img_sign, img_next, zoomin, zoomout;
	Thread t1;
	TextView txt_no, txt_question, txt_time, txt_right, txt_wrong;
	AdView adView;
	Dialog dialog;
	/**
	 * textsize starts at 25 but onCreate replaces it with the value from cc.sharedPreferences().
	 * id is the al_que index of the question on screen, and it is also the number shown to the
	 * user.
	 */
	int img_id, textsize = 25, count_right, count_wrong, id = 0;
	CommanClass cc;
	ArrayList<ViewForArray> al_que;
	/**
	 * fl_selected turns true once the current question is answered. It gates the next button and
	 * stops a timeout from scoring the question a second time. While fl_thread is false the
	 * countdown does not decrease.
	 */
	boolean fl_selected = false, fl_thread = true;
	/**
	 * Correct letter of the displayed question, compared by check. The review adapter also
	 * reassigns it for each row it builds.
	 */
	String ans;
	DBHelper db;
	ViewForArray view_array;

	// dialog view here
	View dialog_view;
	RelativeLayout dialog_rel;
	LinearLayout dialog_ll;
	ListView dialog_lv;
	TextView dialog_txt_text;
	TextView dialog_positive;
	TextView dialog_negative;
	TextView dialog_txt_title;
	ImageView dialog_img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_screen);
		cc = new CommanClass(this);
		db = new DBHelper(this);
		db.createDatabase();
		db.openDatabase();
		al_que = new ArrayList<ViewForArray>();
		// If loading throws, al_que stays the empty list created just above.
		try {
			al_que = db.getRandomQuestion();
		} catch (Exception e) {
			e.printStackTrace();
		}
		rl_main = (RelativeLayout) findViewById(R.id.test_main_relativelayout);
		// Hidden until the start dialog's positive button makes it visible.
		rl_main.setVisibility(View.GONE);
		txt_time = (TextView) findViewById(R.id.test_txt_time);
		txt_no = (TextView) findViewById(R.id.test_txt_no);
		txt_question = (TextView) findViewById(R.id.test_txt_question);
		txt_wrong = (TextView) findViewById(R.id.test_txt_wrong);
		txt_right = (TextView) findViewById(R.id.test_txt_right);
		txt_question.setTypeface(cc.hindi);
		img_sign = (ImageView) findViewById(R.id.test_img_simbol);
		img_next = (ImageView) findViewById(R.id.test_img_next);
		zoomin = (ImageView) findViewById(R.id.test_zoomin);
		zoomout = (ImageView) findViewById(R.id.test_zoomout);
		radioGroup = (RadioGroup) findViewById(R.id.test_radiogroup);
		radio_a = (RadioButton) findViewById(R.id.test_radio_opt_a);
		radio_b = (RadioButton) findViewById(R.id.test_radio_opt_b);
		radio_c = (RadioButton) findViewById(R.id.test_radio_opt_c);

		// Each call returns a new listener, but every one runs the same switch on the clicked
		// view's id.
		img_next.setOnClickListener(click());
		radio_a.setOnClickListener(click());
		radio_b.setOnClickListener(click());
		radio_c.setOnClickListener(click());
		zoomin.setOnClickListener(click());
		zoomout.setOnClickListener(click());

		// setting text size in view
		textsize = cc.sharedPreferences();
		setTextSize(textsize);

		txt_right.setText("\u2714 " + count_right);
		txt_wrong.setText("\u2718 " + count_wrong);

		// dialog create here
		dialog_view = getLayoutInflater().inflate(R.layout.dialog_screen, null);
		// One Dialog serves as the start prompt, the cancel prompt, the result and the review.
		// Each caller rewrites its text, images and listeners before calling show.
		dialog = new Dialog(this);
		dialog_ll = (LinearLayout) dialog_view.findViewById(R.id.dialog_ll_main);
		dialog_rel = (RelativeLayout) dialog_view
				.findViewById(R.id.dialog_main_relativelayout);
		dialog_lv = (ListView) dialog_view.findViewById(R.id.dialog_lv);
		dialog_txt_title = (TextView) dialog_view
				.findViewById(R.id.dialog_txt_title);
		dialog_txt_text = (TextView) dialog_view.findViewById(R.id.dialog_txt_text);
		dialog_positive = (TextView) dialog_view.findViewById(R.id.dialog_positive);
		dialog_negative = (TextView) dialog_view.findViewById(R.id.dialog_negetive);
		dialog_img = (ImageView) dialog_view.findViewById(R.id.dialog_img_top);
		dialog_txt_text.setTypeface(cc.hindi);
		dialog_txt_title.setTypeface(cc.hindi);
		dialog_positive.setTypeface(cc.hindi);
		dialog_negative.setTypeface(cc.hindi);
		dialog_txt_title.setText("सूचना");
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialog_view);
		// Back and outside taps cannot close it, so only the two text buttons leave the dialog.
		dialog.setCancelable(false);

		// for user answer
		db.resetUserAnswer();
		onStartDialog();
		// for banner_ad
		adView = (AdView) findViewById(R.id.adsbar_test_screen);
		ll = (LinearLayout) findViewById(R.id.test_ll_bottom_divider);
		cc.adActivity(adView, ll);
	}

	@Override
	public void onBackPressed() {
		// Stops the countdown while the cancel prompt is open; ticks keep firing but redraw the
		// same value. The prompt's negative button sets the flag back.
		fl_thread = false;
		getAlert();
	}

	public OnClickListener click() {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.test_zoomin:

					// Steps of 2 within fixed bounds: from the default 25, zooming in gives 27, 29
					// and 31, and at 31 only the icon changes. Zooming out gives 23, 21 and 19.
					if (textsize < 31) {
						textsize = textsize + 2;
						setTextSize(textsize);
						cc.editorCommit(textsize);
						// A step in one direction always leaves room in the other, so the opposite
						// button gets its active icon back.
						zoomout.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomout));
					} else {
						zoomin.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin0));
					}
					break;

				case R.id.test_zoomout:

					if (textsize > 19) {
						textsize = textsize - 2;
						setTextSize(textsize);
						cc.editorCommit(textsize);
						zoomin.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomin));
					} else {
						zoomout.setImageDrawable(getResources().getDrawable(
								R.drawable.zoomout0));
					}
					break;

				case R.id.test_radio_opt_a:

					// The choice is sent with the current id, and the review later reads answers
					// by the same index. setRadioClickFalse runs before check, so fl_selected is
					// already set if the timer reaches zero right after.
					db.setUserAnswer("a", id);
					setRadioClickFalse();
					check("a");

					break;
				case R.id.test_radio_opt_b:

					db.setUserAnswer("b", id);
					setRadioClickFalse();
					check("b");

					break;
				case R.id.test_radio_opt_c:

					db.setUserAnswer("c", id);
					setRadioClickFalse();
					check("c");

					break;

				case R.id.test_img_next:
					if (fl_selected) {
						fl_selected = false;
						// Interrupting ends the old timer's sleep before getView assigns a new t1.
						// Without it two countdowns would update txt_time at once.
						t1.interrupt();
						getView();
					} else {
						cc.toastActivity("कृपया कोई उत्तर पसंद करे |");
					}
					break;
				}
			}
		};
	}

	/**
	 * Advances to the next question and starts its timer. id is incremented before use, so
	 * questions come from al_que indices 1 to 15 and index 0 is never shown. Calling it again once
	 * id is 15 ends the exam: id moves past 15 and the result is shown.
	 */
	public void getView() {
		if (id < 15) {
			id++;
			fl_selected = false;
			// A new thread each question resets the count to 48 seconds. The caller has already
			// interrupted the previous thread.
			t1 = timer();
			t1.start();
			radioGroup.check(0);
			view_array = al_que.get(id);
			txt_no.setText(getResources().getString(R.string.txt_question) + ": "
					+ id);
			txt_question.setText(view_array.getQuestion());
			radio_a.setText(view_array.getOpt_a());
			radio_b.setText(view_array.getOpt_b());
			radio_c.setText(view_array.getOpt_c());
			ans = view_array.getAns();
			img_id = view_array.getImg();
			// A nonzero value picks a drawable by name, for example 7 gives "a7". A value of 0
			// hides the image.
			if (img_id != 0) {
				img_sign.setVisibility(View.VISIBLE);
				img_sign.setImageDrawable(getResources().getDrawable(
						getResources().getIdentifier("a" + img_id, "drawable",
								getPackageName())));
			} else {
				img_sign.setVisibility(View.GONE);
			}
			// Undoes the lock that setRadioClickFalse applied to the previous question.
			radio_a.setClickable(true);
			radio_b.setClickable(true);
			radio_c.setClickable(true);
		} else {
			// id becomes 16, and getAlert reads that as the end of the exam.
			id++;
			t1.interrupt();
			getAlert();
		}
	}

	public void onStartDialog() {
		/* for start dialog */
		OnClickListener dialogClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_positive:
					rl_main.setVisibility(View.VISIBLE);
					getView();
					break;

				case R.id.dialog_negetive:
					finish();
					break;
				}
				// Runs for both buttons. The positive path has already shown the layout and the
				// first question.
				dialog.dismiss();
			}
		};
		// The result branch of getAlert makes this image visible, so it is hidden here for the
		// start text.
		dialog_img.setVisibility(View.GONE);
		dialog_txt_text.setText("यह परीक्षा केवल RTO परीक्षा की पूर्व तैयारी के लिए है |"
				+ " \n\n"
				+ "परीक्षामे ट्रैफिक नियमों और ट्रैफिक चिन्हों का समावेश किया है |"
				+ " \n\n"
				+ "'परीक्षा आरंभ करे' बटन क्लिक करने के बाद एक प्रश्न और उसके तीन उत्तर होंगे|"
				+ " \n\n"
				+ "परीक्षामे कुल १५ प्रश्न होंगे , उत्तीर्ण होने के लिए १५ प्रश्नमें से आपको ११ प्रश्न का सही उत्तर देना आवश्यक है |"
				+ " \n\n"
				+ "प्रत्येक प्रश्न के उत्तर देने के लिए आपके पास ४८ सेकंड का समय होगा | ");

		dialog_positive.setText("परीक्षा आरंभ करे");
		dialog_negative.setText("परीक्षा रद्द करे");
		dialog_positive.setOnClickListener(dialogClickListener);
		dialog_negative.setOnClickListener(dialogClickListener);
		dialog.show();
	}

	/**
	 * Shows one of two dialogs depending on id: the final score once the exam has ended, or
	 * otherwise a prompt asking whether to cancel.
	 */
	public void getAlert() {
		dialog_img.setVisibility(View.VISIBLE);
		// id passes 15 only when getView ends the exam, so pressing back on the last question still
		// leads to the cancel prompt.
		if (id > 15) {
			// These style changes stay on the shared dialog. getExamSolution later sets a white
			// background for the review.
			dialog_rel.setBackgroundColor(Color.parseColor("#331600"));
			dialog_txt_title.setVisibility(View.GONE);
			dialog_txt_text.setTextColor(Color.parseColor("#FFFFFF"));
			OnClickListener dialogClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The positive button does not dismiss. getExamSolution reuses the open dialog
					// and replaces its content and listeners.
					switch (v.getId()) {
					case R.id.dialog_positive:
						getExamSolution();
						break;

					case R.id.dialog_negetive:
						finish();
						dialog.dismiss();
						break;
					}
				}
			};
			// The pass mark is 11 of 15. For example, 11 right and 4 wrong passes, while 10 right
			// and 5 wrong fails.
			if (count_right >= 11) {
				dialog_txt_text
						.setText("बधाई हो !!! \n\n"
								+ "\n"
								+ "आपने 15  प्रश्नो के उत्तर दिए  हे, उसमेसे  "
								+ count_right
								+ " प्रश्नो के उत्तर  सही हे और "
								+ count_wrong
								+ " प्रश्नो के उत्तर  गलत हे , इसीलिये आप इस परीक्षा में सफल हुए है |"
								+ " \n \n" + "क्या आप परीक्षा की समीक्षा करना चाहते है ?");

				dialog_img.setVisibility(View.VISIBLE);
				dialog_img
						.setImageDrawable(getResources().getDrawable(R.drawable.img_sucess));
				dialog_positive.setText("हा");
				dialog_negative.setText("ना");
				dialog_positive.setOnClickListener(dialogClickListener);
				dialog_negative.setOnClickListener(dialogClickListener);
				dialog.show();
			} else {
				dialog_txt_text.setText("क्षमा  करशो " + " \n\n" + "\n"
						+ "आपने 15  प्रश्नो के उत्तर दिए  हे, उसमेसे " + count_right
						+ " प्रश्नो के उत्तर  सही हे और  " + count_wrong
						+ "  प्रश्नो के उत्तर  गलत हे , इसीलिये आप इस परीक्षा में"
						+ " निष्फल हुए है |" + " \n \n"
						+ "क्या आप परीक्षा की समीक्षा करना चाहते है ?");
				dialog_img.setVisibility(View.VISIBLE);
				dialog_img.setImageDrawable(getResources().getDrawable(R.drawable.img_fail));
				dialog_positive.setText("हा");
				dialog_negative.setText("ना");
				dialog_positive.setOnClickListener(dialogClickListener);
				dialog_negative.setOnClickListener(dialogClickListener);
				dialog.show();
			}
		} else {
			OnClickListener dialogClickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
					case R.id.dialog_positive:
						// Interrupting ends the running countdown so that it cannot call getView
						// after finish. The negative button only resumes the countdown.
						cc.displyInterstitial();
						finish();
						t1.interrupt();
						break;

					case R.id.dialog_negetive:
						fl_thread = true;
						break;
					}
					dialog.dismiss();
				}
			};
			dialog_txt_text.setText("क्या आप परीक्षा रद्द करना चाहते है |");
			dialog_positive.setText("हा");
			dialog_negative.setText("ना");
			dialog_positive.setOnClickListener(dialogClickListener);
			dialog_negative.setOnClickListener(dialogClickListener);
			dialog.show();
		}
	}

	/**
	 * Hides the text panel and shows the list in its place. Each row replays one question, with
	 * the correct option colored and the user's choice checked.
	 */
	public void getExamSolution() {
		OnClickListener dialogClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.dialog_positive:
					cc.displyInterstitial();
					// Restarting the same intent and finishing this instance gives a new random
					// question set and zeroed counters.
					startActivity(getIntent());
					finish();
					break;

				case R.id.dialog_negetive:
					cc.displyInterstitial();
					finish();
					break;
				}
				dialog.dismiss();
			}
		};
		dialog_rel.setBackgroundColor(Color.parseColor("#FFFFFF"));
		dialog_ll.setVisibility(View.GONE);
		dialog_lv.setVisibility(View.VISIBLE);
		dialog_lv.setAdapter(new adepter(context));
		dialog_positive.setText("फिरसे परीक्षा दे");
		dialog_negative.setText("मुख्य मेनू ");
		dialog_positive.setOnClickListener(dialogClickListener);
		dialog_negative.setOnClickListener(dialogClickListener);
		dialog.show();
	}

	/**
	 * Marks the question answered and locks all three options, so a second tap cannot score again.
	 */
	public void setRadioClickFalse() {
		fl_selected = true;
		radio_a.setClickable(false);
		radio_b.setClickable(false);
		radio_c.setClickable(false);
	}

	public void check(String s) {
		// The comparison ignores case. For example, ans "B" with s "b" counts as right.
		if (ans.equalsIgnoreCase(s)) {
			count_right++;
			txt_right.setText("\u2714  " + count_right);
		} else {
			count_wrong++;
			txt_wrong.setText("\u2718  " + count_wrong);
		}
	}

	/**
	 * Sizes only the question and its three options. Counters, timer and dialog text keep their
	 * own sizes.
	 */
	public void setTextSize(int i) {
		txt_question.setTextSize(i);
		radio_a.setTextSize(i);
		radio_b.setTextSize(i);
		radio_c.setTextSize(i);
	}

	/**
	 * Counts down 48 seconds, one step per second, and only while fl_thread is true. View updates
	 * are posted with runOnUiThread because the worker thread must not touch views.
	 */
	public Thread timer() {
		return new Thread() {
			int Time = 48;

			public void run() {
				// Captured so the posted runnable can check whether this thread is still the
				// current t1.
				final Thread timer = this;
				try {
					while (Time > 0) {
						// An interrupt makes sleep throw. The catch below then ends run, and that
						// is how callers stop a timer.
						sleep(1000);
						if (fl_thread) {
							Time--;
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								txt_time.setText(Time + " s");
								// On timeout an unanswered question is scored through
								// check("null"), which counts as wrong unless the answer text
								// equals "null" ignoring case, and then the next question is
								// shown. A tick from a timer that the next button has already replaced
								// does neither.
								if (Time == 0 && t1 == timer) {
									if (!fl_selected) {
										check("null");
									}
									getView();
									// Stops this timer thread. Its loop would end anyway because
									// Time is 0.
									interrupt();
								}
							}
						});
					}
				} catch (InterruptedException e) {

				}
			}
		};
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
		// The timer exists once the exam has started; paused, it would otherwise never end.
		if (t1 != null) {
			t1.interrupt();
		}
		// Runs after the timer is stopped, so no callback is left to use the database once it is
		// closed.
		db.close();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		cc.onDetachedFromWindow();
	}

	/**
	 * Review adapter with 15 rows. Row position p shows al_que index p + 1, the same offset
	 * getView uses, so row 0 is question 1.
	 */
	class adepter extends BaseAdapter {
		RadioButton r_a, r_b, r_c;
		RadioGroup r_group;
		TextView t_que;
		ImageView img_s;
		Context con;
		String ans_from_user;

		public adepter(Context context) {
			con = context;
		}

		@Override
		public int getCount() {
			return 15;
		}

		@Override
		public Object getItem(int arg0) {
			return al_que.get(arg0 + 1);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View arg1, ViewGroup arg2) {
			// Ignores any recycled view and inflates a new row, so the check state and image
			// visibility of another position never carry over.
			arg1 = getLayoutInflater().inflate(R.layout.view_for_dialog_listview, null);
			t_que = (TextView) arg1.findViewById(R.id.dialog_lv_txt_question);
			r_group = (RadioGroup) arg1.findViewById(R.id.dialog_lv_radiogroup);
			r_a = (RadioButton) arg1.findViewById(R.id.dialog_lv_radio_opt_a);
			r_b = (RadioButton) arg1.findViewById(R.id.dialog_lv_radio_opt_b);
			r_c = (RadioButton) arg1.findViewById(R.id.dialog_lv_radio_opt_c);
			img_s = (ImageView) arg1.findViewById(R.id.dialog_lv_img_simbol);
			view_array = al_que.get(position + 1);
			t_que.setText(view_array.getQuestion());
			ans = view_array.getAns();
			// The correct option turns green and the other two red. Any answer that is not a or b
			// is treated as c.
			if (ans.equalsIgnoreCase("a")) {
				r_a.setTextColor(Color.parseColor("#00FF00"));
				r_b.setTextColor(Color.parseColor("#FF0000"));
				r_c.setTextColor(Color.parseColor("#FF0000"));
			} else if (ans.equalsIgnoreCase("b")) {
				r_b.setTextColor(Color.parseColor("#00FF00"));
				r_a.setTextColor(Color.parseColor("#FF0000"));
				r_c.setTextColor(Color.parseColor("#FF0000"));
			} else {
				r_c.setTextColor(Color.parseColor("#00FF00"));
				r_b.setTextColor(Color.parseColor("#FF0000"));
				r_a.setTextColor(Color.parseColor("#FF0000"));
			}
			r_a.setClickable(false);
			r_b.setClickable(false);
			r_c.setClickable(false);
			r_a.setText(view_array.getOpt_a());
			r_b.setText(view_array.getOpt_b());
			r_c.setText(view_array.getOpt_c());
			// Reads with the same position + 1 index that the exam passed as id to setUserAnswer.
			ans_from_user = db.getUserAnswer(position + 1);
			r_group.setSelected(true);
			// An unanswered question ("n") leaves no option checked.
			if (ans_from_user.equalsIgnoreCase("a")) {
				r_group.check(R.id.dialog_lv_radio_opt_a);
			} else if (ans_from_user.equalsIgnoreCase("b")) {
				r_group.check(R.id.dialog_lv_radio_opt_b);
			} else if (ans_from_user.equalsIgnoreCase("c")) {
				r_group.check(R.id.dialog_lv_radio_opt_c);
			}
			int img = view_array.getImg();
			// Uses the same "a" plus number naming as getView. Rows with no image hide the view
			// instead.
			if (img != 0) {
				img_s.setImageDrawable(getResources().getDrawable(
						getResources().getIdentifier(
								"a" + view_array.getImg(),
								"drawable",
								getPackageName())));
			} else {
				img_s.setVisibility(View.GONE);
			}
			return arg1;
		}
	}
}

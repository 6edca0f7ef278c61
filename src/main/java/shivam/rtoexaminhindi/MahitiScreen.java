/*
 * Shows a fixed six-row menu of help and app actions, where each row pairs the string in title
 * with the drawable at the same index of image. onCreate builds one reusable Dialog from
 * dialog_screen before wiring the list, so getDisclaimer can later fill and show it. The listener
 * from lv_click maps a row position to an action, checking cc.isOnline first for rows 0, 2, 4 and
 * 5 and showing a toast when offline. The lifecycle callbacks forward to the CommanClass helper
 * created in onCreate.
 */
package shivam.rtoexaminhindi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

public class MahitiScreen extends Activity {

	ListView lv;
	CommanClass cc;
	TextView txt_lv, dialog_txt_title, dialog_txt_text, dialog_positive,
			dialog_negetive;
	ImageView img_lv, dialog_img;
	AdView adView;
	LinearLayout ll;
	LayoutInflater li_dialog;

	/**
	 * title and image are parallel arrays read by index in both the adapter and the click switch,
	 * so reordering one means reordering the other and the case numbers in lv_click.
	 */
	String title[] = { "ड्राइविंग लायसन्स की विधि", "सूचना / डिस्क्लेमर",
			"हमसे संपर्क करें", "शेयर ऐप्स", "रेट दीजिये", "हमारी  ऐप्स " };

	int image[] = { R.drawable.img_process, R.drawable.img_disclaimer,
			R.drawable.img_contact, R.drawable.img_share, R.drawable.img_rate,
			R.drawable.img_moreapp };

	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mahiti_screen);

		cc = new CommanClass(MahitiScreen.this);

		// dialog
		li_dialog = getLayoutInflater();
		// Inflated with no parent because the view is attached to the Dialog later through
		// setContentView.
		View dialog_view = li_dialog.inflate(R.layout.dialog_screen, null);
		dialog = new Dialog(MahitiScreen.this);
		dialog_txt_title = (TextView) dialog_view
				.findViewById(R.id.dialog_txt_title);
		dialog_txt_text = (TextView) dialog_view
				.findViewById(R.id.dialog_txt_text);
		dialog_positive = (TextView) dialog_view
				.findViewById(R.id.dialog_positive);
		dialog_negetive = (TextView) dialog_view
				.findViewById(R.id.dialog_negetive);
		dialog_img = (ImageView) dialog_view.findViewById(R.id.dialog_img_top);
		dialog_img.setVisibility(View.GONE);

		// *******set parameter
		dialog_txt_text.setTypeface(cc.hindi);
		dialog_txt_title.setTypeface(cc.hindi);
		dialog_positive.setTypeface(cc.hindi);
		dialog_negetive.setTypeface(cc.hindi);

		// The no-title feature has to be requested before the dialog's content is set, since a
		// window feature cannot be requested after that.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dialog_view);
		// Back presses and outside touches do not close the dialog, so only the positive button's
		// listener set in getDisclaimer dismisses it.
		dialog.setCancelable(false);
		// ********Listview

		lv = (ListView) findViewById(R.id.mahiti_lv);
		lv.setAdapter(new adapter());
		lv.setOnItemClickListener(lv_click());

		// adsbar
		adView = (AdView) findViewById(R.id.adsbar_mahiti_screen);
		ll = (LinearLayout) findViewById(R.id.mahiti_ll_bottom_divider);
		cc.adActivity1(adView, ll);
	}

	public AdapterView.OnItemClickListener lv_click() {

		// A single Intent is built once and reused for every click; only row 0 fills it, with the
		// page address under "key" and the row title under "title" for WebScreen.
		final Intent i = new Intent(MahitiScreen.this, WebScreen.class);
		return new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// Cases follow the index of title: 0 opens a page, 1 the disclaimer, 2 mail, 3
				// share, 4 rating and 5 the store search; rows 1 and 3 run without an online
				// check.
				switch (position) {
				case 0:

					if (cc.isOnline()) {
						i.putExtra("key", "http://drivingtesttrack.in/about-driving-licence.htm#link1");
						i.putExtra("title", title[0]);
						startActivity(i);
					} else {
						cc.toastActivity("ईटरनेट उपलब्ध नहीं है |");
					}

					break;
				case 1:

					getDisclaimer();

					break;

				case 2:

					if (cc.isOnline()) {
						getContactUs();
					} else {
						cc.toastActivity("ईटरनेट उपलब्ध नहीं है |");
					}

					break;
				case 3:

					cc.share("https://play.google.com/store/apps/details?id=shivam.rtoexaminhindi&hl=en");

					break;
				case 4:

					if (cc.isOnline()) {
						cc.rate_moreapp("market://details?id=shivam.rtoexaminhindi");
					} else {
						cc.toastActivity("ईटरनेट उपलब्ध नहीं है |");
					}

					break;
				case 5:

					if (cc.isOnline()) {
						cc.rate_moreapp("market://search?q=pub:Sample+App+Studio");
					} else {
						cc.toastActivity("ईटरनेट उपलब्ध नहीं है |");
					}
					break;

				default:
					break;
				}
			}
		};
	}

	/*
	 * ****************Get disclaimer**********************
	 */
	public void getDisclaimer() {

		// The listener only dismisses, so the dialog and its views stay built and can be filled
		// again on the next tap.
		View.OnClickListener dialogClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog_txt_title.setText("सूचना");
		dialog_txt_text.setText(getResources().getString(R.string.disclaimer));
		// Gravity is cleared so the long disclaimer text is laid out from the top-left rather than
		// by whatever gravity the layout set.
		dialog_txt_text.setGravity(Gravity.NO_GRAVITY);
		// A single close button is enough here, so the negative button is hidden.
		dialog_negetive.setVisibility(View.GONE);
		dialog_positive.setText("बंद करे");
		dialog_positive.setOnClickListener(dialogClickListener);
		dialog.show();

	}

	/*
	 * ******************Get Contact*********************
	 */

	public void getContactUs() {

		if (cc.isOnline()) {
			// ACTION_VIEW with a mailto: Uri lets a mail app open a compose screen filled from the
			// subject and body in the query string.
			Intent emailIntent = new Intent(Intent.ACTION_VIEW);
			final Uri data = Uri
					.parse("mailto:support@appmaker.example?subject=&body=RTO Exam in Hindi");
			emailIntent.setData(data);

			// A device with no mail app has nothing to open the link with.
			try {
				startActivity(emailIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			cc.toastActivity("ईटरनेट उपलब्ध नहीं है |");
		}

	}

	/*
	 * *****************adapter class********************
	 */

	class adapter extends BaseAdapter {

		@Override
		public int getCount() {

			// Fixed at 6 to match the length of title and image, so adding a row to the arrays
			// also means changing this count.
			return 6;
		}

		@Override
		public Object getItem(int arg0) {

			return title[arg0];
		}

		@Override
		public long getItemId(int arg0) {

			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup arg2) {

			// Each call inflates a new row; txt_lv and img_lv are overwritten on every call, so
			// they only ever refer to the latest row built.
			View v = getLayoutInflater().inflate(R.layout.view_for_mahiti_lv,
					null);

			txt_lv = (TextView) v.findViewById(R.id.txt_mahiti_text);
			img_lv = (ImageView) v.findViewById(R.id.img_mahiti_lv);
			txt_lv.setTypeface(cc.hindi);

			// *********set text and image

			txt_lv.setText(title[position]);
			img_lv.setImageDrawable(getResources().getDrawable(
					image[position]));
			return v;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each lifecycle callback calls super first, then forwards to CommanClass so its state
		// follows the activity.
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

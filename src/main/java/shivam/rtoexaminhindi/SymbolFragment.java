/*
 * Lists the symbol questions read from the local database, each with its options coloured green
 * for correct and red for wrong, plus a sign image when the entry has one. onAttach stores the
 * activity and the font helper, onCreate opens the database and fills al_main, onCreateView
 * attaches the inner adapter, and onDestroy closes the database. The adapter depends on activity,
 * cc and al_main being set before onCreateView runs, which the fragment lifecycle order gives.
 */
package shivam.rtoexaminhindi;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class SymbolFragment extends Fragment {
	ViewForArray view_array;
	ListView lv;
	TextView txt_no,opt_a_no,opt_b_no,opt_c_no;
	TextView txt_question, opt_a, opt_b, opt_c;
	ImageView img_sign;
	int img;
	String ans;
	Activity activity;
	ArrayList<ViewForArray> al_main;
	CommanClass cc;
	DBHelper db;
	int id=1;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
		cc=new CommanClass(activity);
		
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new DBHelper(activity);
		db.createDatabase();
		db.openDatabase();
		// Empty fallback: if getSymbolsInArray throws, the list stays empty and the adapter shows
		// no rows.
		al_main=new ArrayList<ViewForArray>();
		
		try
		{
			al_main=db.getSymbolsInArray();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public View onCreateView(LayoutInflater li, ViewGroup con, Bundle savedInstanceState) {
		View view = li.inflate(R.layout.question_fragment, con, false);

		lv=(ListView)view.findViewById(R.id.question_listView);
		lv.setAdapter(new adepter());
		return view;

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		db.close();
	}

	/**
	 * Acts only on the row getView built last, since each getView call overwrites these fields;
	 * they are null until the first row exists.
	 */
	public void setTextSize(int textSize) {
		
		txt_question.setTextSize(textSize);
		opt_a.setTextSize(textSize);
		opt_b.setTextSize(textSize);
		opt_c.setTextSize(textSize);
		
		opt_a_no.setTextSize(textSize);
		opt_b_no.setTextSize(textSize);
		opt_c_no.setTextSize(textSize);
		
		
	}
	
	class adepter extends BaseAdapter
	{
		@Override
		public int getCount() {
			return al_main.size();
		}

		@Override
		public Object getItem(int position) {
			return al_main.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// A fresh row is inflated on every call and the passed view is ignored, so per-row
			// changes such as hiding the image never leak into another row.
			View v=activity.getLayoutInflater().inflate(R.layout.view_for_lv, null);
			
			txt_no=(TextView)v.findViewById(R.id.lv_txt_que_no);
			txt_question=(TextView)v.findViewById(R.id.lv_txt_question);
			opt_a=(TextView)v.findViewById(R.id.lv_opt_a_txt);
			opt_b=(TextView)v.findViewById(R.id.lv_opt_b_txt);
			opt_c=(TextView)v.findViewById(R.id.lv_opt_c_txt);
			
			opt_a_no=(TextView)v.findViewById(R.id.lv_opt_a_no);
			opt_b_no=(TextView)v.findViewById(R.id.lv_opt_b_no);
			opt_c_no=(TextView)v.findViewById(R.id.lv_opt_c_no);
			img_sign=(ImageView)v.findViewById(R.id.lv_img_simbol);
			
			txt_question.setTypeface(cc.hindi);
			opt_a.setTypeface(cc.hindi);
			opt_b.setTypeface(cc.hindi);
			opt_c.setTypeface(cc.hindi);
			
			view_array=al_main.get(position);
			// Numbering starts at 1: position 4 shows the txt_question string followed by ":5".
			txt_no.setText(activity.getResources().getString(R.string.txt_question)+":"+(position+1));
			txt_question.setText(view_array.getQuestion());
			// ans must be non-null here; any value other than a or b, ignoring case, reaches the
			// last branch and colours option c green.
			ans=view_array.getAns();
			// Correct answer in green, the others in red
			if(ans.equalsIgnoreCase("a"))
			{
				opt_a.setTextColor(Color.parseColor("#00FF00"));
				opt_b.setTextColor(Color.parseColor("#FF0000"));
				opt_c.setTextColor(Color.parseColor("#FF0000"));
			}
			else if(ans.equalsIgnoreCase("b"))
			{
				opt_b.setTextColor(Color.parseColor("#00FF00"));
				opt_a.setTextColor(Color.parseColor("#FF0000"));
				opt_c.setTextColor(Color.parseColor("#FF0000"));
			}
			else
			{
				opt_c.setTextColor(Color.parseColor("#00FF00"));
				opt_b.setTextColor(Color.parseColor("#FF0000"));
				opt_a.setTextColor(Color.parseColor("#FF0000"));
			}
			opt_a.setText(view_array.getOpt_a());
			opt_b.setText(view_array.getOpt_b());
			opt_c.setText(view_array.getOpt_c());
			// An img of 0 means the entry has no image; otherwise img 5, for example, is looked up
			// as drawable a5, and a number with no such drawable yields identifier 0, which
			// getDrawable rejects with an exception.
			img=view_array.getImg();
			// Sign images are drawables named "a" followed by the image number
			if(img!=0)
			{
				img_sign.setImageDrawable(activity.getResources().getDrawable(activity.getResources().getIdentifier("a"+view_array.getImg(), "drawable", activity.getPackageName())));
			}
			else{
				// Needs no undo for later rows, because every row is inflated anew from the
				// layout.
				img_sign.setVisibility(View.GONE);
			}
			return v;
		}
	}
}

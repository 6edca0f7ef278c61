/*
 * Home screen with four image buttons that fade on tap and open the bank, practice, test or mahiti
 * screen; one listener type picks the target by view id.
 */
package shivam.rtoexaminhindi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class HomeScreen extends Activity {

	ImageView bank, test, practice, info;
	Animation anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen);

		// A single fade from full to zero opacity over 400 ms, shared by all four buttons; without
		// fillAfter the view returns to full opacity when it ends.
		anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(400);

		bank = (ImageView) findViewById(R.id.home_bank);
		test = (ImageView) findViewById(R.id.home_test);
		practice = (ImageView) findViewById(R.id.home_practice);
		info = (ImageView) findViewById(R.id.home_info);

		bank.setOnClickListener(click());
		test.setOnClickListener(click());
		practice.setOnClickListener(click());
		info.setOnClickListener(click());
	}

	public View.OnClickListener click() {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The activity starts at once, so the fade runs alongside the screen change rather
				// than before it.
				v.startAnimation(anim);
				switch (v.getId()) {

				case R.id.home_bank:
					
					startActivity(new Intent(HomeScreen.this, BankScreen.class));
					break;

				case R.id.home_practice:
					
					startActivity(new Intent(HomeScreen.this, PractisScreen.class));
					break;

				case R.id.home_test:
					
					startActivity(new Intent(HomeScreen.this, TestScreen.class));
					break;

				case R.id.home_info:
					
					startActivity(new Intent(HomeScreen.this, MahitiScreen.class));
					break;

				}
			}
		};
	}
	
}

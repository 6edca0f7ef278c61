/*
 * Starts HomeScreen and clicks each of its four tiles in turn, checking that the intent the shadow
 * activity recorded names the expected screen class.
 */
package shivam.rtoexaminhindi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's launcher screen and opens each of the four screens from its tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void eachTileOpensItsScreen() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();

		assertOpens(home, R.id.home_bank, BankScreen.class);
		assertOpens(home, R.id.home_test, TestScreen.class);
		assertOpens(home, R.id.home_practice, PractisScreen.class);
		assertOpens(home, R.id.home_info, MahitiScreen.class);
	}

	private static void assertOpens(HomeScreen home, int tile, Class<? extends Activity> screen) {
		home.findViewById(tile).performClick();
		// getNextStartedActivity removes the oldest recorded intent, so each tile must start
		// exactly one activity or the later tiles are matched against the wrong intent.
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
	}
}

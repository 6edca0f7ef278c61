/*
 * Drives PractisScreen under Robolectric after dismissing the intro dialog it shows on start.
 * Answers are checked through db.getUserAnswer and through the option colours and clickability.
 * Navigation is checked against al, and the ends of the question list and of the text-size range
 * are checked through toasts and each button's icon drawable. The chosen text size is read back
 * from default shared preferences and from new TestScreen and PractisScreen instances. The
 * package-private helpers at the bottom are also used by the other screen tests.
 */
package shivam.rtoexaminhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Practice mode: answering, moving between questions, its bounds, and the saved text size. */
@RunWith(RobolectricTestRunner.class)
public class PractisScreenTest {

	private static final int GREEN = Color.parseColor("#00FF00");
	private static final int RED = Color.parseColor("#FF0000");
	private static final int WHITE = Color.parseColor("#FFFFFF");
	private static final String NO_MORE = "अधिक प्रश्न उपलब्ध नहीं है |";

	/**
	 * Each test starts here, because the positive button on the intro dialog must be pressed
	 * before the question views are used.
	 */
	private static PractisScreen start() {
		PractisScreen screen = Robolectric.buildActivity(PractisScreen.class).setup().get();
		Dialog intro = ShadowDialog.getLatestDialog();
		assertTrue(intro.isShowing());
		intro.findViewById(R.id.dialog_positive).performClick();
		assertFalse(intro.isShowing());
		return screen;
	}

	@Test
	public void answerIsSavedColouredLockedAndShownAgainOnReturn() {
		PractisScreen screen = start();
		assertEquals(screen.getString(R.string.txt_question) + ": 1", text(screen, R.id.practis_txt_que_no));
		// al is read from index 1, which matches the number shown on screen and the number passed
		// to getUserAnswer.
		String ans = screen.al.get(1).getAns();

		// Option a is picked whatever the right answer is, so it may be right or wrong. Either
		// way, all three options must turn green or red and stop being clickable.
		screen.findViewById(R.id.practis_radio_opt_a).performClick();
		assertEquals("a", screen.db.getUserAnswer(1));
		assertAnswered(screen, ans);

		click(screen, R.id.practis_next);
		assertEquals(screen.getString(R.string.txt_question) + ": 2", text(screen, R.id.practis_txt_que_no));
		assertEquals(screen.al.get(2).getQuestion(), text(screen, R.id.practis_txt_question));
		// A question not yet answered starts clear, with nothing checked and every option
		// clickable and white.
		for (int id : new int[] { R.id.practis_radio_opt_a, R.id.practis_radio_opt_b, R.id.practis_radio_opt_c }) {
			RadioButton option = (RadioButton) screen.findViewById(id);
			assertFalse(option.isChecked());
			assertTrue(option.isClickable());
			assertEquals(WHITE, option.getCurrentTextColor());
		}

		click(screen, R.id.practis_prev);
		assertEquals(screen.getString(R.string.txt_question) + ": 1", text(screen, R.id.practis_txt_que_no));
		assertTrue(((RadioButton) screen.findViewById(R.id.practis_radio_opt_a)).isChecked());
		assertAnswered(screen, ans);

		// Back also starts HomeScreen before the screen finishes.
		screen.onBackPressed();
		assertEquals(HomeScreen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void boundsShowToastAndDisabledIcon() {
		PractisScreen screen = start();

		click(screen, R.id.practis_prev);
		assertEquals(NO_MORE, ShadowToast.getTextOfLatestToast());
		assertIcon(screen, R.id.practis_prev, R.drawable.prev0);

		// 86 clicks move from question 1 to question 87, the last one. Previous on the first
		// question and next on the last each give the toast and the greyed icon.
		for (int i = 1; i < 87; i++) {
			click(screen, R.id.practis_next);
		}
		assertEquals(screen.getString(R.string.txt_question) + ": 87", text(screen, R.id.practis_txt_que_no));
		// Once the screen leaves the first question, the previous icon returns to its enabled
		// drawable.
		assertIcon(screen, R.id.practis_prev, R.drawable.prev);
		ShadowToast.reset();
		click(screen, R.id.practis_next);
		assertEquals(NO_MORE, ShadowToast.getTextOfLatestToast());
		assertIcon(screen, R.id.practis_next, R.drawable.next0);

		// Steps are 2 sp from a starting size of 25: three zoom-ins go 25 to 27 to 29 to 31, the
		// top limit. A fourth leaves 31 and greys the zoom-in icon.
		for (int i = 0; i < 3; i++) {
			click(screen, R.id.practis_zoomin);
		}
		assertTextSize(screen, R.id.practis_txt_question, 31);
		assertIcon(screen, R.id.practis_zoomin, R.drawable.zoomin);
		click(screen, R.id.practis_zoomin);
		assertTextSize(screen, R.id.practis_txt_question, 31);
		assertIcon(screen, R.id.practis_zoomin, R.drawable.zoomin0);

		// Six zoom-outs go from 31 down to 19 (31 − 12), the bottom limit, which enables zoom-in
		// again. A seventh is refused and greys the zoom-out icon.
		for (int i = 0; i < 6; i++) {
			click(screen, R.id.practis_zoomout);
		}
		assertTextSize(screen, R.id.practis_radio_opt_b, 19);
		assertIcon(screen, R.id.practis_zoomin, R.drawable.zoomin);
		click(screen, R.id.practis_zoomout);
		assertTextSize(screen, R.id.practis_radio_opt_b, 19);
		assertIcon(screen, R.id.practis_zoomout, R.drawable.zoomout0);
	}

	@Test
	public void storedTextSizeIsReusedByExamAndNextPractice() {
		PractisScreen screen = start();
		click(screen, R.id.practis_zoomin);
		// The size is stored in sp as an int under the preference named "key", so one zoom-in from
		// 25 stores 27.
		assertEquals(27, PreferenceManager.getDefaultSharedPreferences(screen).getInt("key", 0));

		// A new exam screen and a new practice screen both read that preference and start at 27
		// sp.
		TestScreen exam = Robolectric.buildActivity(TestScreen.class).setup().get();
		assertTextSize(exam, R.id.test_txt_question, 27);
		assertTextSize(exam, R.id.test_radio_opt_c, 27);
		assertTextSize(start(), R.id.practis_radio_opt_a, 27);
	}

	private static void assertAnswered(PractisScreen screen, String ans) {
		assertOption(screen, R.id.practis_radio_opt_a, ans.equals("a") ? GREEN : RED);
		assertOption(screen, R.id.practis_radio_opt_b, ans.equals("b") ? GREEN : RED);
		assertOption(screen, R.id.practis_radio_opt_c, ans.equals("c") ? GREEN : RED);
	}

	private static void assertOption(PractisScreen screen, int id, int colour) {
		RadioButton option = (RadioButton) screen.findViewById(id);
		assertEquals(colour, option.getCurrentTextColor());
		assertFalse(option.isClickable());
	}

	static void assertIcon(android.app.Activity screen, int id, int drawable) {
		ImageView icon = (ImageView) screen.findViewById(id);
		assertEquals(drawable, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	static void assertTextSize(android.app.Activity screen, int id, int sp) {
		// getTextSize returns pixels, so the expected sp value is converted with the test display
		// metrics before comparing.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				screen.getResources().getDisplayMetrics());
		assertEquals(px, ((TextView) screen.findViewById(id)).getTextSize(), 0.01f);
	}

	static void click(android.app.Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}

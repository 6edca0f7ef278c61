/*
 * Drives TestScreen through its exam under Robolectric. Each test starts the screen and accepts
 * the intro dialog to reveal the main layout. It then answers through the option and next controls
 * and reads each pick back through db.getUserAnswer. The right and wrong counters are read from
 * their text views, and the intro, cancel prompt, result and review all share the screen's single
 * dialog field. Timed tests poll text views while idling the main looper, and an @After step
 * interrupts the thread held in t1.
 */
package shivam.rtoexaminhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shivam.rtoexaminhindi.PractisScreenTest.click;
import static shivam.rtoexaminhindi.PractisScreenTest.text;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The timed exam: answers and counters, result and review, a timeout, and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class TestScreenTest {

	private static final int GREEN = Color.parseColor("#00FF00");
	private static final int RED = Color.parseColor("#FF0000");
	/**
	 * Kept so that the last test can take the activity through pause, stop and destroy.
	 */
	private ActivityController<TestScreen> exam;
	private TestScreen screen;

	private void start() {
		exam = Robolectric.buildActivity(TestScreen.class).setup();
		screen = exam.get();
		// The main layout stays hidden until the intro dialog is accepted.
		assertTrue(screen.dialog.isShowing());
		assertEquals(View.GONE, screen.findViewById(R.id.test_main_relativelayout).getVisibility());
		screen.dialog.findViewById(R.id.dialog_positive).performClick();
		assertFalse(screen.dialog.isShowing());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.test_main_relativelayout).getVisibility());
	}

	@After
	public void stopTimer() {
		// The thread in t1 can outlive a test, so it is interrupted after each test that set it.
		if (screen != null && screen.t1 != null) {
			screen.t1.interrupt();
		}
	}

	/** Answers the question on screen, rightly or wrongly, moves on, and returns the pick. */
	private String answer(boolean right) {
		// A wrong pick is b when the answer is a, and a otherwise, so it never equals the right
		// answer.
		String pick = right ? screen.ans : (screen.ans.equals("a") ? "b" : "a");
		click(screen, option(pick));
		click(screen, R.id.test_img_next);
		return pick;
	}

	private static int option(String letter) {
		return letter.equals("a") ? R.id.test_radio_opt_a
				: letter.equals("b") ? R.id.test_radio_opt_b : R.id.test_radio_opt_c;
	}

	@Test
	public void elevenRightPassesAndReviewShowsAllFifteen() {
		start();
		assertEquals(screen.getString(R.string.txt_question) + ": 1", text(screen, R.id.test_txt_no));
		String[] picks = new String[16];
		// Questions 1 to 11 are answered right and 12 to 15 wrong, giving 11 right and 4 wrong.
		// That passes, while tenRightFails shows that 10 of 15 does not.
		for (int q = 1; q <= 15; q++) {
			assertEquals(screen.getString(R.string.txt_question) + ": " + q, text(screen, R.id.test_txt_no));
			assertEquals(screen.al_que.get(q).getQuestion(), text(screen, R.id.test_txt_question));
			picks[q] = answer(q <= 11);
			assertEquals(picks[q], screen.db.getUserAnswer(q));
		}
		// Two spaces follow the tick here, while timeoutCountsWrongAndMovesOn expects one space
		// before a zero right count.
		assertEquals("\u2714  11", text(screen, R.id.test_txt_right));
		assertEquals("\u2718  4", text(screen, R.id.test_txt_wrong));

		assertTrue(screen.dialog.isShowing());
		assertTrue(dialogText().startsWith("बधाई हो"));
		assertEquals(R.drawable.img_sucess, shadowOf(((ImageView) screen.dialog
				.findViewById(R.id.dialog_img_top)).getDrawable()).getCreatedFromResId());

		// The first press of the positive button turns the same dialog into the review list. The
		// second press at the end starts a new TestScreen and finishes this one.
		screen.dialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals(View.GONE, screen.dialog.findViewById(R.id.dialog_ll_main).getVisibility());
		ListView review = (ListView) screen.dialog.findViewById(R.id.dialog_lv);
		assertEquals(View.VISIBLE, review.getVisibility());
		ListAdapter rows = review.getAdapter();
		assertEquals(15, rows.getCount());
		for (int p = 0; p < 15; p++) {
			View row = rows.getView(p, null, review);
			ViewForArray q = screen.al_que.get(p + 1);
			assertEquals(q.getQuestion(), ((TextView) row.findViewById(R.id.dialog_lv_txt_question)).getText().toString());
			String[] letters = { "a", "b", "c" };
			int[] ids = { R.id.dialog_lv_radio_opt_a, R.id.dialog_lv_radio_opt_b, R.id.dialog_lv_radio_opt_c };
			for (int o = 0; o < 3; o++) {
				RadioButton r = (RadioButton) row.findViewById(ids[o]);
				assertEquals(letters[o].equals(q.getAns()) ? GREEN : RED, r.getCurrentTextColor());
				// Picks are stored by question number from 1, so review position p is compared
				// with picks[p + 1]. Only the picked option is checked, and only the correct one
				// is green.
				assertEquals(letters[o].equals(picks[p + 1]), r.isChecked());
			}
		}

		screen.dialog.findViewById(R.id.dialog_positive).performClick();
		assertEquals(TestScreen.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void tenRightFails() {
		start();
		for (int q = 1; q <= 15; q++) {
			answer(q <= 10);
		}
		assertTrue(dialogText().contains("निष्फल"));
		assertEquals(R.drawable.img_fail, shadowOf(((ImageView) screen.dialog
				.findViewById(R.id.dialog_img_top)).getDrawable()).getCreatedFromResId());
		screen.dialog.findViewById(R.id.dialog_negetive).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void nextWithoutAnswerAsksForOne() {
		start();
		click(screen, R.id.test_img_next);
		assertEquals("कृपया कोई उत्तर पसंद करे |", ShadowToast.getTextOfLatestToast());
		assertEquals(screen.getString(R.string.txt_question) + ": 1", text(screen, R.id.test_txt_no));
	}

	@Test
	public void cancelPromptPausesCountdownNoResumesYesCloses() throws Exception {
		start();
		// The time text must reach 47 s within three seconds. While the cancel prompt is up it
		// must not change for over two seconds, and after No it must move on to 46 s.
		waitFor(R.id.test_txt_time, "47 s", 3000);
		screen.onBackPressed();
		assertEquals("क्या आप परीक्षा रद्द करना चाहते है |", dialogText());
		Thread.sleep(2200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("47 s", text(screen, R.id.test_txt_time));

		screen.dialog.findViewById(R.id.dialog_negetive).performClick();
		assertFalse(screen.dialog.isShowing());
		waitFor(R.id.test_txt_time, "46 s", 3000);
		assertFalse(screen.isFinishing());

		screen.onBackPressed();
		// Yes on the cancel prompt finishes the screen.
		screen.dialog.findViewById(R.id.dialog_positive).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void timeoutCountsWrongAndMovesOn() throws Exception {
		start();
		// Waits up to 52 seconds for question 1 to time out; the timed-out question must count as
		// wrong and question 2 must appear.
		waitFor(R.id.test_txt_no, screen.getString(R.string.txt_question) + ": 2", 52000);
		assertEquals("\u2718  1", text(screen, R.id.test_txt_wrong));
		assertEquals("\u2714 0", text(screen, R.id.test_txt_right));
		assertEquals(screen.al_que.get(2).getQuestion(), text(screen, R.id.test_txt_question));
	}

	@Test
	public void leavingTheExamStopsItsPausedTimer() throws Exception {
		start();
		screen.onBackPressed();
		exam.pause().stop().destroy();
		// Destroying the activity while the cancel prompt is up must still let t1 end within three
		// seconds.
		screen.t1.join(3000);
		assertFalse(screen.t1.isAlive());
	}

	private void waitFor(int id, String expected, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Polls every 50 ms and idles the main looper so that posted updates reach the views, then
		// asserts once the text matches or the deadline passes.
		while (!expected.equals(text(screen, id)) && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(expected, text(screen, id));
	}

	private String dialogText() {
		return ((TextView) screen.dialog.findViewById(R.id.dialog_txt_text)).getText().toString();
	}
}

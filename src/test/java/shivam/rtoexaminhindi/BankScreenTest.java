/*
 * Drives BankScreen under Robolectric and checks both of its list pages. Each symbol row must show
 * an image, the same fixed question text, a numbered label and only its correct option in green.
 * Each text-question row hides the image and shows its own question. The two pages together must
 * hold 90 entries. Tapping a tab must move the pager and swap which tab carries the translucent
 * highlight.
 */
package shivam.rtoexaminhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The question bank read from the shipped database, and its two tabs. */
@RunWith(RobolectricTestRunner.class)
public class BankScreenTest {

	/**
	 * Option text colours the row adapters are expected to use: green for the correct option and
	 * red for every other one, compared as ARGB ints from getCurrentTextColor.
	 */
	private static final int GREEN = Color.parseColor("#00FF00");
	private static final int RED = Color.parseColor("#FF0000");

	@Test
	public void bothPagesListTheirQuestionsAndTheTabsSwitchPages() {
		BankScreen bank = Robolectric.buildActivity(BankScreen.class).setup().get();
		// Drains the main looper so that work posted during setup has run before the fragment
		// lists are read.
		shadowOf(Looper.getMainLooper()).idle();

		ListAdapter symbols = ((SymbolFragment) bank.sym_frg).lv.getAdapter();
		assertTrue(symbols.getCount() > 0);
		for (int i = 0; i < symbols.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row for each position, so no
			// state from a recycled row can satisfy the checks.
			View row = symbols.getView(i, null, null);
			ViewForArray item = (ViewForArray) symbols.getItem(i);
			assertTrue(item.getImg() != 0);
			assertNotNull(((ImageView) row.findViewById(R.id.lv_img_simbol)).getDrawable());
			assertEquals("यह चिन्ह क्या दर्शाता है?", text(row, R.id.lv_txt_question));
			// Row labels count from 1 with no space after the colon, so position 0 must read the
			// question word followed by ":1".
			assertEquals(bank.getString(R.string.txt_question) + ":" + (i + 1), text(row, R.id.lv_txt_que_no));
			assertOnlyAnswerGreen(row, item.getAns());
		}

		ListAdapter questions = ((QuestionFragment) bank.que_frg).lv.getAdapter();
		assertTrue(questions.getCount() > 0);
		// The split between the two pages may vary, but their combined total must stay at 90.
		assertEquals(90, symbols.getCount() + questions.getCount());
		for (int i = 0; i < questions.getCount(); i++) {
			View row = questions.getView(i, null, null);
			ViewForArray item = (ViewForArray) questions.getItem(i);
			assertEquals(0, item.getImg());
			assertEquals(View.GONE, row.findViewById(R.id.lv_img_simbol).getVisibility());
			assertEquals(item.getQuestion(), text(row, R.id.lv_txt_question));
			assertOnlyAnswerGreen(row, item.getAns());
		}

		TextView symbolTab = (TextView) bank.findViewById(R.id.bank_txt_tab_symbol);
		TextView questionTab = (TextView) bank.findViewById(R.id.bank_txt_tab_question);
		questionTab.performClick();
		assertEquals(1, bank.vpPager.getCurrentItem());
		// A selected tab's background is white at alpha 0x40 and an unselected one is fully
		// transparent; both are read as ColorDrawable colours.
		assertEquals(Color.parseColor("#40FFFFFF"), background(questionTab));
		assertEquals(Color.parseColor("#00FFFFFF"), background(symbolTab));
		symbolTab.performClick();
		assertEquals(0, bank.vpPager.getCurrentItem());
		assertEquals(Color.parseColor("#40FFFFFF"), background(symbolTab));
		assertEquals(Color.parseColor("#00FFFFFF"), background(questionTab));
	}

	private static void assertOnlyAnswerGreen(View row, String ans) {
		// An answer outside a, b and c fails here rather than passing as three red options.
		assertTrue(ans.matches("[abc]"));
		assertEquals(ans.equals("a") ? GREEN : RED, color(row, R.id.lv_opt_a_txt));
		assertEquals(ans.equals("b") ? GREEN : RED, color(row, R.id.lv_opt_b_txt));
		assertEquals(ans.equals("c") ? GREEN : RED, color(row, R.id.lv_opt_c_txt));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int color(View row, int id) {
		return ((TextView) row.findViewById(id)).getCurrentTextColor();
	}

	private static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}
}

/*
 * Drives the bill screens under Robolectric. The drawer opens the bill list, an account prompt
 * sets the number, and each list entry starts its bill activity with that number as the "k_no"
 * extra. Each bill activity must show its account's data and send an amount. The arrays BILLS,
 * SHOWN, ENTRIES, AMOUNTS and SENDS share one bill index from 0 to 4, so index 2 pairs Bill_3 with
 * the bill_3 entry, the m_amount field and the m_send button. Sending is checked once against the
 * TestUtil gateway's collected messages and once against canned HTTP answers.
 */
package com.belterio.contactus;

import static com.belterio.TestUtil.answered;
import static com.belterio.TestUtil.dialog;
import static com.belterio.TestUtil.gateway;
import static com.belterio.TestUtil.message;
import static com.belterio.TestUtil.press;
import static com.belterio.TestUtil.says;
import static com.belterio.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belterio.main.CommonUtilities;
import com.belterio.main.NavigationMain;
import com.belterio.main.R;
import com.belterio.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

	/**
	 * The order here fixes the index that the other four arrays follow, so a new bill must be
	 * added at the same position in all five.
	 */
	private static final Class<?>[] BILLS = { Bill_1.class, Bill_2.class, Bill_3.class, Bill_4.class, Bill_5.class };
	/** The account entries that each bill shows, by CommonUtilities' index. */
	private static final int[][] SHOWN = { { 0, 1, 2 }, { 0, 3 }, { 0, 4, 5 }, { 0, 6 }, { 0, 7, 8 } };
	private static final int[] ENTRIES = { R.id.bill_1, R.id.bill_2, R.id.bill_3, R.id.bill_4, R.id.bill_5 };
	private static final int[] AMOUNTS = { R.id.e_amount, R.id.t_amount, R.id.m_amount, R.id.w_amount, R.id.d_amount };
	private static final int[] SENDS = { R.id.e_send, R.id.t_send, R.id.m_send, R.id.w_send, R.id.d_send };

	private static NavigationMain openBills() {
		NavigationMain main = Robolectric.buildActivity(NavigationMain.class).setup().get();
		// Drawer positions are zero-based while Constant's menu ids start at one, so MENU_BILL
		// sits at position MENU_BILL - 1.
		shadowOf((ListView) main.findViewById(R.id.listDrawer)).performItemClick(Constant.MENU_BILL - 1);
		// Idling the main looper runs the fragment transaction that the click posts; without it
		// relmain would still hold the previous fragment.
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * The prompt must already be in front: the title check fails fast if another dialog is
	 * showing, and the EditText is taken as the dialog's whole custom view.
	 */
	private static void answerPrompt(String account, int button) {
		assertEquals("Enter Account Number", shadowOf(dialog()).getTitle().toString());
		((EditText) shadowOf(dialog()).getView()).setText(account);
		press(button);
	}

	/**
	 * Clicks one entry of the fragment now in relmain and returns the k_no its started activity
	 * received; the started intent is consumed, so a second call reads the next one.
	 */
	private static String kNoOfEntry(NavigationMain main, int entry) {
		main.getSupportFragmentManager().findFragmentById(R.id.relmain).getView().findViewById(entry).performClick();
		return shadowOf(main).getNextStartedActivity().getStringExtra("k_no");
	}

	@SuppressWarnings("unchecked")
	private static Activity openBill(int bill, String account) {
		// The cast is needed because BILLS holds Class<?>; setup() takes the activity through
		// create, start and resume, so its views are ready for texts() or send().
		return Robolectric.buildActivity((Class<Activity>) BILLS[bill], new Intent().putExtra("k_no", account)).setup().get();
	}

	private static void send(Activity activity, int bill, String amount) {
		((EditText) activity.findViewById(AMOUNTS[bill])).setText(amount);
		activity.findViewById(SENDS[bill]).performClick();
	}

	/**
	 * Flattens every TextView under a view into one string with each text wrapped in bars, so a
	 * search for "|25|" matches only a whole text and never part of "|250|". A ViewGroup adds its
	 * children in order and any other view adds nothing.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return "|" + ((TextView) view).getText() + "|";
		}
		StringBuilder all = new StringBuilder();
		// The instanceof test sits in the loop condition, so a view that is not a group ends the
		// loop before any cast.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	@Test
	public void accountPromptThenEachEntryOpensItsBillWithTheAccount() {
		NavigationMain main = openBills();
		answerPrompt("147124", AlertDialog.BUTTON_POSITIVE);
		for (int bill = 0; bill < BILLS.length; bill++) {
			main.getSupportFragmentManager().findFragmentById(R.id.relmain).getView().findViewById(ENTRIES[bill]).performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(BILLS[bill].getName(), started.getComponent().getClassName());
			assertEquals("147124", started.getStringExtra("k_no"));
		}
	}

	@Test
	public void emptyAccountAsksAgainAndCancelKeepsOne() {
		NavigationMain main = openBills();
		Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.relmain);
		// The first empty answer must bring the prompt back; pressing positive again with nothing
		// typed then replaces the fragment in relmain, as assertNotSame checks.
		answerPrompt("", AlertDialog.BUTTON_POSITIVE);
		assertEquals("Enter Account Number", shadowOf(dialog()).getTitle().toString());
		press(AlertDialog.BUTTON_POSITIVE);
		assertNotSame(first, main.getSupportFragmentManager().findFragmentById(R.id.relmain));
		// Cancelling the prompt leaves the bill_2 entry passing "1" as k_no rather than the typed
		// number.
		answerPrompt("147121", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1", kNoOfEntry(main, R.id.bill_2));
	}

	@Test
	public void eachBillShowsItsAccountsData() {
		// accounts[a] lines up with numbers[a]; the SHOWN indexes for a bill pick the strings of
		// that account row that must appear as whole texts.
		String[][] accounts = { CommonUtilities.B147124, CommonUtilities.B147121 };
		String[] numbers = { "147124", "147121" };
		for (int bill = 0; bill < BILLS.length; bill++) {
			for (int a = 0; a < numbers.length; a++) {
				String shown = texts(openBill(bill, numbers[a]).getWindow().getDecorView());
				for (int entry : SHOWN[bill]) {
					// The message names the bill, account and index, so a failure among the 5 × 2
					// runs points to one case.
					assertTrue(BILLS[bill].getSimpleName() + " " + numbers[a] + " " + entry,
							shown.contains("|" + accounts[a][entry] + "|"));
				}
			}
		}
	}

	@Test
	public void anotherAccountIsIncorrect() {
		// Bill_4, at index 3, opened with a number other than the two used above.
		openBill(3, "111111");
		assertEquals("Incorrect Account Number.", message());
	}

	@Test
	public void sendPostsTheBillWithTheAmountAndConfirms() throws Exception {
		List<String> sms = new ArrayList<String>();
		HttpServer server = gateway(sms);
		try {
			for (int bill = 0; bill < BILLS.length; bill++) {
				// The amount carries the bill index, "250" to "254", so each message can be tied
				// to its bill; sms.get(bill) relies on exactly one gateway message per send, in
				// order.
				send(openBill(bill, "147124"), bill, "25" + bill);
				until(() -> says("Information sent Successfully."));
				// Dismissed so the confirmation does not stay in front of the next bill's dialog.
				dialog().dismiss();
				assertTrue(sms.get(bill), sms.get(bill).contains(CommonUtilities.B147124[0].trim())
						&& sms.get(bill).endsWith("Amount : 25" + bill));
			}
		} finally {
			// stop(0) in finally frees the port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void aJsonAnswerConfirmsAndAFailedSendSaysSo() throws Exception {
		for (int bill = 0; bill < BILLS.length; bill++) {
			final Activity activity = openBill(bill, "147124");
			final int shown = bill;
			// Final copies are needed because the lambdas may capture only effectively final
			// locals, and the loop variable changes.
			answered(200, "{\"status\":\"sent\"}", () -> send(activity, shown, "30" + shown), () -> says("Information sent Successfully."));
			// pDialog is read by reflection; once the success message shows it must no longer be
			// showing.
			assertFalse(((Dialog) ReflectionHelpers.getField(activity, "pDialog")).isShowing());
			dialog().dismiss();
			// Reset so the toast check below cannot match a toast left from an earlier pass.
			ShadowToast.reset();
			answered(500, "ERROR", () -> send(activity, shown, "40" + shown),
					() -> "Sending failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
			// After the 500 answer the failure is reported only by toast, and no dialog is left
			// showing.
			assertFalse(dialog().isShowing());
		}
	}
}

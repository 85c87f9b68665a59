/*
 * Drives the family registration screen under Robolectric. Each test fills the member form through
 * its views and dialogs, presses add-more or done, then checks the member list, toasts, dialogs
 * and the intents the activity starts. The head's name goes on the shared RegistrationFragment.hod
 * before the activity is built, so that it can appear in the sent text.
 */
package com.belterio.register;

import static com.belterio.TestUtil.dialog;
import static com.belterio.TestUtil.message;
import static com.belterio.TestUtil.pick;
import static com.belterio.TestUtil.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belterio.fragments.RegistrationFragment;
import com.belterio.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	private RegisterActivity activity;

	@Before
	public void open() {
		// Set before the activity is built so the head's name is in place by the time done builds
		// its message; both sending tests look for it in the text.
		RegistrationFragment.hod.setHeadname("Ramesh Patil");
		activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void fillMember(String name) {
		type(R.id.et_itarName, name);
		// Clicking the birthday field opens a date picker. Idling the main looper lets the dialog
		// show before it is fetched as the latest dialog.
		activity.findViewById(R.id.et_ibday).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so 2001, 0, 5 is 5 January 2001, which the field shows as
		// "5/1/2001" (day/month+1/year).
		date.updateDate(2001, 0, 5);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		type(R.id.et_istudy, "B.Sc.");
		// The indexes are positions in each choice list: work index 1 gives "नोकरी" and blood
		// index 2 gives "B+ve", as asserted below.
		pick(activity.findViewById(R.id.et_iwork), 1);
		pick(activity.findViewById(R.id.et_ivote), 0);
		pick(activity.findViewById(R.id.et_iblood), 2);
		type(R.id.et_imob, "9000011111");
	}

	@Test
	public void addMoreListsTheMemberAndClearsTheForm() {
		fillMember("Sita");
		assertEquals("5/1/2001", text(R.id.et_ibday));
		assertEquals("नोकरी", text(R.id.et_iwork));
		assertEquals("B+ve", text(R.id.et_iblood));
		// Adding moves the filled form into the list as one row and empties the form fields for
		// the next member.
		activity.findViewById(R.id.addmore).performClick();
		ListView members = (ListView) activity.findViewById(R.id.memberList);
		assertEquals(1, members.getAdapter().getCount());
		View row = members.getAdapter().getView(0, null, members);
		assertEquals("Sita", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
		assertEquals("", text(R.id.et_itarName));
		assertEquals("", text(R.id.et_imob));

		fillMember("Gita");
		activity.findViewById(R.id.addmore).performClick();
		// The second member is added without a re-read of the adapter, so the looper is idled to
		// let the ListView lay out. Each row must have height and end inside the list, so both
		// members are visible rather than clipped.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, members.getChildCount());
		for (int i = 0; i < 2; i++) {
			View shown = members.getChildAt(i);
			assertTrue(shown.getHeight() > 0 && shown.getBottom() <= members.getHeight());
		}
	}

	@Test
	public void emptyMemberFormIsRefusedByAddAndByDone() {
		// With nothing filled in, add-more only toasts and leaves arr empty, while done refuses
		// through a dialog instead.
		activity.findViewById(R.id.addmore).performClick();
		assertEquals("Enter All details", ShadowToast.getTextOfLatestToast());
		assertEquals(0, RegisterActivity.arr.size());
		activity.findViewById(R.id.done).performClick();
		assertEquals("Please Fill all details !!!", message());
	}

	@Test
	public void doneSendsHeadAndEveryMemberByEmail() {
		fillMember("Sita");
		activity.findViewById(R.id.addmore).performClick();
		fillMember("Gita");
		// Gita is filled in but never added, so done must also pick up the member still in the
		// form; the body check below needs both names.
		activity.findViewById(R.id.done).performClick();
		// Item 0 of done's choice dialog is email. The started activity is a chooser whose
		// EXTRA_INTENT carries the mail intent.
		shadowOf(dialog()).clickOnItem(0);
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("complaints@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.contains("Ramesh Patil") && body.contains("Sita") && body.contains("Gita"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void doneSendsByWhatsAppAfterTheNote() {
		fillMember("Sita");
		activity.findViewById(R.id.done).performClick();
		// Item 1 is WhatsApp, which first shows a note dialog. The share intent only starts after
		// its positive button is pressed.
		shadowOf(dialog()).clickOnItem(1);
		assertEquals(activity.getString(R.string.text_whatsapp), message());
		press(AlertDialog.BUTTON_POSITIVE);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.whatsapp.ContactPicker", share.getComponent().getClassName());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Ramesh Patil"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Sita"));
	}
}

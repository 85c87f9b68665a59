/*
 * Drives the complaints form. @Before opens it from the drawer and keeps its root view; fill()
 * picks a topic, prabhat number and colony, types the text fields and presses OK, which shows a
 * choice dialog. Item 0 sends a verification code through the gateway, and once the code that
 * SessionPrefs holds under "Temp" is typed back, a mail chooser starts. Item 1 shows a note and
 * then shares the complaint. Other tests cover a wrong code, a JSON answer, a failed send, no
 * network and empty fields.
 */
package com.belterio.fragments;

import static com.belterio.TestUtil.answered;
import static com.belterio.TestUtil.dialog;
import static com.belterio.TestUtil.gateway;
import static com.belterio.TestUtil.message;
import static com.belterio.TestUtil.pick;
import static com.belterio.TestUtil.press;
import static com.belterio.TestUtil.says;
import static com.belterio.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belterio.TestUtil;
import com.belterio.main.NavigationMain;
import com.belterio.main.R;
import com.belterio.main.SessionPrefs;
import com.belterio.utils.Arrayyy;
import com.belterio.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComplaintsFragmentTest {

	private NavigationMain main;
	private View form;

	@Before
	public void openComplaints() {
		main = Robolectric.buildActivity(NavigationMain.class).setup().get();
		shadowOf((ListView) main.findViewById(R.id.listDrawer)).performItemClick(Constant.MENU_COMPLAINTS - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// Every helper looks up fields in this view, so it must be taken after the looper has run
		// the transaction that shows the form.
		form = main.getSupportFragmentManager().findFragmentById(R.id.relmain).getView();
	}

	private String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	private void fill() {
		pick(form.findViewById(R.id.choosetopic), 0);
		// Position 6 of the prabhat spinner shows "7", and the colony list then comes from
		// Arrayyy.p7, whose entry 1 is picked.
		pick(form.findViewById(R.id.chooseprabhatno), 6);
		pick(form.findViewById(R.id.choose_colony), 1);
		((EditText) form.findViewById(R.id.address)).setText("Sita Patil");
		((EditText) form.findViewById(R.id.mobile)).setText("9876543210");
		((EditText) form.findViewById(R.id.msg)).setText("No water since Monday");
		form.findViewById(R.id.OkButton).performClick();
	}

	private void sendByEmail() {
		fill();
		// Item 0 of the choice dialog is the e-mail path, which first asks for a verification
		// code.
		shadowOf(dialog()).clickOnItem(0);
	}

	@Test
	public void emailSendsTheCodeAndTheRightCodeOpensTheMailChooser() throws Exception {
		List<String> sms = new ArrayList<String>();
		HttpServer server = gateway(sms);
		try {
			fill();
			assertEquals(main.getString(R.string.t_comp_1), text(R.id.choosetopic));
			assertEquals("7", text(R.id.chooseprabhatno));
			assertEquals(Arrayyy.p7[1], text(R.id.choose_colony));
			shadowOf(dialog()).clickOnItem(0);
			// The server is stopped as soon as the code prompt shows, so the rest of the test must
			// not need the gateway.
			until(TestUtil::asksForCode);
		} finally {
			server.stop(0);
		}
		// The code stored under "Temp" must be the one carried in the gateway request, as
		// "mobileno=<mobile>&msg=<code>".
		String code = new SessionPrefs(main).getPreference("Temp");
		assertTrue(sms.get(0).contains("mobileno=9876543210&msg=" + code));

		((EditText) shadowOf(dialog()).getView()).setText(code);
		press(AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(main).getNextStartedActivity();
		// The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("complaints@civic-desk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body.contains(Arrayyy.p7[1]) && body.contains("No water since Monday"));
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		// answered is given a 200 "OK" reply and waits for the code prompt before the wrong code
		// is typed.
		answered(200, "OK", this::sendByEmail, TestUtil::asksForCode);
		((EditText) shadowOf(dialog()).getView()).setText("wrong");
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Enter Correct Verification Code.", message());
		// Null means nothing was started after the refusal.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aJsonAnswerAsksForTheCodeAndAFailedSendSaysSo() throws Exception {
		answered(200, "{\"status\":\"sent\"}", this::sendByEmail, TestUtil::asksForCode);
		// Dismissed before the second send so the first prompt does not stay over the next run.
		dialog().dismiss();
		answered(500, "ERROR", this::sendByEmail, () -> says("Verification SMS could not be sent. Please try again."));
	}

	@Test
	public void emailWithoutInternetSaysSo() {
		// With no active network the e-mail choice shows the connection error dialog instead of
		// asking for a code.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		fill();
		shadowOf(dialog()).clickOnItem(0);
		assertEquals("Internet Connection Error", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void whatsAppSharesTheComplaintAfterTheNote() {
		fill();
		shadowOf(dialog()).clickOnItem(1);
		assertEquals(main.getString(R.string.text_whatsapp), message());
		// Confirming the note starts a share intent aimed at the contact picker component named
		// below, carrying the complaint text.
		press(AlertDialog.BUTTON_POSITIVE);
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals("com.whatsapp.ContactPicker", share.getComponent().getClassName());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("No water since Monday"));
	}

	@Test
	public void emptyFieldsAreRefused() {
		// The untouched form and, after fill(), a form with only the mobile cleared get the same
		// refusal, so one empty field is enough.
		form.findViewById(R.id.OkButton).performClick();
		assertEquals("Please Fill all details !!!", message());
		fill();
		((EditText) form.findViewById(R.id.mobile)).setText("");
		form.findViewById(R.id.OkButton).performClick();
		assertEquals("Please Fill all details !!!", message());
	}
}

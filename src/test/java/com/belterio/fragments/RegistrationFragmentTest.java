/*
 * Drives the registration form. fill() types the head-of-family fields, picks from the spinners
 * and sets the birth date through the "Date Picker" dialog fragment. Register then sends a
 * verification code through the gateway, and the code that SessionPrefs holds under "Temp", once
 * typed back, starts RegisterActivity and leaves the entered data in the static
 * RegistrationFragment.hod. Other tests cover a JSON answer, a failed send, no network, empty
 * fields and the info button.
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
import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belterio.TestUtil;
import com.belterio.main.Info;
import com.belterio.main.NavigationMain;
import com.belterio.main.R;
import com.belterio.main.SessionPrefs;
import com.belterio.register.RegisterActivity;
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
public class RegistrationFragmentTest {

	private NavigationMain main;
	private View form;

	@Before
	public void openRegistration() {
		main = Robolectric.buildActivity(NavigationMain.class).setup().get();
		shadowOf((ListView) main.findViewById(R.id.listDrawer)).performItemClick(Constant.MENU_REGISTER - 1);
		shadowOf(Looper.getMainLooper()).idle();
		form = main.getSupportFragmentManager().findFragmentById(R.id.relmain).getView();
	}

	private void type(int id, String text) {
		((EditText) form.findViewById(id)).setText(text);
	}

	private void fill() {
		type(R.id.pramukh, "Ramesh Patil");
		type(R.id.jaat, "Maratha");
		pick(form.findViewById(R.id.ghar), 1);
		pick(form.findViewById(R.id.nal), 0);
		pick(form.findViewById(R.id.prabhatno), 2);
		pick(form.findViewById(R.id.colonyname), 0);
		// Clicking bday shows the picker as a dialog fragment through a transaction, so the looper
		// is idled before the fragment is looked up by its tag.
		form.findViewById(R.id.bday).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		DatePickerDialog date = (DatePickerDialog) ((DialogFragment) main.getSupportFragmentManager()
				.findFragmentByTag("Date Picker")).getDialog();
		// DatePicker months are zero-based: month 4 here comes back as 5 in getBday(), so the form
		// adds one to the month.
		date.updateDate(1980, 4, 12);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		type(R.id.study, "B.A.");
		pick(form.findViewById(R.id.work), 0);
		pick(form.findViewById(R.id.vote), 0);
		pick(form.findViewById(R.id.bloodgroup), 6);
		type(R.id.mob, "9822012345");
	}

	@Test
	public void rightCodeOpensFamilyMembersWithTheHeadOfFamily() throws Exception {
		fill();
		List<String> sms = new ArrayList<String>();
		// The gateway runs only around the Register click and is stopped once the code prompt
		// shows.
		HttpServer server = gateway(sms);
		try {
			form.findViewById(R.id.register).performClick();
			until(TestUtil::asksForCode);
		} finally {
			server.stop(0);
		}
		String code = new SessionPrefs(main).getPreference("Temp");
		// The code stored under "Temp" must be the one carried in the request, after the typed
		// mobile number.
		assertTrue(sms.get(0).contains("mobileno=9822012345&msg=" + code));
		((EditText) shadowOf(dialog()).getView()).setText(code);
		press(AlertDialog.BUTTON_POSITIVE);

		assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// hod is static, so its values outlive the fragment and can be read after RegisterActivity
		// starts; tests in one process share it.
		assertEquals("Ramesh Patil", RegistrationFragment.hod.getHeadname());
		// Spinner position 1 of ghar is stored as that entry's text.
		assertEquals("भाडेकरू", RegistrationFragment.hod.getHome());
		assertEquals(Arrayyy.p3[0], RegistrationFragment.hod.getColony());
		assertEquals("12-5-1980", RegistrationFragment.hod.getBday());
		assertEquals(main.getString(R.string.t_reg_2), RegistrationFragment.hod.getWork());
		assertEquals("O+ve", RegistrationFragment.hod.getBlood());
		assertEquals("9822012345", RegistrationFragment.hod.getMob());
	}

	@Test
	public void aJsonAnswerAsksForTheCodeAndAFailedSendSaysSo() throws Exception {
		fill();
		View register = form.findViewById(R.id.register);
		// A JSON 200 answer must still bring the code prompt, which is dismissed before the 500
		// case is tried.
		answered(200, "{\"status\":\"sent\"}", register::performClick, TestUtil::asksForCode);
		dialog().dismiss();
		answered(500, "ERROR", register::performClick, () -> says("Verification SMS could not be sent. Please try again."));
	}

	@Test
	public void noInternetThenEmptyFieldsAreRefused() {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be restored after the offline check.
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		form.findViewById(R.id.register).performClick();
		// The form is still empty here, yet the network error shows, so the network is checked
		// before the fields.
		assertEquals("Internet Connection Error", shadowOf(dialog()).getTitle().toString());

		shadowOf(cm).setActiveNetworkInfo(network);
		form.findViewById(R.id.register).performClick();
		// With the network restored, the same empty form is refused for its missing details.
		assertEquals("Please Fill all details !!!", message());
	}

	@Test
	public void infoButtonOpensInfo() {
		form.findViewById(R.id.info).performClick();
		assertEquals(Info.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}

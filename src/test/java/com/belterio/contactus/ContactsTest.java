/*
 * Checks that the contact screens dial what they display: each call button must start ACTION_DIAL
 * with a tel: URI built from the text in its paired number view, and the Info and
 * CONTACTSAVEDActivity screens must open. CALLS and NUMS are paired by index, call1 with num1.
 */
package com.belterio.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belterio.main.CONTACTSAVEDActivity;
import com.belterio.main.Info;
import com.belterio.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	private static final int[] CALLS = { R.id.call1, R.id.call2, R.id.call3, R.id.call4, R.id.call5, R.id.call6,
			R.id.call7, R.id.call8, R.id.call9 };
	private static final int[] NUMS = { R.id.num1, R.id.num2, R.id.num3, R.id.num4, R.id.num5, R.id.num6,
			R.id.num7, R.id.num8, R.id.num9 };

	/**
	 * Only the first pairs entries of each array are used, so contact9 with six pairs never looks
	 * up call7 to call9.
	 */
	private static void eachCallDialsItsNumber(Activity contacts, int pairs) {
		for (int i = 0; i < pairs; i++) {
			contacts.findViewById(CALLS[i]).performClick();
			Intent dial = shadowOf(contacts).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			String number = ((TextView) contacts.findViewById(NUMS[i])).getText().toString();
			// A blank number would still give "tel:" and pass the URI check, so emptiness is
			// asserted first.
			assertFalse(number.isEmpty());
			assertEquals("tel:" + number, dial.getDataString());
		}
	}

	@Test
	public void importantContactsDialTheirNumbers() {
		eachCallDialsItsNumber(Robolectric.buildActivity(contact8.class).setup().get(), 9);
	}

	@Test
	public void cityHelplinesDialTheirNumbers() {
		eachCallDialsItsNumber(Robolectric.buildActivity(contact9.class).setup().get(), 6);
	}

	@Test
	public void infoShowsTheBenefitsAndFeedbackOpens() {
		Info info = Robolectric.buildActivity(Info.class).setup().get();
		// The content frame's first child is the layout root, whose first child must show the
		// fayde string.
		ViewGroup page = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(info.getString(R.string.fayde), ((TextView) page.getChildAt(0)).getText().toString());
		// The feedback screen only has to get through setup without finishing itself.
		assertFalse(Robolectric.buildActivity(CONTACTSAVEDActivity.class).setup().get().isFinishing());
	}
}

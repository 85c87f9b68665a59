/*
 * Checks the row flow of MoreNameActivity: the table starts with one row, Add appends a row and
 * shows "Enter All details", and once every field holds text Calculate raises no toast and
 * disables Add.
 */
package com.belterio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreNameActivityTest {

	@Test
	public void addAppendsARowAndCalculateChecksThenTurnsAddOff() {
		MoreNameActivity activity = Robolectric.buildActivity(MoreNameActivity.class).setup().get();
		TableLayout rows = (TableLayout) activity.findViewById(R.id.tableLayoutListOfName);
		assertEquals(1, rows.getChildCount());

		activity.findViewById(R.id.btnAddName).performClick();
		assertEquals(2, rows.getChildCount());
		assertEquals("Enter All details", ShadowToast.getTextOfLatestToast());

		int[] fields = { R.id.et_itarName, R.id.et_ibday, R.id.et_iblood, R.id.et_imob, R.id.et_istudy,
				R.id.et_iwork, R.id.et_ivote };
		for (int id : fields) {
			((EditText) activity.findViewById(id)).setText("x");
		}
		// Counting toasts proves Calculate showed none; the latest toast's text alone could not
		// tell, since the earlier toast would still be the latest.
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(R.id.btnCalculate).performClick();
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertFalse(activity.findViewById(R.id.btnAddName).isEnabled());
	}
}

/*
 * Builds a fresh dialog from the arguments each time the fragment creates one. The caller must
 * therefore set both the arguments and the listener before showing it.
 */
package com.belterio.fragments;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A date picker that opens on the "year", "month" and "day" arguments and answers the listener
 * set with setCallBack.
 */
public class DatePickerFragment extends DialogFragment {

	/**
	 * The listener is held only in this field, not in the arguments. A fragment recreated by the
	 * system therefore opens with no listener.
	 */
	private OnDateSetListener ondateSet;

	public void setCallBack(OnDateSetListener ondate) {
		ondateSet = ondate;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Missing keys read as 0 through getInt. The month is passed unchanged, so callers must
		// supply the zero-based month that DatePickerDialog expects.
		Bundle args = getArguments();
		return new DatePickerDialog(getActivity(), ondateSet, args.getInt("year"),
				args.getInt("month"), args.getInt("day"));
	}
}

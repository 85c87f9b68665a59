/*
 * An activity that only sets the fayde_extra layout when it is created.
 */
package com.belterio.main;

import android.app.Activity;
import android.os.Bundle;

public class Info extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fayde_extra);
	}
}

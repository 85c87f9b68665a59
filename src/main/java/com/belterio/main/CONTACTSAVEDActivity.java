/*
 * An activity holding three fixed contact strings as fields; its onCreate runs only the base
 * Activity setup.
 */
package com.belterio.main;

import android.app.Activity;
import android.os.Bundle;

public class CONTACTSAVEDActivity extends Activity {

	String emailID="feedback@service.example";
	String DisplayName="AAA Local Service";
	String MobileNumber="123456";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
	}
	
}

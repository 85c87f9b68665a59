package com.belterio.main;

import android.content.Context;
import android.content.Intent;

/**
 * Shared constants plus one broadcast helper; every member is static, so nothing needs an
 * instance.
 */
public final class CommonUtilities {

	 public static final String SERVER_URL = "http://service.example/Admin/gcm_server_php/register.php";
	 
	
	    // Google project sender id
	    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	 
	    public static final String TAG = "AndroidHive GCM";
	 
	    // Broadcast action used to show gcm register messages on the device screen
	    public static final String DISPLAY_MESSAGE_ACTION =
	            "com.belterio.main.DISPLAY_MESSAGE";
	 
	    // Intent's extra name for message
	    public static final String EXTRA_MESSAGE = "message";
	 
	    /**
	     * Notifies UI to display a message.
	     * 
	     * @param context
	     *            application's context.
	     * @param message
	     *            message to be displayed.
	     */
	    
	    public static void displayMessage(Context context, String message) {
	        // Receivers must register for DISPLAY_MESSAGE_ACTION and read EXTRA_MESSAGE to get the
	        // text.
	        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
	        intent.putExtra(EXTRA_MESSAGE, message);
	        context.sendBroadcast(intent);
	    }
	
	
	   
	    
	    /**
	     * Entries are read by position, so changing the order changes what each index holds.
	     */
	    public static String B147124[] = {" Sample Customer One", "310000000001", "4570", "2488155", "9000000001", "Idea", "17230", "200000000001", "Reliance Big TV"};
		public static String B147121[] = {"Sample Customer Two", "310000000002", "4570", "2488155", "9000000002", "BSNL", "38743", "1500000001", "DTH"};

	    
	    
}

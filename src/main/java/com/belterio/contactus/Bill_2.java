/*
 * Fills in the name and telephone number for one of two known accounts given in the k_no extra,
 * and sends a telephone-bill text message with an HTTP GET when Send is tapped. init builds the
 * dialogs and views and must run before Send is wired. The click handler stores the full URL in
 * request_url for makeJsonObjectRequest to read. Every outcome ends in alertDialog, and its OK
 * button calls finish, so success, failure of the account check and a missing connection all close
 * the screen.
 */
package com.belterio.contactus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belterio.main.AppController;
import com.belterio.main.CommonUtilities;
import com.belterio.main.ConnectionDetector;
import com.belterio.main.R;
import com.android.volley.ParseError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class Bill_2 extends Activity {

	private EditText amount;
	private TextView e_grahak_name;
	private TextView e_tel_no;
	private Button send;
	private String request_url;
	private ProgressDialog pDialog;
	private AlertDialog alertDialog;
	private ConnectionDetector cd;
	private String msg;
	String khata_no;
	
	private String urlJsonObj = "http://sms1.smsresellers.info/websms/sendsms.aspx?";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bill_2);
		// send, cd and alertDialog are assigned here, and the click listener below depends on all
		// three.
		init();
		
		send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The offline check stops the request. The alert's OK then finishes the activity
				// rather than returning to the form.
				if (!cd.isConnectingToInternet()) {
					alertDialog.setTitle("Internet Connection Error");
					alertDialog.setMessage("Please connect to Internet connection");
					alertDialog.show();
				}
				else{
					// With name A, telephone 5 and amount 200, msg encodes "Telephone Bill -Grahak
					// Name : A, TelePhone Number : 5, Amount : 200", with no space after the dash.
					// Empty fields are sent as they are.
					request_url = String.format(urlJsonObj
							+ "userid=%s&password=%s&route=%s&sender=%s&mobileno=%s&msg=%s", 
							
					"demo_user", "YOUR_SMS_PASSWORD", "trans1", "DEMOSN", "0000000000",
							Uri.encode("Telephone Bill -" + "Grahak Name : " + e_grahak_name.getText().toString() + ", " + "TelePhone Number : " + e_tel_no.getText().toString() + 
							", Amount : " + amount.getText().toString()));
					// Spaces in the message are already %20 from Uri.encode, so only spaces in the
					// other parts of the URL change here.
					request_url = request_url.replaceAll(" ", "%20");
					
					makeJsonObjectRequest();
				}
			}
			
			
		});
		
	}
		
	private void init(){
		pDialog = new ProgressDialog(this);
		// Progress dialog shown while the request is being sent
		pDialog.setMessage("Sending...");
		// Non-cancelable, so the form cannot be used again until a callback dismisses the dialog.
		pDialog.setCancelable(false);
			
		alertDialog = new android.app.AlertDialog.Builder(Bill_2.this).create();
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		cd = new ConnectionDetector(this);
		
		e_grahak_name = (TextView)findViewById(R.id.t_grahak_naam);
		e_tel_no = (TextView)findViewById(R.id.t_telno);
		amount = (EditText)findViewById(R.id.t_amount);
		send = (Button)findViewById(R.id.t_send);
		
		// A missing k_no extra would throw on equalsIgnoreCase. For the two known values, index 0
		// gives the name and index 3 the telephone number. Any other value shows an alert instead.
		khata_no = getIntent().getStringExtra("k_no");
		if (khata_no.equalsIgnoreCase("147124")) {
			e_grahak_name.setText(CommonUtilities.B147124[0]);
			e_tel_no.setText(CommonUtilities.B147124[3]);
		}
		else if (khata_no.equalsIgnoreCase("147121")) {
			e_grahak_name.setText(CommonUtilities.B147121[0]);
			e_tel_no.setText(CommonUtilities.B147121[3]);
		}
		else{
			alertDialog.setTitle("Alert !");
			alertDialog.setMessage("Incorrect Account Number.");
			alertDialog.show();
		}
	}
	
	/**
	 * Making json object request
	 * */
	private void makeJsonObjectRequest() {
		showpDialog();
		// Volley calls both listeners on the main thread. The null body means no JSON is sent with
		// the GET.
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.GET, 
				request_url, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.d("TAGGGGGGGGGGGGGGGGG", response.toString());
						// Any JSON reply is treated as delivered and shown as success. The
						// response is only written to the log.
						veri();
						hidepDialog();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("ERRRRR", "Error: " + error.getMessage());
						// The gateway answers in plain text, which reaches here as a ParseError
						// after it took the message; any other error means nothing was sent.
						if (error instanceof ParseError) {
							veri();
						} else {
							Toast.makeText(Bill_2.this, "Sending failed. Please try again.", Toast.LENGTH_LONG).show();
						}
						hidepDialog();
					}
				});
		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonObjReq);
	}

	private void veri(){
		alertDialog.setTitle("Alert !");
		alertDialog.setMessage("Information sent Successfully.");
		alertDialog.show();
	}
	
	private void showpDialog() {
		// Checking isShowing first makes show and hide harmless when the dialog is already in that
		// state.
		if (!pDialog.isShowing())
			pDialog.show();
	}

	private void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}
	

}

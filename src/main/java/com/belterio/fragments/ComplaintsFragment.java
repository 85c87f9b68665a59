/*
 * Collects a civic complaint from a form and hands it either to an email client or to WhatsApp.
 * Topic, ward and colony are filled by tapping labels that open list dialogs. The ward kept in
 * Pnomethod1 decides which colony list the colony dialog offers, so the ward must be picked first.
 * Submit checks the required fields and then asks for a channel. Email first SMSes a four-digit
 * code through a Volley GET, asks the user to type it back, and opens the mail chooser only on a
 * match; the code waits in SessionPrefs under the key Temp between sending and checking.
 */
package com.belterio.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belterio.main.AppController;
import com.belterio.main.ConnectionDetector;
import com.belterio.main.R;
import com.belterio.main.SessionPrefs;
import com.belterio.utils.Arrayyy;
import com.belterio.utils.Constant;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.security.SecureRandom;

import org.json.JSONObject;

/**
 * Complaints : shows textview, message, mobilenumber. 
 */

@SuppressWarnings("deprecation")
public class ComplaintsFragment extends Fragment{

	/**
	 * These TextViews act as read-only pickers whose text is set by the list dialogs; the submit
	 * check reads their text length to decide whether a choice was made.
	 */
	private TextView firstText,et_topic,et_prabhak_no,et_colony;
	EditText et_mobile,et_message,et_address;
	Button submit;
	
	/**
	 * One shared alert is reused for the connection, send-failure and wrong-code messages; each
	 * caller sets title and message before showing it, and its OK button only closes it.
	 */
	private ConnectionDetector connectionDetector;
	private AlertDialog alertDialog;
	
	/**
	 * Shown while the SMS request is in flight and closed by either Volley callback.
	 */
	private ProgressDialog pDialog;
	/**
	 * Pnomethod1 holds the ward value chosen in prabhakNum and steers both colony lookups;
	 * request_url is built in Choose and must be set before makeJsonObjectRequest reads it.
	 */
	private String Pnomethod1,request_url;
	/**
	 * The base ends in a question mark, so Choose appends the query parameters directly without a
	 * separator.
	 */
	private String urlJsonObj="http://sms1.smsresellers.info/websms/sendsms.aspx?";
	SessionPrefs sessionObj = null;
	/**
	 * Last generated code as an int, e.g. 42, whose zero-padded text "0042" is what gets sent and
	 * stored.
	 */
	int val;

	/**
	 * Returns a new fragment carrying the text under Constant.TEXT_FRAGMENT and leaves this
	 * instance untouched; it is an instance method, so a caller needs an existing fragment to call
	 * it.
	 */
	public  ComplaintsFragment newInstance(String text) {

		ComplaintsFragment mFragment = new ComplaintsFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString(Constant.TEXT_FRAGMENT,text);

		mFragment.setArguments(mBundle);
		return mFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.complaints,container, false);
		
		firstText = (TextView) rootView.findViewById(R.id.first_text);

		et_topic = (TextView)rootView.findViewById(R.id.choosetopic);
		et_address = (EditText) rootView.findViewById(R.id.address);

		et_prabhak_no=(TextView)rootView.findViewById(R.id.chooseprabhatno);
		et_colony=(TextView) rootView.findViewById(R.id.choose_colony);

		et_mobile = (EditText)rootView.findViewById(R.id.mobile);
		et_message = (EditText) rootView.findViewById(R.id.msg);

		submit= (Button) rootView.findViewById(R.id.OkButton);

		// Not cancelable, so Back cannot dismiss it while waiting; it stays up until a response or
		// an error arrives.
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Sending verification SMS...");
		pDialog.setCancelable(false);

		sessionObj = new SessionPrefs(getActivity());

		connectionDetector = new ConnectionDetector(getActivity());
		alertDialog = new AlertDialog.Builder(getActivity()).create();
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		
		et_topic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				topicPicker();
			}
		});

		et_prabhak_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				prabhakNum();
			}
		});

		et_colony.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				prabhakColony();
			}
		});
		
		
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				// Topic, name, ward, mobile and colony must be non-empty before a channel can be
				// chosen; the free-text message is not checked and may be empty.
				if(et_topic.length()==0||et_address.length()==0||et_prabhak_no.length()==0||et_mobile.length()==0||et_colony.length()==0){

					AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
					alert.setTitle("Alert !");
					alert.setMessage("Please Fill all details !!!");
					alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

						}
					});
					alert.show();
				}else{
					Choose();	
				}						
			}
		});		
	
		// Makes the inflated root fill its container in both directions, whatever layout params
		// the inflater gave it.
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		return rootView;
	}

	/**
	 * Offers the two channels; the Email branch only starts verification, and the mail itself is
	 * composed later by mailSend once veri accepts the code.
	 */
	public void  Choose(){
		
		final CharSequence[] items = { "Email", "WhatsApp" };
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setTitle("Choose Sending option");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			public void onClick(DialogInterface dialog, int item) {

				this.method = items[item].toString();

				if(method.equals("Email")){

					// Without a connection nothing is generated or sent, and the previously stored
					// code in Temp is left as it was.
					if (!connectionDetector.isConnectingToInternet()) {
						alertDialog.setTitle("Internet Connection Error");
						alertDialog.setMessage("Please connect to Internet connection");
						alertDialog.show();
					}else {

						SecureRandom rng = new SecureRandom();
						// nextInt(10000) gives 0 to 9999, and %04d pads it to four digits, e.g. 7
						// becomes "0007"; both the SMS text and the stored value use the padded
						// form, so the user must type all four digits.
						val = rng.nextInt(10000);
						sessionObj.setPreference("Temp", String.format("%04d",val));

						// Fills the gateway query with account fields, route, sender, the
						// URI-encoded mobile number and the padded code as the message text.
						request_url = String.format(urlJsonObj
								+ "userid=%s&password=%s&route=%s&sender=%s&mobileno=%s&msg=%s",
								"SMS_USER_ID", "SMS_PASSWORD", "trans1", "SENDER", Uri.encode(et_mobile.getText().toString()),String.format("%04d",val));
						makeJsonObjectRequest();

					}
				}else{

					// WhatsApp opens only after the user acknowledges this note; dismissing the
					// note any other way sends nothing.
					new AlertDialog.Builder(getActivity())
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Note :")
					.setMessage(R.string.text_whatsapp)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) 
						{
							whatsapp();		
						}
					}).show();

				}				

				// Closes the channel list on either branch; the follow-up dialogs are separate and
				// stay open.
				dialog.dismiss();
			}

		}).show();

	}

	private void whatsapp() {
		
		// Targets the contact picker activity inside the com.whatsapp package explicitly; if no
		// such activity is installed, startActivity throws ActivityNotFoundException.
		ComponentName comp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
		Intent oShareIntent = new Intent();
		oShareIntent.setComponent(comp);	
		oShareIntent.setType("text/plain");
		// Same labelled body as mailSend builds, so both channels deliver identical text.
		oShareIntent.putExtra(Intent.EXTRA_TEXT, "To Amit Sample ,\n\nविषय : "+et_topic.getText().toString()+"\nप्रभाग क्रमांक :"+et_prabhak_no.getText().toString()+"\nकॉलनी :"+et_colony.getText().toString()+" \nनांव : "+et_address.getText().toString()+"\nमोबाईल क्रमांक: "+et_mobile.getText().toString()+"\n\nनोंदणी:\n\n"+et_message.getText().toString());
		startActivity(oShareIntent);
	}

	public void  topicPicker(){
				
		// The four topic labels come from string resources, so the chosen label text is what lands
		// in the topic field and the message.
		final CharSequence[] items = { getActivity().getResources().getString(R.string.t_comp_1),getActivity().getResources().getString(R.string.t_comp_2),
				getActivity().getResources().getString(R.string.t_comp_3),getActivity().getResources().getString(R.string.t_comp_4)};

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("विषय");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			public void onClick(DialogInterface dialog, int item) {

				this.method = items[item].toString();
				et_topic.setText(method);

				dialog.dismiss();
			}
		}).show();
	}

	public void  prabhakNum(){

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("प्रभाग क्रमांक");
		builder.setItems(Arrayyy.prabhatnumbers, new DialogInterface.OnClickListener() {
			private String method;

			public void onClick(DialogInterface dialog, int item) {

				// Stored in the shared field so prabhakColony can pick the matching colony list;
				// choosing a new ward does not clear a colony already chosen.
				Pnomethod1=Arrayyy.prabhatnumbers[item].toString();

				et_prabhak_no.setText(Pnomethod1);												
				

				dialog.dismiss();
			}
		}).show();
	}

	public void  prabhakColony(){

		// Starts from ward 1's list, so if Pnomethod1 matches none of the literals below (for
		// example no ward chosen yet), the dialog still shows p1.
		String[] temp=Arrayyy.p1;

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("कॉलनी");
		// Each branch maps a ward value from "1" to "36" to its colony array, e.g. "3" selects
		// Arrayyy.p3.
		if(Pnomethod1=="1"){
			temp=Arrayyy.p1;
		}else if(Pnomethod1=="2"){
			temp=Arrayyy.p2;
		}else if(Pnomethod1=="3"){
			temp=Arrayyy.p3;
		}else if(Pnomethod1=="4"){
			temp=Arrayyy.p4;
		}else if(Pnomethod1=="5"){
			temp=Arrayyy.p5;
		}else if(Pnomethod1=="6"){
			temp=Arrayyy.p6;
		}else if(Pnomethod1=="7"){
			temp=Arrayyy.p7;
		}else if(Pnomethod1=="8"){
			temp=Arrayyy.p8;
		}else if(Pnomethod1=="9"){
			temp=Arrayyy.p9;
		}else if(Pnomethod1=="10"){
			temp=Arrayyy.p10;
		}else if(Pnomethod1=="11"){
			temp=Arrayyy.p11;
		}else if(Pnomethod1=="12"){
			temp=Arrayyy.p12;
		}else if(Pnomethod1=="13"){
			temp=Arrayyy.p13;
		}else if(Pnomethod1=="14"){
			temp=Arrayyy.p14;
		}else if(Pnomethod1=="15"){
			temp=Arrayyy.p15;
		}else if(Pnomethod1=="16"){
			temp=Arrayyy.p16;
		}else if(Pnomethod1=="17"){
			temp=Arrayyy.p17;
		}else if(Pnomethod1=="18"){
			temp=Arrayyy.p18;
		}else if(Pnomethod1=="19"){
			temp=Arrayyy.p19;
		}else if(Pnomethod1=="20"){
			temp=Arrayyy.p20;
		}else if(Pnomethod1=="21"){
			temp=Arrayyy.p21;
		}else if(Pnomethod1=="22"){
			temp=Arrayyy.p22;
		}else if(Pnomethod1=="23"){
			temp=Arrayyy.p23;
		}else if(Pnomethod1=="24"){
			temp=Arrayyy.p24;
		}else if(Pnomethod1=="25"){
			temp=Arrayyy.p25;
		}else if(Pnomethod1=="26"){
			temp=Arrayyy.p26;
		}else if(Pnomethod1=="27"){
			temp=Arrayyy.p27;
		}else if(Pnomethod1=="28"){
			temp=Arrayyy.p28;
		}else if(Pnomethod1=="29"){
			temp=Arrayyy.p29;
		}else if(Pnomethod1=="30"){
			temp=Arrayyy.p30;
		}else if(Pnomethod1=="31"){
			temp=Arrayyy.p31;
		}else if(Pnomethod1=="32"){
			temp=Arrayyy.p32;
		}else if(Pnomethod1=="33"){
			temp=Arrayyy.p33;
		}else if(Pnomethod1=="34"){
			temp=Arrayyy.p34;
		}else if(Pnomethod1=="35"){
			temp=Arrayyy.p35;
		}else if(Pnomethod1=="36"){
			temp=Arrayyy.p36;
		}
		
		builder.setItems(temp, new DialogInterface.OnClickListener() {
			private String method;

			public void onClick(DialogInterface dialog, int item) {

				// The click only delivers an index, so the same ward check is repeated to read the
				// label from the array that was shown; if no branch matches, the colony text is
				// left unchanged.
				if(Pnomethod1=="1"){
					this.method=Arrayyy.p1[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="2"){
					this.method=Arrayyy.p2[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="3"){
					this.method=Arrayyy.p3[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="4"){
					this.method=Arrayyy.p4[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="5"){
					this.method=Arrayyy.p5[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="6"){
					this.method=Arrayyy.p6[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="7"){
					this.method=Arrayyy.p7[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="8"){
					this.method=Arrayyy.p8[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="9"){
					this.method=Arrayyy.p9[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="10"){
					this.method=Arrayyy.p10[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="11"){
					this.method=Arrayyy.p11[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="12"){
					this.method=Arrayyy.p12[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="13"){
					this.method=Arrayyy.p13[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="14"){
					this.method=Arrayyy.p14[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="15"){
					this.method=Arrayyy.p15[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="16"){
					this.method=Arrayyy.p16[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="17"){
					this.method=Arrayyy.p17[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="18"){
					this.method=Arrayyy.p18[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="19"){
					this.method=Arrayyy.p19[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="20"){
					this.method=Arrayyy.p20[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="21"){
					this.method=Arrayyy.p21[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="22"){
					this.method=Arrayyy.p22[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="23"){
					this.method=Arrayyy.p23[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="24"){
					this.method=Arrayyy.p24[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="25"){
					this.method=Arrayyy.p25[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="26"){
					this.method=Arrayyy.p26[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="27"){
					this.method=Arrayyy.p27[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="28"){
					this.method=Arrayyy.p28[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="29"){
					this.method=Arrayyy.p29[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="30"){
					this.method=Arrayyy.p30[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="31"){
					this.method=Arrayyy.p31[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="32"){
					this.method=Arrayyy.p32[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="33"){
					this.method=Arrayyy.p33[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="34"){
					this.method=Arrayyy.p34[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="35"){
					this.method=Arrayyy.p35[item].toString();
					et_colony.setText(method);
				}else if(Pnomethod1=="36"){
					this.method=Arrayyy.p36[item].toString();
					et_colony.setText(method);
				}
				dialog.dismiss();
			}
		}).show();

	}
	/**
	 * GET with no body to request_url, which Choose must have set; the request goes onto the
	 * AppController queue, and Volley calls back on the main thread, so the dialogs can be shown
	 * directly from the listeners.
	 */
	private void makeJsonObjectRequest() {

		showpDialog();

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
				request_url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Any JSON reply counts as delivered; the body is only logged, and the
						// user then enters the code.
						Log.d("TAGGGGGGGGGGGGGGGGG", response.toString());
						veri();
						hidepDialog();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("ERRRRR", "Error: " + error.getMessage());

						// The gateway answers in plain text, which reaches here as a ParseError
						// after it took the message; any other error means no code was sent.
						if (error instanceof ParseError) {
							veri();
						} else {
							alertDialog.setTitle("Error !");
							alertDialog.setMessage("Verification SMS could not be sent. Please try again.");
							alertDialog.show();
						}
						hidepDialog();

					}
				});

		// Adding request to request queue
		AppController.getInstance().addToRequestQueue(jsonObjReq);

	}

	/**
	 * Asks for the code typed back from the SMS and compares it with the padded value stored under
	 * Temp, e.g. stored "0042" accepts "0042" but not "42".
	 */
	private void veri(){

		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

		alert.setTitle("Enter Verification Code");
		alert.setMessage("We have sent you verification code on your mobile.Please Enter verificaton code to proceed.");

		// Set an EditText view to get user input 
		final EditText input = new EditText(getActivity());
		alert.setView(input);

		alert.setIcon(R.drawable.ic_launcher);

		// The positive button closes the dialog either way, so after a wrong code the user has to
		// press Submit again, which generates and sends a fresh code.
		alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				String tempVerify = sessionObj.getPreference("Temp");
				if(tempVerify.equals(input.getText().toString())){
					mailSend();
				}else{
					alertDialog.setTitle("Error !");
					alertDialog.setMessage("Enter Correct Verification Code.");
					alertDialog.show();
				}			
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.show();
	}	

	/**
	 * Runs only after a correct code, so the mail always describes the form as it stood when the
	 * code was confirmed.
	 */
	private void mailSend(){
		
		String to="complaints@civic-desk.example";
		String sub="Civic Mobile App complaint - "+et_topic.getText().toString();
		// Body lists topic, ward, colony, name and mobile on labelled lines, followed by the
		// free-text message.
		String msg="To Amit Sample ,\n\nविषय : "+et_topic.getText().toString()+"\nप्रभाग क्रमांक :"+et_prabhak_no.getText().toString()+"\nकॉलनी :"+et_colony.getText().toString()+" \nनांव : "+et_address.getText().toString()+"\nमोबाईल क्रमांक: "+et_mobile.getText().toString()+"\n\nनोंदणी:\n\n"+et_message.getText().toString();

		Intent email = new Intent(Intent.ACTION_SEND);
		email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});			
		email.putExtra(Intent.EXTRA_SUBJECT, sub);
		email.putExtra(Intent.EXTRA_TEXT, msg);

		// The message/rfc822 type narrows the choices to mail apps, and createChooser makes
		// Android show the picker each time instead of a remembered default.
		email.setType("message/rfc822");
		startActivity(Intent.createChooser(email, "Choose an Email client :"));
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this flag Android would not call onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu, menu);
		// The shared menu resource includes a search item, which is hidden here because this
		// screen has nothing to search.
		menu.findItem(R.id.menu_search).setVisible(false);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();

		// Returning true for every item reports each selection as handled here, so the host
		// activity does not handle it.
		return true;
	}
	/**
	 * Both callbacks return false, which leaves submit and text changes to SearchView's default
	 * handling.
	 */
	private SearchView.OnQueryTextListener OnQuerySearchView = new SearchView.OnQueryTextListener() {
		
		// User pressed the search button
		@Override
		public boolean onQueryTextSubmit(String arg0) {
			return false;
		}		
		// User changed the text
		@Override
		public boolean onQueryTextChange(String newText) {
			return false;
		}
	};
	/**
	 * The isShowing checks let the response and error paths call show and hide without
	 * double-showing or dismissing an already closed dialog.
	 */
	private void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}
	private void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}
}

/*
 * Collects details for several household members on one form and keeps each entry as an
 * IterName_Info in a shared static list shown through CustomAdapter. It then sends a text report
 * through an email chooser or a fixed external activity. onCreate runs init, which wires views and
 * buttons, then methods, which turns the birthday, work, vote and blood fields into dialog-filled
 * pickers. The addmore button checks all seven fields, appends an entry and clears the form; done
 * checks, appends the current entry and opens Choose. The report joins the head-of-family record
 * in RegistrationFragment.hod with every entry in arr, so hod has to be non-null by the time a
 * send option is picked.
 */
package com.belterio.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.belterio.fragments.RegistrationFragment;
import com.belterio.main.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Implements OnClickListener itself so the addmore and done buttons share one onClick that
 * branches on the clicked view's id.
 */
public class RegisterActivity extends Activity implements OnClickListener {

	EditText et_iName;
	EditText et_ibday;
	EditText et_istudy;
	EditText et_iwork;
	EditText et_ivote;
	EditText et_iblood;
	EditText et_imob;

	/**
	 * Static, so the list is reachable from other classes and outlives this instance; init
	 * replaces it with a new empty list on each onCreate, dropping earlier entries.
	 */
	public static ArrayList<IterName_Info> arr;
	private CustomAdapter adapter;

	Button btn_submit;
	private Button btn_done;

	/**
	 * Today's date, read once in init and used as the starting point of the date pickers.
	 */
	private int C_year;
	private int C_day;
	private int C_month;

	Button back;
	/**
	 * Id passed to showDialog; onCreateDialog switches on it to build the picker.
	 */
	static final int DATE_PICKER_ID = 1111;
	/**
	 * Built once in init and reused by mDateSetListener, which sets its title and message before
	 * each show.
	 */
	private AlertDialog alertDialog;
	String final_mail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init must run after this, since every findViewById there searches the layout set here.
		setContentView(R.layout.table_row_view);
		init();
		methods();
	}

	// Work Option
	public void Work() {
		// Options mix string resources and literal text; the tapped item's text, not its index, is
		// written into et_iwork.
		final CharSequence[] items = {getApplicationContext().getResources().getString(R.string.t_reg_2),"नोकरी",getApplicationContext().getResources().getString(R.string.t_reg_3),
						"शेती",getApplicationContext().getResources().getString(R.string.t_reg_4),"बेरोजगार","गृहीणी"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getApplicationContext().getResources().getString(R.string.t_reg_5));
		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			public void onClick(DialogInterface dialog, int item) {
				method = items[item].toString();
				et_iwork.setText(method);
				dialog.dismiss();

			}
		}).show();
	}

	// Vote Option
	public void Vote() {
		// Each option ends in spaces, and those spaces become part of et_ivote's text and so of
		// the sent report.
		final CharSequence[] items = { "आहे  ", "नाही  " };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("मतदार यादीत नाव");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			public void onClick(DialogInterface dialog, int item) {
				method = items[item].toString();
				et_ivote.setText(method);
				dialog.dismiss();

			}
		}).show();
	}

	// Blood Option
	public void BloodGroup() {
		// Unlike the work and vote choosers, this dialog is shown without a title.
		final CharSequence[] items = { "A+ve", "A-ve", "B+ve", "B-ve","AB+ve","AB-ve","O+ve","O-ve" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			public void onClick(DialogInterface dialog, int item) {
				method = items[item].toString();
				et_iblood.setText(method);
				dialog.dismiss();

			}
		}).show();
	}

	/**
	 * Each listener opens a dialog that writes the field's text; with
	 * setFocusableInTouchMode(false) in init, a tap reaches these listeners instead of starting
	 * text entry.
	 */
	private void methods() {
		
		// Input BirthDay (Date Picker)
		et_ibday.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Managed dialogs are built once per activity, so the picker's starting date is
				// fixed when it first opens.
				showDialog(DATE_PICKER_ID);
			}
		});

		et_iwork.setOnClickListener(new OnClickListener() {
	
			public void onClick(View v) {
				Work();
			}
		});
		et_ivote.setOnClickListener(new OnClickListener() {
	
			public void onClick(View v) {
				Vote();
			}
		});
		et_iblood.setOnClickListener(new OnClickListener() {
	
			public void onClick(View v) {
				BloodGroup();
			}
		});
	}

	private void init() {
		// The adapter below is given this same list instance, so arr.add followed by
		// notifyDataSetChanged is what updates the ListView.
		arr = new ArrayList<IterName_Info>();
		et_iName = (EditText) findViewById(R.id.et_itarName);
		et_ibday = (EditText) findViewById(R.id.et_ibday);
		et_istudy = (EditText) findViewById(R.id.et_istudy);
		et_iwork = (EditText) findViewById(R.id.et_iwork);
		et_ivote = (EditText) findViewById(R.id.et_ivote);
		et_iblood = (EditText) findViewById(R.id.et_iblood);
		et_imob = (EditText) findViewById(R.id.et_imob);
		adapter = new CustomAdapter(this, R.layout.reg_list_item_layout, arr);
		((ListView) findViewById(R.id.memberList)).setAdapter(adapter);
		

		btn_submit = (Button) findViewById(R.id.addmore);
		btn_done = (Button) findViewById(R.id.done);

		// Disable softKeyboard
		InputMethodManager imm1 = (InputMethodManager) getApplicationContext().getSystemService(getApplicationContext().INPUT_METHOD_SERVICE);
		imm1.hideSoftInputFromWindow(et_ibday.getWindowToken(), 0);
		imm1.hideSoftInputFromWindow(et_iwork.getWindowToken(), 0);
		imm1.hideSoftInputFromWindow(et_ivote.getWindowToken(), 0);
		imm1.hideSoftInputFromWindow(et_iblood.getWindowToken(), 0);
		// Without focus in touch mode, tapping these four fields does not open the keyboard, so
		// they can only be filled through the dialogs set up in methods.
		et_ibday.setFocusableInTouchMode(false);
		et_iwork.setFocusableInTouchMode(false);
		et_ivote.setFocusableInTouchMode(false);
		et_iblood.setFocusableInTouchMode(false);

		// Calendar months are zero-based, e.g. March gives 2, which is why the displayed dates add
		// 1 to the month.
		Calendar c = Calendar.getInstance();
		C_year = c.get(Calendar.YEAR);
		C_month = c.get(Calendar.MONTH);
		C_day = c.get(Calendar.DAY_OF_MONTH);
		
		// if invalid date choosed display alert dialog
		alertDialog = new AlertDialog.Builder(RegisterActivity.this).create();
		// The handler is empty, yet tapping the button still closes the dialog, as AlertDialog
		// buttons dismiss by default.
		alertDialog.setButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});

		//add action on buttons
		
		btn_submit.setOnClickListener(this);
		btn_done.setOnClickListener(this);

	}
	/**
	 * Used only by the picker built for API levels below 11. It compares the chosen day with now:
	 * an earlier day clears the field and shows alertDialog, otherwise day/month/year is written,
	 * e.g. day 5 with monthOfYear 2 gives a text starting 5/3/.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			Calendar dob = Calendar.getInstance();
			// Only the date parts are set, so dob keeps the time of day it got from getInstance.
			dob.set(year, monthOfYear, dayOfMonth);
			
			Date d = new Date();
			Calendar currentDate = Calendar.getInstance();
			currentDate.setTime(d);

			if (dob.before(currentDate)) {
				et_ibday.setText("");
				et_ibday.requestFocus();
				alertDialog.setTitle("Alert !");
				alertDialog.setMessage("Please select future date");
				alertDialog.show();
			} else {
				et_ibday.setText(new StringBuilder().append(dayOfMonth)
						.append("/").append(monthOfYear + 1).append("/")
						.append(year));

			}
		}
	};

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		// Any id other than DATE_PICKER_ID returns null, so no dialog is built for it.
		switch (id) {
		case DATE_PICKER_ID:
			// open datepicker dialog.
			
			// Android version is equal or greater than 3.0
			if (Build.VERSION.SDK_INT >= 11) {
				// The picker opens 18 years before today with the month index one lower; e.g. with
				// C_month 6 it opens at month index 5 of the year C_year minus 18.
				DatePickerDialog _date = new DatePickerDialog(this,
						new DatePickerDialog.OnDateSetListener() {

							/**
							 * Handles the onDateSet event for Android
							 * Version 3.0 and later.
							 */
							@Override
							public void onDateSet(DatePicker datePicker,
									int selectedYear, int selectedMonth,
									int selectedDay) {
								// No check is made here; the max date set below is the only limit
								// on what can be chosen in this branch.
								et_ibday.setText(new StringBuilder().append(selectedDay)
										.append("/").append(selectedMonth + 1)
										.append("/").append(selectedYear));
							}

						}, C_year - 18, C_month-1, C_day);

				// no date after today can be picked
				Calendar cal = Calendar.getInstance();
				_date.getDatePicker().setMaxDate(cal.getTimeInMillis());  
				return _date;
				
			} else {

				/**
				 * Handles the onDateSet event for Android
				 * version less than 3.0.
				 */
				DatePickerDialog date = new DatePickerDialog(this,
						mDateSetListener, C_year, C_month, C_day);
						// Taps outside do not dismiss this picker; the API 11 and later picker
						// keeps the default behavior.
						date.setCanceledOnTouchOutside(false);
				return date;
			}
			
		}
		return null;
	}

	/**
	 * A new IterName_Info is made on every click but is filled and stored only when all fields
	 * pass the check.
	 */
	public void onClick(View v) {

		IterName_Info ii = new IterName_Info();
		switch (v.getId()) {

		case R.id.addmore:
			// if any field is empty show an error
			if (!et_iName.getText().toString().equals("")
					&& !et_iName.getText().toString().equals(null)
					&& !et_ibday.getText().toString().equals("")
					&& !et_ibday.getText().toString().equals(null)
					&& !et_iblood.getText().toString().equals("")
					&& !et_iblood.getText().toString().equals(null)
					&& !et_imob.getText().toString().equals("")
					&& !et_imob.getText().toString().equals(null)
			        && !et_istudy.getText().toString().equals("")
					&& !et_istudy.getText().toString().equals(null)
					&& !et_ivote.getText().toString().equals("")
					&& !et_ivote.getText().toString().equals(null)
					&& !et_iwork.getText().toString().equals("")
					&& !et_iwork.getText().toString().equals(null)) {
					     
				// add All details (Name, Work,Number etc) in ArrayList
				
		        
				ii.setIname(et_iName.getText().toString());
				ii.setIstudy(et_istudy.getText().toString());
				ii.setIbday(et_ibday.getText().toString());
				ii.setIwork(et_iwork.getText().toString());
				ii.setIvote(et_ivote.getText().toString());
				ii.setImob(et_imob.getText().toString());
				ii.setIblood(et_iblood.getText().toString());
		
				// The adapter wraps this same list, so notifying it right after the add makes the
				// new row appear.
				arr.add(ii);
				adapter.notifyDataSetChanged();
				
				// after adding details in ArrayList blank all the text
				// fields
				et_iName.setText("");
				et_istudy.setText("");
				et_iwork.setText("");
				et_ivote.setText("");
				et_iblood.setText("");
				et_ibday.setText("");
				et_imob.setText("");
				
				// Flip Animation
				overridePendingTransition(R.anim.flip_horizontal_in,
						R.anim.flip_horizontal_out);
				
			} else {
			    // all details not entered show message 
				Toast.makeText(getBaseContext(), "Enter All details", Toast.LENGTH_SHORT).show();
			}
			break;
		// Unlike addmore, done needs one more complete entry in the form and adds it without
		// notifying the adapter or clearing fields, since Choose then leaves the screen. An empty
		// form therefore blocks sending even when arr already holds entries.
		case R.id.done:
			if (!et_iName.getText().toString().equals("")
					&& !et_iName.getText().toString().equals(null)
					&& !et_ibday.getText().toString().equals("")
					&& !et_ibday.getText().toString().equals(null)
					&& !et_iblood.getText().toString().equals("")
					&& !et_iblood.getText().toString().equals(null)
					&& !et_imob.getText().toString().equals("")
					&& !et_imob.getText().toString().equals(null)
			        && !et_istudy.getText().toString().equals("")
					&& !et_istudy.getText().toString().equals(null)
					&& !et_ivote.getText().toString().equals("")
					&& !et_ivote.getText().toString().equals(null)
					&& !et_iwork.getText().toString().equals("")
					&& !et_iwork.getText().toString().equals(null)) {
				
				ii.setIname(et_iName.getText().toString());
				ii.setIstudy(et_istudy.getText().toString());
				ii.setIbday(et_ibday.getText().toString());
				ii.setIwork(et_iwork.getText().toString());
				ii.setIvote(et_ivote.getText().toString());
				ii.setImob(et_imob.getText().toString());
				ii.setIblood(et_iblood.getText().toString());
		
				arr.add(ii);
				
				Choose();
			} else {

				// Missing fields here get a modal dialog, whereas addmore only shows a toast.
				AlertDialog.Builder empty = new AlertDialog.Builder(this);
				empty.setTitle("Alert !");
				empty.setMessage("Please Fill all details !!!");
				empty.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						});
				empty.show();
			}

			break;

		default:
			break;
		}

	}
	
	// to select option to send in Email or WhatsApp
	public void Choose() {
		// Any item other than the first one takes the second branch below.
		final CharSequence[] items = { "Email","WhatsApp" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Choose Sending option");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			public void onClick(DialogInterface dialog, int item) {
				method = items[item].toString();
				// finish runs right after the chooser starts, so this screen closes while the
				// email app is open; arr, being static, keeps its entries until the next onCreate.
				if (method.equals("Email")) {
					// if email val is chosed 
					mailSend();
					finish();
				} else {
					// This path waits for the note to be confirmed; setCancelable(false) on the
					// shown dialog stops back from skipping it, so the share and finish happen
					// only after Ok.
					new AlertDialog.Builder(RegisterActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Note :")
					.setMessage(R.string.text_whatsapp)
					.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				  	  public void onClick(DialogInterface dialog, int which) { 
				  		whatsapp();
						finish();
				  	  }
				  	 })
					.show().setCancelable(false);
				}
				dialog.dismiss();
			}

			

		}).show();
	}

	// Send mail
	private void mailSend(){
		// msg1 gathers one block per list entry, each starting with three newlines to separate it
		// from the previous block.
		String msg1 = "";
		String to = "complaints@mail.example";
		String sub = "निशुल्क नोंदणी व मिळणार्\u200dया फायदे विषयी.";

		// Header block built from the head-of-family getters on RegistrationFragment.hod, all
		// called while the string is built.
		String msg = "To रमेश कुलकर्णी ,\n\nकुटूंब प्रमुखाचे नांव  :"+RegistrationFragment.hod.getHeadname()
				+ "\nजात :"+RegistrationFragment.hod.getJaat()+"\nघर :"+RegistrationFragment.hod.getHome()+"\nनळाचे कनेक्शन :"+RegistrationFragment.hod.getNal()
				+ "\nप्रभाग क्रमांक :"+RegistrationFragment.hod.getPrabhatno()+"\nकॉलनी "+RegistrationFragment.hod.getColony()
				+ "\nजन्म तारीख :"+RegistrationFragment.hod.getBday()+"\nशिक्षण :"+RegistrationFragment.hod.getStudy()
				+ "\nव्यवसाय :"+RegistrationFragment.hod.getWork()+"\nमतदार यादीत नाव :"+RegistrationFragment.hod.getVote()
				+ "\nरक्त गट  :"+RegistrationFragment.hod.getBlood()+"\nमोबाईल नंबर :"+RegistrationFragment.hod.getMob();

			// Entries are written in list order, so the member added by done comes last in the
			// report.
			for (int i = 0; i < arr.size(); i++) {
				IterName_Info ii = arr.get(i);
				msg1 += "\n\n\nनांव  :" + ii.getIname() + "\nजन्म तारीख :"	+ ii.getIbday() + "\nशिक्षण :" + ii.getIstudy()
						+ "\nव्यवसाय :" + ii.getIwork() + "\nमतदार यादीत नाव :"	+ ii.getIvote() + "\nरक्त गट  :"
						+ ii.getIblood() + "\nमोबाईल नंबर :" + ii.getImob();
			}
			// A local that shadows the field with the same name; the field itself is left
			// unchanged.
			String final_mail = msg + msg1;
			
			Intent email = new Intent(Intent.ACTION_SEND);
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
			email.putExtra(Intent.EXTRA_SUBJECT, sub);
			email.putExtra(Intent.EXTRA_TEXT, final_mail);
			// need this to prompts email client only
			email.setType("message/rfc822");
			// createChooser shows the app picker each time instead of going straight to a default
			// app.
			startActivity(Intent.createChooser(email, "Choose an Email client :"));
	}

	private void whatsapp() {
		String msg1 = "";
		
		// Same report as mailSend, but the subject text is placed at the top of the body because a
		// plain text share carries no subject field.
		String msg = "निशुल्क नोंदणी व मिळणार्\u200dया फायदे विषयी.\n\nTo रमेश कुलकर्णी ,\n\nकुटूंब प्रमुखाचे नांव  :"+RegistrationFragment.hod.getHeadname()
				+ "\nजात :"+RegistrationFragment.hod.getJaat()+"\nघर :"+RegistrationFragment.hod.getHome()+"\nनळाचे कनेक्शन :"+RegistrationFragment.hod.getNal()
				+ "\nप्रभाग क्रमांक :"+RegistrationFragment.hod.getPrabhatno()+"\nकॉलनी "+RegistrationFragment.hod.getColony()
				+ "\nजन्म तारीख :"+RegistrationFragment.hod.getBday()+"\nशिक्षण :"+RegistrationFragment.hod.getStudy()
				+ "\nव्यवसाय :"+RegistrationFragment.hod.getWork()+"\nमतदार यादीत नाव :"+RegistrationFragment.hod.getVote()
				+ "\nरक्त गट  :"+RegistrationFragment.hod.getBlood()+"\nमोबाईल नंबर :"+RegistrationFragment.hod.getMob();

			for (int i = 0; i < arr.size(); i++) {
				IterName_Info ii = arr.get(i);
				msg1 += "\n\n\nनांव  :" + ii.getIname() + "\nजन्म तारीख :"	+ ii.getIbday() + "\nशिक्षण :" + ii.getIstudy()
						+ "\nव्यवसाय :" + ii.getIwork() + "\nमतदार यादीत नाव :"	+ ii.getIvote() + "\nरक्त गट  :"
						+ ii.getIblood() + "\nमोबाईल नंबर :" + ii.getImob();
			}
			String final_mail = msg + msg1;
			// With an explicit component the intent goes straight to that activity with no
			// chooser; if no such activity is installed, startActivity throws
			// ActivityNotFoundException.
			ComponentName name = new ComponentName("com.whatsapp","com.whatsapp.ContactPicker");
			final Intent oShareIntent = new Intent();
			oShareIntent.setComponent(name);
			oShareIntent.setType("text/plain");
			oShareIntent.putExtra(Intent.EXTRA_TEXT,final_mail);
			startActivity(oShareIntent);
			
			}
	
	/**
	 * overridePendingTransition is called before super.onBackPressed finishes the activity, so the
	 * flip animation is applied to that exit.
	 */
	@Override
	public void onBackPressed() {
		// Flip Animation
		overridePendingTransition(R.anim.flip_horizontal_in,R.anim.flip_horizontal_out);
				super.onBackPressed();
	}

}

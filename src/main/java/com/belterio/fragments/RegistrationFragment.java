/*
 * Collects a household-head registration form, mostly through tap-to-choose list dialogs, then
 * checks the entered mobile number with a one-time code before opening RegisterActivity.
 * onCreateView binds the fields and wires each chooser. The submit listener from submitBtn checks
 * connectivity, draws a four-digit code, stores it in SessionPrefs under "Temp", copies all twelve
 * fields into the static hod and builds request_url. makeJsonObjectRequest then sends that GET
 * through the AppController queue, and veri asks for the code and compares it with the stored one.
 * prabhakNum must run before prabhakColony, because the number it stores in Pnomethod1 picks the
 * colony list.
 */
package com.belterio.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.belterio.main.AppController;
import com.belterio.main.ConnectionDetector;
import com.belterio.main.Info;
import com.belterio.main.R;
import com.belterio.main.SessionPrefs;
import com.belterio.register.HOD_Info_POJO;
import com.belterio.register.RegisterActivity;
import com.belterio.utils.Arrayyy;
import com.belterio.utils.Constant;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

public class RegistrationFragment extends Fragment {

	/**
	 * The twelve inputs that are submitted together; submit goes ahead only when every one of them
	 * is non-empty.
	 */
	EditText et_pramukh, et_jaat, et_ghar, et_nal, et_prabhatno, et_colony,
			et_bday, et_study, et_work, et_vote, et_bldgrp, et_mob;
	Button submit, info;
	/**
	 * Matched by the single case of the switch in onCreateDialog.
	 */
	static final int DATE_PICKER_ID = 1111;
	/**
	 * Static, so one HOD_Info_POJO is shared by every instance of this fragment and reachable as
	 * RegistrationFragment.hod; each valid submit overwrites all twelve of its fields.
	 */
	public static HOD_Info_POJO hod = new HOD_Info_POJO();
	/**
	 * Holds the text last chosen in prabhakNum; prabhakColony reads it to pick an Arrayyy list,
	 * and it stays null until a number has been chosen.
	 */
	private String Pnomethod1;
	private Random r;
	private int C_year;
	private int C_month;
	private int C_day;
	private AlertDialog alertDialog;
	private ProgressDialog pDialog;
	private ConnectionDetector cd;
	/**
	 * Written by the submit listener just before makeJsonObjectRequest reads it, so each request
	 * uses the URL built on that same tap.
	 */
	private String request_url;
	/**
	 * Base of the SMS gateway URL; the query string is appended directly after its trailing
	 * question mark.
	 */
	private String urlJsonObj = "http://sms1.smsresellers.info/websms/sendsms.aspx?";
	int val;
	String temp;
	/**
	 * Created in onCreateView; the submit listener stores the code under the key "Temp" and veri
	 * reads it back from there.
	 */
	SessionPrefs sessionObj = null;

	/**
	 * Receives the date picked in the DatePickerFragment that showDatePicker opens.
	 */
	DatePickerDialog.OnDateSetListener ondate = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// Calendar months are zero-based, so monthOfYear 2 is written as 3; the result is
			// day-month-year joined by hyphens, such as "5-3-" followed by the year.
			et_bday.setText(String.valueOf(dayOfMonth) + "-"
					+ String.valueOf(monthOfYear + 1) + "-"
					+ String.valueOf(year));

		}
	};

	/*
	 * Date Picker
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			// dob starts from Calendar.getInstance() and keeps the current time of day, and
			// currentDate is read after it, so picking today normally also counts as before and is
			// rejected.
			Calendar dob = Calendar.getInstance();
			dob.set(year, monthOfYear, dayOfMonth);
			Date d = new Date();
			Calendar currentDate = Calendar.getInstance();
			currentDate.setTime(d);

			// An earlier date empties the field and reuses the shared alertDialog; any other date
			// is written as day/month/year with slashes.
			if (dob.before(currentDate)) {
				et_bday.setText("");
				et_bday.requestFocus();
				alertDialog.setTitle("Alert !");
				alertDialog.setMessage("Please select future date");
				alertDialog.show();
			} else {
				et_bday.setText(new StringBuilder().append(dayOfMonth)
						.append("/").append(monthOfYear + 1).append("/")
						.append(year));

			}

		}
	};

	// ****prabhak Colony****
	public void prabhakColony() {
		// Default list, kept when Pnomethod1 matches none of the branches below, for example while
		// it is still null.
		String[] temp = Arrayyy.p1;
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("कॉलनी");

		if (Pnomethod1 == "1") {
			temp = Arrayyy.p1;
		} else if (Pnomethod1 == "2") {
			temp = Arrayyy.p2;
		} else if (Pnomethod1 == "3") {
			temp = Arrayyy.p3;
		} else if (Pnomethod1 == "4") {
			temp = Arrayyy.p4;
		} else if (Pnomethod1 == "5") {
			temp = Arrayyy.p5;
		} else if (Pnomethod1 == "6") {
			temp = Arrayyy.p6;
		} else if (Pnomethod1 == "7") {
			temp = Arrayyy.p7;
		} else if (Pnomethod1 == "8") {
			temp = Arrayyy.p8;
		} else if (Pnomethod1 == "9") {
			temp = Arrayyy.p9;
		} else if (Pnomethod1 == "10") {
			temp = Arrayyy.p10;
		} else if (Pnomethod1 == "11") {
			temp = Arrayyy.p11;
		} else if (Pnomethod1 == "12") {
			temp = Arrayyy.p12;
		} else if (Pnomethod1 == "13") {
			temp = Arrayyy.p13;
		} else if (Pnomethod1 == "14") {
			temp = Arrayyy.p14;
		} else if (Pnomethod1 == "15") {
			temp = Arrayyy.p15;
		} else if (Pnomethod1 == "16") {
			temp = Arrayyy.p16;
		} else if (Pnomethod1 == "17") {
			temp = Arrayyy.p17;
		} else if (Pnomethod1 == "18") {
			temp = Arrayyy.p18;
		} else if (Pnomethod1 == "19") {
			temp = Arrayyy.p19;
		} else if (Pnomethod1 == "20") {
			temp = Arrayyy.p20;
		} else if (Pnomethod1 == "21") {
			temp = Arrayyy.p21;
		} else if (Pnomethod1 == "22") {
			temp = Arrayyy.p22;
		} else if (Pnomethod1 == "23") {
			temp = Arrayyy.p23;
		} else if (Pnomethod1 == "24") {
			temp = Arrayyy.p24;
		} else if (Pnomethod1 == "25") {
			temp = Arrayyy.p25;
		} else if (Pnomethod1 == "26") {
			temp = Arrayyy.p26;
		} else if (Pnomethod1 == "27") {
			temp = Arrayyy.p27;
		} else if (Pnomethod1 == "28") {
			temp = Arrayyy.p28;
		} else if (Pnomethod1 == "29") {
			temp = Arrayyy.p29;
		} else if (Pnomethod1 == "30") {
			temp = Arrayyy.p30;
		} else if (Pnomethod1 == "31") {
			temp = Arrayyy.p31;
		} else if (Pnomethod1 == "32") {
			temp = Arrayyy.p32;
		} else if (Pnomethod1 == "33") {
			temp = Arrayyy.p33;
		} else if (Pnomethod1 == "34") {
			temp = Arrayyy.p34;
		} else if (Pnomethod1 == "35") {
			temp = Arrayyy.p35;
		} else if (Pnomethod1 == "36") {
			temp = Arrayyy.p36;
		}

		// The click handler repeats the same comparisons to choose the array it indexes, so item
		// refers to the same list that the dialog shows.
		builder.setItems(temp, new DialogInterface.OnClickListener() {
			private String method;

			@Override
			public void onClick(DialogInterface dialog, int item) {

				// When no branch matches, et_colony is left unchanged and the dialog is still
				// dismissed.
				if (Pnomethod1 == "1") {
					method = Arrayyy.p1[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "2") {
					method = Arrayyy.p2[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "3") {
					method = Arrayyy.p3[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "4") {
					method = Arrayyy.p4[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "5") {
					method = Arrayyy.p5[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "6") {
					method = Arrayyy.p6[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "7") {
					method = Arrayyy.p7[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "8") {
					method = Arrayyy.p8[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "9") {
					method = Arrayyy.p9[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "10") {
					method = Arrayyy.p10[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "11") {
					method = Arrayyy.p11[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "12") {
					method = Arrayyy.p12[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "13") {
					method = Arrayyy.p13[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "14") {
					method = Arrayyy.p14[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "15") {
					method = Arrayyy.p15[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "16") {
					method = Arrayyy.p16[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "17") {
					method = Arrayyy.p17[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "18") {
					method = Arrayyy.p18[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "19") {
					method = Arrayyy.p19[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "20") {
					method = Arrayyy.p20[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "21") {
					method = Arrayyy.p21[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "22") {
					method = Arrayyy.p22[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "23") {
					method = Arrayyy.p23[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "24") {
					method = Arrayyy.p24[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "25") {
					method = Arrayyy.p25[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "26") {
					method = Arrayyy.p26[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "27") {
					method = Arrayyy.p27[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "28") {
					method = Arrayyy.p28[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "29") {
					method = Arrayyy.p29[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "30") {
					method = Arrayyy.p30[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "31") {
					method = Arrayyy.p31[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "32") {
					method = Arrayyy.p32[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "33") {
					method = Arrayyy.p33[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "34") {
					method = Arrayyy.p34[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "35") {
					method = Arrayyy.p35[item].toString();
					et_colony.setText(method);
				} else if (Pnomethod1 == "36") {
					method = Arrayyy.p36[item].toString();
					et_colony.setText(method);
				}

				dialog.dismiss();
			}

		}).show();
	}

	/**
	 * Builds a separate fragment rather than setting up this one; the text goes into the arguments
	 * Bundle under Constant.TEXT_FRAGMENT, so it survives when the framework re-creates the
	 * fragment.
	 */
	public RegistrationFragment newInstance(String text) {

		RegistrationFragment mFragment = new RegistrationFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString(Constant.TEXT_FRAGMENT, text);
		mFragment.setArguments(mBundle);
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.register, container, false);

		// These helpers and the progress dialog are built once here and reused by every later
		// submit.
		cd = new ConnectionDetector(getActivity());
		sessionObj = new SessionPrefs(getActivity());
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Sending verification SMS...");
		pDialog.setCancelable(false);

		info = (Button) rootView.findViewById(R.id.info);
		et_pramukh = (EditText) rootView.findViewById(R.id.pramukh);
		et_jaat = (EditText) rootView.findViewById(R.id.jaat);
		et_ghar = (EditText) rootView.findViewById(R.id.ghar);
		et_nal = (EditText) rootView.findViewById(R.id.nal);
		et_prabhatno = (EditText) rootView.findViewById(R.id.prabhatno);
		et_colony = (EditText) rootView.findViewById(R.id.colonyname);
		et_bday = (EditText) rootView.findViewById(R.id.bday);
		et_study = (EditText) rootView.findViewById(R.id.study);
		et_work = (EditText) rootView.findViewById(R.id.work);
		et_vote = (EditText) rootView.findViewById(R.id.vote);
		et_bldgrp = (EditText) rootView.findViewById(R.id.bloodgroup);
		et_mob = (EditText) rootView.findViewById(R.id.mob);
		submit = (Button) rootView.findViewById(R.id.register);

		// The keyboard is hidden only for the eight fields filled by choosers; et_pramukh,
		// et_jaat, et_study and et_mob are left for normal typing.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(getActivity().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(et_ghar.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_nal.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_work.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_vote.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_bldgrp.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_bday.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_prabhatno.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(et_colony.getWindowToken(), 0);

		// With touch focus disabled, a tap sends a click to the listeners below instead of placing
		// the cursor and raising the keyboard, so these fields are filled only through their
		// choosers.
		et_ghar.setFocusableInTouchMode(false);
		et_nal.setFocusableInTouchMode(false);
		et_work.setFocusableInTouchMode(false);
		et_vote.setFocusableInTouchMode(false);
		et_bldgrp.setFocusableInTouchMode(false);
		et_bday.setFocusableInTouchMode(false);
		et_prabhatno.setFocusableInTouchMode(false);
		et_colony.setFocusableInTouchMode(false);

		// One dialog instance is shared by the connectivity, send-failure and wrong-code paths;
		// each path sets its own title and message before show, so the text shown is always that
		// of the last caller.
		alertDialog = new AlertDialog.Builder(getActivity()).create();
		// The OK handler does nothing beyond the dialog's own dismissal.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});

		et_bday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDatePicker();
			}
		});
		et_ghar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Ghar();
			}
		});

		et_nal.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NAL();
			}
		});

		et_work.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Work();
			}
		});

		et_vote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Vote();
			}
		});

		et_bldgrp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				BloodGroup();
			}
		});

		et_prabhatno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				prabhakNum();
			}
		});

		et_colony.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				prabhakColony();
			}
		});

		// Registers the submit listener; it must run after submit and the other fields are bound
		// above.
		submitBtn();

		info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the Info activity on top of the hosting activity.
				Intent go = new Intent(getActivity(), Info.class);
				getActivity().startActivity(go);
			}
		});

		rootView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		return rootView;
	}

	private void showDatePicker() {
		DatePickerFragment date = new DatePickerFragment();
		/**
		 * Set Up Current Date Into dialog
		 */
		Calendar calender = Calendar.getInstance();
		Bundle args = new Bundle();
		// Seeds the picker with today's date; MONTH is zero-based, as the picker expects.
		args.putInt("year", calender.get(Calendar.YEAR));
		args.putInt("month", calender.get(Calendar.MONTH));
		args.putInt("day", calender.get(Calendar.DAY_OF_MONTH));
		date.setArguments(args);
		/**
		 * Set Call back to capture selected date
		 */
		date.setCallBack(ondate);
		// The picked date comes back through ondate, which setCallBack registered just above.
		date.show(getFragmentManager(), "Date Picker");
	}

	// ****prabhak Number****
	public void prabhakNum() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(R.string.t_reg_1);

		builder.setItems(Arrayyy.prabhatnumbers,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int item) {

						// Stored for prabhakColony; choosing a new number does not clear a colony
						// already shown in et_colony.
						Pnomethod1 = Arrayyy.prabhatnumbers[item].toString();
						et_prabhatno.setText(Pnomethod1);

						dialog.dismiss();
					}

				}).show();
	}

	private void submitBtn() {

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When cd.isConnectingToInternet() returns false, only the alert runs: no code is
				// drawn and no request is sent.
				if (!cd.isConnectingToInternet()) {
					// Internet Connection is not present
					alertDialog.setTitle("Internet Connection Error");
					alertDialog
							.setMessage("Please connect to Internet connection");

					// Showing Alert Message
					alertDialog.show();

				} else {
					// nextInt(10000) yields 0 to 9999, and %04d pads it to four digits, so 42
					// becomes "0042". The code is stored before the field check, so every tap with
					// a connection replaces it, even when the form is then rejected.
					SecureRandom rng = new SecureRandom();
					val = rng.nextInt(10000);
					sessionObj.setPreference("Temp",
							String.format("%04d", val));
					// length() counts characters, so a field that holds only spaces still passes
					// this check.
					if ((et_pramukh.length() != 0) && (et_jaat.length() != 0)
							&& (et_ghar.length() != 0) && (et_nal.length() != 0)
							&& (et_prabhatno.length() != 0)
							&& (et_colony.length() != 0)
							&& (et_bday.length() != 0)
							&& (et_study.length() != 0)
							&& (et_work.length() != 0)
							&& (et_vote.length() != 0)
							&& (et_bldgrp.length() != 0)
							&& (et_mob.length() != 0)) {

						// Copied before sending, so hod keeps these values even if the SMS later
						// fails.
						hod.setHeadname(et_pramukh.getText().toString());
						hod.setJaat(et_jaat.getText().toString());
						hod.setHome(et_ghar.getText().toString());
						hod.setNal(et_nal.getText().toString());
						hod.setPrabhatno(et_prabhatno.getText().toString());
						hod.setColony(et_colony.getText().toString());
						hod.setBday(et_bday.getText().toString());
						hod.setStudy(et_study.getText().toString());
						hod.setWork(et_work.getText().toString());
						hod.setVote(et_vote.getText().toString());
						hod.setBlood(et_bldgrp.getText().toString());
						hod.setMob(et_mob.getText().toString());

						// The message body is the same padded code stored under "Temp", and the
						// mobile number is URI-encoded so that characters such as '+' or spaces
						// cannot break the query string.
						request_url = urlJsonObj
								+ String.format(
										"userid=%s&password=%s&route=%s&sender=%s&mobileno=%s&msg=%s",
										"YOUR_SMS_USERID", "YOUR_SMS_PASSWORD", "trans1",
										"SENDER", Uri.encode(et_mob.getText().toString()),
										String.format("%04d", val));

						makeJsonObjectRequest();

					}
					else
					{
		    			// Uses a fresh builder instead of the shared alertDialog; its Ok button
		    			// only dismisses.
		    			AlertDialog.Builder empty = new AlertDialog.Builder(getActivity());
						empty.setTitle("Alert !");
						empty.setMessage("Please Fill all details !!!");
						empty.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
						});

						empty.show();
					}

				}
			}
		});

	}

	private void makeJsonObjectRequest() {

		// The progress dialog is shown before the request is queued and hidden in both callbacks,
		// after veri has opened its prompt.
		showpDialog();
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
				request_url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Any JSON reply counts as sent; its content is only logged.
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
					// Other errors leave the stored code in place but open no prompt, so the user
					// must submit again, which draws a new code.
					alertDialog.setTitle("Error !");
					alertDialog.setMessage("Verification SMS could not be sent. Please try again.");
					alertDialog.show();
				}
				hidepDialog();

			}

		});

		// Volley sends the request asynchronously and delivers both callbacks on the main thread,
		// so they can work with the dialogs directly.
		AppController.getInstance().addToRequestQueue(jsonObjReq);

	}

	private void veri() {


		// Prompts for the code that was sent, with a single EditText as the dialog's content.
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

		alert.setTitle("Enter Verification Code");
		alert.setMessage("We have sent you verification code on your mobile.Please Enter verificaton code to proceed.");
		alert.setIcon(R.drawable.ic_launcher);

		// Set an EditText view to get user input
		final EditText input = new EditText(getActivity());
		alert.setView(input);
		alert.setPositiveButton("Submit",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// The stored code and the input are compared as exact strings, so typing
						// "42" fails against "0042". The stored code is kept after a failure, so
						// the user can retry until a new submit replaces it.
						String tempVerify = sessionObj
								.getPreference("Temp");
						if (tempVerify.equals(input.getText().toString())) {
							Intent go = new Intent(getActivity(),
									RegisterActivity.class);
							startActivity(go);
							// overridePendingTransition applies to the activity just started, so
							// it must come after startActivity.
							getActivity()
									.overridePendingTransition(
											R.anim.flip_horizontal_in,
											R.anim.flip_horizontal_out);
						} else {
							alertDialog.setTitle("Error !");
							alertDialog
									.setMessage("Enter Correct Verification Code.");
							alertDialog.show();
						}

					}
				});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

		alert.show();
	}

	/**
	 * The guard keeps a second call from showing the dialog twice while a request is pending;
	 * hidepDialog likewise dismisses only while it is showing.
	 */
	private void showpDialog() {
		if (!pDialog.isShowing())
			pDialog.show();
	}

	private void hidepDialog() {
		if (pDialog.isShowing())
			pDialog.dismiss();
	}

	public void Ghar() {
		// The chosen label is copied exactly as written, including the trailing space in the first
		// item, into et_ghar and later into hod.
		final CharSequence[] items = { "घरमालक ", "भाडेकरू" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("घर");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			@Override
			public void onClick(DialogInterface dialog, int item) {

				method = items[item].toString();
				et_ghar.setText(method);

				dialog.dismiss();

			}

		}).show();
	}

	public void NAL() {
		// Both items carry trailing spaces, which stay in et_nal's text and are submitted with it.
		final CharSequence[] items = { "आहे  ", "नाही  " };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("नळाचे कनेक्शन");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			@Override
			public void onClick(DialogInterface dialog, int item) {

				method = items[item].toString();
				et_nal.setText(method);

				dialog.dismiss();

			}

		}).show();
	}

	public void Work() {
		// String resources and literals are mixed here; the dialog lists them in this order, and
		// the chosen text is copied as displayed.
		final CharSequence[] items = { getActivity().getResources().getString(R.string.t_reg_2),
                "नोकरी", getActivity().getResources().getString(R.string.t_reg_3),
                "शेती",  getActivity().getResources().getString(R.string.t_reg_4),
                "बेरोजगार", "गृहीणी" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("वयवसाय");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			@Override
			public void onClick(DialogInterface dialog, int item) {

				method = items[item].toString();
				et_work.setText(method);

				dialog.dismiss();

			}

		}).show();
	}

	public void Vote() {
		// Same labels as in NAL, trailing spaces included, written into et_vote.
		final CharSequence[] items = { "आहे  ", "नाही  " };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("मतदार यादीत नाव");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			@Override
			public void onClick(DialogInterface dialog, int item) {

				method = items[item].toString();
				et_vote.setText(method);

				dialog.dismiss();

			}

		}).show();
	}

	public void BloodGroup() {
		// Eight fixed labels; the chosen one is stored exactly as shown.
		final CharSequence[] items = { "A+ve", "A-ve", "B+ve", "B-ve", "AB+ve",
				"AB-ve", "O+ve", "O-ve" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("रकत गट");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			private String method;

			@Override
			public void onClick(DialogInterface dialog, int item) {

				method = items[item].toString();
				et_bldgrp.setText(method);

				dialog.dismiss();

			}

		}).show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this, the framework would not call onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu, menu);
		// The shared menu resource includes a search item, which this screen hides.
		menu.findItem(R.id.menu_search).setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, so the selection is never passed on to other
		// handlers.
		item.getItemId();
		return true;
	}

	/**
	 * Returning false from both callbacks leaves the SearchView's default handling in place.
	 */
	private SearchView.OnQueryTextListener OnQuerySearchView = new SearchView.OnQueryTextListener() {

		@Override
		public boolean onQueryTextChange(String newText) {
			return false;
		}

		@Override
		public boolean onQueryTextSubmit(String query) {
			return false;
		}
	};

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {

		final Calendar c = Calendar.getInstance();
		C_year = c.get(Calendar.YEAR);
		C_month = c.get(Calendar.MONTH);
		C_day = c.get(Calendar.DAY_OF_MONTH);

		switch (id) {
		case DATE_PICKER_ID:
			DatePickerDialog dialog = null;
			// On older platforms dialog stays null, and that null is what is returned.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int selectedYear,
							int selectedMonth, int selectedDate) {

						// Unlike ondate, this writes month/day/year with slashes, month again
						// shifted from zero-based.
						et_bday.setText(new StringBuilder().append(selectedMonth + 1)
								.append("/").append(selectedDate).append("/")
								.append(selectedYear));

					}
				}, C_year, C_month - 1, C_day);

				final Calendar currentDate = Calendar.getInstance();

				// Caps the selection at the current moment, so no date later than today can be
				// picked.
				dialog.getDatePicker().setMaxDate(
						currentDate.getTimeInMillis()); // Current date

			}
			return (dialog);

		}
		// Any id other than DATE_PICKER_ID gets no dialog.
		return null;
	}

}

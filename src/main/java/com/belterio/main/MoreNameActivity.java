/*
 * Runs a form screen where the user adds rows to a table and seven text fields are checked for
 * empty input. onCreate hides the keyboard, then init looks up the views, builds the inflater and
 * adds the first row, and only after that does listener attach both buttons to onClick. Each
 * button runs validation once per row in listOfRow; Add then appends and focuses a row, while
 * Calculate disables Add so the table stops growing.
 */
package com.belterio.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MoreNameActivity extends Activity implements View.OnClickListener {
	LayoutInflater inflater;
	TableLayout listOfItem;
	TableRow tr;
	/**
	 * Id for the next row; it starts at 1 and rises after each added row, so after init's first
	 * row it is 2.
	 */
	int count = 1;
	ScrollView sv;
	/**
	 * Rows in the order added; onClick walks it to run validation and reads its last entry to
	 * focus the newest row.
	 */
	ArrayList<TableRow> listOfRow;
	Button btnAdd, btnCalculate;
	int max, per;
	int[] arrOfPercentage;
	SurfaceView svForProgress;
	SurfaceHolder holder;
	ProgressBar pbRatio;
	TextView tvChildName;
	EditText etChildName;

	private EditText et_itarName, et_ibday, et_iblood, et_imob, et_istudy,
			et_iwork, et_ivote;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.table_row_view);
		getIntent().getExtras();
		// init must come before listener, since listener uses the buttons that init finds.
		init();
		listener();
	}

	private void listener() {
		btnAdd.setOnClickListener(this);
		btnCalculate.setOnClickListener(this);
	}

	private void init() {
		listOfItem = (TableLayout) findViewById(R.id.tableLayoutListOfName);
		btnAdd = (Button) findViewById(R.id.btnAddName);
		sv = (ScrollView) findViewById(R.id.scrollTable);
		listOfRow = new ArrayList<TableRow>();
		btnCalculate = (Button) findViewById(R.id.btnCalculate);
		et_itarName = (EditText) findViewById(R.id.et_itarName);
		et_ibday = (EditText) findViewById(R.id.et_ibday);
		et_iblood = (EditText) findViewById(R.id.et_iblood);
		et_imob = (EditText) findViewById(R.id.et_imob);
		et_istudy = (EditText) findViewById(R.id.et_istudy);
		et_iwork = (EditText) findViewById(R.id.et_iwork);
		et_ivote = (EditText) findViewById(R.id.et_ivote);
		inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The first row goes in last, once the inflater and listOfRow exist, since addTableRow
		// needs both.
		addTableRow();
	}

	@Override
	public void onClick(View v) {
		int i;
		switch (v.getId()) {
		case R.id.btnAddName:
			TableRow rrr = null;
			// validation reads the same seven fields on every pass, so with three rows it checks
			// them three times; it returns nothing, so the row below is added whatever it finds.
			for (i = 0; i < listOfRow.size(); i++) {
				rrr = listOfRow.get(i);
				validation();
			}
			addTableRow();

			try {
				for (int k = 0; k < listOfRow.size(); k++) {
					rrr = listOfRow.get(k);
				}
			} catch (Exception e) {
			}
			final TableRow row = listOfRow.get(listOfRow.size() - 1);
			row.requestFocus();
			break;
		case R.id.btnCalculate:
			TableRow rr = null;
			// count runs one ahead of the rows: with only the first row added, this logs 2.
			Log.d("Number of row", "" + count);
			for (i = 0; i < listOfRow.size(); i++) {
				rr = listOfRow.get(i);
				validation();

			}
			// Once Calculate is pressed, no further rows can be added.
			btnAdd.setEnabled(false);
			break;
		}
	}

	private void validation() {
		// Shows a short toast if any of the seven fields is empty; it changes no state.
		if (et_itarName.getText().toString().equals("")
				|| et_itarName.getText().toString().equals(null)
				|| et_ibday.getText().toString().equals("")
				|| et_ibday.getText().toString().equals(null)
				|| et_iblood.getText().toString().equals("")
				|| et_iblood.getText().toString().equals(null)
				|| et_imob.getText().toString().equals("")
				|| et_imob.getText().toString().equals(null)
				|| et_istudy.getText().toString().equals("")
				|| et_istudy.getText().toString().equals(null)
				|| et_ivote.getText().toString().equals("")
				|| et_ivote.getText().toString().equals(null)
				|| et_iwork.getText().toString().equals("")
				|| et_iwork.getText().toString().equals(null)) {

			Toast.makeText(getBaseContext(), "Enter All details",
					Toast.LENGTH_SHORT).show();

		}
	}

	private void addTableRow() {
		// Any exception is swallowed, so a failed step ends this row quietly and the caller
		// carries on.
		try {
			tr = new TableRow(getBaseContext());

			// Ids follow count, so the first row gets 1 and the next 2.
			tr.setId(count);
			TableLayout.LayoutParams params = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.FILL_PARENT,
					TableLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			tr.setLayoutParams(params);
			tr.setPadding(0, 0, 0, 0);
			// Each row gets a fresh copy of table_row_view, the same layout set as the screen
			// content, and its llRow1 is made to fill the row.
			View vi = inflater.inflate(R.layout.table_row_view, null);
			LinearLayout ll = (LinearLayout) vi.findViewById(R.id.llRow1);
			ll.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));

			ll.setLayoutParams(new TableRow.LayoutParams(
					TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.FILL_PARENT));

			tr.addView(vi);

			count++;
			listOfItem.addView(tr);
			listOfRow.add(tr);
		} catch (Exception e) {
		}
	}

}

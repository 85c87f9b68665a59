/*
 * Shows five bill entries, each opening its own activity and passing along an account number the
 * user types into a prompt. Every onCreateView inflates the layout, wires the entries to this
 * fragment's onClick, and shows a non-cancelable dialog with a text field. Submit stores the typed
 * text in khatano, while an empty entry stores "1" and shows a second dialog. That dialog's OK
 * swaps in a fresh instance, which prompts again. Cancel also stores "1", and onClick forwards
 * khatano as the "k_no" extra.
 */
package com.belterio.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belterio.contactus.Bill_1;
import com.belterio.contactus.Bill_2;
import com.belterio.contactus.Bill_3;
import com.belterio.contactus.Bill_4;
import com.belterio.contactus.Bill_5;
import com.belterio.main.R;
import com.belterio.utils.Constant;

public class BillFragment extends Fragment implements View.OnClickListener
{
	private TextView bill_1,bill_2,bill_3,bill_4,bill_5;
	/**
	 * Null until the prompt is answered, then either the typed text or "1".
	 */
	private String khatano;
	
	/**
	 * Builds a separate fragment holding text under Constant.TEXT_FRAGMENT in its arguments and
	 * leaves the instance it is called on untouched; onCreateView here never reads that argument.
	 */
	public  BillFragment newInstance(String text) 
	{

		BillFragment mFragment = new BillFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString(Constant.TEXT_FRAGMENT, text);
		mFragment.setArguments(mBundle);
		return mFragment;
	}
	
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.billmain, container, false);
		
		bill_1=(TextView)rootView.findViewById(R.id.bill_1);
		bill_2=(TextView)rootView.findViewById(R.id.bill_2);
		bill_3=(TextView)rootView.findViewById(R.id.bill_3);
		bill_4=(TextView)rootView.findViewById(R.id.bill_4);
		bill_5=(TextView)rootView.findViewById(R.id.bill_5);
		
		bill_1.setOnClickListener(this);
		bill_2.setOnClickListener(this);
		bill_3.setOnClickListener(this);
		bill_4.setOnClickListener(this);
		bill_5.setOnClickListener(this);
		
		// The prompt is rebuilt and shown on each view creation, including after the replace
		// below.
		alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("Enter Account Number");
		alert.setIcon(R.drawable.ic_launcher);

		final EditText input = new EditText(getActivity());
		alert.setView(input);
		// Back presses and outside taps cannot dismiss it, so one of the two buttons must be
		// chosen.
		alert.setCancelable(false);
		
		alert.setPositiveButton("Submit", new DialogInterface.OnClickListener() 
		{
			private AlertDialog alertnew;

			public void onClick(DialogInterface dialog, int whichButton) 
			{
				if (input.getText().toString() != null && !input.getText().toString().equals(""))
				{
					khatano = input.getText().toString();
					
				} 
				else 
				{
					// No account number entered: fall back to "1" and reopen the prompt
					khatano = "1";
					
					alertnew = new AlertDialog.Builder(getActivity()).create();
					alertnew.setTitle("Enter Account Number");
					alertnew.setIcon(R.drawable.ic_launcher);
					alertnew.setCancelable(false);
					alertnew.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
							 // Replaces this fragment in relmain with a new BillFragment, whose
							 // onCreateView shows the prompt again with its own khatano starting
							 // at null.
							 getFragmentManager().beginTransaction().replace(R.id.relmain, new BillFragment()).commit();
							
						}
					});

					alertnew.show();
				}
			}
		});
		
		alert.setNegativeButton("Cancel" , new DialogInterface.OnClickListener(){

			public void onClick(DialogInterface dialog, int whichButton) 
			{
				// Cancel still leaves a value for the bill screens to receive.
				khatano = "1";				
			}
		});
		alert.show();		
		
		// Makes the root fill its parent whatever layout params the inflater gave it.
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		return rootView;
	}
	
	
	public void onClick(View v) 
	{
		Intent i;
		
		switch(v.getId())
		{
			case R.id.bill_1:
				i= new Intent(getActivity(), Bill_1.class);
				// Every case sends this same extra; only the target activity class differs.
				i.putExtra("k_no", khatano);
				startActivity(i);
				break;
				
			case R.id.bill_2:
				 i=new Intent(getActivity(), Bill_2.class);
				 i.putExtra("k_no", khatano);
				 startActivity(i);
				 break;
				 
			case R.id.bill_3:
				 i=new Intent(getActivity(), Bill_3.class);
				 i.putExtra("k_no", khatano);
				 startActivity(i);
				 break;
				 
			case R.id.bill_4:
				 i=new Intent(getActivity(), Bill_4.class);
				 i.putExtra("k_no", khatano);
				 startActivity(i);
				 break;
			
			case R.id.bill_5:
				 i=new Intent(getActivity(), Bill_5.class);
				 i.putExtra("k_no", khatano);
				 startActivity(i);
				 break;
		}
		
	}

	//MAIN Menu & bar
	public void onActivityCreated(Bundle savedInstanceState)
	{
	   super.onActivityCreated(savedInstanceState);
	   // Without this call, onCreateOptionsMenu below is never invoked for this fragment.
	   setHasOptionsMenu(true);   
	}	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu, menu);
		// The search item is hidden on this screen.
		menu.findItem(R.id.menu_search).setVisible(false);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    item.getItemId();        

	    // Reports every item as consumed, whatever its id.
	    return true;
	}


	/**
	 * Both callbacks return false, leaving query submits and text changes to the SearchView's
	 * default handling.
	 */
	private SearchView.OnQueryTextListener OnQuerySearchView  = new SearchView.OnQueryTextListener(){
		
		public boolean onQueryTextSubmit(String query) 
		{
			return false;
		}
		public boolean onQueryTextChange(String newText) {	    	
			return false;
		}
	};
	
	private AlertDialog alertDialog;
	/**
	 * Created in onCreateView and kept as a field so the prompt outlives that method.
	 */
	AlertDialog.Builder alert;
}

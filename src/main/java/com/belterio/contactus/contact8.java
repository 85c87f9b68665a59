/*
 * Shows nine phone numbers, each paired with a tappable label, and passes the chosen number to the
 * phone's dialer. onCreate finds the nine number views and the nine label views in the inflated
 * layout. It then registers the activity as the click listener of every label. onClick maps the
 * tapped label's id to its matching number view and builds a tel: URI from that view's current
 * text. It then starts an ACTION_DIAL intent, which opens the dialer with the number filled in but
 * does not place the call.
 */
package com.belterio.contactus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belterio.main.R;

public class contact8 extends Activity implements View.OnClickListener
{
	
	/**
	 * Tappable labels: callN dials the text held in numN.
	 */
	private TextView call1,call2,call3,call4,call5,call6,call7,call8,call9;
	
	/**
	 * The number text is read only at click time, so any change to these views' text changes what
	 * gets dialed.
	 */
	private TextView num1,num2,num3,num4,num5,num6,num7,num8,num9;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before the findViewById calls below, since an id missing from this layout
		// yields null and the setOnClickListener calls would then throw.
		setContentView(R.layout.contact7);
		
		num1 = (TextView)findViewById(R.id.num1);
		num2 = (TextView)findViewById(R.id.num2);
		num3 = (TextView)findViewById(R.id.num3);
		num4 = (TextView)findViewById(R.id.num4);
		num5 = (TextView)findViewById(R.id.num5);
		num6 = (TextView)findViewById(R.id.num6);
		num7 = (TextView)findViewById(R.id.num7);
		num8 = (TextView)findViewById(R.id.num8);
		num9 = (TextView)findViewById(R.id.num9);
		
		call1 = (TextView)findViewById(R.id.call1);
		call2 = (TextView)findViewById(R.id.call2);
		call3 = (TextView)findViewById(R.id.call3);
		call4 = (TextView)findViewById(R.id.call4);
		call5 = (TextView)findViewById(R.id.call5);
		call6 = (TextView)findViewById(R.id.call6);		
		call7 = (TextView)findViewById(R.id.call7);		
		call8 = (TextView)findViewById(R.id.call8);		
		call9 = (TextView)findViewById(R.id.call9);		
		
		call1.setOnClickListener(this);
		call2.setOnClickListener(this);
		call3.setOnClickListener(this);
		call4.setOnClickListener(this);
		call5.setOnClickListener(this);
		call6.setOnClickListener(this);
		call7.setOnClickListener(this);
		call8.setOnClickListener(this);
		call9.setOnClickListener(this);	
		
	}

	public void onClick(View v) 
	{
		// ACTION_DIAL only fills in the dialer, so the user still confirms the call there.
		Intent i = new Intent(Intent.ACTION_DIAL);
		String p;
		
		// Ids are paired by index, and an id matching no case starts nothing; for example, tapping
		// call3 while num3 reads "555 0100" opens the dialer with "tel:555 0100".
		switch(v.getId())
		{
			case R.id.call1:
			    p =  "tel:"+num1.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);
				break;
				
			case R.id.call2:
				p =  "tel:"+num2.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);	
			    break;
				
			case R.id.call3:
				p =  "tel:"+num3.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);
			    break;
			    
			case R.id.call4:
				p =  "tel:"+num4.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);
				break;
			
			case R.id.call5:
				p =  "tel:"+num5.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);
				break;
				
			case R.id.call6:
				p =  "tel:"+num6.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);
				break;
				
			case R.id.call7:
				p =  "tel:"+num7.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);
				break;
				
			case R.id.call8:
				p =  "tel:"+num8.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);
				break;
				
			case R.id.call9:
				p =  "tel:"+num9.getText().toString();
			    i.setData(Uri.parse(p));
			    startActivity(i);
				break;
							
		}
		
	}
}

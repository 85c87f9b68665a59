/*
 * Same dialing screen for six numbers. onCreate binds six number views and six labels from its
 * layout and registers the activity as each label's listener. onClick takes the number matching
 * the tapped label, turns its text into a tel: URI, and opens the dialer with an ACTION_DIAL
 * intent without placing the call.
 */
package com.belterio.contactus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belterio.main.R;

public class contact9 extends Activity implements View.OnClickListener
{
	private TextView call1,call2,call3,call4,call5,call6;
	
	private TextView num1,num2,num3,num4,num5,num6;
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before the lookups, since ids absent from this layout give null and the
		// setOnClickListener calls would throw.
		setContentView(R.layout.contact9);
		
		num1 = (TextView)findViewById(R.id.num1);
		num2 = (TextView)findViewById(R.id.num2);
		num3 = (TextView)findViewById(R.id.num3);
		num4 = (TextView)findViewById(R.id.num4);
		num5 = (TextView)findViewById(R.id.num5);
		num6 = (TextView)findViewById(R.id.num6);
		
		call1 = (TextView)findViewById(R.id.call1);
		call2 = (TextView)findViewById(R.id.call2);
		call3 = (TextView)findViewById(R.id.call3);
		call4 = (TextView)findViewById(R.id.call4);
		call5 = (TextView)findViewById(R.id.call5);
		call6 = (TextView)findViewById(R.id.call6);		
		
		call1.setOnClickListener(this);
		call2.setOnClickListener(this);
		call3.setOnClickListener(this);
		call4.setOnClickListener(this);
		call5.setOnClickListener(this);
		call6.setOnClickListener(this);
	}

	public void onClick(View v) 
	{
		Intent i = new Intent(Intent.ACTION_DIAL);
		String p;
		
		// call1 reads num1 and so on up to call6 reading num6, and any other id falls through with
		// no intent started.
		switch(v.getId())
		{
			case R.id.call1:
			    // The text is used exactly as shown, so "080 123" becomes "tel:080 123" and an
			    // empty view gives just "tel:".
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
		}
	}

}

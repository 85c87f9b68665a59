/*
 * Builds the drawer from nav_menu_items and routes every pick through displayView. displayView
 * checks the row, sets the title from Utils.getTitleItem, and then either replaces the fragment in
 * relmain or starts an activity. lastPosition is the only state the methods share: refresh shows
 * that row again, and it is saved and restored across recreation. Drawer icons come from two Utils
 * arrays indexed by menu id, and the checked row gets the white set.
 */
package com.belterio.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belterio.contactus.contact8;
import com.belterio.contactus.contact9;
import com.belterio.fragments.BillFragment;
import com.belterio.fragments.ComplaintsFragment;
import com.belterio.fragments.NewsFragment;
import com.belterio.fragments.RegistrationFragment;
import com.belterio.utils.Constant;
import com.belterio.utils.Menus;
import com.belterio.utils.Utils;

/**
 * The main screen: a drawer of the nav_menu_items; the picked item's screen shows in relmain, or
 * its activity starts. Drawer row p is menu id p + 1.
 */
public class NavigationMain extends FragmentActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	/**
	 * Starts on the home entry, because a row index is its menu id minus one.
	 */
	private int lastPosition = Constant.MENU_HOME - 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigation_main);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.listDrawer);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1,
				getResources().getStringArray(R.array.nav_menu_items)) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView row = (TextView) super.getView(position, convertView, parent);
				// The icon arrays are indexed by menu id, so row 0 reads icons[1]. The checked row
				// takes its icon from the white array.
				int[] icons = mDrawerList.isItemChecked(position) ? Utils.iconNavigationWhite : Utils.iconNavigation;
				row.setCompoundDrawablesWithIntrinsicBounds(icons[position + 1], 0, 0, 0);
				return row;
			}
		});
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
				mDrawerLayout.closeDrawer(mDrawerList);
			}
		});
		getActionBar().setDisplayHomeAsUpEnabled(true);

		if (savedInstanceState == null) {
			displayView(lastPosition);
		} else {
			// The shown fragment comes back by itself; only the checked row and title are restored.
			lastPosition = savedInstanceState.getInt(Constant.LAST_POSITION);
			mDrawerList.setItemChecked(lastPosition, true);
			setTitle(Utils.getTitleItem(this, lastPosition));
		}
	}

	private void displayView(int position) {
		lastPosition = position;
		mDrawerList.setItemChecked(position, true);
		((ArrayAdapter<?>) mDrawerList.getAdapter()).notifyDataSetChanged();
		String title = Utils.getTitleItem(this, position);
		setTitle(title);
		Fragment fragment = null;
		Class<?> activity = null;
		// Menu ids are one above drawer rows, so the switch matches on position + 1.
		switch (position + 1) {
		case Constant.MENU_HOME:
			// Home and jobs share NewsFragment; the boolean picks which database it reads.
			fragment = new NewsFragment().newInstance(title, false);
			break;
		case Constant.MENU_ABOUT:
			activity = Info.class;
			break;
		case Constant.MENU_COMPLAINTS:
			fragment = new ComplaintsFragment().newInstance(title);
			break;
		case Constant.MENU_FEEDBACK:
			activity = CONTACTSAVEDActivity.class;
			break;
		case Constant.MENU_REGISTER:
			fragment = new RegistrationFragment().newInstance(title);
			break;
		case Constant.MENU_IMP_CONTACTS:
			activity = contact8.class;
			break;
		case Constant.MENU_BILL:
			fragment = new BillFragment().newInstance(title);
			break;
		case Constant.MENU_JOB:
			fragment = new NewsFragment().newInstance(title, true);
			break;
		case Constant.MENU_AKOLA:
			activity = contact9.class;
			break;
		}
		// For activity items, lastPosition and the checked row still move to that item, so a
		// refresh starts the activity again.
		if (fragment != null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.relmain, fragment).commit();
		} else {
			startActivity(new Intent(this, activity));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// HOME is the action bar's up button, enabled in onCreate, and it toggles the drawer.
		case Menus.HOME:
			if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
				mDrawerLayout.closeDrawer(mDrawerList);
			} else {
				mDrawerLayout.openDrawer(mDrawerList);
			}
			return true;
		case Menus.REFRESH:
			// Builds the current screen again, so a list fragment rereads its database.
			displayView(lastPosition);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so onCreate can restore the checked row and title after recreation.
		outState.putInt(Constant.LAST_POSITION, lastPosition);
	}
}

/*
 * newInstance stores the title and a "JOB" flag in the arguments. When the activity is created,
 * that flag picks JobDatabaseHandler or NewsDatabaseHandler, and the rows it returns back a
 * NewsCustomListAdapter. A tap serializes the tapped NewsContact into the Intent. The options menu
 * inflates the shared menu with search hidden.
 */
package com.belterio.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;

import com.belterio.adapter.JobDatabaseHandler;
import com.belterio.adapter.NewsContact;
import com.belterio.adapter.NewsCustomListAdapter;
import com.belterio.adapter.NewsDatabaseHandler;
import com.belterio.main.R;
import com.belterio.main.ShowViewActivity;
import com.belterio.utils.Constant;

import java.util.ArrayList;

/**
 * The news list, or with "JOB" set the jobs list: the newest rows of its database handler. A tap
 * opens the row in ShowViewActivity.
 */
public class NewsFragment extends ListFragment {

	/**
	 * Returns a new fragment, not the receiver; callers build a throwaway instance only to call
	 * this.
	 */
	public NewsFragment newInstance(String text, boolean job) {

		NewsFragment mFragment = new NewsFragment();
		Bundle mBundle = new Bundle();
		mBundle.putString(Constant.TEXT_FRAGMENT, text);
		mBundle.putBoolean("JOB", job);
		mFragment.setArguments(mBundle);
		return mFragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		// The rows are read once, here. Fresh data needs a new fragment, which NavigationMain's
		// refresh creates.
		ArrayList<NewsContact> rows = getArguments().getBoolean("JOB")
				? new JobDatabaseHandler(getActivity()).getJob()
				: new NewsDatabaseHandler(getActivity()).getNews();
		setListAdapter(new NewsCustomListAdapter(getActivity(), rows));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(getActivity(), ShowViewActivity.class);
		// The adapter's item is cast to NewsContact, and the whole object is serialized into the
		// extra.
		i.putExtra("data", (NewsContact) l.getItemAtPosition(position));
		startActivity(i);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu, menu);
		// The search item exists in the shared menu but is hidden on this list.
		menu.findItem(R.id.menu_search).setVisible(false);
	}
}

/*
 * Seeds the news and job databases through their handlers, opens NavigationMain under Robolectric,
 * and reads the list inside the fragment placed in relmain. The first test checks that the home
 * list keeps the seven newest of nine rows, newest first, and that a tap sends the row in the
 * "data" extra. The second opens the jobs entry from the drawer and checks one row's text and
 * which icons it shows.
 */
package com.belterio.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belterio.main.NavigationMain;
import com.belterio.main.R;
import com.belterio.main.ShowViewActivity;
import com.belterio.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsListTest {

	private static ListView shownList(NavigationMain main) {
		// Idling the main looper runs the pending fragment transaction, so the fragment and its
		// view exist before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) main.getSupportFragmentManager().findFragmentById(R.id.relmain).getView()
				.findViewById(android.R.id.list);
	}

	@Test
	public void homeListsTheSevenNewestNewsAndATapOpensTheItem() {
		NewsDatabaseHandler news = new NewsDatabaseHandler(RuntimeEnvironment.getApplication());
		// Inserts nine rows, one per day. Kept newest first, position 0 is day 9 and position 6 is
		// day 3.
		for (int day = 1; day <= 9; day++) {
			news.addContact(new NewsContact("n" + day, "News of day " + day, "2026-12-0" + day, "NA", "NA"));
		}
		NavigationMain main = Robolectric.buildActivity(NavigationMain.class).setup().get();
		ListView list = shownList(main);
		assertEquals(7, list.getCount());
		assertEquals("News of day 9", ((NewsContact) list.getItemAtPosition(0)).getBelterioNews());
		assertEquals("News of day 3", ((NewsContact) list.getItemAtPosition(6)).getBelterioNews());

		// Position 1 holds day 8, so the started Intent must carry n8.
		shadowOf(list).performItemClick(1);
		Intent shown = shadowOf(main).getNextStartedActivity();
		assertEquals(ShowViewActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("n8", ((NewsContact) shown.getSerializableExtra("data")).getNewsId());
	}

	@Test
	public void jobListsTheJobRowsWithTheirDateAndVoiceIcon() {
		new JobDatabaseHandler(RuntimeEnvironment.getApplication())
				.addContact(new NewsContact("j1", "Clerk wanted", "2026-12-10", "NA", "http://127.0.0.1/j1.mp3"));
		NavigationMain main = Robolectric.buildActivity(NavigationMain.class).setup().get();
		// Drawer rows are menu ids minus one, so this clicks the jobs entry.
		shadowOf((ListView) main.findViewById(R.id.listDrawer)).performItemClick(Constant.MENU_JOB - 1);
		ListView list = shownList(main);
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Clerk wanted", ((TextView) row.findViewById(R.id.news)).getText().toString());
		assertEquals("2026-12-10", ((TextView) row.findViewById(R.id.timedate)).getText().toString());
		// The asserts expect an image of "NA" to hide the thumbnail and a set voice value to show
		// the voice icon.
		assertEquals(View.GONE, row.findViewById(R.id.thumbnail).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.post_voice).getVisibility());
	}
}

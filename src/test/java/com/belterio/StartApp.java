/*
 * Runs as a smoke check rather than an assertion test. It builds Splash and waits through
 * TestUtil.until until Splash finishes, then builds NavigationMain from the exact Intent Splash
 * started. It prints the title and every drawer row, marking the checked row with an asterisk. It
 * fails only if Splash never finishes within the wait or a step throws.
 */
package com.belterio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belterio.main.NavigationMain;
import com.belterio.main.R;
import com.belterio.main.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does, under Robolectric: Splash, then the screen it opens, and prints
 * what that screen shows. Run by name: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		System.out.println("Splash shows: " + splash.getResources().getResourceEntryName(R.layout.splashscreen));
		TestUtil.until(splash::isFinishing);
		// Under Robolectric the started Intent is only recorded, not run, so it has to be taken
		// here and the next screen built from it.
		Intent next = shadowOf(splash).getNextStartedActivity();
		NavigationMain main = Robolectric.buildActivity(NavigationMain.class, next).setup().get();
		System.out.println("Opened: " + main.getClass().getSimpleName() + ", title: " + main.getTitle());
		ListView drawer = (ListView) main.findViewById(R.id.listDrawer);
		for (int i = 0; i < drawer.getCount(); i++) {
			System.out.println((drawer.isItemChecked(i) ? " * " : "   ") + drawer.getItemAtPosition(i));
		}
	}
}

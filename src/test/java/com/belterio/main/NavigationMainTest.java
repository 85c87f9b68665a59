/*
 * Covers the main navigation. The splash hands over to NavigationMain; each drawer item either
 * replaces the fragment in relmain or starts an activity; drawer icons follow the checked item;
 * the home button opens and closes the drawer; refresh rebuilds the current fragment; the checked
 * item survives recreation. pick() is the shared step: it clicks an item, runs posted work, checks
 * the title and returns either the started activity's class name as a String or the fragment's
 * Class, so one assertEquals serves both kinds.
 */
package com.belterio.main;

import static com.belterio.TestUtil.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.belterio.contactus.contact8;
import com.belterio.contactus.contact9;
import com.belterio.fragments.BillFragment;
import com.belterio.fragments.ComplaintsFragment;
import com.belterio.fragments.NewsFragment;
import com.belterio.fragments.RegistrationFragment;
import com.belterio.utils.Constant;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class NavigationMainTest {

	@Test
	public void splashOpensNavigationMainAndFinishes() throws Exception {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		until(splash::isFinishing);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(NavigationMain.class.getName(), next.getComponent().getClassName());
	}

	private static Object pick(NavigationMain main, int menuId) {
		ListView drawer = (ListView) main.findViewById(R.id.listDrawer);
		shadowOf(drawer).performItemClick(menuId - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The title must equal the nav_menu_items entry at the same zero-based position, so that
		// array must stay in drawer order.
		assertEquals(main.getResources().getStringArray(R.array.nav_menu_items)[menuId - 1], main.getTitle());
		// The started intent is consumed here, so each pick reports only what its own click
		// started.
		Intent started = shadowOf(main).getNextStartedActivity();
		if (started != null) {
			return started.getComponent().getClassName();
		}
		return main.getSupportFragmentManager().findFragmentById(R.id.relmain).getClass();
	}

	/** The icon of the row that the drawer shows for the menu id. */
	private static int icon(ListView drawer, int menuId) {
		// Child views are only the visible rows, so the adapter position is shifted by
		// getFirstVisiblePosition; a row out of view gives null and the call fails.
		TextView row = (TextView) drawer.getChildAt(menuId - 1 - drawer.getFirstVisiblePosition());
		// The left compound drawable is compared by the resource it was created from.
		return shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId();
	}

	@Test
	public void eachDrawerItemShowsItsScreen() {
		NavigationMain main = Robolectric.buildActivity(NavigationMain.class).setup().get();
		assertEquals(NewsFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.relmain).getClass());
		assertEquals("News", main.getTitle());
		ListView drawer = (ListView) main.findViewById(R.id.listDrawer);
		assertEquals(9, drawer.getCount());
		assertEquals(R.drawable.ic_launcher, icon(drawer, Constant.MENU_HOME));
		assertEquals(R.drawable.ic_job, icon(drawer, Constant.MENU_JOB));
		assertEquals(R.drawable.ic_aboutus, icon(drawer, Constant.MENU_ABOUT));
		assertEquals(R.drawable.ic_me, icon(drawer, Constant.MENU_REGISTER));
		// The checked row shows ic_launcher: before any pick that is Home, and after picking Job,
		// Home shows ic_home and Job shows ic_launcher.
		pick(main, Constant.MENU_JOB);
		assertEquals(R.drawable.ic_home, icon(drawer, Constant.MENU_HOME));
		assertEquals(R.drawable.ic_launcher, icon(drawer, Constant.MENU_JOB));
		assertEquals(Info.class.getName(), pick(main, Constant.MENU_ABOUT));
		assertEquals(ComplaintsFragment.class, pick(main, Constant.MENU_COMPLAINTS));
		assertEquals(CONTACTSAVEDActivity.class.getName(), pick(main, Constant.MENU_FEEDBACK));
		assertEquals(RegistrationFragment.class, pick(main, Constant.MENU_REGISTER));
		assertEquals(contact8.class.getName(), pick(main, Constant.MENU_IMP_CONTACTS));
		assertEquals(BillFragment.class, pick(main, Constant.MENU_BILL));
		// Job and Home both lead to NewsFragment.
		assertEquals(NewsFragment.class, pick(main, Constant.MENU_JOB));
		assertEquals(contact9.class.getName(), pick(main, Constant.MENU_AKOLA));
		assertEquals(NewsFragment.class, pick(main, Constant.MENU_HOME));
	}

	/** Runs the drawer's slide, which the framework steps on each frame drawn. */
	private static void settle(DrawerLayout drawer) {
		// Thirty steps of 20 ms advance the clock 600 ms, with computeScroll called after each
		// step to move the slide on; the slide must finish within that.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			drawer.computeScroll();
		}
	}

	@Test
	public void homeTogglesTheDrawerAndRefreshShowsTheItemAgain() {
		NavigationMain main = Robolectric.buildActivity(NavigationMain.class).setup().get();
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(drawer);
		// Closing is checked with isDrawerVisible, so a drawer still partly on screen also fails.
		assertFalse(drawer.isDrawerVisible(Gravity.START));

		pick(main, Constant.MENU_BILL);
		Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.relmain);
		main.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
		shadowOf(Looper.getMainLooper()).idle();
		Fragment again = main.getSupportFragmentManager().findFragmentById(R.id.relmain);
		// Refresh must put a new BillFragment instance in relmain, so identity is compared.
		assertTrue(again instanceof BillFragment && again != shown);
	}

	@Test
	public void checkedItemSurvivesRecreation() {
		ActivityController<NavigationMain> controller = Robolectric.buildActivity(NavigationMain.class).setup();
		pick(controller.get(), Constant.MENU_COMPLAINTS);
		// recreate() replaces the activity with one built from the saved state, so the checked
		// position, title and fragment must all come back.
		NavigationMain again = controller.recreate().get();
		ListView drawer = (ListView) again.findViewById(R.id.listDrawer);
		assertEquals(Constant.MENU_COMPLAINTS - 1, drawer.getCheckedItemPosition());
		assertEquals("Complaints", again.getTitle());
		assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.relmain) instanceof ComplaintsFragment);
	}
}

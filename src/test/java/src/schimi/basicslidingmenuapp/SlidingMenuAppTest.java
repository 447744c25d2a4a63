/*
 * Drives the drawer-based main activity through its navigation. At start-up it shows the action
 * bar with the up indicator, fills the drawer and the first page, and starts a service aimed at
 * the store package. Tapping a drawer row swaps the fragment in the content frame, checks that row
 * and closes the drawer, and the home item opens the drawer. Tests share one controller set by
 * start and torn down through pause, stop and destroy. tap returns whatever fragment sits in the
 * content frame once the click has been processed.
 */
package src.schimi.basicslidingmenuapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import src.schimi.Phone;
import src.schimi.basicslidingmenuapp.ui.base.AgendaFragment;
import src.schimi.basicslidingmenuapp.ui.base.HelpFragment;
import src.schimi.basicslidingmenuapp.ui.base.PremiumFragment;
import src.schimi.basicslidingmenuapp.ui.base.SlidingListViewAdapter;
import src.schimi.temperatureguard.TempGuardActivity;
import src.schimi.temperatureguard.ui.fragments.BatteryStatusFragment;
import src.schimi.temperatureguard.ui.fragments.InfoFragment;
import src.schimi.temperatureguard.ui.fragments.TempGuardMenuAdapter;
import src.schimi.temperatureguardpremium.R;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

@RunWith(RobolectricTestRunner.class)
public class SlidingMenuAppTest {

	private ActivityController<? extends BasicSlidingMenuApp> controller;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		Phone.battery(385, 0, 2);
	}

	@After
	public void tearDown() {
		// Walks the activity back through pause and stop before destroy, matching the resumed
		// state that setup() left it in.
		controller.pause().stop().destroy();
	}

	/** Another app's activity on the library, with the library's own options handling. */
	public static class LibraryApp extends BasicSlidingMenuApp {
		/**
		 * createAdapter is the only member overridden, and it supplies the temperature app's
		 * drawer rows.
		 */
		@Override
		public SlidingListViewAdapter createAdapter() {
			return new TempGuardMenuAdapter(getApplicationContext(), this);
		}
	}

	private BasicSlidingMenuApp start(Class<? extends BasicSlidingMenuApp> program) {
		controller = Robolectric.buildActivity(program).setup();
		return controller.get();
	}

	private Fragment tap(BasicSlidingMenuApp app, int position) {
		ListView list = (ListView) app.findViewById(R.id.drawerList);
		// The click is delivered with a null view and the position as id. Idling the looper lets
		// the posted fragment change finish before the content frame is read.
		list.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		return app.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
	}

	private static String text(Fragment page) {
		// Expects the page's root view to be a ViewGroup whose first child is the TextView holding
		// the page text. Any other layout throws a ClassCastException here.
		return ((TextView) ((ViewGroup) page.getView()).getChildAt(0)).getText().toString();
	}

	@Test
	public void startShowsActionBarDrawerFirstPageAndBindsStore() {
		BasicSlidingMenuApp app = start(TempGuardActivity.class);
		ActionBar bar = app.getSupportActionBar();
		assertTrue(bar.isShowing());
		// Checks the up-indicator bit in the display options, which is the home icon that the last
		// test clicks.
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		ListView list = (ListView) app.findViewById(R.id.drawerList);
		// The free activity has 9 drawer rows, and the premium activity below has 8.
		assertEquals(9, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(app.getString(R.string.menuStatus),
				((TextView) row.findViewById(R.id.slidingMenuRowTitle)).getText().toString());
		assertEquals(0, list.getCheckedItemPosition());
		assertTrue(app.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof BatteryStatusFragment);
		// The first started service is the store binding request, identified here only by its
		// package.
		Intent bind = shadowOf(app).getNextStartedService();
		assertEquals("com.android.vending", bind.getPackage());
	}

	@Test
	public void drawerTapOpensPairedPageChecksItAndClosesDrawer() {
		BasicSlidingMenuApp app = start(TemperatureGuardPremium.class);
		ListView list = (ListView) app.findViewById(R.id.drawerList);
		assertEquals(8, list.getAdapter().getCount());
		// fragmentAdapter holds one fragment per drawer row, so its size matches the row count of
		// 8.
		assertEquals(8, app.fragmentAdapter.getFragments().size());
		// Opens the drawer without animation so it is fully open before the tap; the close that
		// the tap triggers is animated.
		app.drawerLayout.openDrawer(list, false);
		Fragment page = tap(app, 4);
		assertTrue(page instanceof InfoFragment);
		TextView title = (TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.slidingMenuRowTitle);
		assertEquals(app.getString(R.string.menuInfo), title.getText().toString());
		assertEquals(4, list.getCheckedItemPosition());
		// Advances the clock one second so the drawer's close animation steps run. computeScroll
		// then lets the slide finish, and the last idle runs what that posts.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		app.drawerLayout.computeScroll(); // the closing slide settles (no frames are drawn here)
		ShadowLooper.idleMainLooper();
		assertFalse(app.drawerLayout.isDrawerOpen(list));
	}

	@Test
	public void agendaHelpAndPremiumPagesShowTheirTextAndPremiumButtonBuys() {
		BasicSlidingMenuApp app = start(TempGuardActivity.class);
		// In the free activity's drawer, positions 6, 8 and 4 hold the agenda, help and premium
		// pages.
		Fragment agenda = tap(app, 6);
		assertTrue(agenda instanceof AgendaFragment);
		assertEquals(app.getString(R.string.agendaText), text(agenda));
		Fragment help = tap(app, 8);
		assertTrue(help instanceof HelpFragment);
		assertEquals(app.getString(R.string.helpText), text(help));
		Fragment premium = tap(app, 4);
		assertTrue(premium instanceof PremiumFragment);
		assertEquals(app.getString(R.string.premiumText), text(premium));
		// The button is found inside the premium fragment's own view. With no billing stub
		// registered, the click gives the same error toast as in the purchase tests.
		premium.getView().findViewById(R.id.premiumButton).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
	}

	@Test
	public void homeIconOpensDrawerAndOtherItemsReachTheFragments() {
		BasicSlidingMenuApp app = start(LibraryApp.class);
		ListView list = (ListView) app.findViewById(R.id.drawerList);
		// The home item returns true and opens the drawer. The drawer counts as open only after
		// the animation is advanced the same way as the close above.
		assertTrue(app.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		app.drawerLayout.computeScroll();
		ShadowLooper.idleMainLooper();
		assertTrue(app.drawerLayout.isDrawerOpen(list));
		// An item id the library does not handle returns false.
		assertFalse(app.onOptionsItemSelected(new RoboMenuItem(R.id.settingsItem)));
	}
}

/*
 * Tests AppRater through its stored values; P is the key prefix for the premium package, so the
 * file (P + "ALL") and the keys are read and seeded directly. The first test expects a dialog
 * after setup alone, then expects rating to open the store and stop prompts. The second covers the
 * launch and day thresholds, Later and Never.
 */
package src.schimi.basicslidingmenuapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import src.schimi.Phone;
import src.schimi.temperatureguard.TempGuardActivity;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private static final String P = "src.schimi.temperatureguardpremium.a2r_";
	/**
	 * Four days is one more than DAYS_UNTIL_PROMPT, so FIRST_LAUNCH set to now minus this always
	 * meets the day condition.
	 */
	private static final long FOUR_DAYS = 4L * 24 * 60 * 60 * 1000;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		Phone.battery(385, 0, 2);
	}

	private static SharedPreferences prefs() {
		// 0 is the value of Context.MODE_PRIVATE, matching how AppRater opens the same file.
		return RuntimeEnvironment.getApplication().getSharedPreferences(P + "ALL", 0);
	}

	/** Launches the app as often as needed and moves its first launch four days back, then asks for the dialog. */
	private static AlertDialog launchEnough(Activity activity) {
		// Clears the last recorded dialog, so a null result means this call showed none.
		ShadowAlertDialog.reset();
		for (int i = 0; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) AppRater.appLaunched(activity);
		// Set after the launches, because the first appLaunched call stores now as FIRST_LAUNCH
		// when none was recorded.
		prefs().edit().putLong(P + "FIRST_LAUNCH", System.currentTimeMillis() - FOUR_DAYS).commit();
		AppRater.showRateDialogIfNeeded(activity);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void dialogOnStartAfterEnoughLaunchesAndDaysRateOpensStoreForGood() {
		ActivityController<TempGuardActivity> controller = Robolectric.buildActivity(TempGuardActivity.class);
		Activity activity = controller.get();
		// One launch short of the threshold, so a dialog appears only if starting the activity
		// counts a launch before checking.
		prefs().edit().putLong(P + "LAUNCH_COUNT", AppRater.LAUNCHES_UNTIL_PROMPT - 1)
				.putLong(P + "FIRST_LAUNCH", System.currentTimeMillis() - FOUR_DAYS).commit();
		controller.setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("market://details?id=src.schimi.temperatureguardpremium",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(prefs().getBoolean(P + "HAS_RATED", false));
		// HAS_RATED makes isDone true, so even enough launches and days bring no dialog.
		assertNull(launchEnough(activity));
		controller.pause().stop().destroy();
	}

	@Test
	public void tooFewLaunchesOrDaysNoDialogLaterCountsAgainNeverStops() {
		// A plain Activity, so only the calls below count launches.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Starting at 1 gives four launches, one short of five.
		for (int i = 1; i < AppRater.LAUNCHES_UNTIL_PROMPT; i++) AppRater.appLaunched(activity);
		prefs().edit().putLong(P + "FIRST_LAUNCH", System.currentTimeMillis() - FOUR_DAYS).commit();
		AppRater.showRateDialogIfNeeded(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AppRater.appLaunched(activity);
		// The fifth launch meets the count, but a first launch one second ago fails the three-day
		// check.
		prefs().edit().putLong(P + "FIRST_LAUNCH", System.currentTimeMillis() - 1000).commit();
		AppRater.showRateDialogIfNeeded(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		launchEnough(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// Later stores a count of 0; the default of -1 would show if the key were missing.
		assertEquals(0, prefs().getLong(P + "LAUNCH_COUNT", -1));
		ShadowAlertDialog.reset();
		// The count is now 0 and FIRST_LAUNCH is now, so both conditions fail.
		AppRater.showRateDialogIfNeeded(activity);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Never sets DONT_SHOW_AGAIN, so launchEnough counts nothing and finds no dialog.
		launchEnough(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(launchEnough(activity));
	}
}

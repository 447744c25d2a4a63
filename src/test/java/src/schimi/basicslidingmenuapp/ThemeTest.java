/*
 * Checks that the stored theme name picks the style an activity starts with, and that reloading
 * the theme restarts the launcher activity in a fresh task. startedTheme builds, reads and
 * destroys a separate activity each time, so its second call sees the name stored in between.
 */
package src.schimi.basicslidingmenuapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import src.schimi.Phone;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.TempGuardActivity;
import src.schimi.temperatureguardpremium.R;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		Phone.battery(385, 0, 2);
	}

	private static int startedTheme() {
		ActivityController<TempGuardActivity> controller = Robolectric.buildActivity(TempGuardActivity.class).setup();
		// callGetThemeResId reads the style resource that the activity applied during setup.
		int theme = shadowOf(controller.get()).callGetThemeResId();
		controller.pause().stop().destroy();
		return theme;
	}

	@Test
	public void storedThemeNamePicksStyleAndReloadRestartsLauncher() {
		Application app = RuntimeEnvironment.getApplication();
		// With no stored name the dark style is used.
		assertEquals(R.style.TempGuardDark, startedTheme());
		ThemeSettings.setThemeName(app, "Light");
		assertEquals(R.style.TempGuardLight, startedTheme());
		assertEquals("Light", android.preference.PreferenceManager.getDefaultSharedPreferences(app).getString("theme", null));

		ThemeUtils.reloadTheme(app);
		Intent restart = shadowOf(app).getNextStartedActivity();
		assertEquals(TemperatureGuardPremium.class.getName(), restart.getComponent().getClassName());
		// Masks the flags so only the new-task and clear-task bits are compared, since the intent
		// may carry other flags.
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		assertEquals(flags, restart.getFlags() & flags);
	}
}

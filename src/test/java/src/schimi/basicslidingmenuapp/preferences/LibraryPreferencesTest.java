/*
 * Exercises the library's preference screens through small subclasses; Main returns News and
 * Design from its two class getters, so its entries open those screens. The helpers click a
 * preference found by key and idle the main looper, which puts dialogs and started activities in
 * place. Tests then read summaries, enabled states, stored values and the last started activity.
 * The last test covers TogglePreference: its button stays on once pressed, and its state survives
 * a save and restore through a Parcel when it is not persistent.
 */
package src.schimi.basicslidingmenuapp.preferences;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.temperatureguardpremium.R;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

import static org.robolectric.Shadows.shadowOf;

/** The library's screens as a caller app uses them: Main names News and Design. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPreferencesTest {

	public static class Main extends CustomMainPreferences {
		/**
		 * The main screen opens whichever class these raw Class getters return.
		 */
		public Class getNewsPreferencesClass() { return News.class; }
		public Class getAppDesignPreferencesClass() { return Design.class; }
	}
	public static class News extends CustomAlarmPreferences {}
	public static class Design extends CustomAppDesignPreferences {}

	private static <T extends PreferenceActivity> T open(Class<T> c) {
		return Robolectric.buildActivity(c).setup().get();
	}

	private static Preference click(PreferenceActivity a, String key) {
		Preference p = a.findPreference(key);
		// Passing the containing screen clicks the preference as a tap in the list would. For
		// dialog preferences this opens the dialog that the callers read afterwards.
		p.performClick(a.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
		return p;
	}

	private static String nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void mainScreenOpensDesignAndNews() {
		Main main = open(Main.class);
		click(main, "openAppDesignPreferences");
		assertEquals(Design.class.getName(), nextStarted());
		click(main, "openNewsPreferences");
		assertEquals(News.class.getName(), nextStarted());
	}

	private static String enter(News news, String text) {
		EditTextPreference p = (EditTextPreference) click(news, "newsInterval");
		p.getEditText().setText(text);
		((AlertDialog) p.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Joins the stored text and the summary with "|" so one assertion checks both, for example
		// "30|30 minutes".
		return p.getText() + "|" + p.getSummary();
	}

	@Test
	public void newsIntervalAcceptsNumbersOnly() {
		News news = open(News.class);
		// With nothing stored, the summary shows the default interval of 15 minutes.
		assertEquals("15 minutes", news.findPreference("newsInterval").getSummary());
		assertEquals("30|30 minutes", enter(news, "30"));
		// Empty input is rejected with a toast and keeps the earlier 30. "abc" is rejected the
		// same way.
		assertEquals("30|30 minutes", enter(news, ""));
		assertEquals("Please enter a correct number...", ShadowToast.getTextOfLatestToast());
		assertEquals("30|30 minutes", enter(news, "abc"));
	}

	private static String enabled(News news) {
		String s = "";
		// Builds one digit per key in this fixed order, 1 for enabled and 0 for disabled, so
		// "1110" means only the notification sound entry is disabled.
		for (String key : new String[] {"newsInterval", "newsVibrate", "newsPlaySound", "newsNotificationSound"})
			s += news.findPreference(key).isEnabled() ? "1" : "0";
		return s;
	}

	@Test
	public void newsSwitchAndSoundEnableTheirPreferences() {
		News news = open(News.class);
		assertEquals("1110", enabled(news));
		// Turning sound on enables the notification sound entry. Turning checkForNews off disables
		// all four entries until it is turned back on, and each entry keeps its own dependency
		// afterwards.
		click(news, "newsPlaySound");
		assertEquals("1111", enabled(news));
		click(news, "checkForNews");
		assertEquals("0000", enabled(news));
		click(news, "checkForNews");
		assertEquals("1111", enabled(news));
		click(news, "newsPlaySound");
		assertEquals("1110", enabled(news));
	}

	private static void choose(Design design, String key, int index) {
		ListPreference p = (ListPreference) click(design, key);
		// Clicks the list dialog's item by index, which selects the matching entry as a user's
		// pick would.
		shadowOf((AlertDialog) p.getDialog()).clickOnItem(index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void designScreenStoresThemeListModeAndTransition() {
		Design design = open(Design.class);
		ListPreference theme = (ListPreference) design.findPreference("theme");
		assertEquals("Current theme: Dark", theme.getSummary());
		assertEquals("Dark", theme.getValue());
		// Index 1 of the theme list is Light. Choosing it stores the name and restarts the
		// launcher activity.
		choose(design, "theme", 1);
		assertEquals("Light", ThemeSettings.getThemeName(design));
		assertEquals(TemperatureGuardPremium.class.getName(), nextStarted());

		assertEquals("Pages are shown one by one", design.findPreference("listMode").getSummary());
		// Each click flips listMode, changing both its summary and the value that isListMode
		// reads.
		assertEquals("Pages are shown as a list", click(design, "listMode").getSummary());
		assertTrue(CustomAppDesignPreferences.isListMode(design));
		click(design, "listMode");
		assertFalse(CustomAppDesignPreferences.isListMode(design));

		choose(design, "transitionEffect", 1);
		assertEquals("Grow", CustomAppDesignPreferences.getTransitionEffect(design));
		assertEquals("Transition effect: Grow", design.findPreference("transitionEffect").getSummary());
	}

	private static TogglePreference toggle(Main main) {
		// The attribute set carries only the key "toggle", so the preference stores its value
		// under that key.
		return new TogglePreference(main, Robolectric.buildAttributeSet()
				.addAttribute(android.R.attr.key, "toggle").build());
	}

	private static ToggleButton button(Main main, TogglePreference p) {
		// Looks the button up in the row view returned by getView, with the screen's list as
		// parent.
		return (ToggleButton) p.getView(null, main.getListView()).findViewById(R.id.toggleButton);
	}

	@Test
	public void toggleStaysOnAndKeepsItsStateWhenNotPersistent() {
		Main main = open(Main.class);
		TogglePreference p = toggle(main);
		main.getPreferenceScreen().addPreference(p);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(main);
		// Clicking twice must leave the button checked and the stored value true, so a second
		// press does not switch it off.
		for (int i = 0; i < 2; i++) {
			ToggleButton b = button(main, p);
			b.performClick();
			assertTrue(b.isChecked());
			assertTrue(prefs.getBoolean("toggle", false));
		}

		// With persistence off, the restored state cannot come from SharedPreferences, so the
		// check below proves that the saved hierarchy state carries it.
		p.setPersistent(false);
		Bundle state = new Bundle();
		p.saveHierarchyState(state);
		Parcel parcel = Parcel.obtain();
		state.writeToParcel(parcel, 0);
		// Writing the bundle to a Parcel and rewinding to position 0 makes the restore read a
		// parceled copy, not the original Bundle.
		parcel.setDataPosition(0);
		TogglePreference restored = toggle(main);
		// Before restoring, the new preference's button is unchecked.
		assertFalse(button(main, restored).isChecked());
		restored.restoreHierarchyState(Bundle.CREATOR.createFromParcel(parcel));
		assertTrue(button(main, restored).isChecked());
	}
}

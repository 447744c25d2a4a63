/*
 * Checks the temperature app's settings screens by calling their preference listeners directly
 * rather than through dialogs. change asserts that the change listener accepts a value, and click
 * asserts that the click listener reports the click as handled, so any rejection fails the test at
 * that call. The tests cover the theme and unit choices, with the warning temperature converted
 * between scales. They also cover the alarm settings enabling their dependent entries, a delayed
 * test warning, bad temperature input drawing a single toast, and the status bar icon type with
 * its charging rule.
 */
package src.schimi.temperatureguard;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import src.schimi.Phone;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.temperatureguard.checker.TempAlarmService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static src.schimi.temperatureguard.TemperatureAlarmNotificationPreferencesActivity.*;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The notification manager's shadow is read by id to check what was posted or cancelled.
     */
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));

    @Before
    public void setUp() throws Exception {
        Phone.reset();
        Phone.battery(412, 0, 2);
    }

    private static void change(PreferenceActivity activity, String key, Object value) {
        Preference p = activity.findPreference(key);
        // The listener is called directly, so the preference value is written only if the listener
        // stores it itself.
        assertTrue(p.getOnPreferenceChangeListener().onPreferenceChange(p, value));
    }

    private static void click(PreferenceActivity activity, String key) {
        Preference p = activity.findPreference(key);
        assertTrue(p.getOnPreferenceClickListener().onPreferenceClick(p));
    }

    private String nextActivity() {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void temperatureSettingsStoreThemeAndUnitAndOpenSubScreens() {
        TemperaturePreferencesActivity activity = Robolectric.buildActivity(TemperaturePreferencesActivity.class).setup().get();
        assertEquals("Theme Dark", activity.findPreference("theme").getTitle());
        // Takes the second entry of the themes array, so the test follows the resource rather than
        // a fixed name.
        String theme = String.valueOf(app.getResources().getTextArray(src.schimi.temperatureguardpremium.R.array.themes)[1]);
        change(activity, "theme", theme);
        assertEquals(theme, ThemeSettings.getThemeName(app));
        assertEquals(src.schimi.temperatureguardpremium.TemperatureGuardPremium.class.getName(), nextActivity());

        setWarningTemperature(app, 42);
        change(activity, "tempUnit", "Fahrenheit");
        // 42 degrees Celsius is 42 × 9/5 + 32 = 107.6 in Fahrenheit, stored as 108, so the
        // conversion rounds rather than truncates.
        assertEquals(108, getWarningTemperature(app));
        assertEquals(" ℉", src.schimi.temperatureguard.data.TemperatureUtils.getUnitSuffix(app));
        setWarningTemperature(app, 109);
        change(activity, "tempUnit", "Celsius");
        // 109 degrees Fahrenheit is (109 − 32) × 5/9 ≈ 42.8 in Celsius, stored as 43.
        assertEquals(43, getWarningTemperature(app));

        click(activity, "showAlarmPrefsSettings");
        assertEquals(TemperatureAlarmNotificationPreferencesActivity.class.getName(), nextActivity());
        click(activity, "showTemperatureNotificationPrefs");
        assertEquals(TemperatureIconPreferencesAct.class.getName(), nextActivity());
    }

    @Test
    public void alarmSettingsStoreChoicesAndTestPostsWarningLater() {
        TemperatureAlarmNotificationPreferencesActivity activity = Robolectric.buildActivity(TemperatureAlarmNotificationPreferencesActivity.class).setup().get();
        // Turning warnings off disables the four dependent entries that the loop checks;
        // endlessWarningKey is not among them.
        change(activity, warningActiveKey, false);
        assertFalse(isWarningActive(app));
        for (String key : new String[]{warningTemperatureKey, warningVibrateKey, warningSoundKey, forceSoundKey}) {
            assertFalse(key, activity.findPreference(key).isEnabled());
        }
        change(activity, warningActiveKey, true);
        assertTrue(activity.findPreference(warningTemperatureKey).isEnabled());

        // The temperature arrives as a string, as from a text field, and is stored as the int 45
        // and shown in the title.
        change(activity, warningTemperatureKey, "45");
        assertEquals(45, getWarningTemperature(app));
        assertEquals("Warning temperature 45", activity.findPreference(warningTemperatureKey).getTitle());

        change(activity, warningVibrateKey, false);
        change(activity, warningSoundKey, "content://media/internal/audio/media/7");
        change(activity, forceSoundKey, false);
        change(activity, endlessWarningKey, true);
        assertFalse(isWarningVibrate(app));
        assertEquals("content://media/internal/audio/media/7", getWarningSound(app));
        assertFalse(isForceSound(app));
        assertTrue(isEndlessWarning(app));

        click(activity, "test");
        // Four seconds after the test click there is still no warning, and one more second posts
        // it. The delay is therefore more than four seconds and at most five.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(notifications.getNotification(TempAlarmService.warningNotificationId));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Notification warning = notifications.getNotification(TempAlarmService.warningNotificationId);
        // With vibration off the warning has no vibrate pattern, and the endless setting made
        // above adds FLAG_INSISTENT.
        assertNull(warning.vibrate);
        assertEquals(Notification.FLAG_INSISTENT, warning.flags & Notification.FLAG_INSISTENT);
    }

    @Test
    public void alarmSettingsKeepTemperatureOnEmptyOrNonWholeInput() {
        TemperatureAlarmNotificationPreferencesActivity activity = Robolectric.buildActivity(TemperatureAlarmNotificationPreferencesActivity.class).setup().get();
        Preference p = activity.findPreference(warningTemperatureKey);
        for (String input : new String[]{"", "45.5", "abc"}) {
            // Empty, decimal and non-number inputs each make the listener return false, so the
            // stored value stays unchanged.
            assertFalse(p.getOnPreferenceChangeListener().onPreferenceChange(p, input));
        }
        // 50 is the warning temperature when nothing is stored.
        assertEquals(50, getWarningTemperature(app));
        assertEquals("Warning temperature 50", activity.findPreference(warningTemperatureKey).getTitle());
        // The three rejections together produce one toast, carrying the empty-temperature message.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(app.getString(ResourceIds.emptyTemperatureMessage), ShadowToast.getTextOfLatestToast());
    }

    private Notification chooseType(TemperatureIconPreferencesAct activity, int type) {
        click(activity, TemperatureIconPreferencesAct.notificationActiveKey);
        // The click opens a list dialog. Picking an item has to close it and store the item's
        // index as the notification type.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(type);
        assertFalse(dialog.isShowing());
        assertEquals(type, TemperatureIconPreferencesAct.getNotificationType(app));
        return notifications.getNotification(TempAlarmService.iconNotificationId);
    }

    @Test
    public void iconSettingsChooseTypeAndFixedIcon() {
        TemperatureIconPreferencesAct activity = Robolectric.buildActivity(TemperatureIconPreferencesAct.class).setup().get();
        Preference type = activity.findPreference(TemperatureIconPreferencesAct.notificationActiveKey);
        assertEquals("Status bar icon: always shown", type.getSummary());
        Notification icon = chooseType(activity, 0);
        // Type 0 at 41.2 degrees posts the temp41 icon as an ongoing notification.
        assertEquals(DrawableRes.temp41, icon.icon);
        assertEquals(Notification.FLAG_ONGOING_EVENT, icon.flags & Notification.FLAG_ONGOING_EVENT);

        // Turning the fixed icon off reposts the icon notification without FLAG_ONGOING_EVENT and
        // with FLAG_ONLY_ALERT_ONCE.
        change(activity, TemperatureIconPreferencesAct.fixedTempNotificationKey, false);
        icon = notifications.getNotification(TempAlarmService.iconNotificationId);
        assertEquals(Notification.FLAG_ONLY_ALERT_ONCE, icon.flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE));

        // Type 1 while unplugged (plugged 0) removes the icon. Once the battery reports plugged 2,
        // the same choice posts it again, and type 2 removes it even while charging.
        assertNull(chooseType(activity, 1));
        assertEquals("Status bar icon: shown while charging", type.getSummary());
        Phone.battery(412, 2, 2);
        assertNotNull(chooseType(activity, 1));
        assertNull(chooseType(activity, 2));
        assertEquals("Status bar icon: off", type.getSummary());
    }
}

/*
 * Follows the background check from alarm to results. Scheduling sets an alarm one minute ahead,
 * and firing it starts TempAlarmService. Handling that intent stores a reading, reschedules, posts
 * the warning and status bar icon notifications, and asks UpdateWidgetService to refresh the
 * widgets. check sets a battery reading and runs onHandleIntent synchronously on the test thread,
 * so the asserts that follow see its notifications at once. Other tests cover the warning limit
 * and unit, the icon type against charging state, and the boot and power broadcasts.
 */
package src.schimi.temperatureguard.checker;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

import src.schimi.Phone;
import src.schimi.temperatureguard.DrawableRes;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.LayoutRes;
import src.schimi.temperatureguard.TemperatureAlarmNotificationPreferencesActivity;
import src.schimi.temperatureguard.TemperatureIconPreferencesAct;
import src.schimi.temperatureguard.TemperaturePreferencesActivity;
import src.schimi.temperatureguard.data.TempDataStorage;
import src.schimi.temperatureguard.data.TemperatureReading;
import src.schimi.temperatureguard.ui.widget.TemperatureWidget;
import src.schimi.temperatureguard.ui.widget.UpdateWidgetService;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Before
    public void setUp() throws Exception {
        Phone.reset();
    }

    private Notification warning() {
        return notifications.getNotification(TempAlarmService.warningNotificationId);
    }

    private Notification icon() {
        return notifications.getNotification(TempAlarmService.iconNotificationId);
    }

    private static String nextService(Application app) {
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }

    /**
     * Calls onHandleIntent directly instead of starting the service, so no worker thread is
     * involved.
     */
    private void check(int tenths, int plugged) {
        Phone.battery(tenths, plugged, 2);
        Intent intent = new Intent(app, TempAlarmService.class);
        Robolectric.buildIntentService(TempAlarmService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void alarmStartsCheckThatStoresWarnsShowsIconAndRefreshesWidgets() throws Exception {
        Phone.battery(553, 0, 2);
        TemperatureAlarmNotificationPreferencesActivity.setEndlessWarning(app, true);
        AlarmScheduler.scheduleAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm triggers 60000 ms, one minute, after the current elapsed real time.
        assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.triggerAtTime);
        // Sending the PendingIntent and idling the looper delivers it, and that starts the check
        // service.
        alarm.operation.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TempAlarmService.class.getName(), started.getComponent().getClassName());
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // The widget is created after the alarm fires but before the check runs, and earlier
        // services are cleared. The next started service read below therefore comes from the
        // check.
        int widget = widgets.createWidget(TemperatureWidget.class, LayoutRes.temperature_widget);
        shadowOf(app).clearStartedServices();

        Robolectric.buildIntentService(TempAlarmService.class, started).create().get().onHandleIntent(started);
        ShadowLooper.idleMainLooper();
        List<TemperatureReading> readings = TempDataStorage.queryReadings(app, TempDataStorage.todayQuery());
        // The newest of today's readings is last in the list and holds the 553 tenths set above.
        assertEquals(553, readings.get(readings.size() - 1).getTemperature());
        // The check schedules the next alarm again.
        assertNotNull(alarms.peekNextScheduledAlarm());
        Notification warning = warning();
        // Expects the system notification sound, a vibrate pattern of 0 ms delay then 1000 ms, and
        // FLAG_AUTO_CANCEL together with the FLAG_INSISTENT that the endless setting adds.
        assertEquals(Uri.parse("content://settings/system/notification_sound"), warning.sound);
        assertArrayEquals(new long[]{0, 1000}, warning.vibrate);
        assertEquals(Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL,
                warning.flags & (Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL));
        // The icon follows the whole degrees, so 55.3 gives temp55.
        assertEquals(DrawableRes.temp55, icon().icon);
        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), refresh.getComponent().getClassName());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, refresh.getAction());
        assertArrayEquals(new int[]{widget}, refresh.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS));
        Robolectric.buildService(UpdateWidgetService.class, refresh).create().startCommand(0, 1);
        assertEquals("55.3 ℃", ((TextView) widgets.getViewFor(widget).findViewById(IdRes.widget_temperature)).getText().toString());
    }

    @Test
    public void warningOnlyAtOrAboveLimitWhileActiveInPreferredUnit() {
        // 499 tenths, or 49.9, stays below the default limit of 50. 500 is at the limit and warns,
        // without FLAG_INSISTENT because endless warning is not set.
        check(499, 0);
        assertNull(warning());
        check(500, 0);
        assertEquals(0, warning().flags & Notification.FLAG_INSISTENT);
        // Cancelling clears the earlier warning, so the next null check reflects only the inactive
        // setting.
        app.getSystemService(NotificationManager.class).cancelAll();
        TemperatureAlarmNotificationPreferencesActivity.setWarningActive(app, false);
        check(700, 0);
        assertNull(warning());
        TemperatureAlarmNotificationPreferencesActivity.setWarningActive(app, true);
        TemperaturePreferencesActivity.setTempValue(app, "Fahrenheit");
        // 30.0 degrees Celsius is 86 in Fahrenheit; this reading still raises a warning, and the
        // icon switches to temp86.
        check(300, 0);
        assertNotNull(warning());
        assertEquals(DrawableRes.temp86, icon().icon);
    }

    @Test
    public void iconFollowsTypeAndChargingState() {
        // Type 1 shows the icon only while plugged in: plugged 1 shows temp41, and plugged 0
        // removes it.
        TemperatureIconPreferencesAct.setNotificationType(app, 1);
        check(412, 1);
        assertEquals(DrawableRes.temp41, icon().icon);
        check(412, 0);
        assertNull(icon());
        TemperatureIconPreferencesAct.setNotificationType(app, 0);
        // Type 0 posts the icon again. The later type 2 check at 38.0 degrees leaves that temp41
        // icon in place.
        check(412, 0);
        TemperatureIconPreferencesAct.setNotificationType(app, 2);
        check(380, 0);
        assertEquals(DrawableRes.temp41, icon().icon);
    }

    @Test
    public void bootSchedulesAlarmAndPowerEventsToggleIconWhileCharging() {
        // A boot broadcast alone schedules the check alarm.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNotNull(alarms.peekNextScheduledAlarm());

        TemperatureIconPreferencesAct.setNotificationType(app, 1);
        // The battery reading is set before each broadcast so the receiver sees the matching
        // plugged state. With type 1, connecting posts the icon and disconnecting removes it.
        Phone.battery(412, 1, 2);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals(DrawableRes.temp41, icon().icon);
        Phone.battery(412, 0, 2);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        ShadowLooper.idleMainLooper();
        assertNull(icon());
    }
}

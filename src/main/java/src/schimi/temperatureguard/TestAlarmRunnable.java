/*
 * Shows one warning notification with the fixed reading 99.0, passing the application context.
 */
package src.schimi.temperatureguard;

import src.schimi.temperatureguard.checker.TempAlarmService;

final class TestAlarmRunnable implements Runnable {

    final TemperatureAlarmNotificationPreferencesActivity activity;

    TestAlarmRunnable(TemperatureAlarmNotificationPreferencesActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        TempAlarmService.showWarningNotification(activity.getApplicationContext(), 99.0);
    }
}

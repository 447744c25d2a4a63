/*
 * Shows a test warning five seconds after the test entry is tapped, through TestAlarmRunnable.
 */
package src.schimi.temperatureguard;

import android.os.Handler;
import android.preference.Preference;

final class TestAlarmClickListener implements Preference.OnPreferenceClickListener {

    final TemperatureAlarmNotificationPreferencesActivity activity;

    TestAlarmClickListener(TemperatureAlarmNotificationPreferencesActivity activity) {
        this.activity = activity;
    }

    public final boolean onPreferenceClick(Preference preference) {
        // A Handler created here binds to the calling thread's looper, which is the UI thread for
        // a click. Each tap queues its own delayed alarm.
        Handler handler = new Handler();
        handler.postDelayed(new TestAlarmRunnable(activity), 5000);
        return true;
    }
}

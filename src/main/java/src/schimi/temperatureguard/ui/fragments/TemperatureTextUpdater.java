/*
 * Runnable that refreshes the battery status fragment's temperature label with the current
 * temperature text and a status icon. It does nothing when the fragment has no view, for example
 * before the view is created or after it is destroyed.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.widget.TextView;

import src.schimi.temperatureguard.DrawableRes;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.TemperatureAlarmNotificationPreferencesActivity;
import src.schimi.temperatureguard.data.TemperatureUtils;

final class TemperatureTextUpdater implements Runnable {
    final BatteryStatusFragment fragment;

    TemperatureTextUpdater(BatteryStatusFragment batteryStatusFragment) {
        fragment = batteryStatusFragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            TextView temperatureView = (TextView) fragment.getView()
                    .findViewById(IdRes.temperature_text);
            temperatureView
                    .setText(TemperatureUtils
                            .getTemperatureText(fragment.getActivity()));
            // Show a warning icon once the battery is hotter than the configured limit
            if (TemperatureUtils.getBatteryTemperature(fragment
                    .getActivity()) > TemperatureAlarmNotificationPreferencesActivity
                    .getWarningTemperature(fragment.getActivity())) {
                // The temperature icon goes on the left and the status icon on the right; the
                // zeros leave the top and bottom empty.
                temperatureView.setCompoundDrawablesWithIntrinsicBounds(
                        DrawableRes.temperature_icon, 0,
                        android.R.drawable.stat_sys_warning, 0);
            } else {
                // This branch is also reached when the reading equals the limit exactly, because
                // the test is strictly greater; with a limit of 45, a reading of 45 shows the OK
                // icon.
                temperatureView
                        .setCompoundDrawablesWithIntrinsicBounds(
                                DrawableRes.temperature_icon, 0,
                                DrawableRes.status_ok,
                                0);
            }
        }
    }
}

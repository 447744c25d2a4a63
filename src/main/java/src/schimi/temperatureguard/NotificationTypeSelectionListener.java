/*
 * A single choice dialog for the icon notification type. It stores the chosen index, redraws the
 * summary, and then shows or removes the status icon to match.
 */
package src.schimi.temperatureguard;

import android.util.Log;

import src.schimi.temperatureguard.checker.TempAlarmService;
import src.schimi.temperatureguard.ui.SingleChoiceDialog;
import src.schimi.temperatureguard.data.TemperatureUtils;

final class NotificationTypeSelectionListener extends SingleChoiceDialog {

    final TemperatureIconPreferencesAct activity;

    NotificationTypeSelectionListener(TemperatureIconPreferencesAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onChoiceSelected(int which) {
        Log.d("TemperatureIconPreferencesAct", "selected: " + which);
        activity.setNotificationType(activity, which);
        activity.updateNotificationSummary();
        // Each branch reads the type back from preferences after it is stored. For type 1 the icon
        // is drawn only if the battery is charging right now, and is removed otherwise.
        if (activity.isNotificationTypeFirst(activity.getApplicationContext())) {
            TempAlarmService.updateIconFromBattery(activity);
        }
        else if (TemperatureIconPreferencesAct.isNotificationTypeSecond(activity.getApplicationContext())) {
            if (TemperatureUtils.isCharging(activity.getApplicationContext())) {
                TempAlarmService.updateIconFromBattery(activity);
            }
            else {
                TempAlarmService.cancelIconNotification(activity);
            }
        }
        // type 2: icon off
        else if (which == 2) {
            TempAlarmService.cancelIconNotification(activity);
        }
    }

}

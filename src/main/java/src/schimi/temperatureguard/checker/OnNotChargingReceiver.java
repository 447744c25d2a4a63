/*
 * Counterpart of the charging receiver: on each broadcast it receives, and only while the icon
 * mode is isNotificationTypeSecond, removes the status-bar temperature icon through
 * TempAlarmService.cancelIconNotification.
 */
package src.schimi.temperatureguard.checker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import src.schimi.temperatureguard.TemperatureIconPreferencesAct;

public class OnNotChargingReceiver extends  BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("OnNotChargingReceiver", "Received charging state note charging");
        if(TemperatureIconPreferencesAct.isNotificationTypeSecond(context)){
            TempAlarmService.cancelIconNotification(context);
        }
    }

}

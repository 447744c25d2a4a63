/*
 * On each broadcast it receives, and only while the icon mode is isNotificationTypeSecond, reads
 * the battery temperature and posts the status-bar icon through
 * TempAlarmService.updateIconFromBattery.
 */
package src.schimi.temperatureguard.checker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import src.schimi.temperatureguard.TemperatureIconPreferencesAct;

public class OnChargingReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("OnChargingReceiver", "Received charging state charging");
        if(TemperatureIconPreferencesAct.isNotificationTypeSecond(context)){
            TempAlarmService.updateIconFromBattery(context);
        }
    }

}

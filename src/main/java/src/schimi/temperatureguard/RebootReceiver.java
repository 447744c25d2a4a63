/*
 * Calls AlarmScheduler.scheduleAlarm to re-arm the app's alarm when a broadcast reaches this
 * receiver.
 */
package src.schimi.temperatureguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import src.schimi.temperatureguard.checker.AlarmScheduler;

public class RebootReceiver extends BroadcastReceiver {

    private static String logTag = RebootReceiver.class.getSimpleName();

    public RebootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "das handy wurde neu gestartet");
        AlarmScheduler.scheduleAlarm(context);
    }
}

/*
 * Schedules a single broadcast to TempAlarm one minute ahead on the elapsed-realtime clock and
 * logs the wall-clock time when it should fire. Both public entry points compute the same target
 * and pass it to setAlarm, which builds the PendingIntent and registers it with AlarmManager.
 */
package src.schimi.temperatureguard.checker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AlarmScheduler {
	public static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static String LogTag="TemperatureCheck";
	private static int alarmCode=932939;
	
	public static void scheduleAlarm(Context context) {
		long interval = 60000;
		// The target is measured on the boot-relative clock that ELAPSED_REALTIME alarms use, so
		// changes to the wall clock do not move it.
		long schedule = SystemClock.elapsedRealtime() + interval;

		setAlarm(context, schedule);
	}

	public static void rescheduleAlarm(Context context) {

		long interval = 60000;
		long schedule = SystemClock.elapsedRealtime() + interval;

		setAlarm(context, schedule);
	}

	private static void setAlarm(Context context, long schedule) {
		Intent tempintent = new Intent(context, TempAlarm.class);
		// Every call builds an equal Intent with request code 0, so AlarmManager.set cancels any
		// earlier alarm for the same PendingIntent instead of adding a second one.
		PendingIntent temppendingIntent = PendingIntent.getBroadcast(context, 0, tempintent, 1);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.set(AlarmManager.ELAPSED_REALTIME, schedule, temppendingIntent);
		// Turns the elapsed-realtime target into wall-clock time by adding the remaining delay to
		// now, e.g. a 60000 ms delay logs the current time plus one minute.
		String time = timestampFormat.format(new Date(System.currentTimeMillis() + (schedule - SystemClock.elapsedRealtime())));
		Log.d(LogTag, " Alarm gestartet! "+time);
	}
	
	
}

/*
 * Runs the periodic temperature check and posts the app's notifications. Each handled intent first
 * reschedules the next alarm, then reads the battery temperature from the sticky battery-changed
 * broadcast and stores the raw reading through TempDataStorage. It posts a warning notification
 * when the converted value reaches the configured threshold, shows or removes the status-bar icon
 * according to the icon mode, and finally asks the widgets to redraw. The static helpers are also
 * called from the charging receivers, so they take a Context rather than using the service
 * instance. Shared static state is the two fixed notification ids and a lazily built map from
 * rounded temperature text to icon.
 */
package src.schimi.temperatureguard.checker;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ReceiverCallNotAllowedException;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Log;

import java.util.HashMap;

import src.schimi.basicslidingmenuapp.service.BasicAppServiceIntentService;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.DrawableRes;
import src.schimi.temperatureguard.ResourceIds;
import src.schimi.temperatureguard.TemperatureAlarmNotificationPreferencesActivity;
import src.schimi.temperatureguard.TemperatureIconPreferencesAct;
import src.schimi.temperatureguard.data.TempDataStorage;
import src.schimi.temperatureguard.data.TemperatureReading;
import src.schimi.temperatureguard.data.TemperatureUtils;
import src.schimi.temperatureguard.ui.widget.TemperatureWidget;
import src.schimi.temperatureguard.ui.widget.UpdateWidgetService;

public class TempAlarmService extends BasicAppServiceIntentService {

    /**
     * Fixed id of the warning notification. Notifying again with it replaces the previous warning
     * instead of adding a second one, and it differs from iconNotificationId, so both can be shown
     * side by side.
     */
    public static int warningNotificationId = 1234;
    /**
     * Fixed id of the status-bar temperature icon. showIconNotification reposts under it and
     * cancelIconNotification removes it, leaving any warning untouched.
     */
    public static int iconNotificationId = 12345;
    /**
     * Maps the text of a whole temperature, as produced by TemperatureUtils.integerFormat, to its
     * icon drawable id. It starts empty, is filled on the first showIconNotification call, and is
     * then kept for the life of the process.
     */
    private static HashMap<String, Integer> iconByTemperature = new HashMap<String, Integer>();

    /**
     * Reads the current battery temperature, already converted to the preferred unit and passed
     * through ThemeUtils.round by TemperatureUtils.getBatteryTemperature, and posts it as the icon
     * without storing a reading or checking the warning threshold.
     */
    public static void updateIconFromBattery(Context context) {
        double lastTemp = TemperatureUtils.getBatteryTemperature(context);
        showIconNotification(context, lastTemp);
    }

    /**
     * Removes only the icon notification. Cancelling an id that is not showing has no effect, so
     * this can run on every check made while not charging.
     */
    public static void cancelIconNotification(Context context) {
        NotificationManager notificationMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMgr.cancel(iconNotificationId);
    }

    /**
     * Builds and posts the status-bar icon whose small image shows the whole-number temperature;
     * tapping it opens the activity named in resources. Failures inside the try, including any
     * RuntimeException, are only logged and end the call without a notification.
     */
    private static void showIconNotification(Context context, double temp) {
        NotificationManager notificationMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            // The launch activity is found by its fully qualified class name read from a string
            // resource. A name that matches no class raises ClassNotFoundException, and nothing is
            // posted.
            String clazzName = context.getResources().getString(ResourceIds.reflectionDefaultActivity);
            Class clazz = Class.forName(clazzName);
            Intent intent = new Intent(context, clazz);
            // Request code 0 with FLAG_UPDATE_CURRENT and an intent for the same activity means
            // the icon and the warning share one PendingIntent. Each call updates that
            // PendingIntent rather than creating another.
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );

            // The title joins ThemeUtils.round(temp) with the suffix that
            // TemperatureUtils.getUnitSuffix picks from the Celsius setting.
            String title = ThemeUtils.round(temp) + " "
                    + TemperatureUtils.getUnitSuffix(context);
            // The description is a fixed string resource and is the same on every post; only the
            // title and the icon change with the temperature.
            String desc = ThemeUtils.getString(context, ResourceIds.statusBarDescription);
            // integerFormat has no fraction digits, and DecimalFormat rounds half-even by default.
            // So 37.6 gives the key "38", 36.5 gives "36" and 37.5 gives "38".
            String iconMapId = TemperatureUtils.integerFormat.format(temp);
            // status bar icons for the whole temperature values 0 to 160
            if (iconByTemperature.size() == 0) {
                // Filled only once. Each key is the plain decimal text of a whole number and maps
                // to the drawable for that number, so a lookup must use exactly the text
                // integerFormat produces.
                iconByTemperature
                        .put("0", DrawableRes.temp0);

                iconByTemperature
                        .put("1", DrawableRes.temp1);

                iconByTemperature
                        .put("2", DrawableRes.temp2);

                iconByTemperature
                        .put("3", DrawableRes.temp3);

                iconByTemperature
                        .put("4", DrawableRes.temp4);

                iconByTemperature
                        .put("5", DrawableRes.temp5);

                iconByTemperature
                        .put("6", DrawableRes.temp6);

                iconByTemperature
                        .put("7", DrawableRes.temp7);

                iconByTemperature
                        .put("8", DrawableRes.temp8);

                iconByTemperature
                        .put("9", DrawableRes.temp9);

                iconByTemperature
                        .put("10", DrawableRes.temp10);

                iconByTemperature
                        .put("11", DrawableRes.temp11);

                iconByTemperature
                        .put("12", DrawableRes.temp12);

                iconByTemperature
                        .put("13", DrawableRes.temp13);

                iconByTemperature
                        .put("14", DrawableRes.temp14);

                iconByTemperature
                        .put("15", DrawableRes.temp15);

                iconByTemperature
                        .put("16", DrawableRes.temp16);

                iconByTemperature
                        .put("17", DrawableRes.temp17);

                iconByTemperature
                        .put("18", DrawableRes.temp18);

                iconByTemperature
                        .put("19", DrawableRes.temp19);

                iconByTemperature
                        .put("20", DrawableRes.temp20);

                iconByTemperature
                        .put("21", DrawableRes.temp21);

                iconByTemperature
                        .put("22", DrawableRes.temp22);

                iconByTemperature
                        .put("23", DrawableRes.temp23);

                iconByTemperature
                        .put("24", DrawableRes.temp24);

                iconByTemperature
                        .put("25", DrawableRes.temp25);

                iconByTemperature
                        .put("26", DrawableRes.temp26);

                iconByTemperature
                        .put("27", DrawableRes.temp27);

                iconByTemperature
                        .put("28", DrawableRes.temp28);

                iconByTemperature
                        .put("29", DrawableRes.temp29);

                iconByTemperature
                        .put("30", DrawableRes.temp30);

                iconByTemperature
                        .put("31", DrawableRes.temp31);

                iconByTemperature
                        .put("32", DrawableRes.temp32);

                iconByTemperature
                        .put("33", DrawableRes.temp33);

                iconByTemperature
                        .put("34", DrawableRes.temp34);

                iconByTemperature
                        .put("35", DrawableRes.temp35);

                iconByTemperature
                        .put("36", DrawableRes.temp36);

                iconByTemperature
                        .put("37", DrawableRes.temp37);

                iconByTemperature
                        .put("38", DrawableRes.temp38);

                iconByTemperature
                        .put("39", DrawableRes.temp39);

                iconByTemperature
                        .put("40", DrawableRes.temp40);

                iconByTemperature
                        .put("41", DrawableRes.temp41);

                iconByTemperature
                        .put("42", DrawableRes.temp42);

                iconByTemperature
                        .put("43", DrawableRes.temp43);

                iconByTemperature
                        .put("44", DrawableRes.temp44);

                iconByTemperature
                        .put("45", DrawableRes.temp45);

                iconByTemperature
                        .put("46", DrawableRes.temp46);

                iconByTemperature
                        .put("47", DrawableRes.temp47);

                iconByTemperature
                        .put("48", DrawableRes.temp48);

                iconByTemperature
                        .put("49", DrawableRes.temp49);

                iconByTemperature
                        .put("50", DrawableRes.temp50);

                iconByTemperature
                        .put("51", DrawableRes.temp51);

                iconByTemperature
                        .put("52", DrawableRes.temp52);

                iconByTemperature
                        .put("53", DrawableRes.temp53);

                iconByTemperature
                        .put("54", DrawableRes.temp54);

                iconByTemperature
                        .put("55", DrawableRes.temp55);

                iconByTemperature
                        .put("56", DrawableRes.temp56);

                iconByTemperature
                        .put("57", DrawableRes.temp57);

                iconByTemperature
                        .put("58", DrawableRes.temp58);

                iconByTemperature
                        .put("59", DrawableRes.temp59);

                iconByTemperature
                        .put("60", DrawableRes.temp60);

                iconByTemperature
                        .put("61", DrawableRes.temp61);

                iconByTemperature
                        .put("62", DrawableRes.temp62);

                iconByTemperature
                        .put("63", DrawableRes.temp63);

                iconByTemperature
                        .put("64", DrawableRes.temp64);

                iconByTemperature
                        .put("65", DrawableRes.temp65);

                iconByTemperature
                        .put("66", DrawableRes.temp66);

                iconByTemperature
                        .put("67", DrawableRes.temp67);

                iconByTemperature
                        .put("68", DrawableRes.temp68);

                iconByTemperature
                        .put("69", DrawableRes.temp69);

                iconByTemperature
                        .put("70", DrawableRes.temp70);

                iconByTemperature
                        .put("71", DrawableRes.temp71);

                iconByTemperature
                        .put("72", DrawableRes.temp72);

                iconByTemperature
                        .put("73", DrawableRes.temp73);

                iconByTemperature
                        .put("74", DrawableRes.temp74);

                iconByTemperature
                        .put("75", DrawableRes.temp75);

                iconByTemperature
                        .put("76", DrawableRes.temp76);

                iconByTemperature
                        .put("77", DrawableRes.temp77);

                iconByTemperature
                        .put("78", DrawableRes.temp78);

                iconByTemperature
                        .put("79", DrawableRes.temp79);

                iconByTemperature
                        .put("80", DrawableRes.temp80);

                iconByTemperature
                        .put("81", DrawableRes.temp81);

                iconByTemperature
                        .put("82", DrawableRes.temp82);

                iconByTemperature
                        .put("83", DrawableRes.temp83);

                iconByTemperature
                        .put("84", DrawableRes.temp84);

                iconByTemperature
                        .put("85", DrawableRes.temp85);

                iconByTemperature
                        .put("86", DrawableRes.temp86);

                iconByTemperature
                        .put("87", DrawableRes.temp87);

                iconByTemperature
                        .put("88", DrawableRes.temp88);

                iconByTemperature
                        .put("89", DrawableRes.temp89);

                iconByTemperature
                        .put("90", DrawableRes.temp90);

                iconByTemperature
                        .put("91", DrawableRes.temp91);

                iconByTemperature
                        .put("92", DrawableRes.temp92);

                iconByTemperature
                        .put("93", DrawableRes.temp93);

                iconByTemperature
                        .put("94", DrawableRes.temp94);

                iconByTemperature
                        .put("95", DrawableRes.temp95);

                iconByTemperature
                        .put("96", DrawableRes.temp96);

                iconByTemperature
                        .put("97", DrawableRes.temp97);

                iconByTemperature
                        .put("98", DrawableRes.temp98);

                iconByTemperature
                        .put("99", DrawableRes.temp99);

                iconByTemperature
                        .put("100", DrawableRes.temp100);

                iconByTemperature
                        .put("101", DrawableRes.temp101);

                iconByTemperature
                        .put("102", DrawableRes.temp102);

                iconByTemperature
                        .put("103", DrawableRes.temp103);

                iconByTemperature
                        .put("104", DrawableRes.temp104);

                iconByTemperature
                        .put("105", DrawableRes.temp105);

                iconByTemperature
                        .put("106", DrawableRes.temp106);

                iconByTemperature
                        .put("107", DrawableRes.temp107);

                iconByTemperature
                        .put("108", DrawableRes.temp108);

                iconByTemperature
                        .put("109", DrawableRes.temp109);

                iconByTemperature
                        .put("110", DrawableRes.temp110);

                iconByTemperature
                        .put("111", DrawableRes.temp111);

                iconByTemperature
                        .put("112", DrawableRes.temp112);

                iconByTemperature
                        .put("113", DrawableRes.temp113);

                iconByTemperature
                        .put("114", DrawableRes.temp114);

                iconByTemperature
                        .put("115", DrawableRes.temp115);

                iconByTemperature
                        .put("116", DrawableRes.temp116);

                iconByTemperature
                        .put("117", DrawableRes.temp117);

                iconByTemperature
                        .put("118", DrawableRes.temp118);

                iconByTemperature
                        .put("119", DrawableRes.temp119);

                iconByTemperature
                        .put("120", DrawableRes.temp120);

                iconByTemperature
                        .put("121", DrawableRes.temp121);

                iconByTemperature
                        .put("122", DrawableRes.temp122);

                iconByTemperature
                        .put("123", DrawableRes.temp123);

                iconByTemperature
                        .put("124", DrawableRes.temp124);

                iconByTemperature
                        .put("125", DrawableRes.temp125);

                iconByTemperature
                        .put("126", DrawableRes.temp126);

                iconByTemperature
                        .put("127", DrawableRes.temp127);

                iconByTemperature
                        .put("128", DrawableRes.temp128);

                iconByTemperature
                        .put("129", DrawableRes.temp129);

                iconByTemperature
                        .put("130", DrawableRes.temp130);

                iconByTemperature
                        .put("131", DrawableRes.temp131);

                iconByTemperature
                        .put("132", DrawableRes.temp132);

                iconByTemperature
                        .put("133", DrawableRes.temp133);

                iconByTemperature
                        .put("134", DrawableRes.temp134);

                iconByTemperature
                        .put("135", DrawableRes.temp135);

                iconByTemperature
                        .put("136", DrawableRes.temp136);

                iconByTemperature
                        .put("137", DrawableRes.temp137);

                iconByTemperature
                        .put("138", DrawableRes.temp138);

                iconByTemperature
                        .put("139", DrawableRes.temp139);

                iconByTemperature
                        .put("140", DrawableRes.temp140);

                iconByTemperature
                        .put("141", DrawableRes.temp141);

                iconByTemperature
                        .put("142", DrawableRes.temp142);

                iconByTemperature
                        .put("143", DrawableRes.temp143);

                iconByTemperature
                        .put("144", DrawableRes.temp144);

                iconByTemperature
                        .put("145", DrawableRes.temp145);

                iconByTemperature
                        .put("146", DrawableRes.temp146);

                iconByTemperature
                        .put("147", DrawableRes.temp147);

                iconByTemperature
                        .put("148", DrawableRes.temp148);

                iconByTemperature
                        .put("149", DrawableRes.temp149);

                iconByTemperature
                        .put("150", DrawableRes.temp150);

                iconByTemperature
                        .put("151", DrawableRes.temp151);

                iconByTemperature
                        .put("152", DrawableRes.temp152);

                iconByTemperature
                        .put("153", DrawableRes.temp153);

                iconByTemperature
                        .put("154", DrawableRes.temp154);

                iconByTemperature
                        .put("155", DrawableRes.temp155);

                iconByTemperature
                        .put("156", DrawableRes.temp156);

                iconByTemperature
                        .put("157", DrawableRes.temp157);

                iconByTemperature
                        .put("158", DrawableRes.temp158);

                iconByTemperature
                        .put("159", DrawableRes.temp159);

                // Last entry: the keys run from "0" to "160", one per whole number, and no higher
                // or negative value has an entry.
                iconByTemperature
                        .put("160", DrawableRes.temp160);

            }
            // get returns null for a temperature with no key, for example -3, or a Fahrenheit
            // value of 161. Unboxing that null into the int icon argument throws
            // NullPointerException, which the catch below logs, so no icon is posted.
            Notification notification = new Notification(
                    iconByTemperature.get(iconMapId),
                    title, System.currentTimeMillis());
            // A null ticker means posting or updating the icon shows no scrolling text in the
            // status bar.
            notification.tickerText = null;
            // Fills the expanded entry with the temperature title, the resource description and
            // the tap target built above.
            notification.setLatestEventInfo(context, title, desc, contentIntent);
            // With the fixed option the icon is an ongoing event that the user cannot clear.
            // Otherwise it can be cleared, and FLAG_ONLY_ALERT_ONCE keeps the repeated reposts
            // under the same id from alerting again.
            if (TemperatureIconPreferencesAct.isFixedTempNotification(context)) {
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
            } else {
                notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            }
            Log.d("TempAlarmService", "starte notification " + title + " mit id: " + title);
            // Reusing iconNotificationId replaces the previous icon, so at most one temperature
            // icon is shown at a time.
            notificationMgr.notify(iconNotificationId, notification);
        } catch (Resources.NotFoundException e) {
            // The subtypes have to come before RuntimeException or the code would not compile. All
            // four handlers do the same thing: they log through logException and nothing is
            // rethrown.
            logException(e);
        } catch (ClassNotFoundException e) {
            logException(e);
        } catch (NullPointerException e) {
            logException(e);
        } catch (RuntimeException e) {
            logException(e);
        }
    }

    /**
     * Prints the stack trace and writes the message to the debug log; the caller carries on as if
     * the call had returned normally.
     */
    private static void logException(Exception e) {
        e.printStackTrace();
        Log.d("TempAlarmService", "runtime exception" + e.getMessage());
    }


    /**
     * Sends a plain APPWIDGET_UPDATE broadcast so listening widget providers redraw. The rest
     * starts UpdateWidgetService with an update intent that carries the TemperatureWidget ids.
     */
    public static void updateWidgets(Context context) {
        Log.d("TempAlarmService", "update widget!");
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
        context.sendBroadcast(intent);
        // getAppWidgetIds returns the id of every placed TemperatureWidget instance, or an empty
        // array when none is placed. The array travels in EXTRA_APPWIDGET_IDS to
        // UpdateWidgetService.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context
                .getApplicationContext());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, TemperatureWidget.class));

        Intent updateIntent = new Intent(context,
                UpdateWidgetService.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
                appWidgetIds);

        context.startService(updateIntent);
    }

    static int tickCount = 0;

    /**
     * Handles one scheduled check. The steps run in a fixed order: reschedule, read the battery,
     * store the reading, warn if needed, update the icon, and refresh the widgets last, after the
     * new reading has been stored.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        super.onHandleIntent(intent);
        Log.d("TempAlarmService", "TemperatureCheck empfangen!");

        // Rescheduling comes first, so an exception thrown later in this method cannot stop the
        // next check from being scheduled.
        AlarmScheduler.rescheduleAlarm(getApplicationContext());


        // These defaults stay in effect when the battery intent cannot be read.
        Intent batteryIntent = null;
        int rawtemp = 0;
        double temp = 0;
        try {
            // Passing a null receiver returns the sticky ACTION_BATTERY_CHANGED intent without
            // registering anything. Its temperature extra is in tenths of a degree Celsius and
            // defaults to 0 when missing.
            batteryIntent = getApplicationContext().registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            rawtemp = batteryIntent.getIntExtra("temperature", 0);
        } catch (ReceiverCallNotAllowedException e) {
            // ignore
            Log.d("TempAlarmService", "receiver klappt nicht :/ ");
        }
        // If the battery intent could not be read, rawtemp is still 0 and the check goes on with 0
        // °C, or 32 in Fahrenheit. Dividing by 10f turns tenths into degrees: 312 becomes 31.2 °C,
        // or about 88.16 when Fahrenheit is selected.
        temp = TemperatureUtils.toPreferredUnit(
                getApplicationContext(), rawtemp / 10f);

        // The stored reading keeps the raw Celsius tenths rather than the converted value, and the
        // current time becomes both its timestamp and its _id row key. Stored history therefore
        // does not change when the unit setting does.
        TemperatureReading reading = new TemperatureReading();
        reading.setTimestamp(System.currentTimeMillis());
        reading.setTemperature(rawtemp);
        TempDataStorage.addReading(getApplicationContext(), reading);

        Log.d("TempAlarmService", "temp: " + temp + " warning temp "
                + TemperatureAlarmNotificationPreferencesActivity.getWarningTemperature(getApplicationContext()));
        // temp is already in the preferred unit, and UnitChangeListener converts the stored
        // threshold whenever the unit changes, so both sides use one unit. The warning fires on
        // every check while temp is at or above the threshold and warnings are active; for example
        // 45.0 reaches a threshold of 45.
        if (temp >= TemperatureAlarmNotificationPreferencesActivity.getWarningTemperature(
                getApplicationContext()) &&
                TemperatureAlarmNotificationPreferencesActivity.isWarningActive(
                        getApplicationContext())) {
            showWarningNotification(getApplicationContext(), temp);
        }
        // In the first icon mode the icon is shown on every check. In the second mode it is shown
        // only while TemperatureUtils.isCharging reports AC or USB and is removed otherwise. In
        // any other mode the icon is left as it is.
        if (TemperatureIconPreferencesAct.isNotificationTypeFirst(getApplicationContext())) {
            showIconNotification(getApplicationContext(), temp);
        } else if (TemperatureIconPreferencesAct.isNotificationTypeSecond(getApplicationContext())) {
            boolean charging = TemperatureUtils.isCharging(getApplicationContext());
            if (charging) {
                showIconNotification(getApplicationContext(), temp);
            } else {
                cancelIconNotification(getApplicationContext());
            }
        }
        // Runs on every check, whether or not any notification was posted.
        updateWidgets(getApplicationContext());
    }

    /**
     * Posts the high-temperature warning. The text ends with the temperature as a whole number
     * plus the unit suffix, so 45.6 is shown as "46". Only resource and class lookup failures are
     * caught here; any other exception goes to the caller.
     */
    public static void showWarningNotification(Context context, double temp) {
        NotificationManager notificationMgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        try {
            String clazzName = context.getResources().getString(ResourceIds.reflectionDefaultActivity);
            Class clazz = Class.forName(clazzName);
            Intent intent = new Intent(context, clazz);
            PendingIntent contentIntent = PendingIntent.getActivity(
                    context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
            );

            String title = context.getResources().getString(
                    ResourceIds.temperatureWarningActivatedTitle);
            String text = context.getResources().getString(
                    ResourceIds.temperatureWarningDesc)
                    + " "
                    + TemperatureUtils.integerFormat.format(temp)
                    + TemperatureUtils.getUnitSuffix(context);
            // The warning always uses the single fixed warning icon, independent of the
            // temperature icon map.
            Notification notification = new Notification(
                    DrawableRes.warningIcon, title,
                    System.currentTimeMillis());
            notification.setLatestEventInfo(context, title, text, contentIntent);
            // DEFAULT_LIGHTS takes the system default light behaviour. Sound and vibration are set
            // explicitly below, so they do not come from the defaults.
            notification.defaults |= Notification.DEFAULT_LIGHTS;

            // Called before the flags, the sound and the vibration are set. The flags below are
            // OR-ed in, while sound and vibrate are assigned outright and replace whatever this
            // call may have set.
            ThemeUtils.prepareNotification(notification);

            // Both branches set FLAG_AUTO_CANCEL, so tapping removes the warning. The endless mode
            // also adds FLAG_INSISTENT, which repeats the sound until the notification is
            // cancelled or the notification window is opened.
            if (TemperatureAlarmNotificationPreferencesActivity.isEndlessWarning(context)) {
                // alarmmode: repeat until user dismisses by click :)
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.flags |= Notification.FLAG_INSISTENT;
            } else {
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
            }
            // Forcing the sound switches the device ringer to normal mode, taking it out of silent
            // or vibrate before the notification is posted. This changes the device setting, and
            // the change is not undone here.
            if (TemperatureAlarmNotificationPreferencesActivity.isForceSound(context)) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }
            // The sound URI comes from the stored warning sound setting and is attached in every
            // mode, whether or not the ringer was forced.
            notification.sound = Uri.parse(TemperatureAlarmNotificationPreferencesActivity.getWarningSound(context));
            // Vibration pattern: no delay, then 1000 ms of vibration. When vibration is off the
            // field is set to null, so no vibration is requested.
            long[] vibrations = new long[]{0, 1000};
            if (TemperatureAlarmNotificationPreferencesActivity.isWarningVibrate(context)) {
                notification.vibrate = vibrations;
            } else {
                notification.vibrate = null;
            }
            Log.d("TempAlarmService", "starte notification " + title + " mit id: " + text);
            // Reposting under warningNotificationId replaces an earlier warning, so repeated
            // checks above the threshold keep a single warning entry.
            notificationMgr.notify(warningNotificationId, notification);
        } catch (Resources.NotFoundException e) {
            Log.d("TempAlarmService", "class not found " + e.getMessage());
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            Log.d("TempAlarmService", "class not found " + e.getMessage());
            e.printStackTrace();
        }
    }
}

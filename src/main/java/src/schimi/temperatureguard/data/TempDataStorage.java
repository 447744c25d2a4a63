/*
 * Keeps battery temperature readings in one SQLite table and builds the SQL used to read them
 * back. One database handle is opened lazily by getDatabase and then shared by every static
 * method. Each row stores the reading's timestamp in _id and its temperature value in temp. The
 * query methods only return SQL strings whose time bounds come from the current clock;
 * queryReadings turns such a string into TemperatureReading objects, and queryInt reads a single
 * number.
 */
package src.schimi.temperatureguard.data;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.ResourceIds;

public final class TempDataStorage {
    /**
     * Shared handle; it is null until the first getDatabase call, which opens it.
     */
    private static SQLiteDatabase database = null;

    private static SQLiteDatabase getDatabase(Context context) {
        if (database == null) {
            Log.d("TempDataStorage", "db is null :/");
            Log.d("TempDataStorage", "openDB");
            // The field is assigned before the table is created and seeded below. The getDatabase
            // calls those steps make therefore return this handle instead of opening the database
            // again.
            database = context.openOrCreateDatabase("tempdata", 4, null);
            Log.d("TempDataStorage", "init db");
            // _id holds the millisecond timestamp as text, and primary_key is filled in by SQLite
            // as the rowid. SQLite applies the text affinity of _id to the numeric literals in the
            // WHERE clauses below, so those comparisons are made as text, which follows numeric
            // order while all timestamps have the same number of digits.
            getDatabase(context).execSQL("CREATE TABLE IF NOT EXISTS temptable (primary_key integer PRIMARY KEY,_id varchar, temp int); ");
            // A newly created empty table gets one reading of the current battery temperature.
            // That gives formatTimeSinceFirst, which reads element 0, a row to find.
            if (isDbEmpty(context)) {
                int battemp = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("temperature", 0);
                TemperatureReading reading = new TemperatureReading();
                reading.setTimestamp(System.currentTimeMillis());
                reading.setTemperature(battemp);
                addReading(context, reading);
            }
        }
        return database;
    }

    /**
     * Returns true only when the query succeeds and finds zero rows.
     */
    private static boolean isDbEmpty(Context context) {
        Cursor c = null;
        int count = 0;
        try {
            c = getDatabase(context).rawQuery("select * from temptable;", null);
            count = c.getCount();
            if (count <= 0) {
                c.close();
                return true;
            }
        } catch (SQLException e) {
            Log.e("TempDataStorage", "Fehler " + e.toString());
        }
        c.close();
        Log.d("TempDataStorage", "isDBEmpty DB entries: " + count);
        return false;
    }

    /**
     * Day 0 rolls back to the last day of the previous month, so on March 15 the cutoff is the start of
     * the last day of February.
     */
    public static String lastMonthQuery() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.DAY_OF_MONTH, 0);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        return "select * from temptable WHERE _id > " + today.getTimeInMillis();
    }

    /**
     * Setting DAY_OF_WEEK to the first day of the week goes back to the
     * start of this week. The other fields clear the hour, minute and second.
     */
    public static String thisWeekQuery() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.DAY_OF_WEEK, today.getFirstDayOfWeek());
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        return "select * from temptable WHERE _id > " + today.getTimeInMillis();
    }

    /**
     * The start is midnight yesterday, so a call at 15:00 covers the last
     * 39 hours. On January 1 it rolls back into the previous year.
     */
    public static String last48HoursQuery() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.DAY_OF_YEAR, today.get(Calendar.DAY_OF_YEAR) - 1);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        Log.d("TempDataStorage", "48 hours: " + today.getTimeInMillis());
        long minusDay = today.getTimeInMillis();
        Log.d("TempDataStorage", "start: " + minusDay);
        return "select * from temptable where _id >= " + minusDay;
    }

    /**
     * Start of the current day in local time. The >= comparison includes a reading taken exactly
     * at that instant.
     */
    public static String todayQuery() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        Log.d("TempDataStorage", "today: " + today.getTimeInMillis());
        return "select * from temptable WHERE _id>=" + today.getTimeInMillis();
    }

    /**
     * A sliding window starting 15 × 60,000 = 900,000 ms before the moment of the call.
     */
    public static String last15MinutesQuery() {
        return "select * from temptable WHERE _id>=" + (Calendar.getInstance().getTimeInMillis() - DateUtils.MINUTE_IN_MILLIS * 15);
    }

    /**
     * Returns the two rows with the highest temp, highest first; the order among tied rows is not
     * fixed.
     */
    public static String maxTempQuery() {
        return "select * from temptable ORDER BY temp DESC LIMIT 2";
    }

    public static String minTempQuery() {
        return "select * from temptable ORDER BY temp ASC LIMIT 2";
    }

    /**
     * A single value, the average of the temp column; for example, rows of 305 and 315 average to
     * 310.
     */
    public static String avgTempQuery() {
        return "select avg(temp) from temptable";
    }

    /**
     * Expects a query whose rows include both _id and temp, as the select * queries here do. Each
     * row becomes a reading, with _id parsed back into a long timestamp.
     */
    public static List<TemperatureReading> queryReadings(Context context, String query) {
        Cursor c = getDatabase(context).rawQuery(query, null);
        List<TemperatureReading> readings = new ArrayList<TemperatureReading>();
        while (c.moveToNext()) {
            TemperatureReading reading = new TemperatureReading();
            String ts = c.getString(c.getColumnIndex("_id"));
            reading.setTemperature(c.getInt(c.getColumnIndex("temp")));
            reading.setTimestamp(Long.parseLong(ts));
            readings.add(reading);
        }
        c.close();
        Log.d("TempDataStorage", "elements:" + readings.size());
        return readings;
    }

    public static String formatTimeSinceFirst(Context context) {
        String firstTimeStr;
        // Ordering by _id ascending makes element 0 the oldest reading.
        List<TemperatureReading> temps = queryReadings(context, "select * from temptable ORDER BY _id ASC LIMIT 2");
        long firstTimestamp = temps.get(0).getTimestamp();
        long diff = System.currentTimeMillis() - firstTimestamp;
        // Whole days since the first reading, then the remainder in whole hours. A gap of 2 days
        // and 7.5 hours gives 2 and 7, shown as days plus hours; under one day only the hours are
        // shown, for example 5.
        int timeSinceFirst = (int) (diff / DateUtils.DAY_IN_MILLIS);
        if (timeSinceFirst == 0) {
            int hours = (int) (diff / DateUtils.HOUR_IN_MILLIS);
            String h = chooseUnit(hours, context, ResourceIds.hour, ResourceIds.hours);
            firstTimeStr = hours + " " + h;
        } else {
            // DAY_IN_MILLIS is a long, which keeps the product from overflowing int: 25 days is
            // 2,160,000,000 ms, above Integer.MAX_VALUE.
            int hours = (int) ((diff - timeSinceFirst * DateUtils.DAY_IN_MILLIS) / DateUtils.HOUR_IN_MILLIS);
            String d = chooseUnit(timeSinceFirst, context, ResourceIds.day, ResourceIds.days);
            String h = chooseUnit(hours, context, ResourceIds.hour, ResourceIds.hours);
            firstTimeStr = timeSinceFirst + " " + d + " " + hours + " " + h;
        }
        return firstTimeStr;
    }

    // the singular text is used for counts of 0 and 1, the plural text otherwise
    private static String chooseUnit(int count, Context context, int singularId, int pluralId) {
        String singular = ThemeUtils.getString(context, singularId);
        String plural = ThemeUtils.getString(context, pluralId);
        return (count == 1 || count == 0) ? singular : plural;
    }

    /**
     * Reads column 0 of the first row, which fits a single-value result such as the one
     * avgTempQuery returns.
     */
    public static int queryInt(Context context, String query) {
        Cursor c = getDatabase(context).rawQuery(query, null);
        c.moveToNext();
        int value = c.getInt(0);
        c.close();
        return value;
    }

    /**
     * The timestamp becomes the text key _id. A failed insert returns -1 and is only logged, so
     * the caller is not told about it.
     */
    public static void addReading(Context context, TemperatureReading temperatureReading) {
        ContentValues cv = new ContentValues();
        cv.put("_id", String.valueOf(temperatureReading.getTimestamp()));
        cv.put("temp", temperatureReading.getTemperature());
        if (getDatabase(context).insert("temptable", null, cv) == -1) {
            Log.d("TempDataStorage", "Fehler beim adden zu der DB!!! " + temperatureReading.toString());
        } else {
            Log.d("TempDataStorage", "added row to db: " + temperatureReading.toString());
        }
    }
}

/*
 * Battery and unit helpers. They read the charging state and the temperature from the sticky
 * battery-changed broadcast, and convert Celsius to whichever unit the preferences select,
 * together with the matching suffix.
 */
package src.schimi.temperatureguard.data;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.text.DecimalFormat;
import java.util.Random;

import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.TemperaturePreferencesActivity;

public final class TemperatureUtils {
    private static String celsiusSuffix = " ℃";
    private static String fahrenheitSuffix = " ℉";
    /**
     * Used to show whole numbers and to build the keys of the status-bar icon map.
     */
    public static DecimalFormat integerFormat = new DecimalFormat("0");
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    static Random random = new Random();

    public static boolean isCharging(Context context) {
        boolean pluggedAc;
        // Only AC and USB count as charging. Any other plugged value, including the -1 default
        // when the extra is missing, returns false.
        int plug = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("plugged", -1);
        if (plug == BatteryManager.BATTERY_PLUGGED_AC) {
            pluggedAc = true;
        } else {
            pluggedAc = false;
        }
        if (plug == BatteryManager.BATTERY_PLUGGED_USB) {
            return true;
        }
        if (pluggedAc) {
            return true;
        }
        return false;
    }

    /**
     * A null context gives 0.0. Otherwise the tenths value is converted, for example 312 to 31.2
     * °C, or about 88.16 °F, before rounding.
     */
    public static double getBatteryTemperature(Context context) {
        if (context != null) {
            Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            int temperature = intent.getIntExtra("temperature", 0);
            return convertTenthsToDisplay(temperature, context);
        }
        return 0.0;
    }

    /**
     * The integer tenths are divided by 10.0 and narrowed to float before the unit conversion and
     * ThemeUtils.round.
     */
    public static double convertTenthsToDisplay(int temperature, Context context) {
        double d = temperature / 10.0;
        return ThemeUtils.round(toPreferredUnit(context, (float) d));
    }

    public static String getTemperatureText(Context context) {
        return getBatteryTemperature(context) + " " + getUnitSuffix(context);
    }

    public static String getUnitSuffix(Context context) {
        return TemperaturePreferencesActivity.isCelsius(context) ? celsiusSuffix : fahrenheitSuffix;
    }

    /**
     * The input must be in Celsius; it is returned unchanged when Celsius is selected.
     */
    public static float toPreferredUnit(Context context, float celsius) {
        if (!TemperaturePreferencesActivity.isCelsius(context)) {
            return celsiusToFahrenheit(celsius);
        }
        return celsius;
    }

    /**
     * 100 gives 212 and 0 gives 32. fahrenheitToCelsius reverses this, turning 212 back into 100.
     */
    public static float celsiusToFahrenheit(float celsius) {
        return ((9.0f * celsius) / 5.0f) + 32.0f;
    }

    public static float fahrenheitToCelsius(float fahrenheit) {
        return ((fahrenheit - 32.0f) * 5.0f) / 9.0f;
    }
}

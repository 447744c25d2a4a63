/*
 * Collects the three preference XML resource ids from the premium package's R class. The settings
 * screens load their layouts from these ids.
 */
package src.schimi.temperatureguard;

import src.schimi.temperatureguardpremium.R;

/**
 * Preference XML resource ids.
 */
public final class PreferenceResourceIds {

    public static final int alarmPreferencesId = R.xml.alarm_preferences;
    public static final int temperaturePreferencesId = R.xml.temperature_preferences;
    public static final int iconPreferencesId = R.xml.icon_preferences;

}

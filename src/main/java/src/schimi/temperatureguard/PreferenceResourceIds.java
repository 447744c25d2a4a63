package src.schimi.temperatureguard;

/**
 * Preference XML resource ids.
 */
public final class PreferenceResourceIds {

    /**
     * Hard-coded resource ids; they must be kept in step with the generated ids for these XML
     * files.
     */
    public static final int alarmPreferencesId = 2131034112;
    public static final int temperaturePreferencesId = 2131034116;
    public static final int iconPreferencesId = 2131034117;

}

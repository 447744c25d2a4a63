package src.schimi.basicslidingmenuapp;

/**
 * Resource ids of the preference XML files passed to addPreferencesFromResource.
 */
public final class PreferenceResIds {
	
	public static final int appDesignXml = 2131034113;
	public static final int mainPrefsXml = 2131034114;
    public static final int alarmPrefsXml = 2131034115;
	
}

/*
 * Maps each preference screen to its XML resource id; the preference activities load their screens
 * through these constants.
 */
package src.schimi.basicslidingmenuapp;

import src.schimi.temperatureguardpremium.R;

public final class PreferenceResIds {
	
	public static final int appDesignXml = R.xml.app_design_preferences;
	public static final int mainPrefsXml = R.xml.main_preferences;
    public static final int alarmPrefsXml = R.xml.news_preferences;
	
}

/*
 * getPreferences opens a named private file, while getString and putString always use the app's
 * default preferences, which ThemeSettings uses for "theme". putString commits synchronously, so
 * the value is stored when the call returns.
 */
package src.schimi.basicslidingmenuapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsHelper
{
	public static SharedPreferences getPreferences(Context context, String name)
	{
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value)
	{
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}
}

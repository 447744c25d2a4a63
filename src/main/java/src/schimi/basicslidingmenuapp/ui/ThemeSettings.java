package src.schimi.basicslidingmenuapp.ui;

import android.content.Context;

import src.schimi.basicslidingmenuapp.preferences.PrefsHelper;
import src.schimi.temperatureguardpremium.R;

/**
 * The theme name ("Dark" or "Light", see R.array.themes) is stored under "theme" in the default preferences.
 */
public final class ThemeSettings
{
	public static String getThemeName(Context context)
	{
		return PrefsHelper.getString(context, "theme", "Dark");
	}

	public static void setThemeName(Context context, String themeName)
	{
		PrefsHelper.putString(context, "theme", themeName);
	}

	public static int getThemeId(Context context)
	{
		return "Light".equals(getThemeName(context)) ? R.style.TempGuardLight : R.style.TempGuardDark;
	}
}

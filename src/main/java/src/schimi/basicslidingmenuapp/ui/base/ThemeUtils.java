/*
 * Helpers shared across screens: resource strings, the package name and the store link built from
 * it, the theme check through ThemeSettings, the premium check through the host activity, a
 * restart for theme changes, one-decimal rounding and light settings for a notification.
 */
package src.schimi.basicslidingmenuapp.ui.base;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import src.schimi.basicslidingmenuapp.BasicSlidingMenuApp;
import src.schimi.basicslidingmenuapp.ui.ThemeSettings;
import src.schimi.temperatureguardpremium.R;

public final class ThemeUtils
{
	public static String getString(Context context, int id)
	{
		return context.getResources().getString(id);
	}

	public static String getFormattedString(Context context, int id, Object arg)
	{
		return context.getResources().getString(id, arg);
	}

	public static String getPackageName(Context context)
	{
		return context.getPackageName();
	}

	public static String getStoreUrlPrefix(Context context)
	{
		return "market://details?id=";
	}

	public static String getRateUrl(Context context)
	{
		return getStoreUrlPrefix(context) + getPackageName(context);
	}

	public static boolean isDarkTheme(Context context)
	{
		// Any stored name other than "Light" maps to the dark style, so an unknown name counts as
		// dark.
		return ThemeSettings.getThemeId(context) == R.style.TempGuardDark;
	}

	public static boolean isPremium(Activity activity)
	{
		// Requires the activity to be a BasicSlidingMenuApp, or the cast throws.
		return ((BasicSlidingMenuApp) activity).isPurchased();
	}

	/** Restarts the launcher activity so that the stored theme applies. */
	public static void reloadTheme(Context context)
	{
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// CLEAR_TASK takes effect only together with NEW_TASK; the two flags end the old task so
		// the activity starts again with the stored theme.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	/** One decimal. */
	public static double round(double value)
	{
		// Example: 38.46 × 10 = 384.6, which rounds to 385, and 385 / 10.0 = 38.5.
		return Math.round(value * 10) / 10.0;
	}

	/** A red blinking light for the warning. */
	public static void prepareNotification(Notification notification)
	{
		// One cycle lasts 1.5 s: 500 ms on, then 1000 ms off. The LED fields take effect only with
		// FLAG_SHOW_LIGHTS, which |= adds while keeping the other flags.
		notification.ledARGB = 0xffff0000;
		notification.ledOnMS = 500;
		notification.ledOffMS = 1000;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
	}
}

/*
 * Counts launches and keeps the first launch time and two stop flags in a private preferences
 * file. appLaunched does the counting, and showRateDialogIfNeeded checks both thresholds before
 * building a three-button dialog; its Later and Never listeners call postpone and decline. Once
 * either flag is set, isDone makes both public methods return at once.
 */
package src.schimi.basicslidingmenuapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguardpremium.R;

/**
 * Asks for a rating after LAUNCHES_UNTIL_PROMPT launches and DAYS_UNTIL_PROMPT days, until rated or declined.
 * Everything is kept in "<package>.a2r_ALL" under keys "<package>.a2r_<NAME>".
 */
public final class AppRater
{
  static final int LAUNCHES_UNTIL_PROMPT = 5;
  static final int DAYS_UNTIL_PROMPT = 3;

  private static SharedPreferences getPrefs(Context context)
  {
    return context.getSharedPreferences(ThemeUtils.getPackageName(context) + ".a2r_ALL", Context.MODE_PRIVATE);
  }

  private static String key(Context context, String name)
  {
    // Example: for package src.schimi.temperatureguardpremium, the name LAUNCH_COUNT gives
    // src.schimi.temperatureguardpremium.a2r_LAUNCH_COUNT.
    return ThemeUtils.getPackageName(context) + ".a2r_" + name;
  }

  private static boolean isDone(Context context, SharedPreferences prefs)
  {
    // Either flag ends counting and prompting for good, because nothing in this class clears them.
    return prefs.getBoolean(key(context, "HAS_RATED"), false) || prefs.getBoolean(key(context, "DONT_SHOW_AGAIN"), false);
  }

  public static void appLaunched(Context context)
  {
    SharedPreferences prefs = getPrefs(context);
    if (isDone(context, prefs)) { return; }
    SharedPreferences.Editor editor = prefs.edit();
    // The count and the first launch time go into one editor, so a single commit stores both
    // together.
    editor.putLong(key(context, "LAUNCH_COUNT"), prefs.getLong(key(context, "LAUNCH_COUNT"), 0) + 1);
    // A stored 0 means no start time was recorded, so only the first counted launch sets it;
    // postpone overwrites it later.
    if (prefs.getLong(key(context, "FIRST_LAUNCH"), 0) == 0)
    {
      editor.putLong(key(context, "FIRST_LAUNCH"), System.currentTimeMillis());
    }
    commit(editor);
  }

  public static void showRateDialogIfNeeded(Activity activity)
  {
    SharedPreferences prefs = getPrefs(activity);
    if (isDone(activity, prefs)) { return; }
    // Example: with 5 launches and a first launch at time T, the dialog shows from T + 3 ×
    // 86,400,000 = T + 259,200,000 ms onward. The 24L keeps the multiplication in long arithmetic.
    if (prefs.getLong(key(activity, "LAUNCH_COUNT"), 0) >= LAUNCHES_UNTIL_PROMPT
        && System.currentTimeMillis() >= prefs.getLong(key(activity, "FIRST_LAUNCH"), 0) + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000)
    {
      // Showing the dialog writes nothing, so it appears again on every call until one of the
      // buttons changes the stored state.
      new AlertDialog.Builder(activity)
          .setTitle(R.string.rateTitle)
          .setMessage(R.string.rateMessage)
          .setPositiveButton(R.string.rateNow, new RateClickListener(activity))
          .setNeutralButton(R.string.rateLater, new RateLaterListener(activity))
          .setNegativeButton(R.string.rateNever, new RateNeverListener(activity))
          .show();
    }
  }

  /** Later: launches and days are counted again from now. */
  static void postpone(Context context)
  {
    SharedPreferences.Editor editor = getPrefs(context).edit();
    editor.putLong(key(context, "LAUNCH_COUNT"), 0);
    editor.putLong(key(context, "FIRST_LAUNCH"), System.currentTimeMillis());
    commit(editor);
  }

  /** Never: the dialog is not shown again. */
  static void decline(Context context)
  {
    SharedPreferences.Editor editor = getPrefs(context).edit();
    editor.putBoolean(key(context, "DONT_SHOW_AGAIN"), true);
    commit(editor);
  }

  static void commit(SharedPreferences.Editor editor)
  {
    // commit writes synchronously, so a read made right after it sees the new values, and the
    // tests rely on this.
    editor.commit();
  }
}

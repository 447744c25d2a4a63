/*
 * Handles the rate button of a dialog: it opens the rating URL, dismisses the dialog and records
 * that the user has rated.
 */
package src.schimi.basicslidingmenuapp;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

final class RateClickListener
  implements DialogInterface.OnClickListener
{
  final Context context;

  RateClickListener(Context context)
  {
    this.context = context;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    String url = ThemeUtils.getRateUrl(this.context);
    Log.d("AppRater", "url:" + url);
    Uri uri = Uri.parse(url);
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    // If startActivity throws, the later steps do not run, so the dialog stays open and the rated
    // flag is not stored.
    this.context.startActivity(intent);
    dialog.dismiss();
    // Both the preference file and the key start with the package name; for package p the flag is
    // p.a2r_HAS_RATED in file p.a2r_ALL.
    SharedPreferences.Editor editor = this.context.getSharedPreferences(ThemeUtils.getPackageName(this.context) + ".a2r_ALL", Context.MODE_PRIVATE).edit();
    editor.putBoolean(ThemeUtils.getPackageName(this.context) + ".a2r_HAS_RATED", true);
    AppRater.commit(editor);
  }
}

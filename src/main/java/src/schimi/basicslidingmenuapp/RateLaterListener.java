/*
 * Handles the rating dialog's Later button by calling AppRater.postpone with the context given at
 * construction.
 */
package src.schimi.basicslidingmenuapp;

import android.content.Context;
import android.content.DialogInterface;

final class RateLaterListener
  implements DialogInterface.OnClickListener
{
  final Context context;

  RateLaterListener(Context context)
  {
    this.context = context;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    AppRater.postpone(this.context);
  }
}

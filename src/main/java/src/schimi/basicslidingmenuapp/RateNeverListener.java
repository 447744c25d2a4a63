/*
 * Handles the rating dialog's Never button by calling AppRater.decline with the context given at
 * construction.
 */
package src.schimi.basicslidingmenuapp;

import android.content.Context;
import android.content.DialogInterface;

final class RateNeverListener
  implements DialogInterface.OnClickListener
{
  final Context context;

  RateNeverListener(Context context)
  {
    this.context = context;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    AppRater.decline(this.context);
  }
}

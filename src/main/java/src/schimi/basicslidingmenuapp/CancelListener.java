/*
 * Dialog button handler that only cancels its dialog.
 */
package src.schimi.basicslidingmenuapp;

import android.content.DialogInterface;

final class CancelListener
  implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.cancel();
  }
}

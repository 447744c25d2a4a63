/*
 * Forwards a tap on a drawer row to selectItem, so the row position is also the index into the
 * fragment list.
 */
package src.schimi.basicslidingmenuapp;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BasicSlidingMenuApp activity;

  DrawerItemClickListener(BasicSlidingMenuApp activity)
  {
    this.activity = activity;
  }

  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.activity.selectItem(position);
  }
}

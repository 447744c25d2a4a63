package src.schimi.apps;

import android.support.v4.view.bt;

final class PageChangeListener
  implements bt
{
  final AppsFragment fragment;

  PageChangeListener(AppsFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void b(int state)
  {
  }

  public final void a(int position, float offset)
  {
  }

  public final void a(int position)
  {
    this.fragment.counter.setText(1 + position + "/" + this.fragment.apps.size());
  }
}

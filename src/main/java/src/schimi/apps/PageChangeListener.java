/*
 * Keeps the apps counter in step with the pager; only page selection updates anything.
 */
package src.schimi.apps;

import android.support.v4.view.ViewPager;

final class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final AppsFragment fragment;

  PageChangeListener(AppsFragment fragment)
  {
    this.fragment = fragment;
  }

  public final void onPageScrollStateChanged(int state)
  {
  }

  public final void onPageScrolled(int position, float offset, int offsetPixels)
  {
  }

  public final void onPageSelected(int position)
  {
    // Positions are zero-based, so selecting position 2 of 5 shows "3/5"; 1 + position is added as
    // ints before the string is joined.
    this.fragment.counter.setText(1 + position + "/" + this.fragment.apps.size());
  }
}

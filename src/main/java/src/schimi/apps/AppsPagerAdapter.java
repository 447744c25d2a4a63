/*
 * Feeds the apps pager with one clickable ImageView per entry, created when a page is needed and
 * removed when it is dropped. The view itself is the page key, which isViewFromObject compares by
 * identity.
 */
package src.schimi.apps;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

final class AppsPagerAdapter extends PagerAdapter
{
  final AppsFragment fragment;
  List<AppEntry> apps;

  public AppsPagerAdapter(AppsFragment fragment, List<AppEntry> apps)
  {
    this.fragment = fragment;
    this.apps = apps;
  }

  public final int getCount()
  {
    return this.apps.size();
  }

  public final boolean isViewFromObject(View view, Object object)
  {
    return view == object;
  }

  public final Object instantiateItem(ViewGroup container, int position)
  {
    ImageView imageView = new ImageView(this.fragment.getActivity());
    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    imageView.setImageResource(this.apps.get(position).iconResId);
    container.addView(imageView, 0);
    // The listener captures this position, so a tap opens the entry that was at that index when
    // the page was built.
    imageView.setOnClickListener(new AppClickListener(this, position));
    return imageView;
  }

  public final void destroyItem(ViewGroup container, int position, Object object)
  {
    // The object is the ImageView returned by instantiateItem, so it can be removed directly.
    container.removeView((View) object);
  }
}

/*
 * Opens the store page of one listed app when its pager image is tapped.
 */
package src.schimi.apps;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

final class AppClickListener
  implements View.OnClickListener
{
  final AppsPagerAdapter adapter;
  final int position;

  AppClickListener(AppsPagerAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public final void onClick(View view)
  {
    // The position is fixed when the page is built, so the URL is the store prefix followed by the
    // package name at that index, e.g. the prefix plus "src.appmaker.nameapp".
    String url = ThemeUtils.getStoreUrlPrefix(this.adapter.fragment.getActivity()) + this.adapter.fragment.apps.get(this.position).packageName;
    Log.d("AppRater", "url:" + url);
    Uri uri = Uri.parse(url);
    // A VIEW intent lets the system pick whichever activity handles this URL.
    Intent intent = new Intent("android.intent.action.VIEW", uri);
    this.adapter.fragment.getActivity().startActivity(intent);
  }
}

/*
 * Shows a swipeable pager of other apps with a "current/total" counter. The list is filled once
 * per fragment instance, with dark or light icons chosen from the theme; the dark set has one more
 * entry than the light set. The running package is then dropped. The pager adapter, each click
 * listener and the page listener all read this same list, and the page listener also writes to the
 * counter field.
 */
package src.schimi.apps;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import src.schimi.basicslidingmenuapp.ui.base.SlidingMenuFragment;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;

public final class AppsFragment extends SlidingMenuFragment
{
	List<AppEntry> apps;
	TextView counter;
	
	public AppsFragment() {
		this.apps = new ArrayList<AppEntry>();
	}

	@Override
	public final int getLayoutId() {
		return LayoutRes.layoutId;		
	}

	@Override
	public final void onViewCreated(View view) {
		// The list outlives view recreation, so filling it only when empty avoids duplicate
		// entries on later onViewCreated calls.
		if (apps.size() == 0)
		{
			if (ThemeUtils.isDarkTheme(getActivity()))
			{
				this.apps.add(new AppEntry (this, "src.appmaker.whereismyapp.play", AppIcons.whereIsMyAppDark));
				this.apps.add(new AppEntry (this, "src.appmaker.temperatureguardfree", AppIcons.temperatureDark));
				this.apps.add(new AppEntry (this, "src.appmaker.nameapp", AppIcons.nameAppDark));
				this.apps.add(new AppEntry (this, "src.appmaker.bitcoin", AppIcons.bitcoinDark));
				this.apps.add(new AppEntry (this, "src.appmaker.netspeed", AppIcons.netSpeedDark));
				this.apps.add(new AppEntry (this, "src.appmaker.newsreader.fefe", AppIcons.newsReaderDark));
			}
			else
			{
				this.apps.add(new AppEntry (this, "src.appmaker.whereismyapp.play", AppIcons.whereIsMyAppLight));
				this.apps.add(new AppEntry (this, "src.appmaker.temperatureguardfree", AppIcons.temperatureLight));
				this.apps.add(new AppEntry (this, "src.appmaker.nameapp", AppIcons.nameAppLight));
				this.apps.add(new AppEntry (this, "src.appmaker.bitcoin", AppIcons.bitcoinLight));
				this.apps.add(new AppEntry (this, "src.appmaker.netspeed", AppIcons.netSpeedLight));
			}
		}

		// the running app is not advertised to itself
		for(AppEntry entry : this.apps)
		{
			if (entry.packageName.equals(ThemeUtils.getPackageName(this.getActivity())))
			{
				this.apps.remove(entry);
				Log.d(tag, "removed: "+ entry.packageName + " from apps fragment");
				// The break right after remove is required, because advancing the for-each
				// iterator after a structural change throws ConcurrentModificationException; each
				// package name appears only once in either list.
				break;
			}
		}
				
		// The counter must be assigned before the page listener is set, since that listener writes
		// straight to this field.
		this.counter = (TextView) view.findViewById(IdRes.counterId);
		ViewPager pager = (ViewPager) view.findViewById(IdRes.pagerId);
		pager.setAdapter(new AppsPagerAdapter(this, this.apps));
		// The pager starts on its first page, so the counter begins at 1.
		this.counter.setText("1/" + this.apps.size());
		pager.setOnPageChangeListener(new PageChangeListener(this));
	}	
}

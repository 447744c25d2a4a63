package src.schimi.temperatureguard.ui.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import src.schimi.apps.AppsFragment;
import src.schimi.basicslidingmenuapp.ui.base.AgendaFragment;
import src.schimi.basicslidingmenuapp.ui.base.HelpFragment;
import src.schimi.basicslidingmenuapp.ui.base.PremiumFragment;
import src.schimi.basicslidingmenuapp.ui.base.SlidingListViewAdapter;
import src.schimi.basicslidingmenuapp.ui.base.ThemeUtils;
import src.schimi.temperatureguard.DrawableRes;
import src.schimi.temperatureguard.ResourceIds;

/**
 * This adapter represents the menu which can be opened by the user to select between the main items of the app.
 * Every main item has a title and an icon which is defined in the {@link #addItems} method.
 * To be able to open a fragment, every item has its own instance of a fragment, which will be returned by the {@link #getFragments()} method.
 */
public final class TempGuardMenuAdapter extends SlidingListViewAdapter {


	public TempGuardMenuAdapter(Context context, FragmentActivity activity) {
		super(context, activity);
	}

	@Override
    public final void addItems(Context context ){
		
		// The order of items here must match getFragments position for position, because each menu
		// item opens the fragment at the same index.
		items.add(createItem(ResourceIds.menuStatus, android.R.drawable.ic_menu_view));
		items.add(createItem(ResourceIds.menuLiveDiagram, android.R.drawable.ic_menu_zoom));
		items.add(createItem(ResourceIds.menuHistoryDiagram, android.R.drawable.ic_menu_recent_history));
		items.add(createItem(ResourceIds.menuSettings, android.R.drawable.ic_menu_preferences));
		
		// The premium entry appears only for non-premium users. getFragments checks the same
		// condition at the same position, so both lists keep equal length. If premium status
		// changes between the two calls, every later item opens the wrong fragment.
		if(!ThemeUtils.isPremium(activity)){
			Log.d("TempGuardSlidingListViewAdapter", "adde premium frag");
			items.add(createItem(ResourceIds.menuPremium, DrawableRes.premiumIcon));
		}
		
		items.add(createItem(ResourceIds.menuInfo, android.R.drawable.ic_menu_info_details));
		items.add(createItem(ResourceIds.menuAgenda, android.R.drawable.ic_menu_agenda));
		// The apps entry reuses the info icon.
		items.add(createItem(ResourceIds.menuApps, android.R.drawable.ic_menu_info_details));
		items.add(createItem(ResourceIds.menuHelp, android.R.drawable.ic_menu_help));
		
	}

	/**
	 * A list containing an instance of every fragment which is displayed in the fragment area depending on the main menu item the user selected.
	 */
	@Override
    public final List<Fragment> getFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new BatteryStatusFragment());
		fragments.add(new LiveDiagramFragment());
		fragments.add(new ScrollableDiagramFragment());
		fragments.add(new TemperaturePreferencesFragment());
		// Same condition and position as in addItems; change both together.
		if(!ThemeUtils.isPremium(activity)){
			fragments.add(new PremiumFragment());
			Log.d("TempGuardSlidingListViewAdapter", "adde premium frag2");
		}
		
		fragments.add(new InfoFragment());
		fragments.add(new AgendaFragment());
		fragments.add(new AppsFragment());
		fragments.add(new HelpFragment());
		return fragments;
	}

}

package src.schimi.basicslidingmenuapp.ui.base;

import android.view.View;

import src.schimi.temperatureguardpremium.R;

/**
 * The help page: its text is in the layout.
 */
public final class HelpFragment extends SlidingMenuFragment
{
	@Override
	public final int getLayoutId()
	{
		return R.layout.help_fragment;
	}

	@Override
	public final void onViewCreated(View view)
	{
	}
}

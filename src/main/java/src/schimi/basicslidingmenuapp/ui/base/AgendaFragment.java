package src.schimi.basicslidingmenuapp.ui.base;

import android.view.View;

import src.schimi.temperatureguardpremium.R;

/**
 * The agenda page: its text is in the layout.
 */
public final class AgendaFragment extends SlidingMenuFragment
{
	@Override
	public final int getLayoutId()
	{
		return R.layout.agenda_fragment;
	}

	@Override
	public final void onViewCreated(View view)
	{
	}
}

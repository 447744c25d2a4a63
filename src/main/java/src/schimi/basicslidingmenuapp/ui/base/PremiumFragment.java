/*
 * Shows the premium page and sends a tap on its premiumButton to the host activity's
 * launchPurchase.
 */
package src.schimi.basicslidingmenuapp.ui.base;

import android.view.View;

import src.schimi.basicslidingmenuapp.BasicSlidingMenuApp;
import src.schimi.temperatureguardpremium.R;

/**
 * The premium page: its button starts the purchase.
 */
public final class PremiumFragment extends SlidingMenuFragment
{
	@Override
	public final int getLayoutId()
	{
		return R.layout.premium_fragment;
	}

	@Override
	public final void onViewCreated(View view)
	{
		// The cast requires the host activity to be a BasicSlidingMenuApp; any other host throws
		// ClassCastException on the first tap.
		view.findViewById(R.id.premiumButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				((BasicSlidingMenuApp) getActivity()).launchPurchase();
			}
		});
	}
}

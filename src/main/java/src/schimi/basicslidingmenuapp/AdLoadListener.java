/*
 * Logs failed banner loads with the ad unit id and a readable error name.
 */
package src.schimi.basicslidingmenuapp;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener
{
	public AdLoadListener(BasicSlidingMenuApp basicSlidingMenuApp,
			final String adUnitId) {
		super();
		this.app = basicSlidingMenuApp;
		this.adUnitId = adUnitId;
	}
	final BasicSlidingMenuApp app;
	final String adUnitId;
	
	@Override
	public void onAdFailedToLoad(int errorCode)
	{
		super.onAdFailedToLoad(errorCode);
		// For codes that getAdErrorMessage does not map, the name is empty, so only the unit id
		// shows in the log.
		Log.d("BasicSlidingMenuApp", "could not load ad: :/ ad id: " + adUnitId +" error_code: " + BasicSlidingMenuApp.getAdErrorMessage(errorCode));
	}
}

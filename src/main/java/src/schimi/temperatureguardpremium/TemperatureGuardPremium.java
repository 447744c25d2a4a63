package src.schimi.temperatureguardpremium;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import src.schimi.temperatureguard.TempGuardActivity;

public class TemperatureGuardPremium extends TempGuardActivity {

    @Override
    public final void loadAds() {
        // The flag is compared with the string "true"; any other value leaves the ad banner
        // visible.
        if (getResources().getString(R.string.tempguard_isPremium).equals("true")) {//this is for premium version
            ((RelativeLayout) findViewById(R.id.adBanner)).setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isPurchased() {//isPurchased method for premium version
    	//abfrage ob premium freigeschaltet ist
    	Log.d("TemperatureGuardPremium", "bin hier");
    	// This build always reports the premium purchase as made.
    	return true;
    }

}

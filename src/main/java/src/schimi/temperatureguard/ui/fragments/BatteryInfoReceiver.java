package src.schimi.temperatureguard.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Writes the battery health and plug state of a battery broadcast into the fragment's batteryInfo.
 */
final class BatteryInfoReceiver extends BroadcastReceiver {

	final BatteryStatusFragment fragment;

	BatteryInfoReceiver(BatteryStatusFragment batteryStatusFragment) {
		fragment = batteryStatusFragment;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		fragment.batteryInfo = BatteryStatusFragment.healthToString(intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN)) + ", "
				+ BatteryStatusFragment.pluggedToString(intent.getIntExtra("plugged", 0));
	}
}

/*
 * Handler that, after receiving message 1, sends message 1 to itself again one second later, so
 * each delivery schedules the next; other codes are ignored.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

	final BatteryStatusFragment fragment;

	RefreshHandler(BatteryStatusFragment batteryStatusFragment) {
		fragment = batteryStatusFragment;

	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			this.sendEmptyMessageDelayed(1, 1000);

			break;
		}
	}
}

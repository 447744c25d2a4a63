/*
 * Shows the highest and lowest stored readings with their times, the time since the first reading,
 * and the average temperature. These are read from TempDataStorage when the view is created and
 * again on each resume. onViewCreated also starts a background loop that posts a
 * TemperatureTextUpdater to the UI thread every 750 ms while running is true. onDestroy clears
 * running, which ends the loop. healthToString and pluggedToString turn BatteryManager codes into
 * short labels.
 */
package src.schimi.temperatureguard.ui.fragments;

import android.content.BroadcastReceiver;
import android.os.BatteryManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import src.schimi.basicslidingmenuapp.ui.base.SlidingMenuFragment;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.LayoutRes;
import src.schimi.temperatureguard.data.TempDataStorage;
import src.schimi.temperatureguard.data.TemperatureReading;
import src.schimi.temperatureguard.data.TemperatureUtils;

/**
 * Fragment showing the current battery temperature and statistics.
 */
public final class BatteryStatusFragment extends SlidingMenuFragment implements Runnable {

	/**
	 * Set to true before the update thread starts and cleared in onDestroy; the loop checks it on
	 * each pass.
	 */
	boolean running = false;
	private Handler handler = new RefreshHandler(this);
	private BroadcastReceiver batteryReceiver = new BatteryInfoReceiver(this);
	String batteryInfo = "";

	/**
	 * Text for a battery health code.
	 */
	static String healthToString(int health) {
		// The comparisons run in order, and any code not listed, such as BATTERY_HEALTH_UNKNOWN,
		// falls through to "unknown".
		return health == BatteryManager.BATTERY_HEALTH_GOOD ? "good"
				: health == BatteryManager.BATTERY_HEALTH_OVERHEAT ? "overheat"
				: health == BatteryManager.BATTERY_HEALTH_DEAD ? "dead"
				: health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE ? "over voltage" : health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE ? "unspecified failure" : health == BatteryManager.BATTERY_HEALTH_COLD ? "cold" : "unknown";
	}

	/**
	 * Text for a battery plug state.
	 */
	static String pluggedToString(int plugged) {
		String text;
		switch (plugged) {
		case 0:
			text = "unplugged";
			break;
		case BatteryManager.BATTERY_PLUGGED_AC:
			text = "power ac";
			break;
		case BatteryManager.BATTERY_PLUGGED_USB:
			text = "power usb";
			break;
		// 3 is the AC flag (1) and the USB flag (2) combined; any other value, e.g. 5, gives
		// "power unknown".
		case 3:
			text = "power ac/usb";
			break;
		case BatteryManager.BATTERY_PLUGGED_WIRELESS:
			text = "power wireless";
			break;
		default:
			text = "power unknown";
			break;
		}
		return text;
	}


	/**
	 * The fragment's UI.
	 */
	@Override
	public final int getLayoutId() {
		return LayoutRes.batteryStatusFragment;
	}

	/**
	 * The fragment's UI.
	 */
	@Override
	public final void onViewCreated(View content) {

		// The flag is set before the thread starts so the loop does not find it false and exit at
		// once.
		running = true;
		new Thread(this).start();

		updateViews(content);
	}

	private void updateViews(View content) {
		TextView eintragMax = (TextView) content.findViewById(IdRes.maxEntry);
		TextView eintragMin = (TextView) content.findViewById(IdRes.minEntry);

		List<TemperatureReading> dataMax = TempDataStorage.queryReadings(getActivity(), TempDataStorage.maxTempQuery());
		List<TemperatureReading> dataMin = TempDataStorage.queryReadings(getActivity(), TempDataStorage.minTempQuery());

		// Each query is expected to return at least one reading; an empty result makes get(0)
		// throw IndexOutOfBoundsException.
		setTimestampText(eintragMax, dataMax.get(0));
		setTimestampText(eintragMin, dataMin.get(0));

		final TextView timeSinceFirstView = (TextView) content.findViewById(IdRes.timeSinceFirstText);
		timeSinceFirstView.setText(TempDataStorage.formatTimeSinceFirst(getActivity()));

		// The average comes back as an int and goes through the same tenths-to-display conversion
		// as the max and min readings.
		int avgTenths = TempDataStorage.queryInt(getActivity(), TempDataStorage.avgTempQuery());


		final TextView averageView = (TextView) content.findViewById(IdRes.averageText);
		averageView.setText(TemperatureUtils.convertTenthsToDisplay(avgTenths, getActivity()) + " " + TemperatureUtils.getUnitSuffix(getActivity()));
	}

	@Override
	public final void onResume() {
		super.onResume();
		// getView is null before the view exists or after it is destroyed, so the refresh is
		// skipped then.
		if (getView() != null) {
			updateViews(getView());
		}
	}

	private void setTimestampText(final TextView textView, TemperatureReading reading) {
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("EEE, dd-MM-yyyy HH:mm:ss");

		textView.setText(TemperatureUtils.convertTenthsToDisplay(reading.getTemperature(), getActivity()) + " "
				+ TemperatureUtils.getUnitSuffix(getActivity()) + "\n" + sdf.format(new Date(reading.getTimestamp())));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		running = false;
	}

	@Override
	public final void run() {
		// Each pass posts one update and then sleeps for 750 ms. An interruption is only printed,
		// so only running becoming false ends the loop.
		while (running) {
			try {
				getActivity().runOnUiThread(new TemperatureTextUpdater(this));
				Thread.sleep(750);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.d(tag, "update thread ende");
	}

	@Override
	public final void onPause() {
		super.onPause();
	}





}

/*
 * App widget provider that hands all drawing to UpdateWidgetService. Update broadcasts, whether
 * handled in onUpdate or in onReceive, look up every widget id of this provider and start the
 * service with them in the appWidgetIds extra. A change to the size options only records the new
 * maximum width and height in static fields of the service.
 */
package src.schimi.temperatureguard.ui.widget;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

public class TemperatureWidget extends AppWidgetProvider {
	public static String  TAG = "TemperatureWidget";
	
	/* (non-Javadoc)
	 * @see android.appwidget.AppWidgetProvider#onUpdate(android.content.Context, android.appwidget.AppWidgetManager, int[])
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		Log.d(TAG, "onUpdate method called");
		// The ids passed in are ignored; the helper queries all ids of this provider again, so
		// every widget is redrawn.
		updateWidgets(context,appWidgetManager);
		
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
		// Bundle.getInt returns 0 when a key is missing, so both fields can be set back to 0.
		UpdateWidgetService.maxWidth = newOptions.getInt("appWidgetMaxWidth");
		UpdateWidgetService.maxHeight = newOptions.getInt("appWidgetMaxHeight");
	}
	private static void updateWidgets(Context context,
			AppWidgetManager appWidgetManager) {
		ComponentName component = new ComponentName(context,
				TemperatureWidget.class);
		int[] widgetIds = appWidgetManager.getAppWidgetIds(component);
		Intent tempUpdateIntent = new Intent(context.getApplicationContext(),
				UpdateWidgetService.class);
		tempUpdateIntent.putExtra("appWidgetIds", widgetIds);
		context.startService(tempUpdateIntent);
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// super.onReceive runs first and dispatches the broadcast to callbacks such as onUpdate.
		super.onReceive(context, intent);
		if (intent.getAction() == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
			AppWidgetManager manager = AppWidgetManager.getInstance(context);
			ComponentName thisAppWidget = new ComponentName(
					context.getPackageName(), TemperatureWidget.class.getName());
			int[] appWidgetIds = manager.getAppWidgetIds(thisAppWidget);
			Log.e("finally after a whole day", "working :");
			updateWidgets(context, manager);

		}
	}

}

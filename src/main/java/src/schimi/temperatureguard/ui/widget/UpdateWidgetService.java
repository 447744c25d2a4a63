/*
 * Started service that redraws the temperature widgets in a single pass. For each widget id in the
 * incoming intent, it builds a fresh RemoteViews with the battery temperature and its unit. The
 * text is red above the warning temperature and white otherwise, and its size comes from the saved
 * widget size. A tap opens the activity named in the string resources. The service stops itself
 * once every id has been pushed to AppWidgetManager.
 */
package src.schimi.temperatureguard.ui.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import src.schimi.temperatureguard.TemperatureAlarmNotificationPreferencesActivity;
import src.schimi.temperatureguard.TemperaturePreferencesActivity;
import src.schimi.temperatureguard.data.TemperatureUtils;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.LayoutRes;
import src.schimi.temperatureguard.ResourceIds;

public class UpdateWidgetService extends Service {

    /**
     * TemperatureWidget writes maxWidth and maxHeight here when the size options change; this
     * class only logs them.
     */
    static int minWidth = 0;
    static int maxWidth = 0;
    static int maxHeight = 0;

    public UpdateWidgetService() {
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Log.d("UpdateWidgetService", "Called");
        AppWidgetManager appWidgetManager = AppWidgetManager
                .getInstance(getApplicationContext());
        // Expects the appWidgetIds extra that TemperatureWidget.updateWidgets always sets; the
        // list queried directly below is used only for logging.
        int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
        ComponentName thisWidget = new ComponentName(
                getApplicationContext(), TemperatureWidget.class);
        int[] allAppWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        Log.d("UpdateWidgetService", "From Intent"
                + String.valueOf(appWidgetIds.length));
        Log.d("UpdateWidgetService", "Direct"
                + String.valueOf(allAppWidgetIds.length));
        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(
                    getApplicationContext().getPackageName(),
                    LayoutRes.temperature_widget);

            double temperature;
            String temperatureText;


            temperature = TemperatureUtils.getBatteryTemperature(getApplicationContext());
            // The double is appended as Java prints it, with no rounding, so a reading of 36.5
            // appears as 36.5 followed by the suffix.
            temperatureText = temperature + TemperatureUtils.getUnitSuffix(getApplicationContext());

            if(temperature > TemperatureAlarmNotificationPreferencesActivity.getWarningTemperature(getApplicationContext())){
            	remoteViews.setTextColor(IdRes.widget_temperature, Color.RED);
            } else {
            	remoteViews.setTextColor(IdRes.widget_temperature, Color.WHITE);
            }
            Log.d("UpdateWidgetService", "width: " + maxWidth + " height: "
                    + maxHeight);
            // Calls TextView.setTextSize(float) on the widget through RemoteViews, with the same
            // value the preferences seek bar stores, so the widget text matches the preview size.
            remoteViews.setFloat(IdRes.widget_temperature, "setTextSize",
                    TemperaturePreferencesActivity
                    .getWidgetSize(getApplicationContext()));
            Log.w("updating widget: ", String.valueOf(widgetId));
            // Set the text
            remoteViews.setTextViewText(IdRes.widget_temperature, temperatureText);
            Intent updateIntent = new Intent(getApplicationContext(),
                    TemperatureWidget.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.putExtra("appWidgetIds", appWidgetIds);
            // Request code 0 and flags 0 give every widget the same pending intent for the same
            // launch intent.
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    getApplicationContext(), 0,
                    buildActivityIntent(getApplicationContext()), 0);
            remoteViews.setOnClickPendingIntent(IdRes.widget_temperature,
                    pendingIntent);
            appWidgetManager.updateAppWidget(widgetId, remoteViews);
        }
        // All work for a start happens synchronously above, so the service can stop right after
        // the loop.
        this.stopSelf();
        super.onStart(intent, startId);
    }

    // The activity to open is configured by its class name in the string resources
    private static Intent buildActivityIntent(Context context) {
        // The class is resolved by reflection from a fully qualified name; if it cannot be found,
        // the stack trace is printed and activityClass stays null.
        Class activityClass = null;
        try {
            activityClass = Class.forName(context.getResources().getString(ResourceIds.launch_activity_class));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return new Intent(context, activityClass);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // No binding is offered; the service is used only through startService.
        return null;
    }
}

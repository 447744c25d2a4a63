/*
 * Checks the home screen widget. Changing the battery reading starts the widget update service for
 * a registered widget, and running that service writes the temperature text, colour and size into
 * the widget's views. update sets the reading and takes the started intent. It checks that the
 * intent targets UpdateWidgetService with exactly the widget's id, runs the service with it, and
 * returns the temperature TextView.
 */
package src.schimi.temperatureguard;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import src.schimi.Phone;
import src.schimi.temperatureguard.ui.widget.TemperatureWidget;
import src.schimi.temperatureguard.ui.widget.UpdateWidgetService;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @Before
    public void setUp() throws Exception {
        Phone.reset();
    }

    private TextView update(int widgetId, int tenths) {
        Phone.battery(tenths, 0, 2);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(UpdateWidgetService.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new int[]{widgetId}, started.getIntArrayExtra("appWidgetIds"));
        // startCommand(0, 1) runs the service with no flags and start id 1.
        Robolectric.buildService(UpdateWidgetService.class, started).create().startCommand(0, 1);
        return widgets.getViewFor(widgetId).findViewById(IdRes.widget_temperature);
    }

    @Test
    public void widgetUpdateShowsTemperatureColourSizeAndOpensApp() {
        // The stored widget text size of 30 is expected below as 30 sp.
        TemperaturePreferencesActivity.setWidgetSize(app, 30);
        int id = widgets.createWidget(TemperatureWidget.class, LayoutRes.temperature_widget);
        TextView text = update(id, 553);
        // 553 tenths shows as 55.3 with the Celsius suffix, in red because it is above the default
        // warning temperature of 50.
        assertEquals("55.3 ℃", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // Text size is compared in pixels: 30 times scaledDensity, within 0.01.
        assertEquals(30f * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01f);
        text.performClick();
        assertEquals(TemperatureGuardPremium.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void widgetAtWarningTemperatureStaysWhite() {
        int id = widgets.createWidget(TemperatureWidget.class, LayoutRes.temperature_widget);
        // 500 tenths is exactly 50.0, the default warning temperature, and the text stays white,
        // so the widget turns red only above the limit.
        assertEquals(Color.WHITE, update(id, 500).getCurrentTextColor());
    }
}

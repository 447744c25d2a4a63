/*
 * Tests the five pages of the premium activity, picked by index through selectItem: status (0),
 * live diagram (1), history diagram (2), widget size (3) and info (4). Each test stores readings
 * through TempDataStorage, opens a page with open, which builds a fresh activity into the shared
 * controller field, and then checks views or private GraphView fields read through the reflective
 * field helper. setUp resets Phone before every test and sets its temperature to 385 tenths. That
 * reading shows up in the averages, counts and previews the tests expect.
 */
package src.schimi.temperatureguard.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GraphViewSeries;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import src.schimi.Phone;
import src.schimi.temperatureguard.DrawableRes;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.TemperatureAlarmNotificationPreferencesActivity;
import src.schimi.temperatureguard.TemperaturePreferencesActivity;
import src.schimi.temperatureguard.data.TempDataStorage;
import src.schimi.temperatureguard.data.TemperatureReading;
import src.schimi.temperatureguard.data.TimePeriod;
import src.schimi.temperatureguardpremium.R;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    private ActivityController<TemperatureGuardPremium> controller;

    @Before
    public void setUp() throws Exception {
        Phone.reset();
        // The first argument is the current temperature in tenths: 385 appears as 38.5 in the
        // widget preview.
        Phone.battery(385, 0, 2);
    }

    @After
    public void tearDown() {
        // The settings test destroys its own activities and sets controller to null, so this check
        // avoids a second destroy.
        if (controller != null) {
            controller.destroy();
        }
    }

    static void store(long timestamp, int tenths) {
        TemperatureReading reading = new TemperatureReading();
        reading.setTimestamp(timestamp);
        reading.setTemperature(tenths);
        TempDataStorage.addReading(RuntimeEnvironment.getApplication(), reading);
    }

    /**
     * getDeclaredField only searches c itself, so c must be the declaring class: GraphView.class
     * for a private field of a page's graphView.
     */
    static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Replaces controller without destroying the previous activity; idling the main looper lets
     * the page change take effect before contentFrame is read.
     */
    private Fragment open(int item) {
        controller = Robolectric.buildActivity(TemperatureGuardPremium.class).setup();
        controller.get().selectItem(item);
        ShadowLooper.idleMainLooper();
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    /**
     * Sleeps 800 ms of real time and then runs what is queued on the main looper, giving the
     * status and live pages time to pick up a new reading.
     */
    private static void tick() throws Exception {
        Thread.sleep(800);
        ShadowLooper.idleMainLooper();
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void statusPageShowsTemperatureIconAndStatistics() throws Exception {
        long now = System.currentTimeMillis();
        // The extra minute keeps the elapsed time above 2 days 5 hours, so the text is expected to
        // read "2 days 5 hours" even though some seconds pass before the page is drawn.
        store(now - (2 * 24 + 5) * 3600000L - 60000, 200);
        store(now - 3600000L, 450);
        Fragment page = open(0);
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd-MM-yyyy HH:mm:ss");
        assertEquals("45.0  ℃\n" + sdf.format(new Date(now - 3600000L)), text(page, IdRes.maxEntry));
        assertTrue(text(page, IdRes.minEntry).startsWith("20.0  ℃\n"));
        assertEquals("2 days 5 hours", text(page, IdRes.timeSinceFirstText));
        // The current reading counts as well: (200 + 450 + 385) / 3 = 345 tenths, shown as 34.5.
        assertEquals("34.5  ℃", text(page, IdRes.averageText));

        // 50.0 degrees still gets the OK icon and 50.5 the warning icon. The icon is the
        // right-hand compound drawable (index 2).
        int[][] cases = {{500, DrawableRes.status_ok}, {505, android.R.drawable.stat_sys_warning}};
        for (int[] c : cases) {
            Phone.battery(c[0], 0, 2);
            tick();
            TextView temp = (TextView) page.getView().findViewById(IdRes.temperature_text);
            assertEquals(c[0] / 10.0 + "  ℃", temp.getText().toString());
            assertEquals(c[1], shadowOf(temp.getCompoundDrawables()[2]).getCreatedFromResId());
        }
    }

    @Test
    public void liveDiagramAddsPointsUpToFiftyWithTitleAndYRange() throws Exception {
        // Switches display to Fahrenheit with the warning at 122: 351 tenths is 35.1 × 1.8 + 32 =
        // 95.18, about 95.2 °F, and 385 is 101.3 °F.
        TemperaturePreferencesActivity.setTempValue(RuntimeEnvironment.getApplication(), "Fahrenheit");
        TemperatureAlarmNotificationPreferencesActivity.setWarningTemperature(RuntimeEnvironment.getApplication(), 122);
        long now = System.currentTimeMillis();
        store(now - 20 * 60000L, 300);
        for (int i = 1; i <= 49; i++) {
            store(now - i * 10000L, 351);
        }
        LiveDiagramFragment page = (LiveDiagramFragment) open(1);
        // The live series holds 50 points, so of the 51 readings (the 30.0 one, 49 of 35.1 and the
        // current 38.5) the 20-minute-old one is left out.
        assertEquals(50, page.values.size());
        GraphView.GraphViewData oldest = page.values.get(0);
        assertEquals(95.2, oldest.valueY, 0.01);
        // After new readings arrive the size stays at 50 and the oldest point is dropped.
        tick();
        tick();
        assertEquals(50, page.values.size());
        assertFalse(page.values.contains(oldest));
        assertEquals(101.3, page.values.peek().valueY, 0.01);
        assertTrue(page.values.peek().valueX >= now);
        // The title shows the current 101.3 °F rounded to a whole degree.
        assertEquals("Now: 101  ℉", field(page.graphView, GraphView.class, "title"));

        Spinner yAxis = (Spinner) page.getView().findViewById(IdRes.yAxisSpinner);
        // The second y-axis entry runs from 68 °F (20 °C) to the warning temperature. The manual
        // maximum is 5 above it: 127.
        assertEquals("68-122", yAxis.getItemAtPosition(1));
        yAxis.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals(127.0, field(page.graphView, GraphView.class, "manualMaxY"));
        assertEquals(68.0, field(page.graphView, GraphView.class, "manualMinY"));
        yAxis.setSelection(0);
        ShadowLooper.idleMainLooper();
        // Going back to entry 0 turns the manual y axis off again.
        assertFalse((Boolean) field(page.graphView, GraphView.class, "manualYAxis"));
    }

    @Test
    public void historyDiagramLoadsEachPeriod() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 1);
        store(yesterday.getTimeInMillis(), 300);
        store(System.currentTimeMillis() - 40 * 86400000L, 310);
        DiagramFragment page = (DiagramFragment) open(2);
        Spinner periods = (Spinner) page.getView().findViewById(IdRes.timeSpinner);
        // Expected point counts by TimePeriod ordinal; -1 means the count must equal what
        // queryReadings returns for that period.
        int[] expected = {1, 2, -1, 2};
        for (TimePeriod period : TimePeriod.values()) {
            int i = period.ordinal();
            String name = period.getDisplayName(controller.get());
            assertEquals(name, periods.getItemAtPosition(i));
            // The loop waits until the series object is replaced. For ordinal 0, old is null, so
            // it waits for the first series to be set at all.
            GraphViewSeries old = i == 0 ? null : page.series;
            periods.setSelection(i);
            for (int k = 0; k < 200 && page.series == old; k++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            int count = ((GraphView.GraphViewData[]) field(page.series, GraphViewSeries.class, "values")).length;
            int stored = TempDataStorage.queryReadings(controller.get(), period.getQuery()).size();
            assertEquals(expected[i] < 0 ? stored : expected[i], count);
            assertEquals(name, field(page.graphView, GraphView.class, "title"));
        }
    }

    @Test
    public void thisWeekStartsAtTheFirstDayOfTheWeek() {
        Calendar start = Calendar.getInstance();
        // Start of the current week at 00:00 (seconds kept from now). Of the two readings, only
        // the one a minute after it falls inside; the other is an hour before. The second reading
        // in the result is the current 385 from setUp.
        start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        store(start.getTimeInMillis() - 3600000L, 300);
        store(start.getTimeInMillis() + 60000L, 310);
        List<TemperatureReading> week = TempDataStorage.queryReadings(RuntimeEnvironment.getApplication(), TimePeriod.THIS_WEEK.getQuery());
        assertEquals(2, week.size());
        assertEquals(385, week.get(0).getTemperature());
        assertEquals(310, week.get(1).getTemperature());
    }

    @Test
    public void widgetSizeSeekBarAndReset() {
        Fragment page = open(3);
        SeekBar size = (SeekBar) page.getView().findViewById(IdRes.size_seekbar);
        TextView preview = (TextView) page.getView().findViewById(IdRes.widget_preview);
        View reset = page.getView().findViewById(IdRes.reset_button);
        assertEquals(22, size.getProgress());
        // Clearing here makes index 0 below the broadcast sent by the seek bar change.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        size.setProgress(30);
        // The preview takes the chosen size and shows the current reading, 385 tenths as 38.5.
        assertEquals(30f, preview.getTextSize(), 0.01);
        assertEquals("38.5  ℃", preview.getText().toString());
        assertEquals(30, TemperaturePreferencesActivity.getWidgetSize(controller.get()));
        assertEquals(View.VISIBLE, reset.getVisibility());
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // Resetting restores the default size 22 and hides the reset button again.
        reset.performClick();
        assertEquals(22, size.getProgress());
        assertEquals(22, TemperaturePreferencesActivity.getWidgetSize(controller.get()));
        assertEquals(View.INVISIBLE, reset.getVisibility());
    }

    @Test
    public void infoPageRendersHtmlWithWorkingLink() {
        Fragment page = open(4);
        TextView info = (TextView) page.getView().findViewById(IdRes.infoText);
        // No "<a" in the text means the HTML was turned into spans. LinkMovementMethod is what
        // lets a tap on a span reach its URLSpan.
        assertFalse(info.getText().toString().contains("<a"));
        assertTrue(info.getMovementMethod() instanceof LinkMovementMethod);
        URLSpan[] links = ((Spanned) info.getText()).getSpans(0, info.getText().length(), URLSpan.class);
        links[0].onClick(info);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(links[0].getURL(), intent.getDataString());
    }

    @Test
    public void settingsItemOpensTemperatureSettings() {
        for (int item : new int[] {1, 3, 4}) {
            Fragment page = open(item);
            // The PopupMenu only provides an empty Menu for the page to inflate its options into.
            Menu menu = new PopupMenu(controller.get(), page.getView()).getMenu();
            page.onCreateOptionsMenu(menu, controller.get().getMenuInflater());
            controller.get().onOptionsItemSelected(menu.findItem(IdRes.settingsItem));
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(TemperaturePreferencesActivity.class.getName(), intent.getComponent().getClassName());
            controller.destroy();
        }
        // Every activity was destroyed inside the loop, so tearDown must not destroy the last one
        // again.
        controller = null;
    }
}

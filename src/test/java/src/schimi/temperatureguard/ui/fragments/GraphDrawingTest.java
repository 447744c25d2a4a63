/*
 * Opens the history diagram page (item 2) with two readings stored for today, draws its graph onto
 * a recording canvas, and checks the x-axis clock labels at both ends, the period title and the
 * size of the series line. Each call to draw clears and refills the shared texts and line fields,
 * so every assertion reads only the latest drawing.
 */
package src.schimi.temperatureguard.ui.fragments;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import src.schimi.Phone;
import src.schimi.temperatureguard.IdRes;
import src.schimi.temperatureguard.data.TempDataStorage;
import src.schimi.temperatureguard.data.TemperatureReading;
import src.schimi.temperatureguard.data.TimePeriod;
import src.schimi.temperatureguardpremium.R;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

@RunWith(RobolectricTestRunner.class)
public class GraphDrawingTest {
    private final List<String> texts = new ArrayList<String>();
    /**
     * Bounds of the stroked series path from the latest draw; stays empty if no such path is
     * painted.
     */
    private final RectF line = new RectF();

    /**
     * Temperatures are in tenths of a degree, so 200 and 400 stand for 20.0 and 40.0.
     */
    private static void store(long timestamp, int tenths) {
        TemperatureReading reading = new TemperatureReading();
        reading.setTimestamp(timestamp);
        reading.setTemperature(tenths);
        TempDataStorage.addReading(RuntimeEnvironment.getApplication(), reading);
    }

    private void draw(DiagramFragment page) {
        texts.clear();
        line.setEmpty();
        // records what the graph paints: robust whichever graphics mode Robolectric runs
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                // Only a stroked path in DiagramFragment.graphColor is taken as the series; a
                // later match overwrites the bounds of an earlier one.
                if (paint.getColor() == DiagramFragment.graphColor && paint.getStyle() == Paint.Style.STROKE) {
                    path.computeBounds(line, true);
                }
            }
        };
        // onDraw sizes the plot from getWidth and getHeight, which stay zero until the view is
        // laid out.
        page.graphView.layout(0, 0, 480, 320);
        page.graphView.draw(canvas);
    }

    @Test
    public void historyGraphDrawsSeriesTitleAndClockLabels() throws Exception {
        Phone.reset();
        Phone.battery(300, 0, 2);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 1);
        long first = today.getTimeInMillis();
        long last = System.currentTimeMillis() + 3600000L;
        store(first, 200);
        store(last, 400);
        ActivityController<TemperatureGuardPremium> controller =
                Robolectric.buildActivity(TemperatureGuardPremium.class).setup();
        controller.get().selectItem(2);
        DiagramFragment page = null;
        // Polls for up to about 4 s (200 × 20 ms) until the fragment is in contentFrame and its
        // series has been set.
        for (int i = 0; i < 200 && (page == null || page.series == null); i++) {
            Thread.sleep(20);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            page = (DiagramFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        }

        draw(page);
        SimpleDateFormat clock = new SimpleDateFormat("HH:mm");
        // The first x label is drawn at the smallest x and the last at the largest, here the 00:01
        // reading and the one an hour ahead.
        assertTrue(texts.contains(clock.format(new Date(first))));
        assertTrue(texts.contains(clock.format(new Date(last))));
        assertTrue(texts.contains(TimePeriod.TODAY.getDisplayName(controller.get())));
        // With the automatic y axis the lowest and highest values map to the plot's bottom and
        // top, so the line covers most of the 480 × 320 view.
        assertTrue(line.width() > 300 && line.height() > 200);

        float autoHeight = line.height();
        ((Spinner) page.getView().findViewById(IdRes.yAxisSpinner)).setSelection(1);
        ShadowLooper.idleMainLooper();
        draw(page);
        // The second y-axis entry sets manual bounds other than the data range, so the line's
        // height must change by more than 1 px.
        assertNotEquals(autoHeight, line.height(), 1f);
        controller.destroy();
    }
}

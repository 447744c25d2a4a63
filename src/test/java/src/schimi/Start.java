/*
 * Reads system properties to set the battery state and the temperature unit, then builds one of
 * two activities. It waits, drains the main looper, prints the title and the visible texts of the
 * view tree, and saves a PNG of the decor view. print walks the tree depth-first and expands
 * ListView rows through their adapter.
 */
package src.schimi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import src.schimi.temperatureguard.TempGuardActivity;
import src.schimi.temperatureguard.TemperaturePreferencesActivity;
import src.schimi.temperatureguardpremium.TemperatureGuardPremium;

/**
 * The start of each program under Robolectric, which plays the phone (the host): it sends the
 * sticky battery broadcast, launches the activity and prints what the screen shows.
 * mvn -B test -Dtest=Start -Dprogram=premium|free -Dtemperature=385 [-Dplugged=0] [-Dhealth=2] [-Dunit=Fahrenheit]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Defaults when a property is absent: a temperature of 300 tenths (30.0 degrees), plugged
        // 0 and health 2.
        Phone.battery(Integer.getInteger("temperature", 300), Integer.getInteger("plugged", 0),
                Integer.getInteger("health", 2));
        // The unit is stored before the activity is built, so it is already in place when the
        // activity starts.
        TemperaturePreferencesActivity.setTempValue(org.robolectric.RuntimeEnvironment.getApplication(),
                System.getProperty("unit", "Celsius"));
        // Any value other than "free", including a missing property, selects the premium activity.
        Class<? extends Activity> program = "free".equals(System.getProperty("program"))
                ? TempGuardActivity.class : TemperatureGuardPremium.class;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(program).setup();
        // Waits 800 ms of wall time, then runs whatever is queued on the main looper, so posted
        // updates are on screen before printing.
        Thread.sleep(800);
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        System.out.println("== " + program.getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view; createBitmap throws if the width or height
        // is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screen.png");
        controller.pause().stop().destroy();
    }

    private static void print(View view) {
        // ListView is tested before ViewGroup because it is also a ViewGroup. Rows come from the
        // adapter with a null convertView, so every row prints, even rows off screen.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            System.out.println("-- menu:");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            // Only a TextView's own visibility is checked, and hidden ViewGroups are still walked,
            // so a visible TextView under a hidden parent still prints.
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                System.out.println(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package src.schimi;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import src.schimi.temperatureguard.data.TempDataStorage;

/**
 * The host's part in tests and in the start: the sticky battery broadcast a phone sends, and a
 * fresh database for each test (the app keeps its connection in a static field).
 */
public final class Phone {

    public static void battery(int temperatureTenths, int plugged, int health) {
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED);
        intent.putExtra("temperature", temperatureTenths);
        intent.putExtra("plugged", plugged);
        intent.putExtra("health", health);
        intent.putExtra("level", 80);
        intent.putExtra("scale", 100);
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
    }

    public static void reset() throws Exception {
        Field database = TempDataStorage.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(null, null);
    }
}

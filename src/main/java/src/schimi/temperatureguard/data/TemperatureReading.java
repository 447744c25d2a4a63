/*
 * Plain holder for one reading: a millisecond timestamp and an integer temperature, which the
 * service and the storage keep in tenths of a degree. toString formats the timestamp with one
 * shared SimpleDateFormat in its default pattern.
 */
package src.schimi.temperatureguard.data;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TemperatureReading {
    static SimpleDateFormat dateFormat = new SimpleDateFormat();
    private long timestamp;
    private int temperature;

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final int getTemperature() {
        return temperature;
    }

    public final void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    @Override
    public final String toString() {
        return dateFormat.format(new Date(timestamp)) + " -> " + temperature;
    }
}

/*
 * View id constants for the temperature screens and the widget. Each field equals the R.id entry
 * with the same name in the premium app's R class.
 */
package src.schimi.temperatureguard;

import src.schimi.temperatureguardpremium.R;

public final class IdRes
{
  public static final int averageText = R.id.averageText;
  public static final int graphContainer = R.id.graphContainer;
  public static final int infoText = R.id.infoText;
  public static final int maxEntry = R.id.maxEntry;
  public static final int minEntry = R.id.minEntry;
  /**
   * The snake_case field names, such as reset_button, size_seekbar, temperature_text and
   * widget_preview, keep the id names exactly as they are declared.
   */
  public static final int reset_button = R.id.reset_button;
  public static final int settingsItem = R.id.settingsItem;
  public static final int size_seekbar = R.id.size_seekbar;
  public static final int temperature_text = R.id.temperature_text;
  public static final int timeLabel = R.id.timeLabel;
  public static final int timeSinceFirstText = R.id.timeSinceFirstText;
  public static final int timeSpinner = R.id.timeSpinner;
  public static final int widget_preview = R.id.widget_preview;
  public static final int widget_temperature = R.id.widget_temperature;
  public static final int yAxisSpinner = R.id.yAxisSpinner;
}

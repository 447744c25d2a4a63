/*
 * Resource ids for the temperature screens. optionsMenu and widget_preferences_menu point into
 * R.menu, and the others point into R.layout.
 */
package src.schimi.temperatureguard;

import src.schimi.temperatureguardpremium.R;

public final class LayoutRes
{
  public static final int batteryStatusFragment = R.layout.battery_status_fragment;
  public static final int diagramFragment = R.layout.diagram_fragment;
  public static final int infoFragment = R.layout.info_fragment;
  public static final int optionsMenu = R.menu.options_menu;
  public static final int temperature_widget = R.layout.temperature_widget;
  public static final int widget_preferences_fragment = R.layout.widget_preferences_fragment;
  public static final int widget_preferences_menu = R.menu.widget_preferences_menu;
}

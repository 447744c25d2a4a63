/*
 * Constants holding drawable resource ids for app icons, one dark and one light variant per app.
 * The apps page tests compare the first icon shown with whereIsMyAppDark or whereIsMyAppLight,
 * depending on the stored theme.
 */
package src.schimi.apps;

import src.schimi.temperatureguardpremium.R;

public final class AppIcons
{
  public static final int whereIsMyAppDark = R.drawable.app_whereismyapp_dark;
  public static final int temperatureDark = R.drawable.app_temperature_dark;
  public static final int nameAppDark = R.drawable.app_nameapp_dark;
  public static final int bitcoinDark = R.drawable.app_bitcoin_dark;
  public static final int netSpeedDark = R.drawable.app_netspeed_dark;
  /**
   * newsReaderDark has no light counterpart, so the light set holds one icon fewer than the dark
   * set.
   */
  public static final int newsReaderDark = R.drawable.app_newsreader_dark;
  public static final int whereIsMyAppLight = R.drawable.app_whereismyapp_light;
  public static final int temperatureLight = R.drawable.app_temperature_light;
  public static final int nameAppLight = R.drawable.app_nameapp_light;
  public static final int bitcoinLight = R.drawable.app_bitcoin_light;
  public static final int netSpeedLight = R.drawable.app_netspeed_light;
}

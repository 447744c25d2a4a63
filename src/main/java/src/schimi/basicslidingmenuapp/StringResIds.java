/*
 * Copies string resource ids from the premium app's R class into constants in this package. Each
 * field equals the R.string entry with the same name, so a renamed resource must be renamed here
 * too, or the class no longer compiles.
 */
package src.schimi.basicslidingmenuapp;

import src.schimi.temperatureguardpremium.R;

public final class StringResIds
{
  public static final int adUnitId = R.string.adUnitId;
  public static final int currentThemePrefix = R.string.currentThemePrefix;
  public static final int drawerOpen = R.string.drawerOpen;
  public static final int drawerClose = R.string.drawerClose;
  public static final int listModeOnSummary = R.string.listModeOnSummary;
  public static final int listModeOffSummary = R.string.listModeOffSummary;
  public static final int minutesUnit = R.string.minutesUnit;
  public static final int sku = R.string.sku;
  public static final int thanksForBuying = R.string.thanksForBuying;
  public static final int thanksForBuyingError = R.string.thanksForBuyingError;
  public static final int themeTitle = R.string.themeTitle;
  public static final int transitionPrefix = R.string.transitionPrefix;
}

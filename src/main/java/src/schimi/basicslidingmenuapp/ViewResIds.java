/*
 * View ids from the premium app's R class, under this package's names.
 */
package src.schimi.basicslidingmenuapp;

import src.schimi.temperatureguardpremium.R;

public final class ViewResIds
{
  /**
   * Named adLayout but bound to R.id.adBanner.
   */
  public static final int adLayout = R.id.adBanner;
  public static final int contentFrame = R.id.contentFrame;
  public static final int drawerLayout = R.id.drawerLayout;
  public static final int drawerList = R.id.drawerList;
  public static final int toggleButton = R.id.toggleButton;
}

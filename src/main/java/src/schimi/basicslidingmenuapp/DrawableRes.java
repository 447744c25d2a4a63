/*
 * Holds drawable resource ids as constants; drawerIcon is the image that BasicSlidingMenuApp gives
 * its drawer toggle.
 */
package src.schimi.basicslidingmenuapp;

import src.schimi.temperatureguardpremium.R;

public final class DrawableRes
{
  public static final int iconFirst;
  public static final int iconSecond;
  public static final int drawerIcon;
  public static final int iconFourth;

  static {
	  iconFirst = 2130837669;
	  iconSecond = 2130837670;
	  drawerIcon = R.drawable.ic_drawer;
	  iconFourth = 2130837766;
  }
}

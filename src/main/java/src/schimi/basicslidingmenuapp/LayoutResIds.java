/*
 * Exposes the main layout's resource id under this package's name.
 */
package src.schimi.basicslidingmenuapp;

import src.schimi.temperatureguardpremium.R;

public final class LayoutResIds
{
  public static final int main = R.layout.main;
}

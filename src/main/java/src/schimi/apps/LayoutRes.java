/*
 * Exposes the layout id that AppsFragment returns from getLayoutId.
 */
package src.schimi.apps;

import src.schimi.temperatureguardpremium.R;

public final class LayoutRes
{
  public static final int layoutId = R.layout.apps_fragment;
}

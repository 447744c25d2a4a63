/*
 * Exposes the counter and pager view ids that AppsFragment looks up.
 */
package src.schimi.apps;

import src.schimi.temperatureguardpremium.R;

public final class IdRes
{
  public static final int counterId = R.id.apps_counter;
  public static final int pagerId = R.id.apps_pager;
}

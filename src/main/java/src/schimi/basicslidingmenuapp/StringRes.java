/*
 * Holds one string resource id as a constant that a static initializer sets.
 */
package src.schimi.basicslidingmenuapp;

public final class StringRes
{
  public static final int stringId;

  static {
	  stringId = 2131099654;
  }
}

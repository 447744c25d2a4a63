/*
 * Holds two int constants that a static initializer sets.
 */
package src.schimi.basicslidingmenuapp;

public final class IntRes
{
  public static final int firstId;
  public static final int secondId;

  static {
	  firstId = 2131558402;
	  secondId = 2131558403;
  }
}

package src.schimi.basicslidingmenuapp;

public final class DrawableRes
{
  public static final int iconFirst;
  public static final int iconSecond;
  public static final int iconThird;
  public static final int iconFourth;

  static {
	  iconFirst = 2130837669;
	  iconSecond = 2130837670;
	  iconThird = 2130837671;
	  iconFourth = 2130837766;
  }
}

package src.schimi.apps;

public final class LayoutRes
{
  public static final int layoutId = 2130903066;
}

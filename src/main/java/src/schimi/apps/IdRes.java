package src.schimi.apps;

public final class IdRes
{
  public static final int counterId = 2131296375;
  public static final int pagerId = 2131296376;
}

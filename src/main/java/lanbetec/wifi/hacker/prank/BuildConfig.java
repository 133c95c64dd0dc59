package lanbetec.wifi.hacker.prank;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}

package app.ads;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.to.base";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 551;
  public static final String VERSION_NAME = "selftoolnodrawnoskip_5.5.1_7665";
}

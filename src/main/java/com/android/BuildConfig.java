package com.android;

/**
 * The build's constants (the Android build generates this class). The server's address is a
 * setting: the system property "app.server" (the README's start command and the tests point it at
 * the stubs/ server on this machine).
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.android";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "2.0.1";
  public static final boolean IS_PROD = false;
  public static final String SERVER_URL = System.getProperty("app.server", "http://localhost:8080/");
}

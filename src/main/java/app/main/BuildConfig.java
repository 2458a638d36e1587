package app.main;

/** The app module's constants: the base addresses of the Ares API and of the app's REST API. */
public final class BuildConfig {
  public static final boolean DEBUG = com.android.BuildConfig.DEBUG;
  /** Ares API base, without the trailing slash (endpoints are appended after a "/"). */
  public static final String VECTOR_BASE_URL_EU = com.android.BuildConfig.SERVER_URL.replaceAll("/+$", "");
  /** Retrofit base, with the trailing slash that Retrofit requires. */
  public static final String API_BASE_URL = VECTOR_BASE_URL_EU + "/";
}

package com.teldetro.ploutus;

public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 2131951739;

    private string() {}
  }
}

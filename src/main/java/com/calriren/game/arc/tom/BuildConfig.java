package com.calriren.game.arc.tom;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}

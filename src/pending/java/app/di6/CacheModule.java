package app.di6;

import android.app.Application;

import logging.LoggingInitializer;

import ui.i_2;

public abstract class CacheModule implements ui.e_2 {
  public CacheModule() {
  }

  public static LoggingInitializer provideCache(Application app) {
    // The result of i_2.d is cast, so it must be a LoggingInitializer.
    return (LoggingInitializer) i_2.d(LoggingModule.instance.createLoggingInitializer(app));
  }
}

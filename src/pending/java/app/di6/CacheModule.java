package app.di6;

import android.app.Application;

import logging.LoggingInitializer;

import dagger.internal.Preconditions;

public abstract class CacheModule implements dagger.internal.Factory {
  public CacheModule() {
  }

  public static LoggingInitializer provideCache(Application app) {
    // The result of Preconditions.d is cast, so it must be a LoggingInitializer.
    return (LoggingInitializer) Preconditions.checkNotNullFromProvides(LoggingModule.instance.createLoggingInitializer(app));
  }
}

/*
 * Supplies a LoggingSetup for dependency injection by delegating to LoggingModule's shared
 * instance; a null result from that call throws instead of being injected.
 */
package app.di6;

import android.app.Application;

import com.elvotec.core.logging.LoggingInitializer.LoggingSetup;

import dagger.internal.Preconditions;

public abstract class CacheModule implements dagger.internal.Factory {
  public CacheModule() {
  }

  public static LoggingSetup provideCache(Application app) {
    return Preconditions.checkNotNullFromProvides(LoggingModule.INSTANCE.createLoggingInitializer(app));
  }
}

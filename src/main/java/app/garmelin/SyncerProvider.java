/*
 * Adapts SyncerFactory to ComponentFactory. create casts the generic UiState to PayPeriodsState
 * and delegates, and provide wraps one adapter in a Dagger InstanceFactory.
 */
package app.garmelin;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class SyncerProvider implements ComponentFactory {
  private final SyncerFactory syncerFactory;

  SyncerProvider(SyncerFactory syncerFactory) {
    this.syncerFactory = syncerFactory;
  }

  public static Provider provide(SyncerFactory syncerFactory) {
    return InstanceFactory.create(new SyncerProvider(syncerFactory));
  }

  @Override
  public BaseViewModel create(UiState state) {
    // Any state that is not a PayPeriodsState throws ClassCastException here.
    return present((PayPeriodsState) state);
  }

  public PayPeriodsViewModel present(PayPeriodsState state) {
    return syncerFactory.createSyncer(state);
  }
}

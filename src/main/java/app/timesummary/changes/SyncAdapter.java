/*
 * Bridges the Transformer interface to SyncModelFactory. transform narrows the MavericksState to
 * ReviewChangesViewModel.State and returns the built view model. createProvider wraps one adapter
 * in Dagger's InstanceFactory.
 */
package app.timesummary.changes;

import app.callbacks3.Transformer;
import app.timesummary.changes.ReviewChangesViewModel.State;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;

public final class SyncAdapter implements Transformer {
  private final SyncModelFactory syncModelFactory;

  SyncAdapter(SyncModelFactory syncModelFactory) {
    this.syncModelFactory = syncModelFactory;
  }

  public static Provider createProvider(SyncModelFactory syncModelFactory) {
    return InstanceFactory.create(new SyncAdapter(syncModelFactory));
  }

  @Override
  public MavericksViewModel transform(MavericksState params) {
    // Throws ClassCastException for any other state type.
    return buildSync((State) params);
  }

  public ReviewChangesViewModel buildSync(State params) {
    return syncModelFactory.build(params);
  }
}

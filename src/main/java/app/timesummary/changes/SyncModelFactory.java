/*
 * Builds a ReviewChangesViewModel from a per-call State plus two dependencies that are read fresh
 * from their providers on each build.
 */
package app.timesummary.changes;

import javax.inject.Provider;

import app.navigation2.ComposeNavigation;
import app.timesummary.changes.ReviewChangesViewModel.State;

public final class SyncModelFactory {
  /**
   * settingsProvider feeds the ComposeNavigation argument and storeProvider feeds GetChanges.
   * build casts each result to that type.
   */
  private final Provider settingsProvider;
  private final Provider storeProvider;

  public SyncModelFactory(Provider settingsProvider, Provider storeProvider) {
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  public static SyncModelFactory create(Provider settingsProvider, Provider storeProvider) {
    return new SyncModelFactory(settingsProvider, storeProvider);
  }

  public static ReviewChangesViewModel newInstance(State reviewChangesState,
      ComposeNavigation composeNavigation, GetChanges getChanges) {
    return new ReviewChangesViewModel(reviewChangesState, composeNavigation, getChanges);
  }

  public ReviewChangesViewModel build(State reviewChangesState) {
    // settingsProvider is read before storeProvider.
    return newInstance(reviewChangesState, (ComposeNavigation) settingsProvider.get(), (GetChanges) storeProvider.get());
  }
}

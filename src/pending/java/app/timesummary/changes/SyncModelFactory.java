package app.timesummary.changes;

import Gj.a_2;

import app.navigation2.ComposeNavigation;
import app.timesummary.changes.ReviewChangesViewModel.ReviewChangesState;

/**
 * Builds ReviewChangesViewModel from a state the caller supplies, plus two dependencies read from
 * providers.
 */
public final class SyncModelFactory {
  private final a_2 settingsProvider;
  private final a_2 storeProvider;

  public SyncModelFactory(a_2 settingsProvider, a_2 storeProvider) {
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
  }

  public static SyncModelFactory create(a_2 settingsProvider, a_2 storeProvider) {
    return new SyncModelFactory(settingsProvider, storeProvider);
  }

  public static ReviewChangesViewModel newInstance(ReviewChangesState reviewChangesState,
      ComposeNavigation composeNavigation, GetChanges getChanges) {
    return new ReviewChangesViewModel(reviewChangesState, composeNavigation, getChanges);
  }

  public ReviewChangesViewModel build(ReviewChangesState reviewChangesState) {
    // Despite their names, settingsProvider must yield ComposeNavigation and storeProvider must
    // yield GetChanges. Otherwise the casts throw.
    return newInstance(reviewChangesState, (ComposeNavigation) settingsProvider.get(), (GetChanges) storeProvider.get());
  }
}

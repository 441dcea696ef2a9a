/*
 * Produces WorkFormsViewModel objects from a caller-supplied WorkFormLibraryState plus a
 * CostCodeLoader, a WorkFormApi and a WorkFormsView from its three providers; every
 * createPresenter reads each provider once and builds a new view model.
 */
package app.workform.submissions;

import workform.api.WorkFormApi;
import app.costcode.fetch.CostCodeLoader;

public final class PresenterFactory {
  private final javax.inject.Provider provider;

  private final javax.inject.Provider secondProvider;

  private final javax.inject.Provider thirdProvider;

  public PresenterFactory(javax.inject.Provider provider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static PresenterFactory create(javax.inject.Provider provider, javax.inject.Provider secondProvider,
      javax.inject.Provider thirdProvider) {
    return new PresenterFactory(provider, secondProvider, thirdProvider);
  }

  /**
   * Builds directly when all dependencies are already at hand.
   */
  public static WorkFormsViewModel newInstance(WorkFormLibraryState state,
      CostCodeLoader costCodeLoader, WorkFormApi workFormApi, WorkFormsView factory) {
    return new WorkFormsViewModel(state, costCodeLoader, workFormApi, factory);
  }

  public WorkFormsViewModel createPresenter(WorkFormLibraryState state) {
    // Casts run in argument order, so a wrongly bound first provider throws before the other two
    // are read.
    return newInstance(state, (CostCodeLoader) provider.get(),
        (WorkFormApi) secondProvider.get(), (WorkFormsView) thirdProvider.get());
  }
}

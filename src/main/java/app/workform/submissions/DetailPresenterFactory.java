/*
 * Builds SubmissionsViewModel instances from a caller-supplied state plus three injected
 * dependencies. Because the state arrives as an argument, this is not a plain provider; each
 * createPresenter call reads every provider once and constructs a new view model.
 */
package app.workform.submissions;

import workform.api.WorkFormApi;

public final class DetailPresenterFactory {
  private final javax.inject.Provider provider;

  private final javax.inject.Provider secondProvider;

  private final javax.inject.Provider thirdProvider;

  public DetailPresenterFactory(javax.inject.Provider provider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static DetailPresenterFactory create(javax.inject.Provider provider, javax.inject.Provider secondProvider,
      javax.inject.Provider thirdProvider) {
    return new DetailPresenterFactory(provider, secondProvider, thirdProvider);
  }

  public static SubmissionsViewModel newInstance(WorkFormSubmissionsState state,
      SubmissionLoader submissionLoader, WorkFormApi workFormApi, WorkFormsView factory) {
    return new SubmissionsViewModel(state, submissionLoader, workFormApi, factory);
  }

  public SubmissionsViewModel createPresenter(WorkFormSubmissionsState state) {
    // Provider order is fixed: first gives the SubmissionLoader, second the WorkFormApi, third the
    // WorkFormsView.
    return newInstance(state, (SubmissionLoader) provider.get(),
        (WorkFormApi) secondProvider.get(), (WorkFormsView) thirdProvider.get());
  }
}

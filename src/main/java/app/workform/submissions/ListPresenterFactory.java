/*
 * Builds SubmitWorkFormViewModel from a state passed in by the caller and two injected
 * dependencies; each createPresenter call reads both providers once and makes a new view model.
 */
package app.workform.submissions;

import app.costcode.fetch.GetSubmissionDetailsUseCase;

public final class ListPresenterFactory {
  private final javax.inject.Provider provider;

  private final javax.inject.Provider secondProvider;

  public ListPresenterFactory(javax.inject.Provider provider, javax.inject.Provider secondProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  public static ListPresenterFactory create(javax.inject.Provider provider, javax.inject.Provider secondProvider) {
    return new ListPresenterFactory(provider, secondProvider);
  }

  public static SubmitWorkFormViewModel newInstance(ViewWorkFormSubmissionState state,
      GetSubmissionDetailsUseCase getSubmissionDetailsUseCase, WorkFormsView factory) {
    return new SubmitWorkFormViewModel(state, getSubmissionDetailsUseCase, factory);
  }

  public SubmitWorkFormViewModel createPresenter(ViewWorkFormSubmissionState state) {
    // The first provider must yield a GetSubmissionDetailsUseCase and the second a WorkFormsView,
    // matching the create argument order; otherwise a cast throws.
    return newInstance(state, (GetSubmissionDetailsUseCase) provider.get(),
        (WorkFormsView) secondProvider.get());
  }
}

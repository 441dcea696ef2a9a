package app.workform.submissions;

import workform.api.WorkFormApi;

/**
 * The state comes from the caller on each call; only the loader, API and view come from providers.
 */
public final class DetailPresenterFactory {
  private final Gj.a_2 provider;

  private final Gj.a_2 secondProvider;

  private final Gj.a_2 thirdProvider;

  public DetailPresenterFactory(Gj.a_2 provider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static DetailPresenterFactory create(Gj.a_2 provider, Gj.a_2 secondProvider,
      Gj.a_2 thirdProvider) {
    return new DetailPresenterFactory(provider, secondProvider, thirdProvider);
  }

  public static SubmissionsViewModel newInstance(JalbeFenSubmissionState state,
      SubmissionLoader submissionLoader, WorkFormApi workFormApi, JalbeFenView factory) {
    return new SubmissionsViewModel(state, submissionLoader, workFormApi, factory);
  }

  /**
   * Provider order is fixed: SubmissionLoader, then WorkFormApi, then JalbeFenView. A mismatch
   * compiles but throws ClassCastException here.
   */
  public SubmissionsViewModel createPresenter(JalbeFenSubmissionState state) {
    return newInstance(state, (SubmissionLoader) provider.get(),
        (WorkFormApi) secondProvider.get(), (JalbeFenView) thirdProvider.get());
  }
}

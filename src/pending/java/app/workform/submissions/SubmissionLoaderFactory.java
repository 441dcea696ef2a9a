package app.workform.submissions;

import workform.api.WorkFormApi;

/**
 * Each get() builds a new SubmissionLoader; the provider must yield a WorkFormApi.
 */
public final class SubmissionLoaderFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public SubmissionLoaderFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static SubmissionLoaderFactory create(Gj.a_2 provider) {
    return new SubmissionLoaderFactory(provider);
  }

  public static SubmissionLoader newInstance(WorkFormApi workFormApi) {
    return new SubmissionLoader(workFormApi);
  }

  @Override public SubmissionLoader get() {
    return newInstance((WorkFormApi) provider.get());
  }
}

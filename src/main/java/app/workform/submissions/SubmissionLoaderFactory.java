/*
 * Supplies SubmissionLoader objects to dagger: each get takes a WorkFormApi from the provider and
 * constructs a new loader around it, so no loader is reused.
 */
package app.workform.submissions;

import workform.api.WorkFormApi;

public final class SubmissionLoaderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public SubmissionLoaderFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static SubmissionLoaderFactory create(javax.inject.Provider provider) {
    return new SubmissionLoaderFactory(provider);
  }

  public static SubmissionLoader newInstance(WorkFormApi workFormApi) {
    return new SubmissionLoader(workFormApi);
  }

  @Override public SubmissionLoader get() {
    // A binding of the wrong type throws here.
    return newInstance((WorkFormApi) provider.get());
  }
}

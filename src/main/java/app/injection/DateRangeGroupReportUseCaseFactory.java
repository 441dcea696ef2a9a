/*
 * Supplies DateRangeGroupReportUseCase objects to a dagger graph: each get pulls a ProjectTimeApi
 * from the provider and builds a new use case, never reusing one.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class DateRangeGroupReportUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public DateRangeGroupReportUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static DateRangeGroupReportUseCaseFactory create(javax.inject.Provider provider) {
    return new DateRangeGroupReportUseCaseFactory(provider);
  }

  public static DateRangeGroupReportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new DateRangeGroupReportUseCase(projectTimeApi);
  }

  @Override public DateRangeGroupReportUseCase get() {
    // A provider of any other type fails this cast with ClassCastException.
    return newInstance((ProjectTimeApi) provider.get());
  }
}

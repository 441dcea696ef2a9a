/*
 * Returns a new GroupedReportUseCase on each get, built from the ProjectTimeApi the provider
 * yields; create and the public constructor are equivalent ways to make this factory.
 */
package app.injection;

import project.api.ProjectTimeApi;

public final class GroupedReportUseCaseFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public GroupedReportUseCaseFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static GroupedReportUseCaseFactory create(javax.inject.Provider provider) {
    return new GroupedReportUseCaseFactory(provider);
  }

  public static GroupedReportUseCase newInstance(ProjectTimeApi projectTimeApi) {
    return new GroupedReportUseCase(projectTimeApi);
  }

  @Override public GroupedReportUseCase get() {
    // The provider is queried on every call.
    return newInstance((ProjectTimeApi) provider.get());
  }
}

/*
 * Dagger factory that builds a ProjectChartRepository from an OrgProjectApi, a ProjectChartMapper
 * and a ReportBuilder. Each get call resolves providers A, B and C in that order and returns a new
 * repository.
 */
package app.factories.tasks;

import app.mapping3.ProjectChartMapper;
import app.mapping3.ReportBuilder;
import requests.OrgProjectApi;
import dagger.internal.Factory;

public final class TaskDetailFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  public TaskDetailFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static TaskDetailFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    return new TaskDetailFactory(p0, p1, p2);
  }

  public static ProjectChartRepository newInstance(OrgProjectApi p0, ProjectChartMapper p1,
      ReportBuilder p2) {
    return new ProjectChartRepository(p0, p1, p2);
  }

  @Override
  public ProjectChartRepository get() {
    // A provider yielding the wrong type fails here with a ClassCastException, since all stored
    // providers are raw.
    return newInstance((OrgProjectApi) providerA.get(), (ProjectChartMapper) providerB.get(), (ReportBuilder) providerC.get());
  }
}

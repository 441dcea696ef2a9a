/*
 * Dagger factory that builds a ProjectRepository from an OrgProjectApi, a ProjectMapper and a
 * ProjectActivityMapper. Each get call resolves providers A, B and C in that order and returns a
 * new repository.
 */
package app.factories.tasks;

import app.mapping3.ProjectActivityMapper;
import app.mapping3.ProjectMapper;
import requests.OrgProjectApi;
import dagger.internal.Factory;

public final class TaskListFactory implements Factory {
  private final javax.inject.Provider providerA;

  private final javax.inject.Provider providerB;

  private final javax.inject.Provider providerC;

  public TaskListFactory(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    this.providerA = p0;
    this.providerB = p1;
    this.providerC = p2;
  }

  public static TaskListFactory create(javax.inject.Provider p0, javax.inject.Provider p1, javax.inject.Provider p2) {
    return new TaskListFactory(p0, p1, p2);
  }

  public static ProjectRepository newInstance(OrgProjectApi p0, ProjectMapper p1,
      ProjectActivityMapper p2) {
    return new ProjectRepository(p0, p1, p2);
  }

  @Override
  public ProjectRepository get() {
    // A new repository is built on every call, and the instance is not kept here.
    return newInstance((OrgProjectApi) providerA.get(), (ProjectMapper) providerB.get(), (ProjectActivityMapper) providerC.get());
  }
}

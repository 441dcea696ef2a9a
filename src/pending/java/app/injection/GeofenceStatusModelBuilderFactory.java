/*
 * Provides GeofenceStatusModelBuilder objects through dagger: get reads a ProjectActivityApi from
 * the provider and builds a new builder each call, so none is shared between callers.
 */
package app.injection;

import project.api.ProjectActivityApi;

public final class GeofenceStatusModelBuilderFactory implements dagger.internal.Factory {
  private final javax.inject.Provider provider;

  public GeofenceStatusModelBuilderFactory(javax.inject.Provider provider) {
    this.provider = provider;
  }

  public static GeofenceStatusModelBuilderFactory create(javax.inject.Provider provider) {
    return new GeofenceStatusModelBuilderFactory(provider);
  }

  /**
   * Builds one directly from an API already in hand.
   */
  public static GeofenceStatusModelBuilder newInstance(ProjectActivityApi projectActivityApi) {
    return new GeofenceStatusModelBuilder(projectActivityApi);
  }

  @Override public GeofenceStatusModelBuilder get() {
    return newInstance((ProjectActivityApi) provider.get());
  }
}

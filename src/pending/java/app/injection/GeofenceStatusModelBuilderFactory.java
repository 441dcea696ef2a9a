package app.injection;

import project.api.ProjectActivityApi;

/**
 * Each get() builds a new GeofenceStatusModelBuilder; nothing is cached here.
 */
public final class GeofenceStatusModelBuilderFactory implements ui.e_2 {
  private final Gj.a_2 provider;

  public GeofenceStatusModelBuilderFactory(Gj.a_2 provider) {
    this.provider = provider;
  }

  public static GeofenceStatusModelBuilderFactory create(Gj.a_2 provider) {
    return new GeofenceStatusModelBuilderFactory(provider);
  }

  public static GeofenceStatusModelBuilder newInstance(ProjectActivityApi projectActivityApi) {
    return new GeofenceStatusModelBuilder(projectActivityApi);
  }

  /**
   * The provider must yield a ProjectActivityApi, or the cast throws ClassCastException.
   */
  @Override public GeofenceStatusModelBuilder get() {
    return newInstance((ProjectActivityApi) provider.get());
  }
}

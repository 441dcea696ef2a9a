package app.di.session;

import android.app.Application;

import app.mapper.FeatureMapper;

import com.google.gson.Gson;

import Gj.a_2;

import ui.e_2;

/**
 * Builds a new OrgFeatureStore on every get(), and this class caches nothing. Any sharing has to
 * come from the binding scope.
 */
public final class ClientProviderFactory implements e_2<OrgFeatureStore> {
  private final a_2<Gson> gsonProvider;
  private final a_2<Application> applicationProvider;
  private final a_2<FeatureMapper> mapperProvider;

  public ClientProviderFactory(a_2<Gson> gsonProvider, a_2<Application> applicationProvider, a_2<FeatureMapper> mapperProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public OrgFeatureStore get() {
    // Dependencies are looked up at call time, not when the factory is constructed.
    return newInstance(gsonProvider.get(), applicationProvider.get(), mapperProvider.get());
  }

  public static ClientProviderFactory create(a_2<Gson> gsonProvider, a_2<Application> applicationProvider, a_2<FeatureMapper> mapperProvider) {
    return new ClientProviderFactory(gsonProvider, applicationProvider, mapperProvider);
  }

  /**
   * Also usable directly when the Gson, Application and FeatureMapper are already at hand.
   */
  public static OrgFeatureStore newInstance(Gson gson, Application application, FeatureMapper mapper) {
    return new OrgFeatureStore(gson, application, mapper);
  }
}

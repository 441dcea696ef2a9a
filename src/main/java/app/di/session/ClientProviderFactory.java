/*
 * Supplies OrgFeatureStore objects as a Dagger Factory from three providers: a Gson, the Android
 * Application and a FeatureMapper. get resolves all three on each call and passes them to
 * newInstance, which constructs a new store. Two get calls therefore give two store objects, even
 * if the providers return the same dependencies. create is the static entry point and only wraps
 * the providers.
 */
package app.di.session;

import android.app.Application;

import app.mapper.FeatureMapper;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ClientProviderFactory implements Factory<OrgFeatureStore> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<FeatureMapper> mapperProvider;

  public ClientProviderFactory(Provider<Gson> gsonProvider, Provider<Application> applicationProvider, Provider<FeatureMapper> mapperProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public OrgFeatureStore get() {
    return newInstance(gsonProvider.get(), applicationProvider.get(), mapperProvider.get());
  }

  public static ClientProviderFactory create(Provider<Gson> gsonProvider, Provider<Application> applicationProvider, Provider<FeatureMapper> mapperProvider) {
    return new ClientProviderFactory(gsonProvider, applicationProvider, mapperProvider);
  }

  public static OrgFeatureStore newInstance(Gson gson, Application application, FeatureMapper mapper) {
    return new OrgFeatureStore(gson, application, mapper);
  }
}

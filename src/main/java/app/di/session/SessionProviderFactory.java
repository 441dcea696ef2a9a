/*
 * Supplies UserManager objects as a Dagger Factory, built from a Gson, the Android Application and
 * a ProfileMapper taken from three providers. The constructor does not touch any provider. get
 * reads them in that order each time it runs and hands them to newInstance, which calls the
 * UserManager constructor, so every get yields a distinct UserManager. newInstance can also be
 * called directly with concrete arguments.
 */
package app.di.session;

import android.app.Application;

import app.mapper.ProfileMapper;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SessionProviderFactory implements Factory<UserManager> {
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ProfileMapper> mapperProvider;

  public SessionProviderFactory(Provider<Gson> gsonProvider, Provider<Application> applicationProvider, Provider<ProfileMapper> mapperProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public UserManager get() {
    return newInstance(gsonProvider.get(), applicationProvider.get(), mapperProvider.get());
  }

  public static SessionProviderFactory create(Provider<Gson> gsonProvider, Provider<Application> applicationProvider, Provider<ProfileMapper> mapperProvider) {
    return new SessionProviderFactory(gsonProvider, applicationProvider, mapperProvider);
  }

  public static UserManager newInstance(Gson gson, Application application, ProfileMapper mapper) {
    return new UserManager(gson, application, mapper);
  }
}

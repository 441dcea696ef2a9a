package app.di.session;

import android.app.Application;

import app.mapper.ProfileMapper;

import com.google.gson.Gson;

import Gj.a_2;

import ui.e_2;

/**
 * Builds a new UserManager on every get(), and this class caches nothing. Any sharing of one
 * instance has to come from the scope this factory is bound in.
 */
public final class SessionProviderFactory implements e_2<UserManager> {
  private final a_2<Gson> gsonProvider;
  private final a_2<Application> applicationProvider;
  private final a_2<ProfileMapper> mapperProvider;

  public SessionProviderFactory(a_2<Gson> gsonProvider, a_2<Application> applicationProvider, a_2<ProfileMapper> mapperProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public UserManager get() {
    // Dependencies are looked up here rather than in the constructor, so creating the factory
    // resolves none of them.
    return newInstance(gsonProvider.get(), applicationProvider.get(), mapperProvider.get());
  }

  public static SessionProviderFactory create(a_2<Gson> gsonProvider, a_2<Application> applicationProvider, a_2<ProfileMapper> mapperProvider) {
    return new SessionProviderFactory(gsonProvider, applicationProvider, mapperProvider);
  }

  /**
   * Also usable directly when the Gson, Application and ProfileMapper are already at hand.
   */
  public static UserManager newInstance(Gson gson, Application application, ProfileMapper mapper) {
    return new UserManager(gson, application, mapper);
  }
}

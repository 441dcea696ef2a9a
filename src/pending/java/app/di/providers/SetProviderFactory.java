/*
 * Provider that turns a Set from the wrapped di.Provider into a new AppTrackerComposite on every
 * get() call; create and provideSet are static routes to the same steps.
 */
package app.di.providers;

import java.util.Set;

import javax.inject.Provider;

public final class SetProviderFactory implements Provider {
  private final di.Provider provider;

  public SetProviderFactory(di.Provider provider) {
    this.provider = provider;
  }

  public static SetProviderFactory create(di.Provider provider) {
    return new SetProviderFactory(provider);
  }

  public static AppTrackerComposite provideSet(Set set) {
    return new AppTrackerComposite(set);
  }

  @Override
  public AppTrackerComposite get() {
    return provideSet((Set) this.provider.get());
  }
}

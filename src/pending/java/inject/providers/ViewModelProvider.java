/*
 * Builds each ViewModelInstance from a SingletonService fetched through an injected provider, with
 * static helpers that build the factory or an instance directly.
 */
package inject.providers;

import dagger.internal.Factory;

public final class ViewModelProvider implements Factory {
  /**
   * A raw provider, so get() casts whatever it returns, and any other type throws
   * ClassCastException.
   */
  private final javax.inject.Provider singletonService;

  public ViewModelProvider(javax.inject.Provider singletonService) {
    this.singletonService = singletonService;
  }

  public static ViewModelProvider create(javax.inject.Provider singletonService) {
    return new ViewModelProvider(singletonService);
  }

  public static ViewModelInstance createInstance(SingletonService singletonService) {
    return new ViewModelInstance(singletonService);
  }

  @Override
  public ViewModelInstance get() {
    // Resolves singletonService on every call and wraps it in a new ViewModelInstance.
    return createInstance((SingletonService)singletonService.get());
  }
}

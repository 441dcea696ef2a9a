package inject.providers;

import ui.e_2;

public final class ViewModelProvider implements e_2 {
  private final Gj.a_2 singletonService;

  public ViewModelProvider(Gj.a_2 singletonService) {
    this.singletonService = singletonService;
  }

  public static ViewModelProvider create(Gj.a_2 singletonService) {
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

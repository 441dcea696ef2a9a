package app.workform.submissions;

import workform.api.WorkFormApi;
import app.costcode.fetch.CostCodeLoader;

/**
 * Not a plain provider: the state comes from the caller on each call, and only the other three
 * dependencies come from providers.
 */
public final class PresenterFactory {
  private final Gj.a_2 provider;

  private final Gj.a_2 secondProvider;

  private final Gj.a_2 thirdProvider;

  public PresenterFactory(Gj.a_2 provider, Gj.a_2 secondProvider, Gj.a_2 thirdProvider) {
    this.provider = provider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static PresenterFactory create(Gj.a_2 provider, Gj.a_2 secondProvider,
      Gj.a_2 thirdProvider) {
    return new PresenterFactory(provider, secondProvider, thirdProvider);
  }

  public static JalbeFenViewModel newInstance(JalbeFenLibraryState state,
      CostCodeLoader costCodeLoader, WorkFormApi workFormApi, JalbeFenView factory) {
    return new JalbeFenViewModel(state, costCodeLoader, workFormApi, factory);
  }

  /**
   * Provider order is fixed: loader, then WorkFormApi, then JalbeFenView. A mismatch compiles but
   * throws ClassCastException here.
   */
  public JalbeFenViewModel createPresenter(JalbeFenLibraryState state) {
    return newInstance(state, (CostCodeLoader) provider.get(),
        (WorkFormApi) secondProvider.get(), (JalbeFenView) thirdProvider.get());
  }
}

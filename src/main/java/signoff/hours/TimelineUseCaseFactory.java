/*
 * Builds SignOffHoursViewModel instances from a State plus four dependencies held as providers.
 * The providers are stored untouched and resolved only in createUseCase. createUseCase gets each
 * one once per call and hands the results to newUseCase, the single constructor call.
 */
package signoff.hours;

import app.coroutines.AppCoroutineDispatchers;

import app.navigation2.ComposeNavigation;

import app.work.Executable;

import callbacks2.Listener;

public final class TimelineUseCaseFactory {
  /**
   * Raw provider types mean the generic types are checked only by the casts in createUseCase, so a
   * mismatched binding surfaces as ClassCastException when a view model is created.
   */
  private final inject.Provider taskRepositoryProvider;

  private final inject.Provider clockProvider;

  private final inject.Provider gatewayProvider;

  private final inject.Provider policyProvider;

  public TimelineUseCaseFactory(
      inject.Provider<Executable> taskRepositoryProvider,
      inject.Provider<Listener> clockProvider,
      inject.Provider<ComposeNavigation> gatewayProvider,
      inject.Provider<AppCoroutineDispatchers> policyProvider) {

    this.taskRepositoryProvider = taskRepositoryProvider;
    this.clockProvider = clockProvider;
    this.gatewayProvider = gatewayProvider;
    this.policyProvider = policyProvider;
  }

  /**
   * Each call resolves all four providers again, in constructor order, so whether instances are
   * shared depends on each provider.
   */
  public SignOffHoursViewModel createUseCase(SignOffHoursViewModel.State state) {
    return newUseCase(
        state,
        (Executable) taskRepositoryProvider.get(),
        (Listener) clockProvider.get(),
        (ComposeNavigation) gatewayProvider.get(),
        (AppCoroutineDispatchers) policyProvider.get());
  }

  public static TimelineUseCaseFactory create(
      inject.Provider<Executable> taskRepositoryProvider,
      inject.Provider<Listener> clockProvider,
      inject.Provider<ComposeNavigation> gatewayProvider,
      inject.Provider<AppCoroutineDispatchers> policyProvider) {
    return new TimelineUseCaseFactory(
        taskRepositoryProvider, clockProvider, gatewayProvider, policyProvider);
  }

  /**
   * Static route for callers already holding all four dependencies.
   */
  public static SignOffHoursViewModel newUseCase(
      SignOffHoursViewModel.State state,
      Executable taskRepository,
      Listener clock,
      ComposeNavigation gateway,
      AppCoroutineDispatchers policy) {
    return new SignOffHoursViewModel(state, taskRepository, clock, gateway, policy);
  }
}

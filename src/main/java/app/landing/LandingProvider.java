package app.landing;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingState;
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingViewModel;
import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

/**
 * Adapts LandingFactory to ComponentFactory, so a generic UiState can produce a
 * ProjectsLandingViewModel. provide wraps one adapter in a Dagger InstanceFactory, and every
 * request gets that same adapter, which creates a new view model per call.
 */
public final class LandingProvider implements ComponentFactory {
  private final LandingFactory landingFactory;

  LandingProvider(LandingFactory landingFactory) {
    this.landingFactory = landingFactory;
  }

  public static Provider provide(LandingFactory landingFactory) {
    return InstanceFactory.create(new LandingProvider(landingFactory));
  }

  @Override
  public BaseViewModel create(UiState state) {
    // The state must be a ProjectsLandingState; any other UiState throws ClassCastException.
    return present((ProjectsLandingState) state);
  }

  public ProjectsLandingViewModel present(ProjectsLandingState state) {
    return landingFactory.createScreen(state);
  }
}

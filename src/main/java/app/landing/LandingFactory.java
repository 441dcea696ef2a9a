package app.landing;

import javax.inject.Provider;

import app.auth.storage.EmployeeCache;
import app.chart.format.SchedulingView;
import app.injection.FilteredPageLoaderUseCase;
import app.injection.FilteredPageUseCase;
import app.notes2.DownloadAttachmentUseCase;
import app.notes2.RemoveAttachmentUseCase;
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingState;
import com.elvotec.crew.features.projects.presentation.landing.ProjectsLandingViewModel;

/**
 * Builds ProjectsLandingViewModel instances. The caller passes the screen state, and eight
 * dependencies are pulled from providers each time createScreen runs. newScreen is the static path
 * that takes all nine values and forwards them to the view model constructor in the order
 * received. Each provider field is read in exactly one place and its result is cast to a fixed
 * type, so a provider passed in the wrong constructor position fails only when a screen is
 * created.
 */
public final class LandingFactory {
  private final Provider dataSource;

  private final Provider stateSource;

  private final Provider clockSource;

  private final Provider userSource;

  private final Provider configSource;

  private final Provider timeSource;

  private final Provider syncSource;

  private final Provider shiftSource;

  /**
   * Provider positions map to types: 1 EmployeeCache, 2 FilteredPageLoaderUseCase, 3
   * ProjectDetailsCache, 4 FilteredPageUseCase, 5 ProjectsActivityCache, 6
   * RemoveAttachmentUseCase, 7 DownloadAttachmentUseCase, 8 SchedulingView; the field names do not
   * say which type each holds.
   */
  public LandingFactory(Provider dataSource,
      Provider stateSource, Provider clockSource,
      Provider userSource, Provider configSource,
      Provider timeSource, Provider syncSource,
      Provider shiftSource) {
    this.dataSource = dataSource;
    this.stateSource = stateSource;
    this.clockSource = clockSource;
    this.userSource = userSource;
    this.configSource = configSource;
    this.timeSource = timeSource;
    this.syncSource = syncSource;
    this.shiftSource = shiftSource;
  }

  public static LandingFactory create(Provider dataSource,
      Provider stateSource,
      Provider clockSource, Provider userSource,
      Provider configSource, Provider timeSource,
      Provider syncSource, Provider shiftSource) {
    return new LandingFactory(dataSource, stateSource, clockSource, userSource, configSource,
        timeSource, syncSource, shiftSource);
  }

  /**
   * Arguments are forwarded positionally, so the parameter order must match
   * ProjectsLandingViewModel's constructor.
   */
  public static ProjectsLandingViewModel newScreen(ProjectsLandingState uiState, EmployeeCache displayProvider,
      FilteredPageLoaderUseCase ingredientSource, ProjectDetailsCache viewState,
      FilteredPageUseCase repository, ProjectsActivityCache analytics,
      RemoveAttachmentUseCase configuration, DownloadAttachmentUseCase errorHandler,
      SchedulingView scheduler) {
    return new ProjectsLandingViewModel(uiState, displayProvider, ingredientSource, viewState, repository, analytics, configuration, errorHandler, scheduler);
  }

  public ProjectsLandingViewModel createScreen(ProjectsLandingState uiState) {
    // Each get call may return a fresh object; for example, the ProjectDetailsCache and
    // ProjectsActivityCache factories in this package build a new instance on every get.
    return newScreen(uiState, (EmployeeCache) dataSource.get(), (FilteredPageLoaderUseCase) stateSource.get(),
        (ProjectDetailsCache) clockSource.get(), (FilteredPageUseCase) userSource.get(),
        (ProjectsActivityCache) configSource.get(), (RemoveAttachmentUseCase) timeSource.get(),
        (DownloadAttachmentUseCase) syncSource.get(), (SchedulingView) shiftSource.get());
  }
}

/*
 * Builds a TaskDetailViewModel from a per-call ViewTaskState plus ten dependencies held as
 * javax.inject Providers. The providers are stored at construction and read only inside build, so
 * each build calls every provider's get() again. Whether that yields new or shared objects depends
 * on each provider. newInstance is the direct path for callers that already hold the dependencies,
 * and create is a static equivalent of the constructor.
 */
package app.dashboard;

import javax.inject.Provider;

import app.attachments.DateListener;
import app.auth.storage.EmployeeCache;
import app.interactor.CheckListUpdater;
import app.interactor.PageRangeLoader;
import app.interactor.PageRefresher;
import app.interactor.ReorderActionDispatcher;
import app.interactor.TaskLoader;
import app.notes2.DownloadAttachmentUseCase;
import app.notes2.RemoveAttachmentUseCase;
import checklist.ShiftSchedulingView;

public final class DashboardComponentFactory {
  /**
   * The Provider fields carry no element type. build casts each get() result, so a provider wired
   * to the wrong type fails there with ClassCastException rather than when the factory is built.
   */
  private final Provider employeeCacheProvider;

  private final Provider pageRangeLoaderProvider;

  private final Provider reorderActionDispatcherProvider;

  private final Provider taskLoaderProvider;

  private final Provider checkListUpdaterProvider;

  private final Provider pageRefresherProvider;

  private final Provider removeAttachmentUseCaseProvider;

  private final Provider downloadAttachmentUseCaseProvider;

  private final Provider shiftSchedulingViewProvider;

  private final Provider dateListenerProvider;

  /**
   * All ten parameters have the same raw type, so swapping two arguments still compiles and only
   * fails later, when build casts the results.
   */
  public DashboardComponentFactory(Provider employeeCacheProvider,
      Provider pageRangeLoaderProvider, Provider reorderActionDispatcherProvider,
      Provider taskLoaderProvider, Provider checkListUpdaterProvider,
      Provider pageRefresherProvider, Provider removeAttachmentUseCaseProvider,
      Provider downloadAttachmentUseCaseProvider, Provider shiftSchedulingViewProvider,
      Provider dateListenerProvider) {
    this.employeeCacheProvider = employeeCacheProvider;
    this.pageRangeLoaderProvider = pageRangeLoaderProvider;
    this.reorderActionDispatcherProvider = reorderActionDispatcherProvider;
    this.taskLoaderProvider = taskLoaderProvider;
    this.checkListUpdaterProvider = checkListUpdaterProvider;
    this.pageRefresherProvider = pageRefresherProvider;
    this.removeAttachmentUseCaseProvider = removeAttachmentUseCaseProvider;
    this.downloadAttachmentUseCaseProvider = downloadAttachmentUseCaseProvider;
    this.shiftSchedulingViewProvider = shiftSchedulingViewProvider;
    this.dateListenerProvider = dateListenerProvider;
  }

  /**
   * Same effect as the constructor, for wiring code that goes through a static method.
   */
  public static DashboardComponentFactory create(Provider employeeCacheProvider,
      Provider pageRangeLoaderProvider, Provider reorderActionDispatcherProvider,
      Provider taskLoaderProvider, Provider checkListUpdaterProvider,
      Provider pageRefresherProvider, Provider removeAttachmentUseCaseProvider,
      Provider downloadAttachmentUseCaseProvider, Provider shiftSchedulingViewProvider,
      Provider dateListenerProvider) {
    return new DashboardComponentFactory(employeeCacheProvider, pageRangeLoaderProvider, reorderActionDispatcherProvider, taskLoaderProvider, checkListUpdaterProvider, pageRefresherProvider, removeAttachmentUseCaseProvider, downloadAttachmentUseCaseProvider, shiftSchedulingViewProvider, dateListenerProvider);
  }

  /**
   * Hands the arguments to TaskDetailViewModel in exactly the order received, with the view state
   * first.
   */
  public static TaskDetailViewModel newInstance(ViewTaskState viewTaskState,
      EmployeeCache employeeCache, PageRangeLoader pageRangeLoader,
      ReorderActionDispatcher reorderActionDispatcher, TaskLoader taskLoader,
      CheckListUpdater checkListUpdater, PageRefresher pageRefresher,
      RemoveAttachmentUseCase removeAttachmentUseCase,
      DownloadAttachmentUseCase downloadAttachmentUseCase,
      ShiftSchedulingView shiftSchedulingView, DateListener dateListener) {
    return new TaskDetailViewModel(viewTaskState, employeeCache, pageRangeLoader, reorderActionDispatcher, taskLoader, checkListUpdater, pageRefresher, removeAttachmentUseCase, downloadAttachmentUseCase, shiftSchedulingView, dateListener);
  }

  public TaskDetailViewModel build(ViewTaskState viewTaskState) {
    // Providers are read left to right in parameter order, once each per call. A null from a
    // provider is passed on, because casting null succeeds.
    return newInstance(viewTaskState, (EmployeeCache) employeeCacheProvider.get(), (PageRangeLoader) pageRangeLoaderProvider.get(), (ReorderActionDispatcher) reorderActionDispatcherProvider.get(), (TaskLoader) taskLoaderProvider.get(), (CheckListUpdater) checkListUpdaterProvider.get(), (PageRefresher) pageRefresherProvider.get(), (RemoveAttachmentUseCase) removeAttachmentUseCaseProvider.get(), (DownloadAttachmentUseCase) downloadAttachmentUseCaseProvider.get(), (ShiftSchedulingView) shiftSchedulingViewProvider.get(), (DateListener) dateListenerProvider.get());
  }
}

package app.dashboard;

import Gj.a_2;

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

/**
 * Builds TaskDetailViewModel from a ViewTaskState the caller supplies per call, plus ten
 * dependencies read from providers.
 */
public final class DashboardComponentFactory {
  private final a_2 employeeCacheProvider;

  private final a_2 pageRangeLoaderProvider;

  private final a_2 reorderActionDispatcherProvider;

  private final a_2 taskLoaderProvider;

  private final a_2 checkListUpdaterProvider;

  private final a_2 pageRefresherProvider;

  private final a_2 removeAttachmentUseCaseProvider;

  private final a_2 downloadAttachmentUseCaseProvider;

  private final a_2 shiftSchedulingViewProvider;

  private final a_2 dateListenerProvider;

  /**
   * All ten parameters share one type, so a swapped argument compiles. It then fails as a
   * ClassCastException in build. Keep this order in step with create and newInstance.
   */
  public DashboardComponentFactory(a_2 employeeCacheProvider,
      a_2 pageRangeLoaderProvider, a_2 reorderActionDispatcherProvider,
      a_2 taskLoaderProvider, a_2 checkListUpdaterProvider,
      a_2 pageRefresherProvider, a_2 removeAttachmentUseCaseProvider,
      a_2 downloadAttachmentUseCaseProvider, a_2 shiftSchedulingViewProvider,
      a_2 dateListenerProvider) {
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

  public static DashboardComponentFactory create(a_2 employeeCacheProvider,
      a_2 pageRangeLoaderProvider, a_2 reorderActionDispatcherProvider,
      a_2 taskLoaderProvider, a_2 checkListUpdaterProvider,
      a_2 pageRefresherProvider, a_2 removeAttachmentUseCaseProvider,
      a_2 downloadAttachmentUseCaseProvider, a_2 shiftSchedulingViewProvider,
      a_2 dateListenerProvider) {
    return new DashboardComponentFactory(employeeCacheProvider, pageRangeLoaderProvider, reorderActionDispatcherProvider, taskLoaderProvider, checkListUpdaterProvider, pageRefresherProvider, removeAttachmentUseCaseProvider, downloadAttachmentUseCaseProvider, shiftSchedulingViewProvider, dateListenerProvider);
  }

  /**
   * The state comes first. The dependencies follow in the same order as the providers are
   * declared.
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

  /**
   * Every provider is read on each call, so each view model gets whatever the providers return at
   * that moment. A provider that yields the wrong type throws ClassCastException here.
   */
  public TaskDetailViewModel build(ViewTaskState viewTaskState) {
    return newInstance(viewTaskState, (EmployeeCache) employeeCacheProvider.get(), (PageRangeLoader) pageRangeLoaderProvider.get(), (ReorderActionDispatcher) reorderActionDispatcherProvider.get(), (TaskLoader) taskLoaderProvider.get(), (CheckListUpdater) checkListUpdaterProvider.get(), (PageRefresher) pageRefresherProvider.get(), (RemoveAttachmentUseCase) removeAttachmentUseCaseProvider.get(), (DownloadAttachmentUseCase) downloadAttachmentUseCaseProvider.get(), (ShiftSchedulingView) shiftSchedulingViewProvider.get(), (DateListener) dateListenerProvider.get());
  }
}

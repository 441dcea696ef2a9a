/*
 * Adapts TasksViewPresenterFactory to the generic ComponentFactory interface, so code that holds
 * only a UiState can obtain a TasksViewModel.
 */
package paging;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksState;
import com.elvotec.crew.features.scheduling.presentation.tasksview.TasksViewModel;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class TasksViewFactoryAdapter implements ComponentFactory {
  private final TasksViewPresenterFactory factory;

  TasksViewFactoryAdapter(TasksViewPresenterFactory factory) {
    this.factory = factory;
  }

  @Override
  public BaseViewModel create(UiState initialState) {
    // The downcast throws ClassCastException for any state other than TasksState.
    return createViewModel((TasksState) initialState);
  }

  public TasksViewModel createViewModel(TasksState initialState) {
    return factory.createPresenter(initialState);
  }

  /**
   * InstanceFactory returns this one adapter on each get.
   */
  public static Provider newFactoryProvider(TasksViewPresenterFactory factory) {
    return InstanceFactory.create(new TasksViewFactoryAdapter(factory));
  }
}

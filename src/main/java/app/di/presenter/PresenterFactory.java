/*
 * Factory for SearchTasksViewModel. The caller passes the SearchTaskState, while the
 * FilteredPageRefresher and ShiftSchedulingView come from the providers kept since construction.
 * createPresenter reads both providers on each call and forwards everything to newInstance, which
 * invokes the view model constructor. The static create only wraps the constructor.
 */
package app.di.presenter;

import javax.inject.Provider;
import app.interactor.FilteredPageRefresher;
import checklist.ShiftSchedulingView;

public final class PresenterFactory {
    private final Provider<FilteredPageRefresher> dependencyProvider;
    private final Provider<ShiftSchedulingView> secondProvider;

    public PresenterFactory(Provider<FilteredPageRefresher> provider, Provider<ShiftSchedulingView> provider2) {
        this.dependencyProvider = provider;
        this.secondProvider = provider2;
    }

    public SearchTasksViewModel createPresenter(SearchTaskState searchTaskState) {
        // Both providers are read at this point, so each view model gets the values they yield
        // when it is created, not when the factory was built.
        return newInstance(searchTaskState, this.dependencyProvider.get(), this.secondProvider.get());
    }

    public static PresenterFactory create(Provider<FilteredPageRefresher> provider, Provider<ShiftSchedulingView> provider2) {
        return new PresenterFactory(provider, provider2);
    }

    public static SearchTasksViewModel newInstance(SearchTaskState searchTaskState, FilteredPageRefresher filteredPageRefresher, ShiftSchedulingView shiftSchedulingView) {
        return new SearchTasksViewModel(searchTaskState, filteredPageRefresher, shiftSchedulingView);
    }
}

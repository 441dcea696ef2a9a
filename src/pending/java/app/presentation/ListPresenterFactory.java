/*
 * Creates ProjectPickerViewModel objects from a state given by the caller plus a page loader and a
 * scheduling view taken from providers. The static newPresenter builds one directly.
 */
package app.presentation;

import paging2.PageLoader;
import javax.inject.Provider;

import app.chart.format.SchedulingView;

public final class ListPresenterFactory {
    private final Provider pageLoaderProvider;
    private final Provider schedulingViewProvider;
    public ListPresenterFactory(Provider pageLoaderProvider, Provider schedulingViewProvider) {
        this.pageLoaderProvider = pageLoaderProvider;
        this.schedulingViewProvider = schedulingViewProvider;
    }
    public static ListPresenterFactory create(Provider pageLoaderProvider, Provider schedulingViewProvider) {
        return new ListPresenterFactory(pageLoaderProvider, schedulingViewProvider);
    }
    public static ProjectPickerViewModel newPresenter(MultipleProjectPickerState state, PageLoader pageLoader, SchedulingView schedulingView) {
        return new ProjectPickerViewModel(state, pageLoader, schedulingView);
    }
    public ProjectPickerViewModel get(MultipleProjectPickerState state) {
        // Both providers are read on every call and cast without a check, so each call yields a
        // new view model.
        return newPresenter(state, (PageLoader) pageLoaderProvider.get(), (SchedulingView) schedulingViewProvider.get());
    }
}

package app.presentation;

import paging2.PageLoader;
import Gj.a_2;

import app.chart.format.SchedulingView;

public final class ListPresenterFactory {
    private final a_2 pageLoaderProvider;
    private final a_2 schedulingViewProvider;
    public ListPresenterFactory(a_2 pageLoaderProvider, a_2 schedulingViewProvider) {
        this.pageLoaderProvider = pageLoaderProvider;
        this.schedulingViewProvider = schedulingViewProvider;
    }
    public static ListPresenterFactory create(a_2 pageLoaderProvider, a_2 schedulingViewProvider) {
        return new ListPresenterFactory(pageLoaderProvider, schedulingViewProvider);
    }
    public static ProjectPickerViewModel newPresenter(MultipleProjectPickerState state, PageLoader pageLoader, SchedulingView schedulingView) {
        return new ProjectPickerViewModel(state, pageLoader, schedulingView);
    }
    /**
     * Fetches a page loader and a scheduling view from the providers on every call. A provider
     * bound to another type fails here with ClassCastException.
     */
    public ProjectPickerViewModel get(MultipleProjectPickerState state) {
        return newPresenter(state, (PageLoader) pageLoaderProvider.get(), (SchedulingView) schedulingViewProvider.get());
    }
}

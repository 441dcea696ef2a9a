package app.di.presenter;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;
import ui.FactoryProvider;
import ui.ProviderFactories;

public final class PresenterProviderFactory implements ComponentFactory {
    private final PresenterFactory factory;

    PresenterProviderFactory(PresenterFactory presenterFactory) {
        this.factory = presenterFactory;
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        return createPresenter((SearchTaskState) uiState);
    }

    public SearchTasksViewModel createPresenter(SearchTaskState searchTaskState) {
        return this.factory.createPresenter(searchTaskState);
    }

    public static FactoryProvider create(PresenterFactory presenterFactory) {
        return ProviderFactories.create(new PresenterProviderFactory(presenterFactory));
    }
}

/*
 * Builds CostCodeViewModel presenters by combining a selection state supplied by the caller with
 * five dependencies taken from stored providers. The constructor, or its mirror create, only
 * stores the providers. createPresenter calls get on every provider each time it runs, casts the
 * results, and passes them with the state to the static newInstance, which calls the view model
 * constructor directly. Because get runs on every call, whether two presenters share dependency
 * instances is decided by the providers.
 */
package app.costcode;

import app.chart.format.SchedulingView;
import app.domain.ActionCompleter;
import app.domain.ActionForwarder;
import app.domain.DispatchActionUseCase;
import app.domain.WorksiteListUseCase;

import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState;
import com.elvotec.crew.organization.presentation.costcode.CostCodeViewModel;

public final class CostCodePresenterFactory {
    /**
     * Supplies the WorksiteListUseCase. The four providers below supply, in order, the
     * ActionForwarder, DispatchActionUseCase, ActionCompleter and SchedulingView that
     * createPresenter casts their results to.
     */
    private final inject.Provider updateUseCaseProvider;

    private final inject.Provider getUseCaseProvider;

    private final inject.Provider deleteUseCaseProvider;

    private final inject.Provider validatorProvider;

    private final inject.Provider eventBusProvider;

    public CostCodePresenterFactory(inject.Provider updateUseCaseProvider, inject.Provider getUseCaseProvider, inject.Provider deleteUseCaseProvider, inject.Provider validatorProvider, inject.Provider eventBusProvider) {
        this.updateUseCaseProvider = updateUseCaseProvider;
        this.getUseCaseProvider = getUseCaseProvider;
        this.deleteUseCaseProvider = deleteUseCaseProvider;
        this.validatorProvider = validatorProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static CostCodePresenterFactory create(inject.Provider updateUseCaseProvider, inject.Provider getUseCaseProvider, inject.Provider deleteUseCaseProvider, inject.Provider validatorProvider, inject.Provider eventBusProvider) {
        return new CostCodePresenterFactory(updateUseCaseProvider, getUseCaseProvider, deleteUseCaseProvider, validatorProvider, eventBusProvider);
    }

    /**
     * The argument order must match the CostCodeViewModel constructor. This lets callers that
     * already hold the dependencies build a presenter without going through providers.
     */
    public static CostCodeViewModel newInstance(CostCodeSelectionState uiState, WorksiteListUseCase updateUseCase, ActionForwarder getUseCase, DispatchActionUseCase deleteUseCase, ActionCompleter validator, SchedulingView eventBus) {
        return new CostCodeViewModel(uiState, updateUseCase, getUseCase, deleteUseCase, validator, eventBus);
    }

    public CostCodeViewModel createPresenter(CostCodeSelectionState uiState) {
        // If a provider returns an object of another type, this line throws ClassCastException
        // before any view model is built.
        return newInstance(uiState, (WorksiteListUseCase) this.updateUseCaseProvider.get(), (ActionForwarder) this.getUseCaseProvider.get(), (DispatchActionUseCase) this.deleteUseCaseProvider.get(), (ActionCompleter) this.validatorProvider.get(), (SchedulingView) this.eventBusProvider.get());
    }
}

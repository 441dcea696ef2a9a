/*
 * Adapts CostCodePresenterFactory to the generic ComponentFactory contract, so that a
 * BaseViewModel can be requested from any UiState. The static create wraps a new adapter in an
 * InstanceFactory provider. Each create(UiState) call casts the state and forwards it to the
 * module's createPresenter.
 */
package app.costcode;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.organization.presentation.costcode.CostCodeSelectionState;
import com.elvotec.crew.organization.presentation.costcode.CostCodeViewModel;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class CostCodeProviderAdapter implements ComponentFactory {
    private final CostCodePresenterFactory module;

    CostCodeProviderAdapter(CostCodePresenterFactory module) {
        this.module = module;
    }

    public static Provider create(CostCodePresenterFactory module) {
        return InstanceFactory.create(new CostCodeProviderAdapter(module));
    }

    @Override
    public BaseViewModel create(UiState uiState) {
        // A UiState that is not a CostCodeSelectionState throws ClassCastException here.
        return presenterFor((CostCodeSelectionState) uiState);
    }

    public CostCodeViewModel presenterFor(CostCodeSelectionState uiState) {
        return this.module.createPresenter(uiState);
    }
}

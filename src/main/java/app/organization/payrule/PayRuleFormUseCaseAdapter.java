/*
 * Adapts PayRuleFormDependencies to the ComponentFactory interface so a generic UiState can yield
 * a PayRuleFormViewModel.
 */
package app.organization.payrule;

import app.viewmodel.ComponentFactory;
import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState;
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayRuleFormViewModel;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PayRuleFormUseCaseAdapter implements ComponentFactory {

    private final PayRuleFormDependencies dependencies;

    PayRuleFormUseCaseAdapter(PayRuleFormDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * InstanceFactory hands back this one adapter from every get, so all callers share it; outside
     * the package this is how an adapter is obtained, as the constructor is package-private.
     */
    public static Provider provideUseCase(PayRuleFormDependencies dependencies) {
        return InstanceFactory.create(new PayRuleFormUseCaseAdapter(dependencies));
    }

    @Override
    public BaseViewModel create(UiState state) {
        // A state that is not a PayOTRuleFormState throws ClassCastException here.
        return createForm((PayOTRuleFormState) state);
    }

    public PayRuleFormViewModel createForm(PayOTRuleFormState state) {
        return dependencies.createForm(state);
    }
}

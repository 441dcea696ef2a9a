/*
 * Fits BreakRuleFormViewModel creation into the generic ComponentFactory contract: create narrows
 * the incoming UiState to CreateRuleGroupState and delegates to CalculatorFactory for the injected
 * dependencies.
 */
package app.rules.state;

import app.viewmodel.ComponentFactory;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.UiState;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class CalculatorAdapter implements ComponentFactory {

    private final CalculatorFactory factory;

    CalculatorAdapter(CalculatorFactory calculatorFactory) {
        this.factory = calculatorFactory;
    }

    @Override
    public BaseViewModel create(UiState state) {
        // A state of any other type makes this cast throw ClassCastException.
        return execute((CreateRuleGroupState) state);
    }

    public BreakRuleFormViewModel execute(CreateRuleGroupState model) {
        return this.factory.build(model);
    }

    public static Provider create(CalculatorFactory calculatorFactory) {
        // Wraps this adapter so it can be handed out as a Provider.
        return InstanceFactory.create(new CalculatorAdapter(calculatorFactory));
    }
}

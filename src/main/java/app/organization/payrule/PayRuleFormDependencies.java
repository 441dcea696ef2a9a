/*
 * Builds PayRuleFormViewModel instances that need a caller-supplied PayOTRuleFormState besides
 * five injected dependencies. The five providers are held from construction; createForm reads each
 * one at call time and passes the values with the state to the static provideForm, which
 * constructs a new view model. PayRuleFormUseCaseAdapter calls createForm for each state it
 * receives.
 */
package app.organization.payrule;

import javax.inject.Provider;

import xg.PayRuleValidator;
import app.domain.CurrentTimeFetcher;
import app.domain.EntryActionUseCase;
import app.domain.ItemFetcher;
import app.navigation.Navigator;

import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState;
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayRuleFormViewModel;

/** DI provider for pay rule form dependencies. */
public final class PayRuleFormDependencies {

    private final Provider repository;
    private final Provider calculator;
    private final Provider validator;
    private final Provider mapper;
    private final Provider dispatcher;

    public PayRuleFormDependencies(
            Provider repository,
            Provider calculator,
            Provider validator,
            Provider mapper,
            Provider dispatcher) {
        this.repository = repository;
        this.calculator = calculator;
        this.validator = validator;
        this.mapper = mapper;
        this.dispatcher = dispatcher;
    }

    public static PayRuleFormDependencies create(
            Provider r, Provider c, Provider v, Provider m, Provider d) {
        return new PayRuleFormDependencies(r, c, v, m, d);
    }

    public static PayRuleFormViewModel provideForm(
            PayOTRuleFormState state,
            ItemFetcher repo,
            CurrentTimeFetcher calc,
            EntryActionUseCase val,
            PayRuleValidator map,
            Navigator disp) {
        return new PayRuleFormViewModel(state, repo, calc, val, map, disp);
    }

    /**
     * Every call queries all five providers once, in field order; casts follow field position, so
     * repository must supply ItemFetcher, calculator CurrentTimeFetcher, validator
     * EntryActionUseCase, mapper PayRuleValidator and dispatcher Navigator.
     */
    public PayRuleFormViewModel createForm(PayOTRuleFormState state) {
        return provideForm(
                state,
                (ItemFetcher) repository.get(),
                (CurrentTimeFetcher) calculator.get(),
                (EntryActionUseCase) validator.get(),
                (PayRuleValidator) mapper.get(),
                (Navigator) dispatcher.get());
    }
}

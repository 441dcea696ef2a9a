package app.organization.payrule;

import Gj.a_2;

import app.checklist.CheckListState;
import app.domain.CurrentTimeFetcher;
import app.domain.EntryActionUseCase;
import app.domain.ItemFetcher;
import app.navigation.Navigator;

import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayOTRuleFormState;
import com.elvotec.crew.organization.presentation.manageteam.payotrule.form.PayRuleFormViewModel;

/** DI provider for pay rule form dependencies. */
public final class PayRuleFormDependencies {

    /**
     * Held as providers and resolved only when createForm runs, not at construction.
     */
    private final a_2 repository;
    private final a_2 calculator;
    private final a_2 validator;
    private final a_2 mapper;
    private final a_2 dispatcher;

    public PayRuleFormDependencies(
            a_2 repository,
            a_2 calculator,
            a_2 validator,
            a_2 mapper,
            a_2 dispatcher) {
        this.repository = repository;
        this.calculator = calculator;
        this.validator = validator;
        this.mapper = mapper;
        this.dispatcher = dispatcher;
    }

    public static PayRuleFormDependencies create(
            a_2 r, a_2 c, a_2 v, a_2 m, a_2 d) {
        return new PayRuleFormDependencies(r, c, v, m, d);
    }

    /**
     * Static, so the view model can be built without this holder; the argument order must match
     * the PayRuleFormViewModel constructor.
     */
    public static PayRuleFormViewModel provideForm(
            PayOTRuleFormState state,
            ItemFetcher repo,
            CurrentTimeFetcher calc,
            EntryActionUseCase val,
            CheckListState map,
            Navigator disp) {
        return new PayRuleFormViewModel(state, repo, calc, val, map, disp);
    }

    /**
     * The state comes in per call, and the other five arguments come from the providers in
     * constructor order. Each cast must match what its provider yields, or a ClassCastException
     * follows.
     */
    public PayRuleFormViewModel createForm(PayOTRuleFormState state) {
        return provideForm(
                state,
                (ItemFetcher) repository.get(),
                (CurrentTimeFetcher) calculator.get(),
                (EntryActionUseCase) validator.get(),
                (CheckListState) mapper.get(),
                (Navigator) dispatcher.get());
    }
}

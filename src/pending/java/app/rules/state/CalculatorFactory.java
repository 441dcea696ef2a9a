/*
 * Builds a BreakRuleFormViewModel by combining a CreateRuleGroupState passed in by the caller with
 * an EmployeeCache, a RuleRepository and a DialogNavigator drawn from providers; build resolves
 * the providers, while newInstance takes all four values directly.
 */
package app.rules.state;

import javax.inject.Provider;

import rules.RuleRepository;

import app.auth.storage.EmployeeCache;

import app.ui.dialog.DialogNavigator;

public final class CalculatorFactory {

    private final Provider<EmployeeCache> employeeCacheProvider;

    private final Provider<RuleRepository> ruleRepositoryProvider;

    private final Provider<DialogNavigator> navigatorProvider;

    public CalculatorFactory(Provider<EmployeeCache> employeeCacheProvider, Provider<RuleRepository> ruleRepositoryProvider, Provider<DialogNavigator> navigatorProvider) {
        this.employeeCacheProvider = employeeCacheProvider;
        this.ruleRepositoryProvider = ruleRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public BreakRuleFormViewModel build(CreateRuleGroupState state) {
        // All three providers are queried on every build, in the order cache, repository,
        // navigator, so each view model receives whatever each provider returns at that call.
        return newInstance(state, (EmployeeCache) this.employeeCacheProvider.get(), (RuleRepository) this.ruleRepositoryProvider.get(), (DialogNavigator) this.navigatorProvider.get());
    }

    /**
     * A static entry point that is equivalent to calling the constructor.
     */
    public static CalculatorFactory create(Provider<EmployeeCache> employeeCacheProvider, Provider<RuleRepository> ruleRepositoryProvider, Provider<DialogNavigator> navigatorProvider) {
        return new CalculatorFactory(employeeCacheProvider, ruleRepositoryProvider, navigatorProvider);
    }

    public static BreakRuleFormViewModel newInstance(CreateRuleGroupState model, EmployeeCache cache, RuleRepository ruleRepository, DialogNavigator navigator) {
        return new BreakRuleFormViewModel(model, cache, ruleRepository, navigator);
    }
}

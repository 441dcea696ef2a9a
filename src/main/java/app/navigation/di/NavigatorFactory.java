/*
 * Builds a NavigationViewModel from a NavState supplied at call time plus thirteen dependencies
 * drawn from injected providers. The constructor and create only store the providers.
 * createNavigator calls get() on every provider and passes the results, with the state first, to
 * newInstance, which calls the view model's constructor. Because the providers are resolved on
 * each call, whether two view models share a dependency depends on how each provider is bound, not
 * on this class.
 */
package app.navigation.di;

import javax.inject.Provider;

import android.app.Application;

import app.account.SubscriptionTrialUseCase;
import app.auth.storage.AuthTokenPreference;
import app.auth.storage.EmployeeCache;
import app.auth.storage.OrgFeaturesCache;
import app.auth.storage.ProfileCache;
import app.auth.storage.ProjectsRepository;
import app.cache.AnalyticsTracker;
import app.di.timecard.CurrentTimeCardCache;
import app.sync.StateSyncer;

import com.elvotec.crew.app.presentation.navigation.NavState;
import com.elvotec.crew.app.presentation.navigation.NavigationViewModel;

import io.intercom.android.sdk.Intercom;

public final class NavigatorFactory {
    /**
     * Each of the thirteen provider fields below feeds, in declaration order, the parameter at the
     * same position in newInstance after the state argument.
     */
    private final Provider<EmployeeCache> accountProvider;

    private final Provider<CurrentTimeCardCache> networkProvider;

    private final Provider<AuthTokenPreference> settingsProvider;

    private final Provider<ProfileCache> userProvider;

    private final Provider<StateSyncer> analyticsProvider;

    private final Provider<Intercom> intercomProvider;

    private final Provider<AnalyticsTracker> navigationProvider;

    private final Provider<DeepLinkHandler> appContextProvider;

    private final Provider<Application> routerProvider;

    private final Provider<SubscriptionTrialUseCase> jobProvider;

    private final Provider<OrgFeaturesCache> deepLinkProvider;

    private final Provider<ProjectsRepository> flagProvider;

    private final Provider<SettingsNavigator> fragmentProvider;

    /**
     * Stores each provider unchanged and calls none of them, so a provider whose get() would fail
     * only fails later, inside createNavigator.
     */
    public NavigatorFactory(Provider<EmployeeCache> accountProvider,
        Provider<CurrentTimeCardCache> networkProvider,
        Provider<AuthTokenPreference> settingsProvider,
        Provider<ProfileCache> userProvider,
        Provider<StateSyncer> analyticsProvider,
        Provider<Intercom> intercomProvider,
        Provider<AnalyticsTracker> navigationProvider,
        Provider<DeepLinkHandler> appContextProvider,
        Provider<Application> routerProvider,
        Provider<SubscriptionTrialUseCase> jobProvider,
        Provider<OrgFeaturesCache> deepLinkProvider,
        Provider<ProjectsRepository> flagProvider,
        Provider<SettingsNavigator> fragmentProvider) {
        this.accountProvider = accountProvider;
        this.networkProvider = networkProvider;
        this.settingsProvider = settingsProvider;
        this.userProvider = userProvider;
        this.analyticsProvider = analyticsProvider;
        this.intercomProvider = intercomProvider;
        this.navigationProvider = navigationProvider;
        this.appContextProvider = appContextProvider;
        this.routerProvider = routerProvider;
        this.jobProvider = jobProvider;
        this.deepLinkProvider = deepLinkProvider;
        this.flagProvider = flagProvider;
        this.fragmentProvider = fragmentProvider;
    }

    /**
     * Static entry point equivalent to the constructor; its parameters use fully qualified names
     * but are the same types in the same order.
     */
    public static NavigatorFactory create(Provider<app.auth.storage.EmployeeCache> accountProvider,
        Provider<app.di.timecard.CurrentTimeCardCache> networkProvider,
        Provider<app.auth.storage.AuthTokenPreference> settingsProvider,
        Provider<app.auth.storage.ProfileCache> userProvider,
        Provider<app.sync.StateSyncer> analyticsProvider,
        Provider<io.intercom.android.sdk.Intercom> intercomProvider,
        Provider<app.cache.AnalyticsTracker> navigationProvider,
        Provider<app.navigation.di.DeepLinkHandler> appContextProvider,
        Provider<android.app.Application> routerProvider,
        Provider<app.account.SubscriptionTrialUseCase> jobProvider,
        Provider<app.auth.storage.OrgFeaturesCache> deepLinkProvider,
        Provider<app.auth.storage.ProjectsRepository> flagProvider,
        Provider<app.navigation.di.SettingsNavigator> fragmentProvider) {
        return new NavigatorFactory(accountProvider, networkProvider, settingsProvider, userProvider, analyticsProvider, intercomProvider, navigationProvider, appContextProvider, routerProvider, jobProvider, deepLinkProvider, flagProvider, fragmentProvider);
    }

    /**
     * Passes its fourteen arguments positionally to NavigationViewModel's constructor, so their
     * order here must match that constructor's parameter order. No argument is checked for null
     * before the call.
     */
    public static NavigationViewModel newInstance(NavState state, EmployeeCache account,
        CurrentTimeCardCache network, AuthTokenPreference settings, ProfileCache user,
        StateSyncer analytics, Intercom intercom, AnalyticsTracker navigation,
        DeepLinkHandler appContext, Application router, SubscriptionTrialUseCase job,
        OrgFeaturesCache deepLink, ProjectsRepository flag, SettingsNavigator fragment) {
        return new NavigationViewModel(state, account, network, settings, user, analytics, intercom, navigation, appContext, router, job, deepLink, flag, fragment);
    }

    /**
     * Calls get() once on each of the thirteen providers, in field declaration order, on every
     * call. For example, two calls with different NavState values fetch every dependency twice and
     * yield two separate view models.
     */
    public NavigationViewModel createNavigator(NavState state) {
        return newInstance(state, this.accountProvider.get(), this.networkProvider.get(), this.settingsProvider.get(), this.userProvider.get(), this.analyticsProvider.get(), this.intercomProvider.get(), this.navigationProvider.get(), this.appContextProvider.get(), this.routerProvider.get(), this.jobProvider.get(), this.deepLinkProvider.get(), this.flagProvider.get(), this.fragmentProvider.get());
    }
}

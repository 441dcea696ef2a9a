package app.navigation.di;

import Gj.a_2;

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

/**
 * This class does not implement e_2. The NavState is supplied by the caller on each
 * createNavigator call, while the other thirteen dependencies are read from providers.
 */
public final class NavigatorFactory {
    private final a_2<EmployeeCache> accountProvider;

    private final a_2<CurrentTimeCardCache> networkProvider;

    private final a_2<AuthTokenPreference> settingsProvider;

    private final a_2<ProfileCache> userProvider;

    private final a_2<StateSyncer> analyticsProvider;

    private final a_2<Intercom> intercomProvider;

    private final a_2<AnalyticsTracker> navigationProvider;

    private final a_2<DeepLinkHandler> appContextProvider;

    private final a_2<Application> routerProvider;

    private final a_2<SubscriptionTrialUseCase> jobProvider;

    private final a_2<OrgFeaturesCache> deepLinkProvider;

    private final a_2<ProjectsRepository> flagProvider;

    private final a_2<SettingsNavigator> fragmentProvider;

    /**
     * The field names do not describe the types they hold; for example, routerProvider holds the
     * Application. Wiring relies only on parameter position.
     */
    public NavigatorFactory(a_2<EmployeeCache> accountProvider,
        a_2<CurrentTimeCardCache> networkProvider,
        a_2<AuthTokenPreference> settingsProvider,
        a_2<ProfileCache> userProvider,
        a_2<StateSyncer> analyticsProvider,
        a_2<Intercom> intercomProvider,
        a_2<AnalyticsTracker> navigationProvider,
        a_2<DeepLinkHandler> appContextProvider,
        a_2<Application> routerProvider,
        a_2<SubscriptionTrialUseCase> jobProvider,
        a_2<OrgFeaturesCache> deepLinkProvider,
        a_2<ProjectsRepository> flagProvider,
        a_2<SettingsNavigator> fragmentProvider) {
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

    public static NavigatorFactory create(a_2<app.auth.storage.EmployeeCache> accountProvider,
        a_2<app.di.timecard.CurrentTimeCardCache> networkProvider,
        a_2<app.auth.storage.AuthTokenPreference> settingsProvider,
        a_2<app.auth.storage.ProfileCache> userProvider,
        a_2<app.sync.StateSyncer> analyticsProvider,
        a_2<io.intercom.android.sdk.Intercom> intercomProvider,
        a_2<app.cache.AnalyticsTracker> navigationProvider,
        a_2<app.navigation.di.DeepLinkHandler> appContextProvider,
        a_2<android.app.Application> routerProvider,
        a_2<app.account.SubscriptionTrialUseCase> jobProvider,
        a_2<app.auth.storage.OrgFeaturesCache> deepLinkProvider,
        a_2<app.auth.storage.ProjectsRepository> flagProvider,
        a_2<app.navigation.di.SettingsNavigator> fragmentProvider) {
        return new NavigatorFactory(accountProvider, networkProvider, settingsProvider, userProvider, analyticsProvider, intercomProvider, navigationProvider, appContextProvider, routerProvider, jobProvider, deepLinkProvider, flagProvider, fragmentProvider);
    }

    /**
     * The fourteen arguments follow NavigationViewModel's constructor order, with NavState first.
     * Every type is distinct, so a swap fails to compile.
     */
    public static NavigationViewModel newInstance(NavState state, EmployeeCache account,
        CurrentTimeCardCache network, AuthTokenPreference settings, ProfileCache user,
        StateSyncer analytics, Intercom intercom, AnalyticsTracker navigation,
        DeepLinkHandler appContext, Application router, SubscriptionTrialUseCase job,
        OrgFeaturesCache deepLink, ProjectsRepository flag, SettingsNavigator fragment) {
        return new NavigationViewModel(state, account, network, settings, user, analytics, intercom, navigation, appContext, router, job, deepLink, flag, fragment);
    }

    /**
     * Every provider is read again on each call, so two calls build two view models. Whether they
     * share dependencies depends on what the providers return. The state is passed on unchecked.
     */
    public NavigationViewModel createNavigator(NavState state) {
        return newInstance(state, this.accountProvider.get(), this.networkProvider.get(), this.settingsProvider.get(), this.userProvider.get(), this.analyticsProvider.get(), this.intercomProvider.get(), this.navigationProvider.get(), this.appContextProvider.get(), this.routerProvider.get(), this.jobProvider.get(), this.deepLinkProvider.get(), this.flagProvider.get(), this.fragmentProvider.get());
    }
}

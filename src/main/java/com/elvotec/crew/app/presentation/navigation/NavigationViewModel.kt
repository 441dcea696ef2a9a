/*
 * Keeps a NavState for app-level navigation by folding several streams into it in init: whether a
 * time card is cached, profile upgrade info, an auth status derived from the token and employee
 * cache, feature flags and the config load request. Each emission of status refetches the active
 * plan for admin employees, and the result is stored as activePlan. Incoming intents are resolved
 * into a deepLinkResolutionRequest in state. handleDeepLink clears that request before acting on
 * it, either turning it into a SetEventStack command or launching the in-app review flow. The
 * class also opens the Play listing, forwards Intercom calls and restarts the subscription trial
 * for signed-in users.
 */
package com.elvotec.crew.app.presentation.navigation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import app.auth.model.EmptyItemModel
import app.cache.AnalyticsTracker
import app.cache2.AnalyticsEvent
import app.cache2.CacheEntry
import app.di.timecard.CurrentTimeCardCache
import app.nav.DeepLink
import app.nav.NoArgDestination
import app.nav.SetEventStack
import app.navigation.di.DeepLinkHandler
import app.navigation.di.SettingsNavigator
import onboarding.OnboardingAction
import app.sync.StateSyncer
import app.util.toSingle
import app.viewmodel2.BaseViewModel
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.FragmentResultRegistry
import app.core.device.getVersionName
import app.account.SubscriptionTrialUseCase
import app.access.Feature
import app.access.OrgActiveProductPlan
import app.access.Employee
import app.access.Profile
import app.access.SubscriptionState
import app.auth.storage.AuthTokenPreference
import app.auth.storage.EmployeeCache
import app.auth.storage.ProfileCache
import app.auth.storage.ProjectsRepository
import app.auth.storage.OrgFeaturesCache
import timber.log.Timber as Logger2
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import com.elvotec.crew.R
import io.intercom.android.sdk.Intercom
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

/**
 * The caches and the token preference are used only by the init subscriptions, so they are plain
 * constructor parameters rather than properties.
 */
class NavigationViewModel(
    initialState: NavState,
    employeeCache: EmployeeCache,
    currentTimeCardCache: CurrentTimeCardCache,
    authTokenPreference: AuthTokenPreference,
    profileCache: ProfileCache,
    private val loadConfig: StateSyncer,
    private val intercom: Intercom,
    private val tracker: AnalyticsTracker,
    private val deepLinkResolver: DeepLinkHandler,
    private val application: Application,
    private val restartWFMTrial: SubscriptionTrialUseCase,
    private val featureCache: OrgFeaturesCache,
    private val featuresRepo: ProjectsRepository,
    private val navigator: SettingsNavigator,
) : BaseViewModel<NavState>(initialState) {

    companion object : AbstractViewModelFactory(NavigationViewModel::class)

    init {
        /**
         * Mapping to a Boolean and applying distinctUntilChanged means a new cached time card only
         * updates state when presence itself flips.
         */
        observeState(currentTimeCardCache.stateObservable
            .map { it is CacheEntry.WithValue<*> }
            .distinctUntilChanged()) { withHasTimeCard(this, it) }

        observeState(profileCache.stateObservable) { applyProfile(this, it) }

        /**
         * Token true with a cached employee gives Authenticated, and token false with an empty
         * employee cache gives Unauthenticated. Mixed pairs, such as a token present while the
         * employee is still loading, give Initializing. The filter drops Initializing, so state
         * keeps its previous status until both sources agree.
         */
        observeState(Observable
            // Combine the latest auth token state with the employee.
            .combineLatest(
                authTokenPreference.observeToken(),
                employeeCache.stateObservable,
                BiFunction<Boolean, CacheEntry<*>, NavState.NavStatus> { isAuthenticated, employeeState ->
                    when {
                        (isAuthenticated && employeeState is CacheEntry.WithValue<*>) -> {
                            NavState.NavStatus.Authenticated(employeeState.value as Employee)
                        }

                        (!isAuthenticated && employeeState is CacheEntry.Empty) -> {
                            NavState.NavStatus.Unauthenticated
                        }

                        else -> NavState.NavStatus.Initializing
                    }
                }
            )
            .filter { it != NavState.NavStatus.Initializing }) { applyAuthState(this, it) }

        observeState(featureCache.stateObservable) { withFeatureFlags(this, it) }

        observeConfig()

        /**
         * Only Admin employees trigger fetchActivePlan. runCatching turns any failure into null,
         * so a failed fetch or a non-admin status clears activePlan instead of keeping a stale
         * plan.
         */
        onEach(NavState::status) { status ->
            val orgInfo = if (status is NavState.NavStatus.Authenticated && status.employee.role == Employee.EmployeeRole.Admin) {
                runCatching { featuresRepo.fetchActivePlan(status.employee.organizationId) }.getOrNull()
            } else {
                null
            }
            withAdminInfo(orgInfo)
        }
    }

    private fun withAdminInfo(orgInfo: OrgActiveProductPlan?) = setState {
        // Always set it, so the information is fresh on each status change.
        copy(activePlan = orgInfo)
    }

    /**
     * Tries the Play Store app first, then any viewer for the same link, and shows a toast only
     * when both attempts fail or the URI cannot be built.
     */
    fun openGooglePlayListing(activity: Activity) {
        runCatching {
            Uri.parse("https://play.google.com/store/apps/details")
                .buildUpon()
                .appendQueryParameter("id", "com.elvotec.crew")
                .build()
        }.onSuccess { uri ->
            try {
                // Starting the Play Store app directly fails if it can't handle the intent.
                activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = uri
                    setPackage("com.android.vending")
                })
            } catch (t: Throwable) {
                logger().w("Failed to open Google Play setting package: ${t.message}")
                // Fall back to any app that can view the link.
                runCatching {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }.onFailure {
                    logger().e(it, "Can't launch Google Play")
                    Toast.makeText(activity, R.string.android_play_services_not_supported, Toast.LENGTH_LONG)
                        .show()
                }
            }
        }.onFailure {
            logger().e(it, "Could not create Google Play link")
            Toast.makeText(activity, R.string.android_play_services_not_supported, Toast.LENGTH_LONG)
                .show()
        }
    }

    fun openMessageComposer() {
        intercom.displayMessageComposer()
    }

    /**
     * Handles a deep link call, returns the [SetEventStack] command to apply, if any.
     */
    fun handleDeepLink(
        deepLink: DeepLink,
        activity: Activity,
    ): SetEventStack? {
        var stackCommand: SetEventStack? = null
        // The stored request is cleared before dispatching, so the same deep link is not handled
        // again on a later state emission.
        setState { withDeepLinkCleared(this) }
        when (deepLink) {
            DeepLink.None -> Unit // Do nothing.
            is DeepLink.ReviewFlow -> ReviewManagerFactory.create(activity).also { manager ->
                logger().i("Launching review flow")
                // The return value stays null here. Completion is reported through
                // onReviewFlowComplete.
                manager.launchReviewFlow(activity, deepLink.info)
                    .addOnCompleteListener(::onReviewFlowComplete)
            }

            is DeepLink.Card -> {
                // Card and Url links both go through the resolver, which may itself return null
                // when no stack applies.
                stackCommand = deepLinkResolver.resolveDeepLinkUrl(
                    deepLink.info.deepLinkUrl,
                )
            }

            is DeepLink.Url -> {
                stackCommand = deepLinkResolver.resolveDeepLinkUrl(
                    deepLink.url,
                )
            }
        }
        return stackCommand
    }

    fun emitDefaultNavigation() {
        // store resolves to the injected navigator, so this forwards a get-started event with a
        // no-argument destination.
        store.onGetStarted(NoArgDestination())
    }

    fun refreshState() {
        // Reads the current state once. Nothing happens unless the status is Authenticated.
        withState { state -> restartTrialIfAuthenticated(state) }
    }

    fun observeConfig() {
        // The async result of loadConfig is written to configRequest on every emission. init
        // already calls this once.
        execute(loadConfig.observeState()) {
            copy(configRequest = it)
        }
    }

    override fun registerResults(registry: FragmentResultRegistry) {
        // Results for NoArgDestination arrive as a nullable OnboardingAction, and a null result is
        // ignored.
        registry.registerResultHandler(NoArgDestination::class) { it: OnboardingAction? ->
            it?.let(::dispatchOnboardAction)
        }
    }

    override val store: SettingsNavigator
        get() = navigator

    fun handleIntercomPush() {
        intercom.handlePushMessage()
    }

    // Handles a deep link carried by an incoming intent.
    fun handleDeepLinkIntent(intent: Intent?, activity: Activity) {
        // A null intent is ignored and leaves state untouched.
        intent ?: return
        // The resolver gets a lambda that produces the review request. The resulting async request
        // is stored in deepLinkResolutionRequest until handleDeepLink clears it.
        execute(deepLinkResolver.resolveIntent(intent) {
            requestReviewFlow(activity)
        }) {
            copy(deepLinkResolutionRequest = it)
        }
    }

    private fun logger() = Logger2.tag("NavViewModel")

    private fun withHasTimeCard(state: NavState, value: Boolean) = state.copy(
        hasTimeCard = value
    )

    /**
     * When the profile cache holds no value, appUpgrade is null and only the installed version
     * name is passed to the upgrade check.
     */
    private fun applyProfile(state: NavState, it: CacheEntry<*>) = state.withUpgradeCheck(
        appVersion = application.getVersionName(),
        appUpgrade = ((it as? CacheEntry.WithValue<*>)?.value as Profile?)?.appUpgrade
    )

    /**
     * Sets the new status first, then reruns the upgrade check with only the version name.
     */
    private fun applyAuthState(state: NavState, it: NavState.NavStatus) = state.copy(status = it).withUpgradeCheck(
        appVersion = application.getVersionName()
    )

    @Suppress("UNCHECKED_CAST")
    private fun withFeatureFlags(state: NavState, it: CacheEntry<*>) = state.copy(
        featureSet = if (it is CacheEntry.WithValue<*>) it.value as Set<Feature> else setOf()
    )

    /**
     * Clear the deep link request after applying it, so it isn't handled again.
     */
    private fun withDeepLinkCleared(
        it: NavState,
    ) = it.copy(
        deepLinkResolutionRequest = EmptyItemModel
    )

    private fun dispatchOnboardAction(onboardAction: OnboardingAction) {
        store.onSetupAction(onboardAction)
    }

    /**
     * Play Tasks call complete listeners on both success and failure. The task is not inspected,
     * so the completion event is tracked either way.
     */
    private fun onReviewFlowComplete(it: Task<Void>) {
        logger().i("Review flow complete")
        // Track the completed review flow.
        tracker.track(AnalyticsEvent("app_review_complete"))
    }

    /**
     * The start event is tracked before the request. Any request error becomes DeepLink.None, so
     * the resolver's stream completes with a harmless link instead of an error.
     */
    private fun requestReviewFlow(activity: Activity): Single<DeepLink> {
        val manager = ReviewManagerFactory.create(activity)
        logger().i("Requesting review flow")
        tracker.track(AnalyticsEvent("app_review_start"))
        return manager.requestReviewFlow().toSingle()
            .map<DeepLink>(DeepLink::ReviewFlow)
            .onErrorReturn {
                logger().e(it, "Failed to request review")
                DeepLink.None
            }
    }

    private fun restartTrialIfAuthenticated(state: NavState) {
        if (state.status !is NavState.NavStatus.Authenticated) return

        // The organization's current subscription status goes to the use case with its id, and
        // reduceAfter stores the resulting request in restartTrailRequest.
        val subscription = state.status.employee.organization.planState.subscriptionStatus
        reduceAfter(restartWFMTrial.updateSubscription(
            state.status.employee.organizationId,
            subscription
        )) {
            copy(restartTrailRequest = it)
        }
    }

}

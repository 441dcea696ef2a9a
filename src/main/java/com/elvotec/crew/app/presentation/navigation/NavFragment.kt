/*
 * Hosts the app's child-fragment back stack and turns the activity-scoped navigation view model's
 * state into pushes, pops, loaders and dialogs. `stackState` records the one operation in flight.
 * `pushFragment`, `popBackStack` and `buildNewStack` set it and disable back handling.
 * `BackPressCallback.onBackStackChanged` then clears it, re-enables back when more than one entry
 * exists, and either re-runs `handleState` after a stack is built or delivers a pending result
 * after a pop. Results flow from `deliverResult` into `pendingData`, then through the pop to the
 * `NavActionQueue` entry keyed by the tag of the fragment that stored the action. `onCreate` must
 * inject and attach before any of this runs.
 */
package com.elvotec.crew.app.presentation.navigation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import auth.AuthLandingScreen
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.config3.PromptState as ValidationAction
import com.elvotec.crew.app.presentation.main.MainFragment
import app.ui.binding.ActionButtonsBinding
import com.elvotec.crew.databinding.CoreContentContainerBinding
import app.ui.binding.DualButtonBinding2
import app.common.logDialogError
import app.common.showDialog
import app.common.clearEditTextFocus
import app.common.isKeyboardVisible
import app.common.isLowRamDevice2 as isLowRamDevice
import app.di4.appCacheProvider
import app.dialog2.ConfirmDialogBuilder
import app.di2.MoreNavComponent
import java.security.cert.CertPathValidatorException
import javax.inject.Inject
import timber.log.Timber as Logger2
import app.auth.model.LoadingState as Loading
import app.auth.model.ResultHolder
import app.auth.model.SuccessResult as Success
import app.nav.BottomNavTab
import app.nav.MainDestination
import app.nav.DeepLink as NavDestination
import app.nav.SetEventStack as NavEventStack
import app.nav.NavigateTo
import app.navigation.di.NavActionQueue
import app.navigation.di.NavigationController
import app.navigation.di.addToStack
import app.navigation.di.allFragments as sequenceChildFragments
import app.navigation.di.containsFragment
import app.navigation.di.hasMultipleEntries
import app.navigation.di.isStackable
import app.navigation.di.popIfMultiple
import app.navigation.di.popToRoot
import app.navigation.di.topFragment
import app.core.device.PostNotificationPermissionRequest
import app.navigation.PendingActionHandler as ActionReceiver
import com.airbnb.mvrx.MavericksView as CostAllocationView
import splash.SplashFragment
import app.access.SubscriptionState
import app.wiring.ReactivationTracker as Employee

class NavFragment : BaseFragment<CoreContentContainerBinding>(
    CoreContentContainerBinding::inflate,
), CostAllocationView {

    /**
     * Starts disabled, so system back keeps its default behaviour until the stack holds more than
     * one entry. It also listens to the child back stack so it can finish whatever operation
     * `stackState` recorded.
     */
    private inner class BackPressCallback : OnBackPressedCallback(false),
        FragmentManager.OnBackStackChangedListener {

        /**
         * Result handed in by `deliverResult`, kept until the next completed pop tries to deliver
         * it. Every delivery attempt clears it, and it is also dropped when the new top fragment
         * cannot receive actions.
         */
        private var pendingData: Any? = null

        /**
         * The queued action for the new top fragment's tag is removed even when no data is
         * pending, so a plain back press discards it. With data, the action must accept it via
         * `tryProvideResult` before the fragment tree is offered the action.
         */
        private fun deliverPendingAction(target: ActionReceiver) {
            val fragment = target as? Fragment ?: return
            val action = pendingActions.popAction(fragment.tag.orEmpty())

            pendingData?.let { data ->
                pendingData = null

                if (action == null) {
                    createLogger().d("No pending action found to deliver $data")
                } else if (action.tryProvideResult(data)) {
                    // Only logged. It is true when some receiver in the tree returned true from
                    // `handlePendingAction`.
                    val targetFragment = hasAcceptingFragment(fragment, action)
                    createLogger().d("Pending action isDelivered=$targetFragment")
                } else {
                    createLogger().d(
                        "Pending action $action didn't accept $data,"
                            + " skipping delivery",
                    )
                }
            }
        }

        /**
         * `any` stops at the first receiver that handles the action, checking the fragment itself
         * before its child fragments.
         */
        private fun hasAcceptingFragment(
            fragment: Fragment,
            action: ResultHolder,
        ): Boolean =
            sequenceOf(fragment)
                .plus(fragment.sequenceChildFragments)
                .filterIsInstance<ActionReceiver>()
                .any { it.handlePendingAction(action) }

        /**
         * Runs after a `Pop` completes. If the new top is not an `ActionReceiver`, the whole queue
         * and any pending data are discarded.
         */
        fun popPendingAction() {
            val fragment = getCurrentFragment() as? ActionReceiver

            if (fragment == null) {
                pendingActions.clear()
                pendingData = null
            } else {
                deliverPendingAction(fragment)
            }
        }

        fun setPendingData(data: Any?) {
            pendingData = data
        }

        /**
         * Only reached while `isEnabled`, which `onBackStackChanged` keeps equal to whether more
         * than one entry exists.
         */
        override fun handleOnBackPressed() {
            popBackStack()
        }

        override fun onBackStackChanged() {
            // Change to Push because a pop was executed in a prior operation meant to push
            if (stackState == StackState.PopPush) {
                stackState = StackState.Push
            } else {
                // The finished operation is captured before the reset so the dispatch below still
                // knows what just happened. Re-enabling back only here blocks back presses while a
                // transaction is running.
                val state = stackState
                stackState = StackState.None
                isEnabled = childFragmentManager.hasMultipleEntries()

                when (state) {
                    // After reset to `None`, `invalidate` reaches `handleState`, which ignores
                    // state while `Set` is active.
                    StackState.Set -> invalidate()
                    StackState.Pop -> popPendingAction()
                    else -> {}
                }
            }
        }
    }

    /**
     * Shared at activity scope, so its state outlives this fragment's view.
     */
    private val viewModel: NavigationViewModel by activityViewModel(NavigationViewModel::class)

    @Inject
    internal lateinit var appNavigation: NavigationController

    @Inject
    internal lateinit var postNotificationPermissionRequest: PostNotificationPermissionRequest

    @Inject
    internal lateinit var tracker: Employee

    /**
     * Actions keyed by the tag of the fragment waiting for a result. They are saved to and
     * restored from the instance state bundle.
     */
    private val pendingActions = NavActionQueue()

    private val backPressCallback = BackPressCallback()

    /**
     * `None` when idle. Pushes and pops are refused while another operation is in flight, except
     * pushes during `Set`.
     */
    private var stackState: StackState = StackState.None

    /**
     * Tag returned by the latest `addToStack` in `pushFragment`. While building a stack,
     * `storePendingAction` uses it to find the fragment that was pushed last.
     */
    private var pendingTag: String = ""

    /**
     * Number of pushes made by the current `buildNewStack` builder. It may only change in the
     * `Set` state.
     */
    private var stackCounter = 0

    /**
     * Holds the paywall dialog so it can be dismissed before another validation prompt is shown,
     * and in `onStop`.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Lets the launch intent be handled once in the first `onStart`, unless `handleIntent` already
     * ran.
     */
    private var shouldNavigateOnStart = true

    private fun createLogger() = Logger2.tag("NavFragment")

    /**
     * `silent` carries `isAuthenticated`. Authenticated with the splash on top goes to the main
     * destination, and authenticated otherwise does nothing. Unauthenticated goes to the landing
     * screen unless it is already in the stack.
     */
    private fun applyBackStackDefault(silent: Boolean) {
        if (silent && childFragmentManager.topFragment is SplashFragment) {
            appNavigation.navigateTo(NavEventStack(listOf(NavigateTo(MainDestination()))))
        } else if (!silent) {
            if (!childFragmentManager.containsFragment(AuthLandingScreen.fragmentClass)) {
                appNavigation.navigateTo(NavEventStack(listOf(NavigateTo(AuthLandingScreen))))
            }
        }
    }

    /**
     * Returns false only when there is no destination or the view model resolves none, which lets
     * `handleState` apply the default stack. An empty resolved stack falls back to main or
     * landing, skipped if that screen is already present.
     */
    private fun navigateToDestination(destination: NavDestination?, silent: Boolean): Boolean {
        val stack = destination?.let {
            viewModel.handleDeepLink(it, requireActivity())
        } ?: return false

        if (stack.eventStack.isEmpty()) {
            // Default tab for silent deeplinks, landing otherwise
            val screen = if (silent) MainDestination() else AuthLandingScreen
            if (!childFragmentManager.containsFragment(screen.fragmentClass)) {
                appNavigation.navigateTo(NavEventStack(listOf(NavigateTo(screen))))
            }
        } else {
            appNavigation.navigateTo(stack)
        }

        return true
    }

    /**
     * Ignored while a stack is being built or until the config request has succeeded. The `when`
     * order matters: deep-link loading wins over restart loading, and `Initializing` waits without
     * navigating.
     */
    private fun handleState(state: NavState) {
        if (stackState == StackState.Set ||
            state.configRequest !is Success<*>
        ) {
            return
        }

        when {
            // Show the loader unless the splash screen is already there
            state.deepLinkResolutionRequest is Loading<*> -> {
                if (!childFragmentManager.containsFragment(SplashFragment::class)) {
                    showLoader(R.string.splash_screen_load_label)
                }
            }
            state.restartTrailRequest is Loading<*> -> showLoader()
            state.status == NavState.NavStatus.Initializing -> {}
            else -> {
                // A deep link that leads to navigation returns early. Every other path, including
                // a null resolution, falls through to the default stack.
                if (state.deepLinkResolutionRequest.isNotPendingOrAttempted()) {
                    hideLoader()

                    if (navigateToDestination(
                            state.deepLinkResolutionRequest.invoke() as NavDestination?,
                            state.isAuthenticated,
                        )
                    ) {
                        return
                    }
                } else if (state.restartTrailRequest.isNotPendingOrAttempted()) {
                    hideLoader()
                }

                // No deep link to handle, apply default back stack
                applyBackStackDefault(state.isAuthenticated)
            }
        }
    }

    /**
     * Guards `stackCounter` so only `buildNewStack` and pushes made during it can change it.
     */
    private fun setStackCounter(count: Int) {
        if (stackState != StackState.Set) {
            throw IllegalStateException(
                "The counter can only be modified when setting the back stack",
            )
        }
        stackCounter = count
    }

    /**
     * Any previous paywall dialog is dismissed first. Each dialog branch bails out with a logged
     * error when the fragment has no activity, no view, or its activity is finishing.
     */
    private fun showAlertForState(state: ValidationAction) {
        alertDialog?.dismiss()
        alertDialog = null

        when (state) {
            is ValidationAction.AppUpgrade -> {
                val activity = activity
                if (activity == null) {
                    logDialogError("Calling showCustomAlert on fragment not attached to activity")
                    return
                }
                // `viewLifecycleOwner` throws when there is no view, so `runCatching` turns that
                // case into null.
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logDialogError("Calling showCustomAlert when fragment has no view")
                    return
                }
                if (activity.isFinishing) {
                    logDialogError("Calling showCustomAlert when activity is finishing")
                    return
                }

                val inflater = LayoutInflater.from(activity)
                val binding = DualButtonBinding2.inflate(inflater)

                val builder = ConfirmDialogBuilder(activity)
                // A forced upgrade cannot be cancelled and hides the close button, leaving only
                // the update action.
                builder.setCancelable(!state.isForced)
                builder.setView(binding.root)
                builder.setEventName(state.trackingName)
                val dialog = builder.create()

                binding.titleText.text = state.title
                binding.messageText.text = state.message
                binding.closeButton.visibility = if (!state.isForced) View.VISIBLE else View.GONE

                binding.updateButton.setOnClickListener {
                    viewModel.openGooglePlayListing(requireActivity())
                    dialog.dismiss()
                }

                binding.closeButton.setOnClickListener {
                    dialog.dismiss()
                    // Dismissing an optional upgrade moves on to the notification permission
                    // check.
                    postNotificationPermissionRequest.validatePermissions(requireActivity(), true)
                }

                dialog.show()
                activity.showDialog(
                    lifecycleOwner,
                    dialog,
                    state.trackingName,
                )
            }
            is ValidationAction.ShowPaywall -> {
                val activity = activity
                if (activity == null) {
                    logDialogError("Calling showCustomAlert on fragment not attached to activity")
                    return
                }
                val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                if (lifecycleOwner == null) {
                    logDialogError("Calling showCustomAlert when fragment has no view")
                    return
                }
                if (activity.isFinishing) {
                    logDialogError("Calling showCustomAlert when activity is finishing")
                    return
                }

                val inflater = LayoutInflater.from(activity)
                val binding = ActionButtonsBinding.inflate(inflater)

                val builder = ConfirmDialogBuilder(activity)
                // The paywall is never cancellable. The reactivate, contact or close buttons are
                // the only way out.
                builder.setCancelable(false)
                builder.setView(binding.root)
                builder.setEventName(state.trackingName)
                val dialog = builder.create()

                binding.titleText.setText(
                    if (state.subscriptionStatus is SubscriptionState.Churned) {
                        R.string.reactivate_dialog_title
                    } else {
                        R.string.trial_title
                    },
                )

                // Example: `TrialEnd` with `canUserReactivate` and an offer gives
                // `trial_dialog_text`. `Churned` without reactivation rights gives
                // `reactivate_dialog_no_action_text`. Any other status gives the no-offer text.
                val reManageRes = when (val status = state.subscriptionStatus) {
                    is SubscriptionState.Churned ->
                        if (state.canUserReactivate) {
                            if (status.isTrialReactivationOfferAvailable) {
                                R.string.reactivate_dialog_text
                            } else {
                                R.string.reactivate_dialog_text_no_offer
                            }
                        } else {
                            R.string.reactivate_dialog_no_action_text
                        }
                    is SubscriptionState.TrialEnd ->
                        if (state.canUserReactivate) {
                            if (status.isTrialReactivationOfferAvailable) {
                                R.string.trial_dialog_text
                            } else {
                                R.string.reactivate_dialog_text_no_offer
                            }
                        } else {
                            R.string.reactivate_dialog_no_action_text
                        }
                    else -> R.string.reactivate_dialog_text_no_offer
                }
                binding.messageText.setText(reManageRes)

                // The reactivate button appears only when the status allows reactivation and the
                // user may reactivate. Only then is the modal reported to the tracker.
                if (state.subscriptionStatus.isReactivationAvailable() && state.canUserReactivate) {
                    tracker.onModalShown(state.subscriptionStatus)
                    binding.reactivateButton.setOnClickListener {
                        viewModel.refreshState()
                    }
                } else {
                    binding.reactivateButton.visibility = View.GONE
                }

                // Without reactivation rights, contact is hidden and close finishes the activity,
                // because the dialog itself cannot be cancelled.
                if (state.canUserReactivate) {
                    binding.contactButton.setOnClickListener {
                        viewModel.openMessageComposer()
                    }
                } else {
                    binding.contactButton.visibility = View.GONE
                    binding.closeButton.visibility = View.VISIBLE
                    binding.closeButton.setOnClickListener {
                        requireActivity().finish()
                    }
                }

                dialog.show()
                activity.showDialog(
                    lifecycleOwner,
                    dialog,
                    state.trackingName,
                )
                alertDialog = dialog
            }
            is ValidationAction.NoPrompt -> {}
            // `Hidden` runs the notification permission check, while `NoPrompt` does nothing.
            ValidationAction.Hidden -> {
                postNotificationPermissionRequest.ensurePermissions(requireActivity())
            }
        }
    }

    // ** API **//
    fun handleIntent(intent: Intent) {
        // Cleared first so `onStart` does not handle the launch intent on top of this one.
        shouldNavigateOnStart = false
        viewModel.handleDeepLinkIntent(intent, requireActivity())
    }

    fun getCurrentFragment(): Fragment? = childFragmentManager.topFragment

    /**
     * Throws while a stack is being built. Otherwise it silently does nothing unless the stack
     * holds more than one entry and no operation is running. Back handling stays disabled until
     * `onBackStackChanged` sees the pop.
     */
    fun popBackStack() {
        if (stackState == StackState.Set) {
            throw IllegalStateException("Calling pop() when setting a back stack is not allowed")
        } else if (childFragmentManager.hasMultipleEntries() && stackState == StackState.None) {
            backPressCallback.isEnabled = false
            stackState = StackState.Pop

            val activity = requireActivity()
            if (activity.isKeyboardVisible()) {
                (activity.currentFocus as? EditText)?.clearEditTextFocus()

                // Pop after a delay so the keyboard can be dismissed first
                val delayBeforeDismissalMillis = 250L
                view?.postDelayed(
                    {
                        // The view may be gone once the delay elapses, so it is checked again
                        // before touching the fragment manager.
                        if (view != null) {
                            childFragmentManager.popIfMultiple()
                        }
                    },
                    delayBeforeDismissalMillis,
                )
            } else {
                childFragmentManager.popIfMultiple()
            }
        }
    }

    /**
     * If the pop is refused, because there is a single entry or an operation is running, the data
     * stays pending until a later pop, or until a later call overwrites it.
     */
    fun deliverResult(data: Any) {
        backPressCallback.setPendingData(data)
        popBackStack()
    }

    /**
     * Example: idle, two entries, and a non-stackable top. The operation is `PopPush`, and
     * `onBackStackChanged` expects two changes: the first turns it into `Push`, the second resets
     * it to `None`. With only one entry, a `PopPush` is skipped entirely.
     */
    fun pushFragment(fragment: Fragment, silent: Boolean, pending: ResultHolder?) {
        val current = getCurrentFragment()
        // A current fragment that won't remain in the stack is popped before the push
        val operation = if (current != null && !current.isStackable && stackState != StackState.Set) {
            StackState.PopPush
        } else {
            StackState.Push
        }
        val isPop = operation == StackState.Pop || operation == StackState.PopPush
        val isSetting = stackState == StackState.Set

        if (isSetting && isPop) {
            throw IllegalStateException("Calling pop() when setting a back stack is not allowed")
        }
        if (isPop && !childFragmentManager.hasMultipleEntries()) {
            return
        }
        // Pushes made while another operation is running are dropped. During `Set` the state stays
        // `Set` and only the counter grows.
        if (stackState == StackState.None || isSetting) {
            backPressCallback.isEnabled = false
            if (isSetting) {
                setStackCounter(stackCounter + 1)
            } else {
                stackState = operation
            }
            // Stored before the push, so the action attaches to the current top, or to the
            // previously pushed fragment while building, not to the new fragment.
            pending?.let(::storePendingAction)
            pendingTag = childFragmentManager.addToStack(
                fragment,
                appNavigation.isRootFragment(fragment),
                silent,
                activity?.isLowRamDevice() ?: false,
            )
        }
    }

    // Will call invalidate() once the stack is set
    fun buildNewStack(stackBuilder: (NavFragment) -> Unit) {
        // The old stack is collapsed to its root and its queued actions are cleared before the
        // builder pushes the new entries. The builder must push at least one fragment, or this
        // throws. `stackState` stays `Set` until the back stack change resets it.
        pendingTag = ""
        stackState = StackState.Set
        setStackCounter(0)
        pendingActions.clear()
        childFragmentManager.popToRoot()
        stackBuilder(this)
        if (stackCounter <= 0) {
            throw IllegalStateException("No fragments were pushed to build the new stack")
        }
        setStackCounter(0)
    }

    /**
     * Forwards to the first `MainFragment` among the child fragments, and does nothing when none
     * exists.
     */
    fun selectTab(tab: BottomNavTab) {
        childFragmentManager.fragments
            .filterIsInstance<MainFragment>()
            .firstOrNull()
            ?.selectTab(tab)
    }

    /**
     * Reads the current view model state and runs it through `handleState`.
     */
    override fun invalidate() {
        withState(viewModel) {
            handleState(it)
        }
    }

    // ** Lifecycle **//
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity's cache provider must implement `MoreNavComponent`, otherwise creation
        // fails. Injection must precede `attach` and every use of the injected fields.
        val site = requireActivity().appCacheProvider as? MoreNavComponent
            ?: throw IllegalArgumentException(
                "CoreComponent doesn't extend ${MoreNavComponent::class.qualifiedName}",
            )
        site.inject(this)

        appNavigation.attach(this)

        // On first creation the splash is added as the root entry. After recreation only the
        // action queue is restored, because the fragment manager restores its own stack.
        if (savedInstanceState == null) {
            childFragmentManager.addToStack(
                SplashFragment(),
                true,
                false,
                activity?.isLowRamDevice() ?: false,
            )
        } else {
            pendingActions.restoreState(savedInstanceState)
        }

        // `UniqueOnly` keeps the same failure from being shown again after recreation. The
        // dialog's positive action retries by calling `observeConfig`.
        viewModel.onAsync(
            NavState::configRequest,
            UniqueOnly("configError"),
            { error: Throwable ->
                if (error is CertPathValidatorException) {
                    createLogger().e(
                        error,
                        buildString {
                            append("Failed to load config path:")
                            append(error.certPath)
                            append(", index:")
                            append(error.index)
                            // `CertPathValidatorException.getReason` exists only from API 24, so
                            // the reason is logged only there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                append(", reason:")
                                append(error.reason)
                            }
                        },
                    )
                } else {
                    createLogger().e(error, "Failed to load config ${error.cause}")
                }

                showErrorDialog(
                    error = error,
                    onNegative = {},
                    onPositive = viewModel::observeConfig,
                )
            },
        )

        // Every new validation action replaces whatever prompt is showing.
        viewModel.onEach(
            NavState::validationAction,
        ) { state: ValidationAction ->
            showAlertForState(state)
        }

        viewModel.onAsync(
            NavState::restartTrailRequest,
            UniqueOnly("restartTrailError"),
            { error: Throwable ->
                val context = context ?: return@onAsync

                Toast.makeText(context, toErrorDetails(error).message, Toast.LENGTH_LONG)
                    .show()
            },
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the action queue so results can still reach their fragments after recreation.
        pendingActions.saveState(outState)
    }

    override fun onStart() {
        super.onStart()

        if (shouldNavigateOnStart) {
            shouldNavigateOnStart = false
            // Handle the launch intent once, like any other deep-link intent
            val intent = requireActivity().intent
            viewModel.handleDeepLinkIntent(intent, requireActivity())
        }
    }

    override fun onStop() {
        super.onStop()

        // The paywall dialog does not outlive the visible fragment.
        alertDialog?.dismiss()
        alertDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the back callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressCallback)

        // The same object receives back stack changes, which end operations and re-enable back
        // handling.
        childFragmentManager.addOnBackStackChangedListener(backPressCallback)
    }

    /**
     * Only hides the loader of the top fragment, and only when it is a `BaseFragment`.
     */
    fun notifyFragmentBackPressed() {
        (getCurrentFragment() as? BaseFragment<*>)?.hideLoader()
    }

    /**
     * While building a stack, the action is dropped if nothing has been pushed yet. Otherwise the
     * current top must be stackable, or `require` throws, and a top without a tag drops the
     * action.
     */
    private fun storePendingAction(pending: ResultHolder) {
        val sourceTag: String = when (stackState) {
            // While building a stack, attach to the last pushed fragment
            StackState.Set -> pendingTag.ifEmpty { return }
            else -> {
                val fragment = getCurrentFragment()
                require(fragment?.isStackable ?: false) {
                    "$fragment won't remain in the stack"
                }
                getCurrentFragment()?.tag ?: return
            }
        }
        pendingActions.pushAction(sourceTag, pending)
    }

    /**
     * `PopPush` is a pop followed by a push in one operation. `Set` covers building a whole stack,
     * and `None` means idle.
     */
    private enum class StackState {
        Push,
        Pop,
        PopPush,
        Set,
        None,
    }
}

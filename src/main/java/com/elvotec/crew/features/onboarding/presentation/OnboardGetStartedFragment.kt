/*
 * Builds the onboarding "get started" screen from the view model's state and sends user clicks
 * back to the view model or to the device. Each call to invalidate rebuilds the recycler list in
 * this order: an optional title for the selected intent, that intent's action items, an "explore
 * more" header, then the other intents. The field lastIntent records which intent the action items
 * were last built for; when the selection changes, one pass leaves the actions out and a delayed
 * rebuild shows them. onViewCreated wires the toolbar and the four support rows to click streams
 * held in the fragment's disposables, and sets their labels and icons.
 */
package com.elvotec.crew.features.onboarding.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OnboardGetStartedFragmentBinding
import onboarding.OnboardingFeature as OnboardIntent
import onboard.OnboardGetStartedViewModel
import onboarding.OnboardingAction
import onboarding.SupportOption
import app.common.showDialog
import app.common.clicks
import app.common.dialPhone
import app.common.logDialogError as logError
import app.common.navigationClicks
import app.common.onModelBuilt as onModelsBuilt
import app.core.device.canDial
import app.core.device.openUrl
import app.core.device.openUrlFromResource
import app.dialog2.ConfirmDialogBuilder
import onboarding.onboardGetStartedExplore
import onboarding.onboardGetStartedItem
import onboarding.onboardGetStartedTitle
import onboarding.onboardIntentItem

class OnboardGetStartedFragment : BaseFragment<OnboardGetStartedFragmentBinding>(OnboardGetStartedFragmentBinding::inflate) {
    private val viewModel: OnboardGetStartedViewModel by fragmentViewModel()

    /**
     * Runs on every state change and rebuilds the whole list from a single state snapshot.
     */
    override fun invalidate() = withState(viewModel) { state ->

        // Hide the demo option when there is no demo URL
        binding.supportOptions.demo.container.isVisible = !state.demoUrl.isNullOrBlank()

        binding.recyclerView.withModels {
            if (state.selectedIntent != null) {
                onboardGetStartedTitle {
                    id("GetStartedTitle")
                    intentItem(state.selectedIntent)
                }
            }

            // Skips the action items for one pass when the selected intent changes. Example:
            // lastIntent is A and B is selected. This pass shows B's title, the explore header and
            // the other intents. scheduleInvalidate then clears lastIntent, so the pass 550 ms
            // later takes the else branch, lists B's actions and stores B. On the first build
            // lastIntent is null, so the actions appear at once.
            if (state.selectedIntent != lastIntent && lastIntent != null) {
                // The selected intent changed: rebuild the list again after a delay
                onModelsBuilt { scheduleInvalidate() }
            } else {
                lastIntent = state.selectedIntent
                state.visibleActions?.forEach { action ->
                    onboardGetStartedItem {
                        // The enum ordinal gives each action a stable id that is unique among the
                        // actions.
                        id(action.ordinal)
                        intentAction(action)
                        clickListener { clickedAction ->
                            viewModel.trackAction(action)
                            // Tracking runs before dispatch, so actions that only show the alert
                            // are tracked too.
                            dispatchAction(clickedAction as OnboardingAction)
                        }
                        // A long press on any action opens the help center, whatever the action
                        // is.
                        longClickListener { requireActivity().openUrlFromResource(R.string.help_center_home) }
                    }
                }
                // After the actions are rebuilt, the list scrolls back to the top so the new title
                // and actions are in view.
                onModelsBuilt { binding.recyclerView.scrollToPosition(0) }
            }
            onboardGetStartedExplore {
                id("ExploreMore")
            }
            state.otherIntents.forEach { intent ->
                onboardIntentItem {
                    id(intent.ordinal)
                    intentItem(intent)
                    clickListener(viewModel::selectIntent)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val disposables = this.disposables

        disposables.add(binding.toolbar.navigationClicks()
            .subscribe {
                viewModel.resetState()
            })

        disposables.add(binding.supportOptions.call.container
            .clicks()
            .subscribe {
                viewModel.trackIntent(SupportOption.Call)
                // currentState reads a one-off snapshot, so the number dialed is the one current
                // at click time.
                dialPhone(currentState(viewModel).supportPhoneNumber)
            })

        disposables.add(binding.supportOptions.chat.container
            .clicks()
            .subscribe {
                viewModel.trackIntent(SupportOption.Chat)
                viewModel.onFinish()
            })

        disposables.add(binding.supportOptions.demo.container
            .clicks()
            .subscribe {
                withState(viewModel) { state ->
                    if (state.demoUrl != null) {
                        viewModel.trackIntent(SupportOption.Demo)
                        requireActivity().openUrl(state.demoUrl)
                    }
                }
            })

        disposables.add(binding.supportOptions.article.container
            .clicks()
            .subscribe {
                viewModel.trackIntent(SupportOption.Article)
                requireActivity().openUrlFromResource(R.string.help_center_home)
            })

        // The call row shows only on devices that can dial.
        binding.supportOptions.call.container.isVisible = requireContext().canDial()
        binding.supportOptions.call.label.setText(R.string.get_started_support_call)
        binding.supportOptions.call.icon.setImageResource(R.drawable.ic_support_call)
        binding.supportOptions.chat.label.setText(R.string.get_started_support_chat)
        binding.supportOptions.chat.icon.setImageResource(R.drawable.ic_support_chat)
        binding.supportOptions.demo.label.setText(R.string.get_started_support_demo_call)
        binding.supportOptions.demo.icon.setImageResource(R.drawable.ic_support_schedule)
        binding.supportOptions.article.label.setText(R.string.get_started_support_help_center)
        binding.supportOptions.article.icon.setImageResource(R.drawable.ic_support_article)
    }

    /**
     * These seven actions only show an informational alert. Every other action goes to the view
     * model.
     */
    private fun dispatchAction(action: OnboardingAction) {
        when (action) {
            OnboardingAction.ExploreTimeReports,
            OnboardingAction.ExploreCostReports,
            OnboardingAction.ExportToAccounting,
            OnboardingAction.ExploreTaskManagement,
            OnboardingAction.CreateSchedule,
            OnboardingAction.SetupPayRates,
            OnboardingAction.ExportTimeToPayroll -> showAlert()
            else -> viewModel.onActionClicked(action)
        }
    }

    private fun scheduleInvalidate() {
        // Clearing this first means the delayed pass sees lastIntent as null and builds the
        // actions instead of scheduling another delay.
        lastIntent = null
        view?.postDelayed(
            { if (view != null) invalidate() },
            550L
        )
    }

    private fun showAlert() {
        val hostActivity = activity
        if (hostActivity == null) {
            logError("Calling showAlert on fragment not attached to activity")
            return
        }
        // viewLifecycleOwner throws when the fragment has no view, so runCatching turns that case
        // into null.
        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
        when {
            lifecycleOwner == null -> logError("Calling showAlert when fragment has no view")
            hostActivity.isFinishing -> logError("Calling showAlert when activity is finishing")
            else -> {
                val builder = ConfirmDialogBuilder(hostActivity)
                builder.setTitle(R.string.onboarding_get_started_alert_title)
                builder.setMessage(R.string.onboarding_get_started_alert_summary)
                builder.setNeutralButton(R.string.action_got_it, null)
                val dialog = builder.create()
                dialog.show()
                // The shown dialog is handed to showDialog together with the view's lifecycle
                // owner.
                hostActivity.showDialog(lifecycleOwner, dialog, null)
            }
        }
    }

    /**
     * Holds the intent whose actions were last listed. Null means no build has happened yet or a
     * delayed rebuild is pending.
     */
    private var lastIntent: OnboardIntent? = null
}

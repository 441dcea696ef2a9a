/*
 * Shows a time card's tabs in a pager that cannot be swiped, and turns failed save or load results
 * from the parent's TimeCardDetailViewModel into dialogs, retries or resubmits. getVisibleTabs
 * derives the tab list from state, both when the view is built and on each invalidate, where
 * TabsAdapter diffs it in. The adapter is registered in stateHolder, and the tab listener,
 * invalidate and getCurrentTab each look it up there instead of keeping a field. pendingTabKey
 * keeps the reason typed in the update dialog, and tabSelectionPending records that a required
 * break was skipped, so later resubmits send both; a settled result clears them.
 * isInitialTabValidated makes sure the mode's requested tab is selected at most once, and it
 * survives recreation through the saved state bundle.
 */
package com.elvotec.crew.timecards.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.epoxy.models.showExceedDailyTimeLimitAlert
import app.epoxy.models.showInvalidTimeLimitAlert
import app.epoxy.models.showInvalidTimeRangeAlert
import app.tracking.ObroNixView as CostAllocationView
import dialogs.showRequiredBreakAlertFromFragment as showRequiredBreakAlert
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.timecards.domain.model.TimeCardActionError
import com.elvotec.crew.timecards.presentation.time.TimeTrackingFragment
import app.dialog2.ChoiceMarker
import app.dialog2.ConfirmDialogBuilder
import app.ui.binding.TabPagerBinding
import app.core.device.openUrl
import app.core.device.openUrlFromResource
import timber.log.Timber
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import io.reactivex.rxjava3.disposables.Disposable
import timecard.ui.TimeCardDisplay as TimeCardMode
import timecard.ui.TimecardTab
import app.timecard10.TimeCardDetailViewModel
import app.timecard10.TimeCardState
import app.timecard10.showReasonDialog
import app.timecard10.showUpdateReasonDialog
import app.common.showDialog
import app.common.logDialogError
import app.common.setBottomNavVisible

internal class TimeCardTabsFragment : BaseFragment<TabPagerBinding>(TabPagerBinding::inflate),
    TimeTrackingFragment.TimeCardSaveListener, CostAllocationView {

    /**
     * Holds the reason text from the update reason dialog so retries and the skipped-break
     * resubmit send it again; null while no reason has been entered for the current submit.
     */
    private var pendingTabKey: String? = null
    /**
     * Set when the user chose to continue without the required break; passed as the first argument
     * of submitChanges on later resubmits.
     */
    private var tabSelectionPending = false
    /**
     * True once the DisplayMode's requested tab has been handled, or when the mode has no tab to
     * select; restored from saved state so recreation does not jump back to that tab.
     */
    private var isInitialTabValidated = false

    private val viewModel: TimeCardDetailViewModel by parentFragmentViewModel()

    /**
     * Shows the bottom navigation and reports the selected tab to the parent. The adapter is
     * looked up in stateHolder; if it is missing, a strict registry rethrows, otherwise the error
     * is logged and the callback is skipped.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            setBottomNavVisible(true)
            val registry = stateHolder
            val adapterClass = TabsAdapter::class
            val tabsAdapter = try {
                requireNotNull(registry.components[adapterClass] as? TabsAdapter) {
                    "A component of ${adapterClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) {
                    throw e
                }
                Timber.tag("ComponentRegistry").e(e)
                null
            }
            if (tabsAdapter != null) {
                tabSelectionListener?.onTabChanged(tabsAdapter.getTabAt(tab.position))
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    /**
     * Null when the parent fragment does not implement TabSelectionListener, and then tab changes
     * are not reported.
     */
    private val tabSelectionListener: TabSelectionListener?
        get() = parentFragment as? TabSelectionListener

    /**
     * A save from the time tab starts a new submit, so the earlier reason and skipped break are
     * dropped.
     */
    override fun onSaveRequested() = resetState()

    /**
     * Clears only the reason and the skipped-break flag; isInitialTabValidated is kept.
     */
    fun resetState() {
        pendingTabKey = null
        tabSelectionPending = false
    }

    /**
     * Recomputes the visible tabs on each state change and pushes them into the adapter. If
     * onViewCreated could not select the initial tab because the list was still empty, the first
     * non-empty DisplayMode state selects it here. For example, tabs [Time, Notes, Logs] with
     * mode.tab Logs select index 2 without animation.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            val registry = stateHolder
            val adapterClass = TabsAdapter::class
            val tabsAdapter = try {
                requireNotNull(registry.components[adapterClass] as? TabsAdapter) {
                    "A component of ${adapterClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) {
                    throw e
                }
                Timber.tag("ComponentRegistry").e(e)
                null
            }

            if (tabsAdapter != null) {
                val visibleTabs = getVisibleTabs(state)
                tabsAdapter.updateContent(visibleTabs)

                val mode = state.mode
                if (!isInitialTabValidated && mode is TimeCardMode.DisplayMode && visibleTabs.isNotEmpty()) {
                    isInitialTabValidated = true
                    val tabToSelect = mode.tab
                    val index = visibleTabs.indexOf(tabToSelect)
                    // indexOf gives -1 when the requested tab is hidden, which equals
                    // RecyclerView.NO_POSITION, so the pager stays put; the flag is already set,
                    // so this is not retried.
                    if (index != RecyclerView.NO_POSITION) {
                        binding.pager.setCurrentItem(index, false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // UniqueOnly with a fixed id delivers a given timeCardRequest value only once, so an error
        // dialog is not shown again when the subscription is set up anew.
        viewModel.onEach(
            TimeCardState::timeCardRequest,
            UniqueOnly("timeCardError")
        ) {
            // Maps each failure to a dialog by error type. Branches that return skip the clearing
            // at the bottom, so the reason and break flag stay available to that dialog's
            // resubmit.
            if (it is FailResult<*>) {
                val state = currentState(viewModel)
                when (val e = it.error) {
                    is TimeCardActionError.MissingBreaks -> {
                        // The dialog is shown only when the fragment is attached, has a view
                        // lifecycle and the activity is not finishing; each failed check is logged
                        // instead. This branch does not return, so the reason and break flag are
                        // cleared below.
                        val hostActivity = activity
                        if (hostActivity == null) {
                            logDialogError("Calling showAlert on fragment not attached to activity")
                        } else {
                            // viewLifecycleOwner throws when there is no view, and runCatching
                            // turns that into null.
                            val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                            if (lifecycleOwner == null) {
                                logDialogError("Calling showAlert when fragment has no view")
                            } else if (hostActivity.isFinishing) {
                                logDialogError("Calling showAlert when activity is finishing")
                            } else {
                                val builder = ConfirmDialogBuilder(hostActivity)
                                builder.setTitle(R.string.time_card_medical_clearance_missing)
                                builder.setMessage(e.details)
                                builder.setPositiveButton(R.string.ok) { _, _ -> }
                                builder.setNegativeAction(R.string.common_learn) {
                                    requireActivity().openUrlFromResource(R.string.break_policy_help_url)
                                }
                                val dialog = builder.create()
                                dialog.show()
                                hostActivity.showDialog(lifecycleOwner, dialog, null)
                            }
                        }
                    }
                    is TimeCardActionError.MandatoryBreakRequired -> {
                        // Choosing to add a break asks the child TimeTrackingFragment to add one
                        // and resubmits nothing. Declining sets tabSelectionPending and resubmits
                        // with true and the stored reason.
                        showRequiredBreakAlert(e.result) { addBreak ->
                            if (addBreak) {
                                // Create a new break in the time fragment.
                                notifyTimeTrackingFragment()
                            } else {
                                tabSelectionPending = true

                                // continue with timecard save
                                viewModel.submitChanges(true, pendingTabKey)
                            }
                        }
                        return@onEach
                    }
                    TimeCardActionError.UpdateReasonRequired -> {
                        // If there is a time fragment, use its button title
                        val timeCardFragment =
                            childFragmentManager.fragments.find { it is TimeTrackingFragment } as? TimeTrackingFragment

                        // Reuses the time tab's save button text when that child and its binding
                        // exist, otherwise the submit string.
                        val positiveButtonTitle = timeCardFragment?.binding?.saveTimeCardButton?.text?.toString() ?: getString(R.string.time_card_submit)
                        // The negative button offers discarding changes only when the loaded card
                        // matches the current one.
                        val negativeButtonTitle = if (state.isCurrentTimeCardMatch) {
                            R.string.common_discard_changes
                        } else {
                            R.string.cancel
                        }

                        // The entered reason is stored before submitting so that a later
                        // generic-error retry sends it again.
                        showUpdateReasonDialog(positiveButtonTitle, R.string.time_card_reason_hint, negativeButtonTitle) { reason ->
                            pendingTabKey = reason.toString()
                            viewModel.submitChanges(tabSelectionPending, reason.toString())
                        }
                        return@onEach
                    }
                    is FormValidationError -> {
                        return@onEach
                    }
                    is TimeCardActionError.ExceedDailyTimeLimit -> {
                        // The first lambda does nothing; the second opens the break policy help
                        // link.
                        showExceedDailyTimeLimitAlert(e, {}) {
                            requireActivity().openUrlFromResource(R.string.break_policy_help_url)
                        }
                        return@onEach
                    }
                    is TimeCardActionError.InvalidTimeLimit -> {
                        // Opens the support link carried by the error itself rather than a string
                        // resource.
                        showInvalidTimeLimitAlert(e, {}) {
                            requireActivity().openUrl(e.supportLink)
                        }
                        return@onEach
                    }
                    is TimeCardActionError.InvalidTimeRange -> {
                        showInvalidTimeRangeAlert(e) {}
                        return@onEach
                    }
                    else -> {
                        when {
                            // With a pending update or a matching current card, the submit is
                            // retried with the stored flag and reason; returning keeps both for
                            // that retry.
                            state.pendingUpdate != null || state.isCurrentTimeCardMatch -> {
                                handleError(e, retry = {
                                    viewModel.submitChanges(tabSelectionPending, pendingTabKey)
                                })
                                return@onEach
                            }
                            // The failed result still carries a value, so the error is shown with
                            // no retry and the state is cleared below.
                            it.value != null -> {
                                handleError(e)
                            }
                            else -> {
                                // Nothing is loaded, so the retry reloads the time card.
                                handleError(e, retry = viewModel::loadTimeCard)
                            }
                        }
                    }
                }
            }

            // Any result that is not loading, whether success or a failure that did not return
            // above, ends the submit, so the reason and break flag are reset.
            if (it !is LoadingState<*>) {
                pendingTabKey = null
                tabSelectionPending = false

                // An empty result triggers a load unless the state reports the card as
                // unavailable.
                if (it == EmptyItemModel && !currentState(viewModel).isUnavailable()) {
                    viewModel.loadTimeCard()
                }
            }

        }

        viewModel.bindPendingActions()

        // onSaveInstanceState writes the key only when the flag is true, so a missing key means
        // false.
        isInitialTabValidated = savedInstanceState?.getBoolean(KEY_IS_TAB_VALIDATED) ?: false
    }

    override fun onDestroyView() {
        // Removed here as well as in detachTabs so the listener, which touches the fragment's
        // view, is not left on a destroyed TabLayout.
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        if (isInitialTabValidated) {
            outState.putBoolean(KEY_IS_TAB_VALIDATED, true)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays -1 unless the requested tab is in the visible list.
        var initialTab = -1
        val adapter = withState(viewModel) {
            val visibleTabs = getVisibleTabs(it)

            val mode = it.mode
            // On first creation in DisplayMode the requested tab's index is recorded. The flag
            // stays false when no tabs are visible yet, so invalidate can select the tab later; in
            // any other case it becomes true.
            if (!isInitialTabValidated && mode is TimeCardMode.DisplayMode) {
                isInitialTabValidated = visibleTabs.isNotEmpty()
                initialTab = visibleTabs.indexOf(mode.tab)
            } else {
                isInitialTabValidated = true
            }

            TabsAdapter(this, visibleTabs)
        }

        binding.pager.setAdapter(adapter)
        // Tabs change only through the tab strip, which routes through tabSelectedListener.
        binding.pager.setUserInputEnabled(false) // swiping between tabs is disabled
        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener)

        // select initial tab
        if (initialTab != -1) {
            // Applied after setAdapter, since ViewPager2 ignores setCurrentItem while it has no
            // adapter items.
            binding.pager.setCurrentItem(initialTab, false)
        }


        // add Adapter to component registry
        stateHolder.addComponent(adapter)

        // Labels each tab from the adapter's TimecardTab label resource. The detach action is
        // added to disposables, so disposing them detaches the mediator and removes the listener.
        val tabLayout = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, index ->
            bindTabTitle(tab, adapter, index)
        }
        tabLayout.attach()

        disposables.add(Disposable.fromAction { detachTabs(tabLayout) })
    }

    private fun bindTabTitle(tab: TabLayout.Tab, adapter: TabsAdapter, index: Int) {
        tab.setText(getString(adapter.getTabAt(index).labelId))
    }

    private fun detachTabs(tabLayout: TabLayoutMediator) {
        tabLayout.detach()
        binding.tabLayout.removeOnTabSelectedListener(tabSelectedListener)
    }

    /**
     * Does nothing if no TimeTrackingFragment is among the child fragments, for instance when its
     * page has not been created.
     */
    fun notifyTimeTrackingFragment() {
        (childFragmentManager.fragments.find { it is TimeTrackingFragment } as? TimeTrackingFragment)?.addTimeCardBreak()
    }

    /**
     * Returns null when a non-strict registry has no adapter or the adapter has no tabs; otherwise
     * returns the tab at the pager's current index.
     */
    fun getCurrentTab(): TimecardTab? {
        val registry = stateHolder
        val adapterClass = TabsAdapter::class
        val tabsAdapter = try {
            requireNotNull(registry.components[adapterClass] as? TabsAdapter) {
                "A component of ${adapterClass.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Timber.tag("ComponentRegistry").e(e)
            null
        } ?: return null
        return if (tabsAdapter.itemCount == 0) {
            null
        } else {
            tabsAdapter.getTabAt(binding.pager.currentItem)
        }
    }

    /**
     * Pages are keyed by TimecardTab ordinal, so FragmentStateAdapter keeps a tab's fragment when
     * other tabs appear or vanish, and drops it once containsItem no longer finds that tab.
     */
    private class TabsAdapter constructor(
        fragment: Fragment,
        private var content: List<TimecardTab>
    ) : FragmentStateAdapter(fragment), ChoiceMarker {

        override fun createFragment(position: Int): Fragment {
            return content[position].createContent()
        }

        override fun getItemCount(): Int {
            return content.size
        }

        /**
         * Stable ids depend on each tab appearing at most once in content, which getVisibleTabs
         * ensures.
         */
        override fun getItemId(position: Int): Long = content[position].ordinal.toLong()

        override fun containsItem(itemId: Long): Boolean = content.any { it.ordinal.toLong() == itemId }

        fun getTabAt(index: Int): TimecardTab {
            return content[index]
        }

        /**
         * The first list is applied with a full refresh. Later lists are diffed, and content is
         * replaced between computing and dispatching the diff, so the pager sees the new list when
         * the updates arrive.
         */
        fun updateContent(newContent: List<TimecardTab>) {
            if (content.isEmpty()) {
                content = newContent
                notifyDataSetChanged()
            } else {
                val diff = DiffUtil.calculateDiff(TabsDiffCallback(content, newContent))
                content = newContent
                diff.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * Identity and contents use the same equality check, so a tab present in both lists is never
     * reported as changed, only moved, inserted or removed.
     */
    private class TabsDiffCallback(private val oldItems: List<TimecardTab>, private val newItems: List<TimecardTab>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return newItems[newItemPosition]
        }
    }

    /**
     * Builds tabs in the order Time, Location, Notes, Logs, or none when there is no time card.
     * Location needs the map shown, and Logs needs DisplayMode with logs not hidden. For example,
     * a card with its map hidden, in DisplayMode with logs shown, gives [Time, Notes, Logs].
     */
    private fun getVisibleTabs(it: TimeCardState) = buildList {
            val timeCard = it.timeCard
            if (timeCard != null) {
                add(TimecardTab.Time)
                if(!timeCard.isMapHidden) {
                    add(TimecardTab.Location)
                }
                add(TimecardTab.Notes)
                if(it.mode is TimeCardMode.DisplayMode && !it.mode.isLogsHidden) {
                    add(TimecardTab.Logs)
                }
            }
        }

    companion object {
        /**
         * Bundle key for isInitialTabValidated; written only when the flag is true.
         */
        private const val KEY_IS_TAB_VALIDATED = "TimeCardTabsFragment.isInitialTabValidated"
    }

    /**
     * Implemented by the parent fragment to learn which tab the user selected.
     */
    interface TabSelectionListener {

        fun onTabChanged(tab: TimecardTab)

    }

}

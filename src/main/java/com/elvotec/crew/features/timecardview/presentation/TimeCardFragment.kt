/*
 * Renders one time card from MvRx view-model state and hosts a tabs child fragment whose tab
 * changes toggle the header and subtitle. Each state change goes through invalidate, which caches
 * defaultSubtitle and statusText; updateSubtitle reads those caches, so the subtitle on a tab
 * switch reflects the most recent render. Menu picks and delete reasons are forwarded to the view
 * model. onCreate watches the delete result and card availability to go back, retry or alert.
 * Every dialog goes through showAlert, which drops it when the fragment or activity cannot host
 * one.
 */
package com.elvotec.crew.features.timecardview.presentation

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.ui.binding.TimecardviewFragmentTimeCardBinding
import app.timecard10.TimeCardState
import com.elvotec.crew.timecards.presentation.TimeCardTabsFragment
import app.timecard10.TimeCardDetailViewModel as TimeCardViewModel
import app.timecard10.applyStatusStyle
import app.timecard10.formatTimeCardDate
import app.timecard10.getStatusText
import app.timecard10.showReasonDialog
import app.common.dialPhone
import app.common.logDialogError
import app.common.sendEmail
import app.common.sendSms
import app.common.showDialog
import app.common.showOverflowMenu
import app.common.clicks
import app.common.formatDuration
import app.common.navigationClicks
import app.common.setDurationWithUnitSize
import app.dialog2.ConfirmDialogBuilder
import timecard.ui.TimecardTab
import app.cache2.Duration2 as Duration
import app.timecard9.TimeCard
import app.timecard9.TimeSummary

class TimeCardFragment : BaseFragment<TimecardviewFragmentTimeCardBinding>(
  TimecardviewFragmentTimeCardBinding::inflate
), TimeCardTabsFragment.TabSelectionListener {
  private val viewModel: TimeCardViewModel by fragmentViewModel()
  /**
   * Holds the last delete reason so a failed delete can be retried with the same text through
   * handleError's retry.
   */
  private var lastReason = ""
  /**
   * Both caches are written in invalidate and read in updateSubtitle; they keep their old values
   * until the next render that has a time card.
   */
  private var defaultSubtitle: CharSequence = ""
  private var statusText: String? = null

  private fun createTabsFragment(): TimeCardTabsFragment {
    // Created reflectively with no arguments. commit is asynchronous, so findFragmentById may not
    // see the new fragment until the transaction runs.
    val fragment = TimeCardTabsFragment::class.java.newInstance()
    childFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
    return fragment
  }

  override fun onTabChanged(tabContent: TimecardTab) {
    // The header is shown only on the Time tab.
    binding.headerView.isVisible = tabContent == TimecardTab.Time
    updateSubtitle(tabContent)
  }

  private fun updateSubtitle(tab: TimecardTab) {
    val subtitle: CharSequence = when (tab) {
      // On the Location tab, trip status text wins; when no trip status was resolved, the date
      // subtitle is used instead.
      TimecardTab.Location -> statusText ?: defaultSubtitle
      else -> defaultSubtitle
    }
    binding.toolbar.subtitle = subtitle
  }

  /**
   * The loader covers both the card load and the delete. Rendering stops before the widgets when
   * there is no time card yet.
   */
  override fun invalidate() = withState(viewModel) { state ->
    if (state.timeCardRequest is LoadingState || state.deleteRequest is LoadingState) {
      showLoader()
    } else {
      hideLoader()
    }
    val timeCard = state.timeCard ?: return@withState
    // Only the owner viewing an Open card gets the submit UI; every other case is a read-only view
    // with name, date and status.
    val isOpen = state.isCurrentEmployeeOwner() && timeCard.status == TimeCard.Status.Open
    binding.submitHelpButton.isVisible = isOpen
    binding.moreOptionsButton.isVisible = !isOpen
    binding.submitTitleView.isVisible = isOpen
    binding.statusView.isVisible = !isOpen
    if (isOpen) {
      // Because statusText is cleared, an open card shows an empty subtitle on every tab.
      binding.toolbar.title = ""
      defaultSubtitle = ""
      statusText = null
    } else {
      binding.toolbar.title = timeCard.worker.personalDetails.fullName
      val context = requireContext()
      defaultSubtitle = timeCard.formatTimeCardDate(context)
      statusText = (state.tripRequest.value as app.timecard9.TimeCardTrip?)?.statusSignal
        ?.let { signal -> signal.getStatusText(requireContext()) }
      binding.statusView.applyStatusStyle(timeCard.status)
    }
    val resolved = state.resolvedTimeCard
    // The summary appears only for read-only Summarized cards with no pending update; null hides
    // the view.
    val timeSummary = if (!isOpen && state.pendingUpdate == null && timeCard.status is TimeCard.Summarized) {
      (timeCard.status as TimeCard.Summarized).timeSummary
    } else {
      null
    }
    renderTimeSummary(timeSummary)
    // A resolved card's time range takes precedence over the loaded card's range.
    binding.timeView.setDurationWithUnitSize((resolved ?: timeCard).timeRange, R.dimen.timecard_time_unit_size)
    // Reuses the tabs fragment already in the container or creates one. With no current tab, the
    // subtitle keeps its previous value.
    val tabsFragment = childFragmentManager.findFragmentById(R.id.container)
      as? TimeCardTabsFragment ?: createTabsFragment()
    val tab = tabsFragment.getCurrentTab() ?: return@withState
    updateSubtitle(tab)
  }

  private fun renderTimeSummary(summary: TimeSummary?) {
    if (summary == null) {
      binding.timeSummaryView.isVisible = false
      return
    }

    // Zero durations map to null so listOfNotNull drops them. For example, regular 8h with all
    // other fields zero gives only the regular entry. If all four are zero, the view shows empty
    // text but stays visible.
    fun formatDuration(duration: Duration, @StringRes stringResource: Int): String? {
      return if (duration.isZero) {
        null
      } else {
        getString(stringResource, duration.formatDuration(requireActivity()))
      }
    }
    // Zero durations are left out of the summary
    listOfNotNull(
      formatDuration(summary.regularTime, R.string.regular),
      formatDuration(summary.paidBreakTime, R.string.breaks),
      formatDuration(summary.overTime, R.string.overtime),
      formatDuration(summary.doubleTime, R.string.double_time),
    ).joinToString(separator = " ")
      .let { display ->
        binding.timeSummaryView.isVisible = true
        binding.timeSummaryView.text = display
      }
  }

  private fun onMenuItemClick(item: MenuItem): Boolean {
    val state = currentState(viewModel)
    // Without a current employee the click is still consumed, but nothing happens.
    val employee = state.currentEmployee ?: return true
    val profile = employee.info.personalDetails
    when (item.itemId) {
      R.id.menu_open_timecard -> {
        if (currentState(viewModel).hasPendingUpdate()) {
          showAlert {
            setMessage(R.string.timecard_pending_update_alert_message)
            setPositiveButton(R.string.ok, null)
          }
        } else {
          viewModel.navigateToTimeCardOnStart()
        }
      }
      R.id.menu_call -> dialPhone(profile.mobile)
      R.id.menu_email -> sendEmail(profile.email)
      R.id.menu_sms -> sendSms(profile.mobile)
      R.id.menu_delete_timecard -> {
        // The entered reason passes through submitReason, which stores it before forwarding, so a
        // retry can resend it.
        showReasonDialog(
          title = getString(R.string.delete_timecard),
          messageResId = R.string.confirm_timecard_delete,
          positiveActionResId = R.string.confirm_delete,
          onSubmit = { submitReason(it.toString()) }
        )
      }
    }
    // Every item, known or not, is reported as handled.
    return true
  }

  private fun submitReason(reason: String) {
    lastReason = reason
    viewModel.onReasonEntered(reason)
  }

  private fun showMoreMenu() {
    binding.moreOptionsButton.showOverflowMenu(
      menuRes = R.menu.menu_timecard_more,
      unsupportedActionIds = currentState(viewModel).buttonIds
    ) {
      onMenuItemClick(it)
    }
  }

  // Shows the alert only while the fragment is attached, has a view and its activity is not finishing
  private inline fun showAlert(configure: ConfirmDialogBuilder.() -> Unit) {
    val activity = activity
    if (activity == null) {
      logDialogError("Calling showAlert on fragment not attached to activity")
      return
    }
    // viewLifecycleOwner throws when there is no view; runCatching turns that into null.
    val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
    if (lifecycleOwner == null) {
      logDialogError("Calling showAlert when fragment has no view")
      return
    }
    if (activity.isFinishing) {
      logDialogError("Calling showAlert when activity is finishing")
      return
    }
    val dialog = ConfirmDialogBuilder(activity).apply(configure).create()
    dialog.show()
    activity.showDialog(lifecycleOwner, dialog, null)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // UniqueOnly with this key keeps an already delivered value pair from firing again on
    // resubscription, so a successful delete does not trigger a second back navigation. The when
    // checks success first, then failure, then unavailability.
    viewModel.onEach(
      TimeCardState::isTimeCardUnavailable,
      TimeCardState::deleteRequest,
      UniqueOnly("deletedNotification"),
    ) { unavailable, request ->
      when {
        request is SuccessResult -> viewModel.onBackPressed()
        request is FailResult -> {
          handleError(request.error, retry = { viewModel.onReasonEntered(reason = lastReason) })
        }
        unavailable -> {
          showAlert {
            setTitle(R.string.timecard_unavailable_title)
            setMessage(R.string.timecard_unavailable_message)
            setCancelable(false)
            setPositiveButton(R.string.ok) { _, _ -> viewModel.onBackPressed() }
          }
        }
      }
    }
    // Only on first creation; after a restore, the child fragment manager brings back the existing
    // tabs fragment.
    if (savedInstanceState == null) {
      childFragmentManager.findFragmentById(R.id.container) as? TimeCardTabsFragment
        ?: createTabsFragment()
    }
  }

  override fun onResume() {
    super.onResume()
    // The view model is asked to recheck submit status on every resume.
    viewModel.onSubmitStatusChecked()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // System back and toolbar navigation both route through viewModel.onBackPressed.
    setBackPressHandler {
      viewModel.onBackPressed()
    }
    // Click subscriptions are collected in disposables, tied to this view.
    disposables += binding.toolbar.navigationClicks().subscribe { viewModel.onBackPressed() }
    disposables += binding.moreOptionsButton.clicks().subscribe { showMoreMenu() }
    disposables += binding.submitHelpButton.clicks().subscribe {
      showAlert {
        setTitle(R.string.help)
        setMessage(R.string.submit_timecard_help)
        setPositiveButton(R.string.got_it, null)
      }
    }
  }
}

/*
 * Shows a week summary list backed by a ClockViewModel shared with a parent fragment. The delegate
 * resolves that instance through parentViewModel, which searches up the fragment hierarchy before
 * creating one in the topmost parent. A load starts on resume, on retry clicks, and when
 * invalidate finds the request empty. onCreate watches the request and switches between the
 * loading, error and list views, building Epoxy models from a loaded summary.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package com.elvotec.crew.features.clock.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.clock2.ClockState
import app.clock2.ClockViewModel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.IllegalEpoxyUsage
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelDoesNotExistException
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.features.clock.presentation.model.weekSummaryHeader
import com.elvotec.crew.features.clock.presentation.model.weekSummaryItem
import app.common.clicks
import com.elvotec.crew.databinding.ClockFragmentWeekSummaryBinding
import app.timecard10.formattedModels
import timber.log.Timber
import weeksummary.WeekSummary

class WeekSummaryFragment : BaseFragment<ClockFragmentWeekSummaryBinding>(
  ClockFragmentWeekSummaryBinding::inflate
) {

  /**
   * Persist is true, and creation goes through parentViewModel, so the instance lives in a parent
   * fragment, not this one.
   */
  private val viewModel: ClockViewModel by ViewModelDelegate(
    ClockViewModel::class,
    true,
    { stateFactory -> parentViewModel(stateFactory) },
    ClockViewModel::class
  )

  // Uses the view model of the nearest parent fragment that already has one,
  // otherwise creates it in the topmost parent fragment.
  private fun parentViewModel(stateFactory: MavericksStateFactory<ClockViewModel, ClockState>): ClockViewModel {
    val viewModelClass = ClockViewModel::class
    // With no parent there is nowhere to search or create, so it fails at once.
    if (parentFragment == null) {
      throw ViewModelDoesNotExistException(
        "There is no parent fragment for " + javaClass.name + " so view model " +
          viewModelClass.java.name + " could not be found."
      )
    }
    var parent: Fragment? = parentFragment
    val key = viewModelClass.java.name
    while (parent != null) {
      try {
        val context = FragmentViewModelContext(requireActivity(), _fragmentArgsProvider(), parent)
        // The true flag asks only for an existing instance; a missing one throws, and the catch
        // moves the search one level up.
        return MavericksViewModelProvider.get(viewModelClass.java, ClockState::class.java, context, key, true)
      } catch (e: ViewModelDoesNotExistException) {
        parent = parent.parentFragment
      }
    }
    // Reached only when no ancestor holds the view model.
    var topParent = parentFragment
    while (topParent?.parentFragment != null) {
      topParent = topParent.parentFragment
    }
    // The non-null assertion rests on the parentFragment check at entry.
    val context = FragmentViewModelContext(requireActivity(), _fragmentArgsProvider(), topParent!!)
    // The false flag allows creation here, using the delegate's stateFactory and the same
    // class-name key the search used.
    return MavericksViewModelProvider.get(
      viewModelClass.java,
      ClockState::class.java,
      context,
      viewModelClass.java.name,
      false,
      stateFactory
    )
  }

  /**
   * Loads only while the request is still EmptyItemModel, so later invalidations with any other
   * request state do nothing.
   */
  override fun invalidate() = withState(viewModel) { state ->
    if (state.weekSummaryRequest is EmptyItemModel) {
      viewModel.loadWeekSummary()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    viewModel.onEach(ClockState::weekSummaryRequest) { summaryRequest ->
      val weekSummary = summaryRequest() as WeekSummary?
      if (weekSummary != null) {
        binding.errorView.visibility = View.GONE
        binding.loadingIndicator.visibility = View.GONE
        binding.summaryListView.visibility = View.VISIBLE
        binding.summaryListView.withModels { buildSummaryItems(weekSummary, this) }
      } else {
        binding.loadingIndicator.visibility =
          if (summaryRequest is LoadingState) View.VISIBLE else View.GONE
        binding.errorView.visibility =
          if (summaryRequest is FailResult<*>) View.VISIBLE else View.GONE
        // The list is rebuilt with no models before it is hidden, so earlier summary items are not
        // kept.
        binding.summaryListView.withModels { emptySummaryItems(this) }
        binding.summaryListView.visibility = View.GONE
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Reloads on every resume, whatever state invalidate sees.
    viewModel.loadWeekSummary()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The subscription goes into disposables, so it is released along with them.
    disposables.add(binding.retryButton.clicks().subscribe {
      viewModel.loadWeekSummary()
    })
  }

  private fun buildSummaryItems(
    weekSummary: WeekSummary,
    controller: EpoxyController
  ) {
    // Fallback summaries add no models, which leaves the list empty.
    if (weekSummary.isFallback) return
    try {
      controller.weekSummaryHeader {
        id("weekSummaryHeader")
        weekSummary(weekSummary)
      }
      weekSummary.timeSummary.formattedModels.forEach {
        controller.weekSummaryItem {
          // Ids are built from labelId, so each formatted entry keeps the same id across rebuilds.
          id("weekSummaryItem${it.labelId}")
          content(it)
        }
      }
    } catch (e: Throwable) {
      // IllegalEpoxyUsage is swallowed silently; any other error is only logged at debug level, so
      // a failed build never crashes the fragment.
      if (e !is IllegalEpoxyUsage) {
        Timber.tag("WeekSummaryFragment").d(e)
      }
    }
  }

  private fun emptySummaryItems(
    controller: EpoxyController
  ) {
  }
}

/*
 * Shows a bottom sheet with an error title and message, which the companion's show function stores
 * in fragment arguments and onViewCreated reads back. Its buttons close the sheet, open a support
 * page, or dismiss and force the parent's ClockViewModel to refresh.
 */
package com.elvotec.crew.features.clock.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.clock2.ClockViewModel
import app.core.device.openUrlFromResource
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ClockFragmentErrorDialogBinding
import app.common.clicks
import app.common.navigationClicks

class ClockInGeofenceErrorDialog :
  BaseBindingBottomSheet<ClockFragmentErrorDialogBinding>(ClockFragmentErrorDialogBinding::inflate), MavericksView {

  /**
   * Resolved from the parent fragment, so a retry refreshes that screen's shared clock state.
   */
  private val clockViewModel: ClockViewModel by parentFragmentViewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Both arguments are set only in show, so creating the dialog any other way makes
    // requireNotNull throw here.
    binding.toolbar.setTitle(requireNotNull(arguments?.getString(ARG_TITLE)))
    binding.titleText.text = requireNotNull(arguments?.getString(ARG_MESSAGE))
    val disposables = subscriptions

    disposables.add(
      binding.toolbar.navigationClicks()
        .subscribe {
          dismiss()
        }
    )

    disposables.add(
      binding.infoButton.clicks()
        .subscribe {
          requireActivity().openUrlFromResource(
            R.string.crew_app_url_support_tickets_create
          )
        }
    )

    disposables.add(
      binding.retryButton.clicks()
        .subscribe {
          dismiss()
          // Retry by forcing a fresh clock state request
          clockViewModel.refreshIfNeeded(force = true)
        }
    )
  }

  /**
   * Left empty because the sheet draws nothing from view-model state.
   */
  override fun invalidate() {
  }

  companion object {
    /**
     * These keys must match between show and onViewCreated.
     */
    private const val ARG_TITLE = "errorTitle"
    private const val ARG_MESSAGE = "errorMessage"

    fun show(
      fragmentManager: FragmentManager,
      title: String,
      message: String,
    ) {
      ClockInGeofenceErrorDialog().apply {
        arguments = Bundle().apply {
          putString(ARG_TITLE, title)
          putString(ARG_MESSAGE, message)
        }
      }.show(fragmentManager, "ErrorDialogFragment")
    }
  }
}

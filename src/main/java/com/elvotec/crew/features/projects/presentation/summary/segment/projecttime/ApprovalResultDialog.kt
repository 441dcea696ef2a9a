/*
 * Shows the outcome of a bulk approval in a bottom sheet. The companion show method packs the
 * result and a worker-scope flag into the fragment arguments. onViewCreated reads them back, fills
 * the list through the shared bulk status section and makes the close button dismiss the sheet.
 */
package com.elvotec.crew.features.projects.presentation.summary.segment.projecttime

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.bulkaction.BulkActionResult
import app.bulkstatus.addBulkStatusSection
import app.common.clicks
import com.airbnb.epoxy.EpoxyController
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsApprovalResultsDialogBinding

/**
 * Dialog showing the results of a bulk approval action.
 */
class ApprovalResultDialog :
  BaseBindingBottomSheet<ProjectsApprovalResultsDialogBinding>(ProjectsApprovalResultsDialogBinding::inflate) {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The class-typed getParcelable exists only from Android 13, so older versions use the
    // deprecated form. If the arguments or the result are missing, the method returns early, with
    // no list and no close handler.
    val bulkResults = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      arguments?.getParcelable(BULK_RESULTS, BulkActionResult::class.java)
    } else {
      @Suppress("DEPRECATION")
      arguments?.getParcelable(BULK_RESULTS)
    } ?: return
    // Inside withModels the receiver is the controller, so the dialog is captured to read its
    // arguments.
    val dialog = this

    binding.recyclerView.withModels {
      buildResultModels(bulkResults, dialog)
    }

    subscriptions.add(
      binding.closeButton.clicks()
        .subscribe { dismiss() }
    )
  }

  private fun EpoxyController.buildResultModels(
    bulkResults: BulkActionResult,
    dialog: ApprovalResultDialog
  ) {
    // Use the shared bulk status component
    val isForSpecificWorkers = dialog.arguments?.getBoolean(IS_FOR_SPECIFIC_WORKERS) ?: false
    // Missing arguments read as false, which selects the approve subtitle.
    val subtitleRes = if (isForSpecificWorkers) R.string.bulk_action_summary else R.string.bulk_action_approve
    
    addBulkStatusSection(bulkResults, R.string.bulk_approve_title, subtitleRes)
  }

  companion object {
    private const val BULK_RESULTS = "bulkResults"
    private const val IS_FOR_SPECIFIC_WORKERS = "isForSpecificWorkers"

    fun show(
      fragmentManager: FragmentManager,
      bulkResults: BulkActionResult,
      isForSpecificWorkers: Boolean = false
    ) {
      // Arguments are attached before showing, so they are in place when onViewCreated runs.
      ApprovalResultDialog().apply {
        arguments = Bundle().apply {
          putParcelable(BULK_RESULTS, bulkResults)
          putBoolean(IS_FOR_SPECIFIC_WORKERS, isForSpecificWorkers)
        }
      }.show(fragmentManager, "ApprovalResultDialog")
    }
  }
}

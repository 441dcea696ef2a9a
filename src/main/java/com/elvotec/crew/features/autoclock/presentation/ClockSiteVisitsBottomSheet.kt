/*
 * Shows a bottom sheet that hosts a ClockSiteVisitFragment and closes when the toolbar's
 * navigation button is tapped. If the base dialog is a BottomSheetDialog, each show posts a
 * main-thread task that expands the sheet and turns off hiding.
 */
package com.elvotec.crew.features.autoclock.presentation

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.common.navigationClicks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import app.ui.binding.ClockTimecardVisitedSitesBinding

class ClockSiteVisitsBottomSheet : BaseBindingBottomSheet<ClockTimecardVisitedSitesBinding>(
    bindingFactory = ClockTimecardVisitedSitesBinding::inflate,
) {
    // Opens the sheet fully expanded and keeps it from being swiped away.
    private fun expandSheetOnShow(dialog: Dialog) = Handler(Looper.getMainLooper()).postDelayed({
        ((dialog as BottomSheetDialog).behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = false
        });
    }, 0)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.setOnShowListener { expandSheetOnShow(dialog = dialog) }
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child manager may already hold the restored fragment, so adding
        // only when none is found avoids stacking a duplicate in the container.
        val existFragment = childFragmentManager.findFragmentById(R.id.clockSiteVisitFragmentScreen)
        if (existFragment !is ClockSiteVisitFragment) {
            childFragmentManager.beginTransaction()
                .add(R.id.clockSiteVisitFragmentScreen, ClockSiteVisitFragment())
                .commit()
        }
        subscriptions.add(
            binding.toolbar.navigationClicks()
                .subscribe {
                    // Dismissing closes the whole sheet, not just the child fragment.
                    this.dismiss()
                }
        )
    }
}

/*
 * Bottom sheet that explains the automation settings applied to a time entry, switching between a
 * list of all settings and the detail of one. The Mavericks view model owns the selected setting:
 * list clicks select one, and the toolbar's navigation action clears it. Each state change re-runs
 * invalidate to rebuild the toolbar and the Epoxy list. The two times passed to show are kept in
 * the fragment arguments and read back when a setting is picked, so they survive fragment
 * recreation.
 */
package com.elvotec.crew.timecards.presentation.automation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import app.ui.binding.AutomationInfoSheetBinding
import app.epoxy.models.AutomationInformationViewModel as MultipleAutomationInformationViewModel
import app.epoxy.models.AutomationInfoDetailItemModel
import app.epoxy.models.AutomationInfoItemModel2
import app.epoxy.models.ClockInSetting
import app.common.clicks
import app.common.navigationClicks
import app.core.device.openUrl

internal class MultipleAutomationInformationBottomSheet :
    BaseBindingBottomSheet<AutomationInfoSheetBinding>(AutomationInfoSheetBinding::inflate),
    MavericksView {

    val multipleAutomationInfoViewModel: MultipleAutomationInformationViewModel by fragmentViewModel()

    /**
     * Throws if the sheet was created without this argument, which show always supplies; the value
     * is read from the arguments on every access rather than cached.
     */
    private val startTime: String
        get() = requireNotNull(arguments?.getString("startTime"))

    private val entryTime: String
        get() = requireNotNull(arguments?.getString("entryTime"))

    override fun invalidate() = withState(multipleAutomationInfoViewModel) { state ->
        // Renders the current informative entries as a list, or the details of the selected one
        val selectedInfo = state.selectedInfo
        with(binding) {
            toolbar.title =
                selectedInfo?.let { getString(it.title, it.entryDate) } ?: getString(
                    R.string.timeTracking_automation_all_includedSettings
                )
            // The back arrow in detail mode and the close icon in list mode match what the
            // navigation click handler does in each case.
            toolbar.setNavigationIcon(
                if (selectedInfo != null) {
                    R.drawable.ic_arrow_back
                } else {
                    R.drawable.ic_close
                }
            )
            // Only a selected setting has a help link to open, so the info button is hidden in
            // list mode.
            infoButton.isVisible = selectedInfo != null
        }
        binding.recyclerView.withModels {
            if (selectedInfo == null) {
                // Each model is keyed by the setting's id so Epoxy can diff the list across
                // rebuilds.
                state.automationInformations.forEach { info ->
                    AutomationInfoItemModel2()
                            .apply { id(info.id) }
                            .textKey(getString(info.title))
                            .onClick {
                                // The when has no else branch, so these two settings are every
                                // case: auto clock-in is explained with the entry time, and the
                                // clock-in limit with the start time.
                                val selectedTime = when (info) {
                                    ClockInSetting.AUTO_CLOCK_IN -> entryTime
                                    ClockInSetting.CLOCK_IN_LIMIT -> startTime
                                }
                                multipleAutomationInfoViewModel.selectInfo(info, selectedTime)
                            }
                        .addTo(this)
                }
            } else {
                // A fixed id is enough because detail mode shows exactly one model.
                AutomationInfoDetailItemModel()
                        .apply { id("selectedInfo") }
                        .textKey(
                            getString(
                                selectedInfo.message,
                                selectedInfo.entryDate
                            )
                        )
                    .addTo(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val subscriptions = subscriptions
        subscriptions.add(
            binding.toolbar.navigationClicks()
                .subscribe {
                    // Goes back to the list while a setting is selected, otherwise closes the sheet
                    if (withState(multipleAutomationInfoViewModel) { it }.selectedInfo != null) {
                        multipleAutomationInfoViewModel.selectInfo(null, null)
                    } else {
                        // Allowing state loss lets the sheet close even after the fragment's state
                        // has been saved.
                        dismissAllowingStateLoss()
                    }
                }
        )
        subscriptions.add(
            binding.infoButton.clicks()
                .subscribe {
                    // The null check covers a click that lands after the selection was cleared;
                    // the help link is a string resource opened as a URL.
                    withState(multipleAutomationInfoViewModel) { it }.selectedInfo?.let { info ->
                        requireActivity().openUrl(getString(info.helpLink))
                    }
                }
        )
    }

    companion object {
        fun show(fragmentManager: FragmentManager, entryDate: String, startDate: String) =
            MultipleAutomationInformationBottomSheet().apply {
                // startDate is stored under "startTime" and entryDate under "entryTime", the keys
                // the getters above read back.
                arguments = bundleOf(
                    "startTime" to startDate,
                    "entryTime" to entryDate,
                )
            }
                .show(fragmentManager, "multipleAutomationDialog")
    }
}

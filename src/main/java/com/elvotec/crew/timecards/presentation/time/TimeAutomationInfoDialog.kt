/*
 * A bottom sheet that shows a title, a message and an optional link button. The companion show()
 * packs its inputs into the fragment arguments, and onViewCreated reads them back to fill the
 * toolbar, text, navigation icon and button. Both click streams go into subscriptions, which the
 * base sheet owns.
 */
package com.elvotec.crew.timecards.presentation.time

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import app.ui.binding.TimecardsDialogTimeAutomationBinding
import app.common.clicks
import app.common.navigationClicks
import app.core.device.openUrl

class TimeAutomationInfoDialog : BaseBindingBottomSheet<TimecardsDialogTimeAutomationBinding>(
    bindingFactory = TimecardsDialogTimeAutomationBinding::inflate
) {

    companion object {
        private const val INFO_TITLE_KEY = "infoTitle"
        private const val INFO_MESSAGE_KEY = "infoMessage"
        private const val USE_BACK_BUTTON_KEY = "useBackButton"
        private const val INFO_LINK_KEY = "infoLink"
        private const val TAG = "TimeAutomationInfoDialog"

        fun show(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            link: String?,
            useBackButton: Boolean = false
        ) {
            val config = TimeAutomationInfoDialog().apply {
                arguments = Bundle().apply {
                    putString(INFO_TITLE_KEY, title)
                    putString(INFO_MESSAGE_KEY, message)
                    putBoolean(USE_BACK_BUTTON_KEY, useBackButton)
                    // A null or empty link is left out of the bundle, so onViewCreated reads it
                    // back as empty and hides the info button.
                    if (!link.isNullOrEmpty()) {
                        putString(INFO_LINK_KEY, link)
                    }
                }
            }
            config.show(fragmentManager, TAG)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title and message have no fallback, so requireNotNull throws IllegalStateException if
        // the sheet was created without show().
        binding.toolbar.setTitle(requireNotNull(arguments?.getString(INFO_TITLE_KEY)))
        binding.contentTextView.text = requireNotNull(arguments?.getString(INFO_MESSAGE_KEY))
        binding.toolbar.setNavigationIcon(
            if (arguments?.getBoolean(USE_BACK_BUTTON_KEY) == true) {
                R.drawable.ic_navigation_feather_left_2
            } else {
                R.drawable.ic_navigation_feather_close_2
            }
        )
        // orEmpty turns a missing link key into an empty string, which keeps the button hidden and
        // is what the click handler captures.
        val link = arguments?.getString(INFO_LINK_KEY).orEmpty()
        binding.infoButton.isVisible = link.isNotEmpty()
        subscriptions += binding.toolbar.navigationClicks().subscribe { dismiss() }
        subscriptions += binding.infoButton.clicks().subscribe { requireActivity().openUrl(link) }
    }

}

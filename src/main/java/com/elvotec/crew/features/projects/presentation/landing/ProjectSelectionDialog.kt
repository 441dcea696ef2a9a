/*
 * Shows a bottom sheet of project choices taken from the parent fragment's
 * ProjectsLandingViewModel. Whenever the state's projectOptions changes and is not null, the list
 * is rebuilt, and every row carries the options' single work site name. Tapping a row blocks
 * touches on the window and asks the view model to open that project's feed. Dismissing the sheet
 * clears the options in the view model.
 */
package com.elvotec.crew.features.projects.presentation.landing

import android.content.DialogInterface
import android.os.Bundle
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.parentFragmentViewModel
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.databinding.ProjectsDialogProjectSelectionBinding
import app.activity.ProjectFeedInfo
import android.view.WindowManager
import app.projects.ui.ProjectFeedInfoItemModel

class ProjectSelectionDialog: BaseBindingBottomSheet<ProjectsDialogProjectSelectionBinding>(ProjectsDialogProjectSelectionBinding::inflate), MavericksView {

    /**
     * Shared with the parent fragment, so clearing or opening here changes the state that fragment
     * renders.
     */
    private val viewModel: ProjectsLandingViewModel by parentFragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.onEach(ProjectsLandingState::projectOptions) { options ->
            if (options != null) {
                binding.recyclerView.withModels {
                    val workSiteName = options.workSite.name
                    options.projects.forEach { projectFeedInfo ->
                        add(
                            ProjectFeedInfoItemModel().apply {
                                setIds(projectFeedInfo.id)
                                setCostCode(projectFeedInfo)
                                setDescription(workSiteName)
                                setOnClick(this@ProjectSelectionDialog::onOptionClicked)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.clearProjectOptions()
    }

    private fun onOptionClicked(projectFeedInfo: ProjectFeedInfo) {
        // Stops a second tap from starting another feed open while the first one runs.
        disableClicks()

        viewModel.openProjectFeed(projectFeedInfo)
    }

    private fun disableClicks() {
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Rendering is driven by onEach in onCreate, so there is nothing to do here.
     */
    override fun invalidate() {}
}

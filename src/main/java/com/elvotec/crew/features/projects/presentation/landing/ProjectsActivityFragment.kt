/*
 * Shows the projects landing activity feed, driven by a view model shared with the parent
 * fragment. Each state change goes through invalidate into renderState, which rebuilds the list
 * with date headers, relabels the filter button and shows or dismisses the project selection
 * dialog. Photo, alert and list components are registered in onViewCreated and looked up by type
 * from stateHolder when state or clicks arrive. An attachment tap goes to the view model, and its
 * download result comes back through the downloadRequest subscription set up in onCreate.
 */
package com.elvotec.crew.features.projects.presentation.landing

import android.os.Bundle
import android.view.View
import app.chart.format.toKey
import app.common.formatDateTime
import app.common.clicks
import app.ui.gallery.AlertPresenter
import app.ui.gallery.PhotoGalleryPresenter
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import app.auth.model.FailResult as Fail
import app.auth.model.SuccessResult as Success
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsFragmentProjectsActivityBinding
import app.projects.ui.ProjectActivityHeaderModel
import app.projects.ui.ProjectActivityItemModel
import app.projects.ui.ProjectSelectionOptions
import app.note.model.Attachment as NoteAttachment

class ProjectsActivityFragment :
    BaseFragment<ProjectsFragmentProjectsActivityBinding>(ProjectsFragmentProjectsActivityBinding::inflate) {

    /**
     * Owned by the parent fragment, so this fragment reads and changes the same state as its
     * siblings.
     */
    private val viewModel: ProjectsLandingViewModel by parentFragmentViewModel()

    override fun invalidate(): Unit = withState(viewModel) { renderState(it) }

    private fun renderState(state: ProjectsLandingState) {
        val activityFilterSize = state.activityFilters.size

        stateHolder.component<RefreshableListComponent>()?.run {
            render(state.activityRequest) {
                val page = state.activityRequest.value
                val content = page?.data ?: emptyList()
                // Holds the last header text added, so items with the same formatted date fall
                // under one header only while they are adjacent in the page; dates formatting to
                // A, A, B, A give headers A, B, A.
                var weekNumber = ""

                content.forEach {
                    val headerText = it.createdDate.formatDateTime().toString()
                    // A header is added each time the formatted date changes
                    if (headerText != weekNumber) {
                        add(ProjectActivityHeaderModel().apply {
                            text(headerText)
                            header(headerText)
                        })
                        weekNumber = headerText
                    }
                    add(ProjectActivityItemModel().apply {
                        text(it.toKey())
                        sortOption(it)
                        onLongClick(viewModel::openActivityDetails)
                        onToggle(viewModel::showProjectOptions)
                        onBind(this@ProjectsActivityFragment::onPhotoClicked)
                        onSelect(this@ProjectsActivityFragment::onAttachmentClicked)
                    })
                }

                // The empty placeholder appears only after a successful load with no items, never
                // while loading or after a failure, and its message depends on whether any
                // activity filters are set.
                if (state.activityRequest is Success<*> && content.isEmpty()) {
                    addEmptyItem(
                        R.drawable.ic_empty_activity,
                        messageRes = if (activityFilterSize == 0) R.string.projects_activity_empty_no_filter
                        else R.string.projects_activity_empty_with_filter
                    )
                }

                return@render content.isNotEmpty()
            }
        }

        // With no filters the plain title is used; with 3 filters the plural form for 3 is chosen
        // and formatted with 3.
        binding.filterButton.text = if (activityFilterSize == 0) getString(R.string.filter_menu_title)
        else resources.getQuantityString(R.plurals.activities_filtered, activityFilterSize, activityFilterSize)

        updateProjectSelection(state.projectOptions)
    }

    private fun updateProjectSelection(selectionOptions: ProjectSelectionOptions?) {
        // The same tag is used when showing the dialog, so repeated renders find the open one
        // instead of stacking another.
        val currentDialog = childFragmentManager.findFragmentByTag("ProjectSelection")
                as? ProjectSelectionDialog
        // Null options close any open dialog; non-null options open one only if none is showing
        // yet.
        if (selectionOptions == null) currentDialog?.dismiss()
        else if (currentDialog == null) ProjectSelectionDialog().show(childFragmentManager, "ProjectSelection")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // UniqueOnly keyed by this id keeps an already handled download result from being handled
        // again when the subscription restarts.
        viewModel.onEach(ProjectsLandingState::downloadRequest, UniqueOnly("downloadRequest")) {
            stateHolder.component<AlertPresenter>()?.handleRequest(it)
            if (it is Success<*>) viewModel.openDownloadedAttachment()
            else if (it is Fail<*>) {
                val attachment = it.value?.attachment
                // Retry is only offered when the failed attachment is known
                showErrorDialog(it.error, onNegative = attachment?.let { failed ->
                    { onAttachmentClicked(failed) }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until these components are added, the component lookups in renderState and the click
        // handlers return null and do nothing.
        stateHolder.addComponent(RefreshableListComponent(
            binding = binding.refreshableList,
            onRefresh = ::refreshActivity,
            onLoadMore = viewModel::reloadActivity
        ))
        stateHolder.addComponent(PhotoGalleryPresenter(this@ProjectsActivityFragment))
        stateHolder.addComponent(AlertPresenter(this@ProjectsActivityFragment))

        disposables.add(binding.filterButton.clicks().subscribe {
            viewModel.openFilters()
        })
    }

    private fun refreshActivity() {
        viewModel.loadActivity(true)
    }

    /**
     * Also reached from the retry action in the download failure dialog, so a retry shows the
     * alert again and repeats the request.
     */
    private fun onAttachmentClicked(attachment: NoteAttachment) {
        stateHolder.component<AlertPresenter>()?.showAlert()
        viewModel.onAttachmentRequested(attachment)
    }

    /**
     * The gallery gets every photo URL of the item and opens at the tapped one.
     */
    private fun onPhotoClicked(urls: List<String>, url: String) {
        stateHolder.component<PhotoGalleryPresenter>()?.apply {
            setPhotos(urls)
            show(url)
        }
    }
}

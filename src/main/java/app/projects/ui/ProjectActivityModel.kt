/*
 * Epoxy model that binds one ProjectActivity into a list row. The row shows the creator photo, an
 * icon, the title and date, a description, note photos and files, a details link, and a
 * project/work-site footer. bind first calls holder.dispose(), then fills every view from
 * projectActivity and adds two click subscriptions to holder.subscriptions. Photo taps go through
 * onNotePhotoClicked, which reads the current projectActivity before calling onPhotoClicked.
 * unbind clears both the photo and file lists. projectActivity and all the lateinit callbacks must
 * be set before bind runs, or reading them throws.
 */
package app.projects.ui

import android.view.View
import app.note.model.Attachment
import app.activity.ProjectActivity
import app.attachments.renderAttachments
import app.attachments.renderPhotos
import binding.CreatorPhotoBinder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemProjectActivityBinding
import app.common.clicks
import app.common.formatDateTime
import app.common.setTextOrFallback
import app.chart.format.setActivityIcon
import app.chart.format.setActivityText
import app.chart.format.setTaskText
import app.chart.format.setTimeCardText
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass
abstract class ProjectActivityModel :
    ListItemModel<ProjectsItemProjectActivityBinding>(
        ProjectsItemProjectActivityBinding::bind,
        R.layout.projects_item_project_activity
    ) {

    /**
     * Receives the note's full photo list plus the tapped index, which arrives as a String from
     * renderPhotos.
     */
    @EpoxyAttribute
    lateinit var onPhotoClicked: (photos: List<String>, index: String) -> Unit

    @EpoxyAttribute
    lateinit var projectActivity: ProjectActivity

    @EpoxyAttribute
    lateinit var onDetailsLinkClicked: (details: ProjectActivity.ActivityDetails) -> Unit

    @EpoxyAttribute
    lateinit var onProjectsLinkClicked: (info: ProjectSelectionOptions) -> Unit

    @EpoxyAttribute
    lateinit var onAttachmentClicked: (attachment: Attachment) -> Unit

    override fun bind(holder: BindingHolder) {
        // This runs before any subscription is added below, so whatever it releases belongs to an
        // earlier bind of this recycled holder.
        holder.dispose()
        with(holder.binding as ProjectsItemProjectActivityBinding) {
            val details = projectActivity.details
            with(projectActivity) {
                creatorPhoto.run {
                    CreatorPhotoBinder.bindCreatorPhoto(
                        headerSection = this,
                        requestManager = holder.requestManager,
                        noteCreator = createdBy.personalDetails
                    )
                }
                iconView.setActivityIcon(details)
                titleText.text = createdBy.personalDetails.fullName
                footerSubtitle.text = createdDate.formatDateTime()
                titleView.setActivityText(details)
                // Details that are not Describable pass null here, leaving the fallback resource
                // to setTextOrFallback.
                descriptionView.setTextOrFallback((details as? ProjectActivity.Describable)?.description, R.string.projects_activity_no_description)
                // Both lists are cleared on every bind, so the non-Noted branch below, which only
                // hides them, still starts from empty lists.
                photosListView.clear()
                filesListView.clear()

                if (details is ProjectActivity.Noted) {
                    // renderPhotos hands only the tapped index to onNotePhotoClicked; the photo
                    // list is looked up again at tap time.
                    photosListView.renderPhotos(details.note.photos, ::onNotePhotoClicked)

                    // The container follows the visibility renderPhotos left on the list: VISIBLE
                    // shows it, while INVISIBLE or GONE both collapse it to GONE.
                    photosListContainer.visibility = if (photosListView.visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    filesListView.renderAttachments(
                        attachments = details.note.attachments,
                        onViewFile = onAttachmentClicked
                    )
                } else {
                    // Activities without a note have no photos or files to show, so both sections
                    // are hidden.
                    photosListContainer.visibility = View.GONE
                    filesListView.visibility = View.GONE
                }

                // If details implements both TaskHolder and TimeCardHolder, the task wins. With
                // neither, the link button is hidden.
                if (details is ProjectActivity.TaskHolder) {
                    detailsLinkButton.setTaskText(details.task)
                } else if (details is ProjectActivity.TimeCardHolder) {
                    detailsLinkButton.setTimeCardText(details.timeCard)
                } else {
                    detailsLinkButton.visibility = View.GONE
                }

                // The work site name is only shown when it differs from the single project's name
                if (hasMultipleProjects) {
                    footerTitle.setText(R.string.multi_projects_activity_caption)
                    workSiteNameView.visibility = View.VISIBLE
                    workSiteNameView.text = workSite.name
                } else {
                    // first() throws NoSuchElementException on an empty list, so a single-project
                    // activity must carry at least one project. For example, project "Roof" on
                    // site "Roof" shows only "Roof", while on site "Main St" the site name also
                    // appears.
                    val projectName = projects.first().name
                    if (projectName == workSite.name) {
                        footerTitle.text = projectName
                        workSiteNameView.visibility = View.GONE
                    } else {
                        footerTitle.text = projectName
                        workSiteNameView.visibility = View.VISIBLE
                        workSiteNameView.text = workSite.name
                    }
                }

                val disposables = holder.subscriptions
                // The lambda reads projectActivity when the click fires, so it sees the model's
                // current field value.
                disposables.add(detailsLinkButton.clicks().subscribe {
                    onDetailsLinkClicked(projectActivity.details)
                })

                disposables.add(projectLinkButton.clicks().subscribe {
                    // A new ProjectSelectionOptions is built on each click from the work site and
                    // the full project list.
                    onProjectsLinkClicked(ProjectSelectionOptions(projectActivity.workSite, projectActivity.projects))
                })
            }
        }
    }

    override fun unbind(holder: BindingHolder) {
        // Clearing both lists here matches the clears at the start of bind.
        super.unbind(holder)
        with(holder.binding as ProjectsItemProjectActivityBinding) {
            photosListView.clear()
            filesListView.clear()
        }
    }

    /**
     * Resolves the note's photos at tap time; if details is no longer Noted, the tap is ignored.
     */
    private fun onNotePhotoClicked(index: String) {
        (projectActivity.details as? ProjectActivity.Noted)?.note?.let {
            onPhotoClicked(it.photos, index)
        }
    }
}

package app.projects.ui

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.activity.ApprovalStatus
import app.activity.ProjectTime
import app.cache2.ErrorDetails
import app.common.formatDuration
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/*
 * The project summary's project-time page rows (ProjectTimeFragment), written small in place of their
 * generated Java models: the section header, a worker's project time, load more and the loader panel.
 */

/** The section's title, its help and, when there is time to approve, "Approve all". */
class ProjectTimeSectionHeaderModel : EpoxyModel<View>() {
    private var approveAllVisible = false
    private var onApproveAll: () -> Unit = {}
    private var onHelp: () -> Unit = {}

    override fun id(key: CharSequence?) = apply { super.id(key) }
    fun shouldShowApproveAll(visible: Boolean) = apply { approveAllVisible = visible }
    fun onApproveAllClick(onClick: () -> Unit) = apply { onApproveAll = onClick }
    fun onHelpClick(onClick: () -> Unit) = apply { onHelp = onClick }

    override fun getDefaultLayout() = R.layout.projects_item_project_time_header

    override fun bind(view: View) {
        view.findViewById<View>(R.id.approve_all_button).apply {
            visibility = if (approveAllVisible) View.VISIBLE else View.GONE
            setOnClickListener { onApproveAll() }
        }
        view.findViewById<View>(R.id.help_button).setOnClickListener { onHelp() }
    }

    override fun equals(other: Any?) = other is ProjectTimeSectionHeaderModel && super.equals(other) && approveAllVisible == other.approveAllVisible

    override fun hashCode() = 31 * super.hashCode() + if (approveAllVisible) 1 else 0
}

/** A worker's time on the project in the range: selectable for approval, tapped to open it. */
class ProjectTimeApprovalListItemModel : EpoxyModel<View>() {
    private var projectTime: ProjectTime? = null
    private var statuses: List<ApprovalStatus> = emptyList()
    private var selected = false
    private var last = false
    private var onSelect: (ProjectTime) -> Unit = {}
    private var onAction: (ProjectTime) -> Unit = {}

    override fun id(vararg ids: Number?) = apply { super.id(*ids) }
    fun projectTime(projectTime: ProjectTime) = apply { this.projectTime = projectTime }
    fun approvalStatuses(statuses: List<ApprovalStatus>) = apply { this.statuses = statuses }
    fun selected(selected: Boolean) = apply { this.selected = selected }
    fun lastItem(last: Boolean) = apply { this.last = last }
    fun onSelectListener(onSelect: (ProjectTime) -> Unit) = apply { this.onSelect = onSelect }
    fun onActionListener(onAction: (ProjectTime) -> Unit) = apply { this.onAction = onAction }

    override fun getDefaultLayout() = R.layout.projects_item_project_time_approval

    override fun bind(view: View) {
        val time = projectTime ?: return
        view.findViewById<TextView>(R.id.name_text).text = time.displayName
        view.findViewById<TextView>(R.id.total_text).text = time.totalDuration.formatDuration(view.context)
        // Time still waiting shows as such; time all approved shows approved.
        view.findViewById<TextView>(R.id.status_text).setText(
            if (ApprovalStatus.Submitted in statuses) R.string.project_time_status_submitted else R.string.project_time_status_approved
        )
        view.findViewById<CheckBox>(R.id.select_check_box).apply {
            setOnCheckedChangeListener(null)
            isChecked = selected
            setOnCheckedChangeListener { _, _ -> onSelect(time) }
        }
        view.setOnClickListener { onAction(time) }
    }

    override fun equals(other: Any?) = other is ProjectTimeApprovalListItemModel && super.equals(other) &&
        projectTime == other.projectTime && statuses == other.statuses && selected == other.selected && last == other.last &&
        projectTime?.totalDuration == other.projectTime?.totalDuration

    override fun hashCode() = ((31 * super.hashCode() + (projectTime?.hashCode() ?: 0)) * 31 + statuses.hashCode()) * 31 + (if (selected) 2 else 0) + (if (last) 1 else 0)
}

/** Loads the next page of workers. */
class ProjectTimeLoadMoreItemModel : EpoxyModel<View>() {
    private var onLoadMore: () -> Unit = {}

    override fun id(key: CharSequence?) = apply { super.id(key) }
    fun onLoadMoreAction(onLoadMore: () -> Unit) = apply { this.onLoadMore = onLoadMore }

    override fun getDefaultLayout() = R.layout.projects_item_project_time_load_more

    override fun bind(view: View) = view.setOnClickListener { onLoadMore() }
}

/** The list's loading, its error with a retry, or that the range holds no project time. */
class ProjectTimeLoaderPanelItemModel : EpoxyModel<View>() {
    private var loading = false
    private var error: ErrorDetails? = null
    private var onRetry: () -> Unit = {}

    override fun id(key: CharSequence?) = apply { super.id(key) }
    fun loading(loading: Boolean) = apply { this.loading = loading }
    fun error(error: ErrorDetails?) = apply { this.error = error }
    fun onRetryAction(onRetry: () -> Unit) = apply { this.onRetry = onRetry }

    override fun getDefaultLayout() = R.layout.projects_item_project_time_loader

    override fun bind(view: View) {
        view.findViewById<View>(R.id.progress_bar).visibility = if (loading) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.message_text).apply {
            visibility = if (loading) View.GONE else View.VISIBLE
            text = this@ProjectTimeLoaderPanelItemModel.error?.message ?: context.getString(R.string.project_time_empty)
        }
        view.findViewById<View>(R.id.retry_button).apply {
            visibility = if (!loading && error != null) View.VISIBLE else View.GONE
            setOnClickListener { onRetry() }
        }
    }

    override fun equals(other: Any?) = other is ProjectTimeLoaderPanelItemModel && super.equals(other) && loading == other.loading && error == other.error

    override fun hashCode() = (31 * super.hashCode() + (error?.hashCode() ?: 0)) * 31 + if (loading) 1 else 0
}

package app.projects.ui

import android.view.View
import android.widget.TextView
import app.activity.ApprovalStatus
import app.activity.ProjectTime
import app.activity.TimeCardInfo
import app.common.formatDateTime
import app.common.formatDuration
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R
import java.util.Date

/*
 * A worker's project time screen (ProjectTimeDetailFragment) rows, written small in place of their generated Java
 * models: a day's header, a cost code's time on the day, and a day with no time.
 */

/** A day: its date and approval; a tap opens the day's (first) time card. */
class TimeCostCodeDetailHeaderItemModel : EpoxyModel<View>() {
    private var date: Date? = null
    private var status = ApprovalStatus.Empty
    private var timeCards: List<TimeCardInfo> = emptyList()
    private var onClick: (Int) -> Unit = {}

    fun date(date: Date) = apply { this.date = date }
    fun approvalStatus(status: ApprovalStatus) = apply { this.status = status }
    fun timeCards(timeCards: List<TimeCardInfo>) = apply { this.timeCards = timeCards }
    fun onClick(onClick: (Int) -> Unit) = apply { this.onClick = onClick }

    override fun getDefaultLayout() = R.layout.projects_item_telrera_day

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.date_text).text = date?.formatDateTime()
        view.findViewById<TextView>(R.id.status_text).setText(
            when (status) {
                ApprovalStatus.Approved -> R.string.project_time_status_approved
                ApprovalStatus.Submitted -> R.string.project_time_status_submitted
                ApprovalStatus.Empty -> R.string.project_time_status_empty
            }
        )
        view.setOnClickListener { timeCards.firstOrNull()?.let { onClick(it.id) } }
    }

    override fun equals(other: Any?) = other is TimeCostCodeDetailHeaderItemModel && super.equals(other) &&
        date == other.date && status == other.status && timeCards.map { it.id } == other.timeCards.map { it.id }

    override fun hashCode() = (31 * super.hashCode() + (date?.hashCode() ?: 0)) * 31 + status.hashCode()
}

/** A cost code's time on the day. */
class TimeCostCodeDetailListItemModel : EpoxyModel<View>() {
    private var costCodeDuration: ProjectTime.CostCodeDuration? = null

    fun costCodeDuration(costCodeDuration: ProjectTime.CostCodeDuration) = apply { this.costCodeDuration = costCodeDuration }

    override fun getDefaultLayout() = R.layout.projects_item_telrera_cost_code

    override fun bind(view: View) {
        val duration = costCodeDuration ?: return
        view.findViewById<TextView>(R.id.name_text).text = duration.name
        view.findViewById<TextView>(R.id.total_text).text = duration.durationByDate.duration.formatDuration(view.context)
    }

    override fun equals(other: Any?) = other is TimeCostCodeDetailListItemModel && super.equals(other) && costCodeDuration == other.costCodeDuration

    override fun hashCode() = 31 * super.hashCode() + (costCodeDuration?.hashCode() ?: 0)
}

/** A day with no time on the project; a tap adds time. */
class EmptyTimeCostCodeDetailItemModel : EpoxyModel<View>() {
    private var onEmpty: () -> Unit = {}

    fun onEmptyClick(onEmpty: () -> Unit) = apply { this.onEmpty = onEmpty }

    override fun getDefaultLayout() = R.layout.projects_item_telrera_empty

    override fun bind(view: View) = view.setOnClickListener { onEmpty() }
}

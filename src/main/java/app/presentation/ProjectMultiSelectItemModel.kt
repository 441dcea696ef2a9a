package app.presentation

import android.view.View
import android.widget.TextView
import app.model.ProjectInfo
import com.airbnb.epoxy.EpoxyModel
import com.elvotec.crew.R

/** A project in the multiple-project picker: its name, whether it is picked, and a tap that toggles it. */
class ProjectMultiSelectItemModel : EpoxyModel<View>() {
    private var project: ProjectInfo? = null
    private var selected = false
    private var onClicked: (ProjectInfo?) -> Unit = {}

    fun data(project: ProjectInfo) = apply { this.project = project }
    fun isSelectable(selected: Boolean) = apply { this.selected = selected }
    fun onClick(onClicked: (ProjectInfo?) -> Unit) = apply { this.onClicked = onClicked }

    override fun getDefaultLayout() = R.layout.rulegroups_item_option_row

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.option_title).text = project?.name
        view.findViewById<TextView>(R.id.option_subtitle).text = if (selected) view.context.getString(R.string.project_time_selected) else ""
        view.isSelected = selected
        view.setOnClickListener { onClicked(project) }
    }

    override fun equals(other: Any?) = other is ProjectMultiSelectItemModel && super.equals(other) && project?.id == other.project?.id && selected == other.selected

    override fun hashCode() = 31 * super.hashCode() + (project?.id ?: 0) + if (selected) 1 else 0
}

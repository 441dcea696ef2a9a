/*
 * Renders a project row with the project icon, a title from setProjectTextWithNote and a subtitle
 * from setProjectText, both taken from the same project.
 */
package app.crew.marker

import app.timecard9.ActiveWorkSite
import app.ui.binding.CrewMarkerInfoProjectBinding
import app.ui.text.setProjectText
import app.ui.text.setProjectTextWithNote
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass(layout = R.layout.crew_marker_info_project)
abstract class ProjectModel : ListItemModel<CrewMarkerInfoProjectBinding>(CrewMarkerInfoProjectBinding::bind, R.layout.crew_marker_info_project) {
    @EpoxyAttribute
    lateinit var project: ActiveWorkSite.Project

    /**
     * This is optional, and null is passed to setProjectTextWithNote unchanged; as an Epoxy
     * attribute, a new value rebinds the row.
     */
    @EpoxyAttribute
    var filterText: String? = null

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as CrewMarkerInfoProjectBinding
        binding.icon.setImageResource(R.drawable.ic_project_vector)
        binding.infoTitleTextView.setProjectTextWithNote(project, filterText)
        binding.infoSubtitleTextView.setProjectText(project)
    }
}

/*
 * Epoxy model for one chart legend row. It shows the legend label, tints a swatch with the given
 * color, and passes the legend id to onClicked when the row is tapped. bind calls holder.dispose()
 * before adding the single click subscription, so each bind registers exactly one subscription of
 * its own.
 */
package app.projects.ui

import android.content.res.ColorStateList
import app.activity.ProjectChart
import androidx.annotation.ColorInt
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemChartLegendBinding
import app.common.clicks
import viewbinding.BindingHolder
import viewbinding.ListItemModel

@EpoxyModelClass
abstract class ProjectChartLegendModel :
    ListItemModel<ProjectsItemChartLegendBinding>(
        ProjectsItemChartLegendBinding::bind,
        R.layout.projects_item_chart_legend
    ) {

    @EpoxyAttribute
    @set:JvmName("assignLegend") // setLegend is the generated model's builder setter
    lateinit var legend: ProjectChart.Legend

    @EpoxyAttribute
    @ColorInt
    open var color: Int = 0

    @EpoxyAttribute
    lateinit var onClicked: (String) -> Unit

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        with(holder.binding as ProjectsItemChartLegendBinding) {
            labelText.text = legend.label

            // color is an ARGB int. Its default of 0 has zero alpha, so a model built without a
            // color tints the swatch fully transparent.
            colorView.backgroundTintList = ColorStateList.valueOf(color)

            holder.subscriptions.add(root.clicks().subscribe {
                onClicked(legend.id)
            })
        }
    }
}

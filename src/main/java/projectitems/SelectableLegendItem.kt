package projectitems

import app.activity.ProjectChart
import app.projects.ui.SelectableLegendItemModel
import com.airbnb.epoxy.ModelCollector

/** A legend row of the legend picker, as [selectableLegendItem] builds it. */
class SelectableLegendItem {
    val model = SelectableLegendItemModel()

    fun id(id: CharSequence) {
        model.id(id)
    }

    fun legend(legend: ProjectChart.Legend) {
        model.setLegend(legend)
    }

    fun selected(selected: Boolean) {
        model.setSelected(selected)
    }

    fun listener(onClick: (ProjectChart.Legend) -> Unit) {
        model.setListener(onClick)
    }
}

inline fun ModelCollector.selectableLegendItem(init: SelectableLegendItem.() -> Unit) = add(SelectableLegendItem().apply(init).model)

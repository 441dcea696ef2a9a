/*
 * Renders a chart summary table as a recycler list, or hides the whole view when the state does
 * not call for a table. render shows the table only for a Chart state whose type is Table and
 * which has no active chart. The rows come from the legends of the first project chart, and only
 * legends whose id appears in the chart's status get a row. Each row is keyed by its legend id and
 * takes the table's rendering mode.
 */
package app.chart

import android.view.View
import app.chart.format.getChartLegends
import app.common.SubscriptionContainer
import app.projects.ui.ChartScreenState
import app.projects.ui.ChartType
import app.projects.ui.SummaryTableItemModel
import app.ui.binding.RecyclerBinding
import com.elvotec.core.presentation.component.BindingPresenter

class ChatTableViewHolder(binding: RecyclerBinding) :
    BindingPresenter<RecyclerBinding>(binding) {

    /**
     * This holder renders purely from state and has no view streams to subscribe to.
     */
    override fun bindSubscriptions(viewSubscriptions: SubscriptionContainer) {}

    fun render(content: ChartScreenState) {
        if (content is ChartScreenState.Chart && content.statusItem is ChartType.Table && !content.hasActiveChart()) {
            bindTable(content)
        } else {
            binding.root.visibility = View.GONE
        }
    }

    private fun bindTable(chart: ChartScreenState.Chart) {
        val chartType = chart.statusItem as ChartType.Table?
            ?: throw IllegalArgumentException("Chat type has to be Table")
        binding.apply {
            root.visibility = View.VISIBLE
            recyclerView.withModels {
                // first() throws when projectCharts is empty, and the same first chart supplies
                // both the legends and each row's data.
                getChartLegends(chart.projectCharts.first(), chartType).forEach { item ->
                    if (chart.status.contains(item.id)) {
                        add(
                            SummaryTableItemModel().apply {
                                setKey(item.id)
                                setLegend(item)
                                setProjectChart(chart.projectCharts.first())
                                setTableRenderingMode(chartType.renderingMode)
                            }
                        )
                    }
                }
            }
        }
    }
}

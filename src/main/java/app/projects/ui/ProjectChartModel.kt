package app.projects.ui

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.activity.ProjectChart
import app.activity.TimeGroup
import app.chart.format.ChartValueFormatter
import app.chart.format.XAxisFormatter
import app.chart.format.bindBarChart
import app.chart.format.bindLineChart
import app.chart.format.bindPieChart
import app.chart.format.filterTableByLegend
import app.chart.format.formatValue
import app.chart.format.getChartLegends
import app.chart.format.getPeriodLabel
import app.chart.format.styleLabels
import app.chart.format.styleValueLabels
import app.common.clicks
import app.common.showPopupList
import com.airbnb.epoxy.VisibilityState
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemProjectChartBinding
import viewbinding.BindingHolder
import viewbinding.ListItemModel

/**
 * A chart card of the project summary: its title, grouping and time grouping, the chart drawn for
 * the status's chart type (bars, lines, a pie, or a table of totals) and the legends that switch
 * data sets on and off. The card asks for its data through [onVisible] when it comes into view.
 */
abstract class ProjectChartModel : ListItemModel<ProjectsItemProjectChartBinding>(
    ProjectsItemProjectChartBinding::bind,
    R.layout.projects_item_project_chart
) {
    var titleResId: Int = 0
    var groupName: String? = null
    var selectedTimeGroup: TimeGroup? = null

    /** The title resource, which the summary screens also use to tell the cards apart. */
    val titleId: Int get() = titleResId

    fun titleResId(): Int = titleResId

    @JvmField var content: ChartScreenState? = null
    @JvmField var onHelpClicked: (() -> Unit)? = null
    @JvmField var onSelectGroupClicked: ((ProjectChartItemModel, View) -> Unit)? = null
    @JvmField var onTimeGroupSelected: ((ProjectChartItemModel, TimeGroup) -> Unit)? = null
    @JvmField var onLegendClicked: ((ProjectChartItemModel, String) -> Unit)? = null
    @JvmField var onChangeLegendsClicked: ((ProjectChartItemModel) -> Unit)? = null
    @JvmField var onVisible: ((ProjectChartItemModel) -> Unit)? = null

    private val self get() = this as ProjectChartItemModel

    override fun bind(holder: BindingHolder) {
        holder.dispose()
        val binding = holder.binding as ProjectsItemProjectChartBinding
        val context = holder.context
        binding.titleText.setText(titleResId)

        binding.groupButton.isVisible = groupName != null
        binding.groupButton.text = groupName
        holder.subscriptions += binding.groupButton.clicks().subscribe { onSelectGroupClicked?.invoke(self, binding.groupButton) }

        binding.helpButton.isVisible = onHelpClicked != null
        holder.subscriptions += binding.helpButton.clicks().subscribe { onHelpClicked?.invoke() }

        val timeGroup = selectedTimeGroup
        binding.timeGroupButton.isVisible = timeGroup != null
        if (timeGroup != null) {
            binding.timeGroupButton.text = timeGroup.getPeriodLabel(context)
            holder.subscriptions += binding.timeGroupButton.clicks().subscribe {
                binding.timeGroupButton.showPopupList(TimeGroup.values().toList(), timeGroup, { group, _, c -> group.getPeriodLabel(c) }) {
                    onTimeGroupSelected?.invoke(self, it)
                }
            }
        }

        holder.subscriptions += binding.legendsButton.clicks().subscribe { onChangeLegendsClicked?.invoke(self) }
        showContent(binding, context)
    }

    private fun showContent(binding: ProjectsItemProjectChartBinding, context: Context) {
        val state = content
        binding.barChart.isVisible = false
        binding.lineChart.isVisible = false
        binding.pieChart.isVisible = false
        binding.tableRows.isVisible = false
        binding.messageText.isVisible = state !is ChartScreenState.Chart
        binding.legendsButton.isVisible = false
        if (state !is ChartScreenState.Chart) {
            binding.messageText.text = when (state) {
                is ChartScreenState.Error -> state.details.message.ifEmpty { state.details.title }
                else -> context.getString(R.string.chart_loading)
            }
            binding.legendList.withModels { }
            return
        }

        val chart = state.projectCharts.first()
        val status = state.status
        if (chart.isEmpty()) {
            binding.messageText.isVisible = true
            binding.messageText.setText(R.string.chart_no_data)
        }
        val legendColors = when (status.type) {
            is ChartType.Bars -> binding.barChart.run {
                isVisible = true
                xAxis.styleLabels(XAxisFormatter().apply { updateLabels(chart) })
                axisLeft.styleValueLabels(ChartValueFormatter().apply { updateUnit(chart) })
                bindBarChart(chart, status, 0)
            }
            is ChartType.Lines -> binding.lineChart.run {
                isVisible = true
                xAxis.styleLabels(XAxisFormatter().apply { updateLabels(chart) })
                axisLeft.styleValueLabels(ChartValueFormatter().apply { updateUnit(chart) })
                bindLineChart(chart, status)
            }
            ChartType.NoChart -> binding.pieChart.run {
                isVisible = true
                bindPieChart(chart, status)
            }
            is ChartType.Table -> showTable(binding, context, chart, status)
        }

        if (binding.legendList.layoutManager == null) {
            binding.legendList.layoutManager = LinearLayoutManager(context)
        }
        binding.legendList.withModels {
            legendColors.forEach { (legend, color) ->
                add(ChartLegendItemModel().apply {
                    id(legend.id)
                    setLegend(legend)
                    color(color)
                    setOnClickListener { id: String -> onLegendClicked?.invoke(self, id) }
                })
            }
        }
        binding.legendsButton.isVisible = status.hasManyLegends()
    }

    /** One row a shown column of the table: its label and the total of its values. */
    private fun showTable(
        binding: ProjectsItemProjectChartBinding,
        context: Context,
        chart: ProjectChart,
        status: ChartStatus,
    ): List<Pair<ProjectChart.Legend, Int>> {
        binding.tableRows.isVisible = true
        binding.tableRows.removeAllViews()
        val legends = chart.getChartLegends(status.type).filter { status.isLegendVisible(it.id) }
        legends.filter { status.isLegendSelected(it.id) }.forEach { legend ->
            val rows = chart.filterTableByLegend(legend)
            val unit = rows.firstOrNull()?.unit ?: chart.dataSets.firstOrNull()?.unit ?: ProjectChart.ChartUnit.Seconds
            binding.tableRows.addView(TextView(context).apply {
                text = "${legend.label}: ${unit.formatValue(context, rows.sumOf { it.values.sum() }.toFloat())}"
            })
        }
        return legends.map { it to if (status.isLegendSelected(it.id)) TABLE_COLOR else INACTIVE_COLOR }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: BindingHolder) {
        super.onVisibilityStateChanged(visibilityState, holder)
        if (visibilityState == VisibilityState.VISIBLE) {
            onVisible?.invoke(self)
        }
    }

    private companion object {
        val TABLE_COLOR = Color.parseColor("#2ec7c9")
        val INACTIVE_COLOR = Color.parseColor("#d8d8d8")
    }
}

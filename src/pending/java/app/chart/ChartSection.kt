/*
 * Builds one chart per project chart into the list header from a ChartScreenState, binding data,
 * axis units and a tooltip to each. A shared legend is shown only when every chart yields the same
 * legend list. bindContent decides whether to render or hide the section. renderCharts then
 * rebuilds the header views from scratch in the bar, line or pie branch. Every chart gets its own
 * ChartMarker and the shared selectionListener, while the chart field keeps the last chart built.
 * The listener uses that chart to clear or replace a selection based on resolveMarkerLabel.
 */
package app.chart

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.GridLayoutManager
import app.activity.ProjectChart
import app.chart.format.ChartValueFormatter
import app.chart.format.XAxisFormatter
import app.chart.format.bindBarChart
import app.chart.format.bindLineChart
import app.chart.format.bindPieChart
import app.chart.format.styleLabels
import app.chart.format.styleValueLabels
import app.common.SubscriptionContainer
import app.projects.ui.ChartLegendItemModel
import app.projects.ui.ChartScreenState
import app.projects.ui.ChartType
import app.ui.binding.RecyclerLayoutBinding
import com.github.mikephil.charting.charts.BarLineChartBase
import app.projects.ui.Chart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.charts.a_2
import com.github.mikephil.charting.charts.d_2
import com.elvotec.core.presentation.component.BindingPresenter
import h5.j_2
import j5.c_2
import kotlin.math.min

class ChartSection(binding: RecyclerLayoutBinding) : BindingPresenter<RecyclerLayoutBinding>(binding) {

    /**
     * Reassigned in every chart's apply block, so after renderCharts it holds the last chart
     * created, whichever chart fired the selection.
     */
    private var chart: Chart<*>? = null
    /**
     * Label settings refreshed from the first project chart on each render and read for rotation
     * and scale in the per-chart loops.
     */
    private val chartStyle = XAxisFormatter()
    /**
     * Handed to each legend item as its click listener; a no-op unless replaced before bindContent
     * runs.
     */
    var labelFormatter: (String) -> Unit = { _ -> }

    private val selectionListener = object : m5.d_2 {

        override fun a() {}

        // Empty clears the highlight with n(null), HighlightResult swaps in the marker's fallback
        // highlight and LabelResult leaves it. Nothing happens when the marker is not a
        // ChartMarker.
        override fun b(e: j_2, h: c_2) {
            chart?.let { chart ->
                (chart.marker as? ChartMarker)?.resolveMarkerLabel(h, e)?.run {
                    when (this) {
                        MarkerResult.Empty -> {
                            chart.n(null)
                        }

                        is MarkerResult.HighlightResult -> chart.n(arrayOf(highlight))
                        is MarkerResult.LabelResult -> {
                        }
                    }
                }
            }
        }
    }

    override fun subscribeViews(viewSubscriptions: SubscriptionContainer) {}

    fun bindContent(content: ChartScreenState) {
        // Rendering needs a Chart state that is not a Table and has no active chart; every other
        // state hides the section, so renderCharts never gets a Table item from here.
        if (content is ChartScreenState.Chart && content.statusItem !is ChartType.Table && !content.hasActiveChart()) {
            renderCharts(content)
        } else {
            binding.root.visibility = View.GONE
        }
    }

    private fun renderCharts(content: ChartScreenState.Chart) {
        binding.root.visibility = View.VISIBLE
        ConstraintSet().also {
            it.p(binding.root)
            // The ratio passed is 1:1 for the NoChart (pie) branch and 5:7 for bar and line
            // charts.
            it.R(
                binding.listHeader.id,
                if (content.statusItem == ChartType.NoChart) "1:1" else "5:7"
            )
            it.i(binding.root)
        }

        // setup the labels
        chartStyle.updateLabels(content.projectCharts.first())

        // legendModels keeps the previous chart's legends, and isEqual turns false once any chart
        // differs from the one before. Example: legends A, A, B give true after index 1 and false
        // after index 2.
        var legendModels: List<Pair<ProjectChart.Legend, Int>> = emptyList()
        var isEqual = true

        when (content.statusItem) {

            is ChartType.Bars -> {

                // Clearing first keeps repeated binds from stacking old charts next to new ones.
                binding.listHeader.removeAllViews()

                val charts = (1..content.projectCharts.size).map {
                    a_2(context).apply {
                        setDragYEnabled(false)
                        setScaleYEnabled(false)
                        setPinchZoom(false)

                        setDoubleTapToZoomEnabled(false)
                        // xAxis
                        xAxis.styleLabels(chartStyle)
                        // yAxis
                        axisRight.g(false)

                        setHighlightPerDragEnabled(false)

                        // general
                        legend.g(false)
                        description.g(false)

                        // selection listener
                        setOnChartValueSelectedListener(selectionListener)
                        this@ChartSection.chart = this

                        // The marker gets this chart as chartView so its edge checks can read the
                        // chart width.
                        marker = ChartMarker(this@ChartSection.context).also { it.chartView = this }

                        // Every chart has weight 1 with MATCH_PARENT, so N charts split the header
                        // equally.
                        binding.listHeader.addView(
                            this,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                weight = 1F
                            })
                    }
                }

                // Data is bound in a second pass, matched by index, after all charts exist.
                charts.forEachIndexed { chartIndex, chart ->
                    val chartData = content.projectCharts[chartIndex]

                    chart.xAxis.R(chartStyle.labelRotation)

                    // A fresh formatter per chart, built from that chart's data, drives the left
                    // axis labels and the value passed to G. Its unit is copied to the marker so
                    // tooltip and axis agree.
                    val valueFormatter = ChartValueFormatter().also { it.updateUnit(chartData) }
                    chart.axisLeft.styleValueLabels(valueFormatter)
                    chart.axisLeft.G(valueFormatter.unitScale)

                    // The bar binder also takes chartIndex, unlike the line and pie binders.
                    val newLegends = chart.bindBarChart(chartData, content.status, chartIndex)
                    if (chartIndex > 0) isEqual = isEqual && legendModels == newLegends
                    legendModels = newLegends

                    // make sure to adjust tooltip units
                    (chart.marker as? ChartMarker)?.let { it.unit = valueFormatter.unit }

                }

            }

            is ChartType.Lines -> {

                binding.listHeader.removeAllViews()

                val charts = (1..content.projectCharts.size).map {
                    d_2(context).apply {
                        // Only BarLineChartBase instances get the drag, zoom, axis and
                        // drag-highlight settings; legend, description, listener and marker apply
                        // to every chart.
                        if (this is BarLineChartBase<*>) {

                            setDragYEnabled(false)
                            setScaleYEnabled(false)
                            setPinchZoom(false)

                            setDoubleTapToZoomEnabled(false)
                            // xAxis
                            xAxis.styleLabels(chartStyle)
                            // yAxis
                            axisRight.g(false)
                            setHighlightPerDragEnabled(false)
                        }

                        // general
                        legend.g(false)
                        description.g(false)

                        // selection listener
                        setOnChartValueSelectedListener(selectionListener)
                        this@ChartSection.chart = this

                        marker = ChartMarker(this@ChartSection.context).also { it.chartView = this }

                        binding.listHeader.addView(
                            this,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                weight = 1F
                            })
                    }
                }

                charts.forEachIndexed { chartIndex, chart ->
                    val chartData = content.projectCharts[chartIndex]

                    // Line charts also pass chartStyle.labelScale to L and M, which the bar branch
                    // does not.
                    chart.xAxis.apply {
                        L(chartStyle.labelScale)
                        M(chartStyle.labelScale)
                        R(chartStyle.labelRotation)
                    }

                    val valueFormatter = ChartValueFormatter().also { it.updateUnit(chartData) }
                    chart.axisLeft.styleValueLabels(valueFormatter)
                    chart.axisLeft.G(valueFormatter.unitScale)

                    val newLegends = chart.bindLineChart(chartData, content.status)
                    if (chartIndex > 0) isEqual = isEqual && legendModels == newLegends
                    legendModels = newLegends

                    // make sure to adjust tooltip label units
                    (chart.marker as? ChartMarker)?.let { it.unit = valueFormatter.unit }
                }

            }

            ChartType.NoChart -> {
                // pie charts -----------------------------------
                binding.listHeader.removeAllViews()

                val charts = (1..content.projectCharts.size).map {
                    PieChart(context).apply {
                        setHoleRadius(70f)
                        setTransparentCircleRadius(0f)
                        setDrawEntryLabels(false)
                        setCenterTextSize(28f)
                        setCenterTextTypeface(Typeface.DEFAULT_BOLD)
                        legend.g(false)
                        description.g(false)

                        // selection listener
                        setOnChartValueSelectedListener(selectionListener)
                        this@ChartSection.chart = this

                        marker = ChartMarker(this@ChartSection.context).also { it.chartView = this }

                        binding.listHeader.addView(
                            this,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                weight = 1F
                            })
                    }
                }

                charts.forEachIndexed { chartIndex, chart ->
                    val chartData = content.projectCharts[chartIndex]

                    val newLegends = chart.bindPieChart(chartData, content.status)
                    if (chartIndex > 0) isEqual = isEqual && legendModels == newLegends
                    legendModels = newLegends

                    // make sure to adjust tooltip labels
                    (chart.marker as? ChartMarker)?.let {
                        // Pie charts have no value formatter, so the tooltip unit comes from the
                        // first data set, or Seconds when there is none.
                        it.unit = chartData.dataSets.firstOrNull()?.unit
                            ?: ProjectChart.ChartUnit.Seconds
                    }
                }

            }

            is ChartType.Table -> throw IllegalArgumentException()
        }

        with(binding.legendsList) {
            visibility = if (isEqual) View.VISIBLE else View.GONE
            // the legend is only shown when all charts share the same one
            if (isEqual) {
                (layoutManager as? GridLayoutManager)?.run {
                    // The count passed to x3 is capped at 3: five legends give 3, two give 2.
                    x3(min(legendModels.size, 3))
                }
                // One item per legend, keyed by legend.id and coloured with its paired colour.
                // These are the last chart's legends, which equal every other chart's here.
                withModels {
                    legendModels.forEach { (legend, color) ->

                        add(
                            ChartLegendItemModel()
                                .id(legend.id)
                                .setLegend(legend)
                                .color(color)
                                .setOnClickListener(labelFormatter)
                        )

                    }
                }
            }
        }

    }

}

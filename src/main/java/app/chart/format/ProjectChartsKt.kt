/*
 * Binds `ProjectChart` data to bar, line and pie charts from MPAndroidChart, and also styles their
 * axes and line sets and formats chart values by unit. Each bind function first checks
 * `chartStatus.type`, then walks the data sets in order. It picks a color for each one through
 * `barColor` based on whether its legend is selected, and builds chart entries only for selected
 * legends. Each returns the (legend, color) pairs for the legend UI. If nothing ends up selected,
 * placeholder data keeps one slot per label. Highlights are cleared before the new data is set.
 */
package app.chart.format

import android.content.Context
import android.graphics.Color
import app.R
import app.activity.ProjectChart
import app.activity.ProjectChart.ChartUnit
import app.cache2.Duration2.Companion.seconds
import app.common.formatCurrency
import app.common.formatDecimal
import app.common.formatDuration
import app.projects.ui.ChartStatus
import app.projects.ui.ChartType
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

/**
 * The palette is always indexed modulo its size, so any non-negative index maps to a color.
 */
private val palette = listOf(
    Color.parseColor("#2ec7c9"),
    Color.parseColor("#b6a2de"),
    Color.parseColor("#5ab1ef"),
    Color.parseColor("#ffb980"),
    Color.parseColor("#d87a80"),
    Color.parseColor("#e5cf0d"),
    Color.parseColor("#97b552"),
    Color.parseColor("#7a98d3"),
    Color.parseColor("#95706d"),
    Color.parseColor("#dc69aa"),
    Color.parseColor("#07a2a4"),
    Color.parseColor("#9a7fd1"),
    Color.parseColor("#588dd5"),
    Color.parseColor("#f5994e"),
    Color.parseColor("#c05050"),
    Color.parseColor("#c9ab00"),
    Color.parseColor("#7eb00a"),
    Color.parseColor("#496aa2"),
    Color.parseColor("#6f5553"),
    Color.parseColor("#c14089"),
    Color.parseColor("#007375"),
    Color.parseColor("#6a529f"),
    Color.parseColor("#1860a3"),
    Color.parseColor("#be6a20"),
    Color.parseColor("#8b1f28"),
    Color.parseColor("#947c00"),
    Color.parseColor("#4c8000"),
    Color.parseColor("#114073"),
    Color.parseColor("#432c2a"),
    Color.parseColor("#8d005c")
)
private val totalColor = Color.parseColor("#ff6648")
private val inactiveColor = Color.parseColor("#d8d8d8")

/**
 * Resolution order: an unselected legend gets `inactiveColor`, the totals id gets `totalColor`,
 * and a known time type takes its position in `timeTypes`. Any other legend takes `i`. A time type
 * therefore keeps the same color whatever its data-set index is. For example, with 30 palette
 * entries, an unknown legend at i = 31 gets `palette[1]`.
 */
private fun ProjectChart.Legend.barColor(i: Int, selected: Boolean): Int {
    return if (!selected) {
        inactiveColor
    } else if (id == "__totals__") {
        totalColor
    } else {
        val timeTypeColor = ProjectChart.Legend.timeTypes.indexOf(id)
        if (timeTypeColor == -1) {
            palette[i % palette.size]
        } else {
            palette[timeTypeColor % palette.size]
        }
    }
}

fun XAxis.styleLabels(formatter: ValueFormatter) {
    textSize = 11f
    position = XAxis.XAxisPosition.BOTTOM
    // Granularity 1 gives at most one label per integer x, which matches the index-based x values
    // the bind functions use.
    granularity = 1f
    valueFormatter = formatter
    isEnabled = true
    setDrawGridLines(false)
    setDrawAxisLine(true)
}

fun YAxis.styleValueLabels(formatter: ValueFormatter) {
    textSize = 11f
    // This forces exactly five labels. Together with a minimum of 0, every value axis starts from
    // zero.
    setLabelCount(5, true)
    axisMinimum = 0f
    granularity = 1f
    valueFormatter = formatter
    setDrawGridLines(true)
    isEnabled = true
    setDrawAxisLine(false)
    gridColor = inactiveColor
}

fun LineDataSet.styleLineDataSet(color: Int) {
    setColor(color)
    lineWidth = 3f
    setCircleColor(color)
    circleHoleRadius = 2.5f
    circleHoleColor = Color.WHITE
    circleRadius = 4.5f
    // A highlight color of 0 is fully transparent, so tapped values show no highlight lines.
    highLightColor = 0
    setDrawCircleHole(true)
    setDrawCircles(true)
    setDrawValues(false)
}

/**
 * Seconds are truncated to a whole `Long` before formatting, so 59.9 is shown as 59 seconds.
 */
fun ChartUnit.formatValue(context: Context, value: Float) = when (this) {
    ChartUnit.Seconds ->
        value.toLong().seconds.formatDuration(context)
    ChartUnit.Miles ->
        context.getString(R.string.chart_unit_miles, value.formatDecimal())
    ChartUnit.Dollars ->
        value.formatCurrency()
}

/**
 * In stacked mode all selected series go into one stacked `BarDataSet`. Otherwise each selected
 * series gets its own set at the same x positions. `doubleChartSelector` stands in for the palette
 * index when there is a single data set (stacked) or for double charts.
 */
fun BarChart.bindBarChart(
    projectChart: ProjectChart,
    chartStatus: ChartStatus,
    doubleChartSelector: Int,
): List<Pair<ProjectChart.Legend, Int>> {
    require(chartStatus.type is ChartType.Bars)

    val legendColors = mutableListOf<Pair<ProjectChart.Legend, Int>>()
    val barSets = mutableListOf<IBarDataSet>()

    // Only legends that are visible get a legend entry and a color here. The stack's colors follow
    // the order of the selected, visible legends.
    if ((chartStatus.type as ChartType.Bars).isStacked) {
        val selectedColors = mutableListOf<Int>()
        val selectedLabels = mutableListOf<String>()

        projectChart.dataSets.forEachIndexed { i, dataSet ->
            if (chartStatus.isLegendVisible(dataSet.legend.id)) {
                val selected = chartStatus.isLegendSelected(dataSet.legend.id)
                // With a single data set, `doubleChartSelector` replaces index 0. `barColor` still
                // prefers a time type's own position, though.
                val color = dataSet.legend.barColor(
                    if (projectChart.dataSets.size == 1) {
                        doubleChartSelector
                    } else {
                        i
                    },
                    selected
                )
                legendColors.add(dataSet.legend to color)
                if (selected) {
                    selectedColors.add(color)
                    selectedLabels.add(dataSet.legend.label)
                }
            }
        }

        if (selectedColors.isNotEmpty()) {
            // Each selected data set must have at least `labels.size` values, or `values[i]`
            // throws. Each entry holds one y value per selected data set, in data-set order.
            val entries = projectChart.labels.mapIndexed { i, label ->
                val yVals =
                    projectChart.dataSets
                        .mapNotNull {
                            if (chartStatus.isLegendSelected(it.legend.id)) {
                                it.values[i].toFloat()
                            } else {
                                null
                            }
                        }
                        .toFloatArray()
                // Passing a float array makes a stacked bar. The selected labels are attached as
                // the entry's data.
                BarEntry(i.toFloat(), yVals, selectedLabels)
            }
            val set = BarDataSet(entries, "")
            set.colors = selectedColors
            set.setDrawValues(false)
            set.highLightAlpha = 0
            barSets.add(set)
        }
    } else {
        // This branch has no visibility check, so every data set gets a legend entry.
        projectChart.dataSets.forEachIndexed { i, dataSet ->
            val selected = chartStatus.isLegendSelected(dataSet.legend.id)
            var color = dataSet.legend.barColor(i, selected)
            // For double charts the color index is `doubleChartSelector` instead of the data-set
            // position.
            if ((chartStatus.type as ChartType.Bars).isDoubleChart) {
                color = dataSet.legend.barColor(doubleChartSelector, selected)
            }
            legendColors.add(dataSet.legend to color)

            if (selected) {
                val entries = dataSet.values.mapIndexed { i, v ->
                    BarEntry(i.toFloat(), v.toFloat(), "")
                }
                val set = BarDataSet(entries, "")
                set.color = color
                set.setDrawValues(false)
                set.highLightAlpha = 0
                barSets.add(set)
            }
        }
    }

    // With nothing selected, transparent bars of height 20 × the left axis minimum fill every
    // label slot, so the x axis still lays out its labels. If that minimum is 0, the bars have
    // zero height.
    if (barSets.isEmpty()) {
        val v = 20 * axisLeft.axisMinimum
        val entries = projectChart.labels.mapIndexed { i, _ ->
            BarEntry(i.toFloat(), v)
        }
        val set = BarDataSet(entries, "")
        set.setDrawValues(false)
        set.color = Color.TRANSPARENT
        barSets.add(set)
    }

    // This clears any highlight that points into the old data before it is replaced.
    highlightValues(null)
    val barData = BarData(barSets)
    // With fewer than four labels the bars narrow in proportion. Two labels give a width of 0.9 ×
    // 2 / 4 = 0.45, while zero labels or four or more keep 0.9.
    if (projectChart.labels.isEmpty() || projectChart.labels.size >= 4) {
        barData.barWidth = 0.9f
    } else {
        barData.barWidth = 0.9f * projectChart.labels.size / 4
    }
    setData(barData)

    return legendColors
}

/**
 * Draws one line per selected data set. When totals are selected it also sums every data set,
 * selected or not, into a totals line that is added only if the chart type supports totals.
 */
fun LineChart.bindLineChart(
    projectChart: ProjectChart,
    chartStatus: ChartStatus
): List<Pair<ProjectChart.Legend, Int>> {
    require(chartStatus.type is ChartType.Lines)

    val totals = mutableListOf<Float>()
    val legendColors = mutableListOf<Pair<ProjectChart.Legend, Int>>()
    val lineSets = mutableListOf<ILineDataSet>()

    val totalsSelected = chartStatus.isLegendSelected("__totals__")

    projectChart.dataSets.forEachIndexed { i, dataSet ->
        val selected = chartStatus.isLegendSelected(dataSet.legend.id)
        val color = dataSet.legend.barColor(i, selected)

        if (chartStatus.isLegendVisible(dataSet.legend.id)) {
            legendColors.add(dataSet.legend to color)
        }

        if (selected || totalsSelected) {
            // When only totals are selected, this mapping runs just for its summing side effect
            // and yields no entries.
            val entries = dataSet.values.mapIndexedNotNull { i, v ->
                if (totalsSelected) {
                    // Totals grow to the length of the longest series. For example, [1, 2] and [3,
                    // 4, 5] sum to [4, 6, 5].
                    if (i < totals.size) {
                        totals[i] = totals[i] + v.toFloat()
                    } else {
                        totals += v.toFloat()
                    }
                }
                if (selected) {
                    Entry(i.toFloat(), v.toFloat(), "")
                } else {
                    null
                }
            }
            if (selected) {
                val set = LineDataSet(entries, "")
                set.styleLineDataSet(color)
                lineSets += set
            }
        }
    }

    // The totals legend is inserted at index 0 so that it comes first. If totals are selected but
    // not supported, the sums are computed and then not drawn.
    if ((chartStatus.type as ChartType.Lines).isTotalsSupported) {
        val totalsLegend = ChartStatus.TOTALS_ID
        val color = totalsLegend.barColor(0, totalsSelected)
        legendColors.add(0, totalsLegend to color)

        if (totalsSelected) {
            val entries = totals.mapIndexed { i, v ->
                Entry(i.toFloat(), v, "")
            }
            val set = LineDataSet(entries, "")
            set.styleLineDataSet(color)
            lineSets += set
        }
    }

    // The placeholder line uses color 0, which is transparent, and draws no circles, so only the
    // axes show.
    if (lineSets.isEmpty()) {
        val v = 20 * axisLeft.axisMinimum
        val entries = projectChart.labels.mapIndexed { i, _ ->
            Entry(i.toFloat(), v)
        }
        val set = LineDataSet(entries, "")
        set.styleLineDataSet(0)
        set.setDrawCircles(false)
        lineSets.add(set)
    }

    highlightValues(null)
    setData(LineData(lineSets))

    return legendColors
}

/**
 * Draws one slice per selected, visible data set and puts the formatted total of those slices in
 * the center.
 */
fun PieChart.bindPieChart(
    projectChart: ProjectChart,
    chartStatus: ChartStatus
): List<Pair<ProjectChart.Legend, Int>> {
    require(chartStatus.type == ChartType.NoChart)

    val pieColors = mutableListOf<Int>()
    var pieTotal = 0f
    val legendColors = mutableListOf<Pair<ProjectChart.Legend, Int>>()
    val pieEntries = mutableListOf<PieEntry>()

    projectChart.dataSets.forEachIndexed { i, dataSet ->
        if (chartStatus.isLegendVisible(dataSet.legend.id)) {
            val selected = chartStatus.isLegendSelected(dataSet.legend.id)
            val color = dataSet.legend.barColor(i, selected)

            legendColors.add(dataSet.legend to color)

            // Each selected data set needs at least one value, or `values[0]` throws.
            if (selected) {
                // Only the first value of each data set is used
                val value = dataSet.values[0].toFloat()
                pieTotal += value
                pieEntries.add(PieEntry(value, ""))
                pieColors.add(color)
            }
        }
    }

    // When nothing is selected, a single slice of `inactiveColor` with value 1 fills the whole
    // circle, and the center text is cleared.
    val noDataBecause = pieEntries.isEmpty()
    if (noDataBecause) {
        setCenterText(null)
        pieColors.add(inactiveColor)
        pieEntries.add(PieEntry(1f))
    }

    highlightValues(null)
    setData(
        PieData(
            PieDataSet(pieEntries, "").also {
                it.setDrawValues(false)
                it.colors = pieColors
                it.sliceSpace = 0f
            }
        )
    )

    if (!noDataBecause) {
        // The unit comes from the first data set even if that set is hidden or unselected. With no
        // data sets it falls back to Seconds.
        val unit = projectChart.dataSets.firstOrNull()?.unit ?: ChartUnit.Seconds
        centerText = unit.formatValue(context, pieTotal)
    }

    return legendColors
}

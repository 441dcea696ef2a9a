package app.mapping3

import app.activity.ProjectChart
import app.reports.ChartData
import timber.log.Timber

private typealias SeriesKey = String
private typealias LegendKey = String

class ProjectChartMapper {

    private class ChartRow(
        val legend: ProjectChart.Legend,
        val unit: String,
        val values: MutableList<Float>
    )

    private fun logger() = Timber.tag("ProjectChartMapper")

    /**
     * Convert json response to [ProjectChart] data class.  The [validSeries] parameter provides a
     * list of valid series keys; data sets for other series are ignored.
     */
    fun buildChart(data: ChartData, validSeries: Set<SeriesKey>): Map<SeriesKey, ProjectChart> {
        var hasError = false

        // Convert the data sets - each data set has types (aka legends)

        val labelMap = mutableMapOf<SeriesKey, MutableList<String>>()
        val valueMap = mutableMapOf<SeriesKey, MutableList<ChartRow>>()

        // The data sets may come back for a subset of the requested set of series which means the
        // missing series are not invalid data so don't trigger a logger error.

        val legendNameMap = mutableMapOf<LegendKey, String>().apply {
            data.legend.forEach { legend ->
                put(legend.key, legend.label)
            }
        }

        data.data.forEach { dataSet ->
            if (!validSeries.contains(dataSet.series)) {
                return@forEach
            }
            
            // The first data set for a series fixes the row order and legends. Later data sets
            // must match them by position.
            val series = valueMap[dataSet.series]
            if (series == null) {
                val newSeries = mutableListOf<ChartRow>()
                dataSet.values.forEach { value ->
                    val legendLabel = legendNameMap[value.key] ?: ""
                    if (legendLabel.isEmpty()) {
                        logger().e("Missing label for legend ${value.key}")
                        hasError = true
                    }
                    newSeries.add(ChartRow(
                        ProjectChart.Legend(value.key, legendLabel),
                        dataSet.value_unit,
                        mutableListOf(value.amount)
                    ))
                }
                valueMap[dataSet.series] = newSeries
                labelMap[dataSet.series] = mutableListOf(dataSet.label)
            } else {
                // A data set with a different value count is skipped whole, and its label is not
                // added. This keeps each row as long as the label list.
                if (series.size != dataSet.values.size) {
                    logger().e("Number of data sets mismatches number of values: ${series.size}!=${dataSet.values.size}")
                    hasError = true
                    return@forEach
                }
                dataSet.values.forEachIndexed { index, value ->
                    val next = series[index]
                    if (next.legend.id == value.key) {
                        next.values.add(value.amount)
                    } else {
                        logger().e("Legend mismatch for value at $index in ${dataSet.label}: ${value.key}!=${next.legend.id}")
                        hasError = true
                        // To prevent subsequent errors we'll add an empty data point
                        next.values.add(0f)
                    }
                }
                // labelMap gets an entry whenever valueMap does, so this lookup cannot be null.
                checkNotNull(labelMap[dataSet.series]).add(dataSet.label)
            }
        }

        val result = mutableMapOf<SeriesKey, ProjectChart>()

        /**
         * This loops over validSeries, not the data, so every requested series gets an entry. It
         * is empty when no data came back, and buildSeries relies on that.
         */
        validSeries.forEach { seriesKey ->

            val labels = labelMap[seriesKey] ?: listOf()

            if (labels.isEmpty()) {
                result[seriesKey] = ProjectChart(labels, emptyList())
                return@forEach
            }

            val chartDataRows = valueMap[seriesKey]

            // A ProjectChart can have multiple ChartData.

            val chartDataList = mutableListOf<ProjectChart.Data>()

            chartDataRows?.forEach { chartDataRow ->
                val unit = when (chartDataRow.unit) {
                    "dollars" -> ProjectChart.ChartUnit.Dollars
                    "miles" -> ProjectChart.ChartUnit.Miles
                    "seconds" -> ProjectChart.ChartUnit.Seconds
                    else -> {
                        logger().e("Unrecognised unit ${chartDataRow.unit}")
                        hasError = true
                        null
                    }
                }
                if (unit == null) {
                    // Skip rows with an unrecognised unit
                } else if (chartDataRow.values.size == labels.size) {
                    chartDataList.add(
                        ProjectChart.Data(chartDataRow.legend, unit, chartDataRow.values.map { it.toDouble() })
                    )
                } else {
                    logger().e("Number of values mismatch for ${chartDataRow.legend.id}: ${chartDataRow.values.size}!=${labels.size}")
                    hasError = true
                }
            }

            // When no row survives, the labels are cleared too, so the chart never has labels
            // without data.
            if (chartDataList.isEmpty()) {
                logger().w("No values for series $seriesKey but there are ${labels.size} labels")
                result[seriesKey] = ProjectChart(listOf(), emptyList())
                return@forEach
            }

            result[seriesKey] = ProjectChart(labels, chartDataList)
        }

        if (hasError) {
            logger().d(IllegalArgumentException("Data error"))
        }
        return result
    }

    /**
     * Conver json response to [ProjectChart] data class.
     */
    fun buildSeries(data: ChartData, series: SeriesKey = "series_default"): ProjectChart {
        // This cannot fail, because buildChart puts an entry for every key in validSeries.
        return checkNotNull(buildChart(data, setOf(series))[series])
    }
}

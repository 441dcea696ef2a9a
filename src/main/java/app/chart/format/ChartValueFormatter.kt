package app.chart.format

import app.activity.ProjectChart
import app.activity.ProjectChart.ChartUnit
import app.common.formatNumber
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Formats chart values as text for the charting library, choosing a style from the unit that
 * updateUnit reads from the chart. Until updateUnit runs, values are treated as Seconds.
 */
class ChartValueFormatter : ValueFormatter() {

    var unit: ChartUnit = ChartUnit.Seconds
        private set

    val unitScale: Float
        get() = when (unit) {
            ChartUnit.Seconds -> 3600f
            ChartUnit.Miles -> 1f
            ChartUnit.Dollars -> 100f
        }

    override fun getFormattedValue(value: Float): String {
        return when (unit) {
            ChartUnit.Seconds -> {
                "${formatNumber(value / 3600)}h"
            }

            ChartUnit.Miles ->
                "${formatNumber(value)} mi"

            // For example, 2500 gives an amount of 2.5 and "$2.5K"; 3050 gives 3.05, whose
            // fraction is under 0.1, so "$3K"; and 2,500,000 reaches the millions branch.
            ChartUnit.Dollars -> when {
                value < 1000 -> "${value.toInt()}"
                else -> {
                    val amount = value / 1000

                    when {
                        amount >= 1000 -> "\$${formatNumber(amount / 1000)}M"
                        (amount - amount.toInt()) < 0.1 -> "\$${amount.toInt()}K"
                        else -> "\$${String.format("%.1f", amount)}K"
                    }
                }
            }
        }
    }

    fun updateUnit(chart: ProjectChart) {
        // Only the first dataset's unit is read, and a chart with no datasets falls back to
        // Seconds.
        this.unit = chart.dataSets.firstOrNull()?.unit ?: ChartUnit.Seconds
    }


}

package app.chart.format

import app.activity.ProjectChart
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Supplies x-axis text by index into the chart's labels and derives a rotation and a scale from
 * them. updateLabels must run first, or every value yields an empty string.
 */
class XAxisFormatter : ValueFormatter() {

    private var labels: List<String> = emptyList()

    var labelRotation: Float = 0f
        private set

    var labelScale: Float = 0f
        private set


    override fun getFormattedValue(value: Float): String {
        // The float is truncated to an index, so 2.7 shows labels[2], and an index out of range
        // gives "".
        return labels.getOrNull(value.toInt()) ?: ""
    }

    // Rotates the labels depending on the first label longer than six characters.
    fun updateLabels(chart: ProjectChart) {
        this.labels = chart.labels
        // This works out to size/16, so 8 labels give 0.5 and no labels give 0.
        this.labelScale = 0.25f / (4f / labels.size)
        when {
            labels.size >= 4 -> {
                val maxLabelSize = labels.firstOrNull { it.length > 6 }?.length ?: 0
                when (maxLabelSize) {
                    0 -> {
                        labelRotation = 0f
                    }

                    in 7..8 -> {
                        labelRotation = if (labels.size > 6) -45f else 0f
                    }

                    else -> {
                        // For example, 8 labels whose first long label has 10 characters give -60
                        // degrees and a scale of 0.625.
                        labelRotation = -60f
                        labelScale *= 1.25F
                    }
                }
            }

            else -> {
                labelRotation = 0f
            }
        }
    }

}

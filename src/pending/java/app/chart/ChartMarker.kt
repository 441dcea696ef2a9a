/*
 * Shows a tooltip with a formatted value, optionally prefixed by a label. When a tooltip centred
 * on the highlighted x would run past the chart's left or right edge, it shifts its indicator view
 * with a side margin. Each call to a resolves the text through resolveMarkerLabel, resets the
 * indicator margins, runs the base class, then adjusts margins against the chart width and runs
 * the base class again. ChartSection also calls resolveMarkerLabel directly to clear or move a
 * selection.
 */
package app.chart

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.activity.ProjectChart
import app.chart.format.formatValue
import app.common.dpToPxInt
import g5.g_2
import h5.j_2
import h5.o_2
import j5.c_2
import kotlin.math.max
import kotlin.math.min

class ChartMarker(context: Context) : g_2(context, R.layout.chart_tooltip) {

    var unit: ProjectChart.ChartUnit = ProjectChart.ChartUnit.Seconds

    private val labelView: TextView = findViewById(R.id.label)
    private val indicatorView: View = findViewById(R.id.indicator)

    private val edgePadding = context.dpToPxInt(5).toFloat()

    /**
     * An empty label gives only the formatted value; otherwise the text reads "label: value".
     */
    private fun formatValue(value: Float, label: String): String =
        if (label.isEmpty()) unit.formatValue(context, value) else "$label: ${unit.formatValue(context, value)}"

    override fun a(e: j_2, highlight: c_2) {

        val markerLabel = resolveMarkerLabel(highlight, e)

        // reset the indicator position
        with(indicatorView.layoutParams as ViewGroup.MarginLayoutParams) {
            val top = topMargin
            val bottom = bottomMargin
            // Zeroing both side margins clears the shift left by an earlier highlight while
            // keeping top and bottom; assigning layoutParams back makes the view lay out again.
            marginStart = 0
            topMargin = top
            marginEnd = 0
            bottomMargin = bottom
            indicatorView.layoutParams = this
        }

        labelView.text = when (markerLabel) {
            is MarkerResult.LabelResult -> markerLabel.label
            else -> ""
        }

        super.a(e, highlight)

        // Without a chartView the method returns here after one super.a; with o_2 data the inner
        // return skips margin changes.
        chartView?.let { chart ->

            if (chart.data is o_2) {
                return
            }

            val chartX = highlight.e()
            val halfWidth = width.toFloat() / 2
            // offsetCenter is half the tooltip width, never less than edgePadding, which matches
            // getOffset centring the tooltip on chartX.
            val offsetCenter = max(halfWidth, edgePadding)
            val tooltipRight = chartX + offsetCenter

            // Example: tooltip 200 px wide, edgePadding 10, chart 1000 wide, chartX 950 gives
            // tooltipRight 1050, overflow 50 and cap 90, so marginStart is 50.
            if (tooltipRight > chart.width.toFloat()) {
                val max = min(tooltipRight - chart.width.toFloat(), offsetCenter - edgePadding).toInt()
                // move indicator with margins
                with(indicatorView.layoutParams as ViewGroup.MarginLayoutParams) {
                    val top = topMargin
                    val bottom = bottomMargin
                    marginStart = max
                    topMargin = top
                    marginEnd = 0
                    bottomMargin = bottom
                    indicatorView.layoutParams = this
                }
            } else if (chartX - offsetCenter < 0) {
                val max = min(offsetCenter - chartX, offsetCenter - edgePadding).toInt()
                // move indicator with margins
                with(indicatorView.layoutParams as ViewGroup.MarginLayoutParams) {
                    val top = topMargin
                    val bottom = bottomMargin
                    marginStart = 0
                    topMargin = top
                    marginEnd = max
                    bottomMargin = bottom
                    indicatorView.layoutParams = this
                }
            }
        } ?: return

        // Reached only when the margins may have changed, so the base class runs again with them.
        super.a(e, highlight)
    }

    /**
     * The a() payload becomes labels: a List is stringified item by item, a String gives one
     * label, and anything else gives Empty.
     */
    fun resolveMarkerLabel(highlight: c_2, entry: j_2): MarkerResult {
        val labels = when (val markerData = entry.a()) {
            is List<*> -> markerData.map { it.toString() }
            is String -> listOf(markerData)
            else -> return MarkerResult.Empty
        }

        when (entry) {
            is h5.c_2 -> {
                val count = labels.size
                // For h5.c_2 entries the values come from H(), or from the single d() value when
                // H() is null. A count that differs from the label count gives Empty.
                val values = entry.H() ?: floatArrayOf(entry.d())
                return if (values.size == count) {

                    val index = if (highlight.l()) highlight.g() else 0
                    if (values[index] >= 0.01) {
                        MarkerResult.LabelResult(formatValue(value = values[index], label = labels[index]))
                    } else {
                        if (highlight.l()) {
                            // Example: values [3.0, 0.0, 0.005] with g() = 2. Since 0.005 is below
                            // 0.01, index 0 is chosen, and a new c_2 is built from the highlight's
                            // getters with 0 as the sixth argument.
                            val next = values.indexOfLast { it >= 0.01 }
                            if (next != -1) {
                                // fall back to the last stack entry with a visible value
                                return MarkerResult.HighlightResult(
                                    c_2(
                                        highlight.h(),
                                        highlight.j(), highlight.i(), highlight.k(),
                                        highlight.d(),
                                        next,
                                        highlight.b()
                                    ).apply { m(highlight.c()) })

                            }
                        }
                        MarkerResult.Empty
                    }
                } else MarkerResult.Empty
            }

            else -> {
                return MarkerResult.LabelResult(formatValue(value = entry.d(), label = labels[0]))
            }
        }
    }

    /**
     * Moves the tooltip left by half its width and up by its full height; with integer division,
     * 201 px gives -100.
     */
    override fun getOffset(): p5.c_2 {
        val x = -(width / 2)
        return p5.c_2(x.toFloat(), -height.toFloat())
    }

}

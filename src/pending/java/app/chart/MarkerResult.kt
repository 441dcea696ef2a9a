/*
 * Outcomes of marker resolution: nothing, a replacement highlight, or label text.
 */
package app.chart

import j5.c_2

sealed class MarkerResult {

    object Empty : MarkerResult()

    class HighlightResult(val highlight: c_2) : MarkerResult()

    class LabelResult(val label: String) : MarkerResult()

}

/*
 * The chart kinds a project view can render, each carrying its own rendering options.
 */
package app.projects.ui

sealed class ChartType {
  object NoChart : ChartType()

  data class Table(val renderingMode: ChartStatus.RenderingMode) : ChartType()
  data class Lines(val isTotalsSupported: Boolean) : ChartType()
  data class Bars(val isStacked: Boolean, val isDoubleChart: Boolean = false) : ChartType()
}

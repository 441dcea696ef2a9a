/*
 * Holds chart data as labelled series of key and float amount pairs, together with legend entries
 * that each pair a key with a label.
 */
package app.reports

class ChartData(
  val data: List<ChartSeries>,
  val legend: List<ChartLegendEntry>
) {
  class ChartSeries(
    val label: String,
    val series: String,
    val value_unit: String,
    val values: List<ChartValue>
  ) {

    class ChartValue(
      val key: String,
      val amount: Float
    )

  }

  class ChartLegendEntry(
    val key: String,
    val label: String
  )

  companion object {
    const val DEFAULT_SERIES = "series_default"
  }
}

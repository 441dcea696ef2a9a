/*
 * Holds and updates the legend state of one project chart: which legend ids exist, which are
 * shown, and which are selected. The create function gathers legend ids from the charts and caps
 * how many start visible and selected. It reuses the previous status when the restoration key
 * still matches. Every change returns a new copy through toggleLegend or setVisibleLegends. The
 * ids "__totals__" and TOTALS_ID stand for the totals series, which is tracked by flags and kept
 * out of the id sets.
 */
package app.projects.ui

import app.chart.format.getChartLegends
import app.activity.ProjectChart

data class ChartStatus(
  val type: ChartType,
  val restorationId: String?,
  val isTotalsSupported: Boolean,
  val isTotalsSelected: Boolean,
  val legendIds: Set<String>,
  val visibleLegendIds: Set<String>,
  val selectedLegendIds: Set<String>,
) {

  companion object {
    /**
     * The totals series; its id is the one that isLegendVisible and isLegendSelected treat
     * specially.
     */
    val TOTALS_ID: ProjectChart.Legend = ProjectChart.Legend(
      id = "__totals__",
      label = "Totals"
    )
    fun create(
      chartList: List<ProjectChart>,
      chartType: ChartType,
      restorationId: String?,
      previous: ChartStatus?,
    ): ChartStatus? {
      // Only line charts can show totals; every other chart type gets false.
      val isTotalsSupported = (chartType as? ChartType.Lines)?.isTotalsSupported ?: false
      val legendIds = chartList.flatMap {
        it.getChartLegends(chartType).map { legend -> legend.id }
      }
      // The key mixes the caller's id with totals support and legend count. For example, "abc",
      // Lines(true) and 7 legends give "abc|true|7", so a change in either of those values forces
      // a fresh status.
      val newRestorationId = restorationId?.let { "$it|$isTotalsSupported|${legendIds.size}" }
      // restore from previous state if possible
      if (newRestorationId != null && previous?.restorationId == newRestorationId) {
        return previous
      }
      val allLegendIds = legendIds.toSet()
      // One slot is left for the totals series when it is supported, so at most six entries start
      // visible.
      val limit = if (isTotalsSupported) 5 else 6
      // capping visible and selected legends based on calculated limit
      val visibleLegendIds = if (legendIds.size > limit) {
        legendIds.subList(0, limit).toSet()
      } else {
        allLegendIds
      }
      return ChartStatus(
        type = chartType,
        restorationId = newRestorationId,
        isTotalsSupported = isTotalsSupported,
        isTotalsSelected = isTotalsSupported,
        legendIds = allLegendIds,
        visibleLegendIds = visibleLegendIds,
        selectedLegendIds = visibleLegendIds
      )
    }

    fun createFromChart(
      chart: ProjectChart,
      chartType: ChartType,
      restorationId: String?,
      previous: ChartStatus?,
    ): ChartStatus? {
      return create(listOf(chart), chartType, restorationId, previous)
    }

    val DEFAULT = ChartStatus(
      type = ChartType.Table(RenderingMode.SegmentDefault),
      restorationId = null,
      isTotalsSupported = false,
      isTotalsSelected = false,
      legendIds = emptySet(),
      visibleLegendIds = emptySet(),
      selectedLegendIds = emptySet(),
    )
  }

  enum class RenderingMode {
    SegmentDefault,
    MilesSummaryByTotals,
    MilesSummaryByPersonTotals,
    MilesWorkSummaryByPersonTotals,
  }

  /**
   * Tables get no offset; all other chart types get 30.
   */
  fun getLegendOffset(): Int {
    return if (type is ChartType.Table) 0 else 30
  }

  fun isLegendVisible(legendId: String): Boolean {
    // Totals is visible exactly when the chart supports it, whatever the id sets hold.
    return if (legendId == "__totals__") {
      isTotalsSupported
    } else {
      visibleLegendIds.contains(legendId)
    }
  }

  fun isLegendSelected(legendId: String): Boolean {
    return if (legendId == "__totals__") {
      isTotalsSelected
    } else {
      selectedLegendIds.contains(legendId)
    }
  }

  /**
   * Hidden legends cannot be toggled. Totals flips its flag, and any other visible id is removed
   * from or added to the selected set.
   */
  @Suppress("ReturnCount")
  fun toggleLegend(legendId: String): ChartStatus = when {
    !isLegendVisible(legendId) -> {
      // Cannot toggle invisible legend
      this
    }
    legendId == "__totals__" -> {
      copy(isTotalsSelected = !isTotalsSelected)
    }
    isLegendSelected(legendId) -> {
      // deselect legend
      copy(selectedLegendIds = selectedLegendIds.filter { it != legendId }.toSet())
    }
    else -> {
      copy(selectedLegendIds = selectedLegendIds + legendId)
    }
  }

  /**
   * True when some known legends were left out of the visible set, for example by the cap in
   * create.
   */
  fun hasHiddenLegends(): Boolean {
    return legendIds.size > visibleLegendIds.size
  }

  fun hasManyLegends(): Boolean {
    // Totals counts as a legend here, so 6 legends plus totals gives 7, which is more than 6 and
    // returns true.
    val amountOfLegends = legendIds.size + (if (isTotalsSupported) 1 else 0)
    return amountOfLegends > 6
  }

  fun setVisibleLegends(newVisibleLegendIds: Set<String>): ChartStatus {
    // An empty request clears both sets; the totals flags are left as they are.
    if (newVisibleLegendIds.isEmpty()) {
      return copy(
        visibleLegendIds = emptySet(),
        selectedLegendIds = emptySet(),
      )
    }
    // Unknown ids are dropped from both sets.
    return copy(
      // keep only recognized legend ids
      visibleLegendIds = mutableSetOf<String>().also { set ->
        newVisibleLegendIds.forEach { id ->
          if (legendIds.contains(id)) {
            set.add(id)
          }
        }
      },
      // keep recognized legend ids that were selected before or are newly visible
      selectedLegendIds = mutableSetOf<String>().also { set ->
        newVisibleLegendIds.forEach { id ->
          // either legend was selected by user or it was not visible before
          val isAllowed = legendIds.contains(id) && (isLegendSelected(id) || !isLegendVisible(id))
          // Both calls read this status before the copy. A legend that was already visible but
          // deselected stays deselected, while a newly shown legend becomes selected. For example,
          // visible {a,b}, selected {a} and new {a,b,c} give selected {a,c}.
          if (isAllowed) {
            set.add(id)
          }
        }
      },
    )
  }

}

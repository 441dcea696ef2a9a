/*
 * Binds one legend's row of a project-chart summary table, and tableRenderingMode picks the
 * layout. Both miles modes split the rows into a miles total and a time total. The per-person work
 * mode lists each positive row under a person label. Any other mode lists every table row as a
 * label and value, one or two to a line, and sets the third text to the sum.
 */
package app.projects.ui

import androidx.core.view.isVisible
import app.activity.ProjectChart
import app.chart.format.ChartUtils
import app.chart.format.formatValue
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsItemSummaryTableBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class ProjectSummaryTableItem : BindingModel(ProjectsItemSummaryTableBinding::bind, R.layout.projects_item_summary_table) {
  lateinit var projectChart: ProjectChart
  lateinit var legend: ProjectChart.Legend
  lateinit var tableRenderingMode: RenderingMode

  override fun bind(holder: BindingHolder) {
    holder.dispose()

    val binding = holder.binding as ProjectsItemSummaryTableBinding

    binding.firstText.text = legend.label

    when (tableRenderingMode) {
      RenderingMode.MilesSummaryByTotals,
      RenderingMode.MilesSummaryByPersonTotals -> {
        val rows = ChartUtils.filterRowsByLegend(projectChart, legend)

        var totalTime = 0f
        var totalMiles = 0f

        // These defaults matter only when the legend has no rows; both totals then stay 0.
        var miles = rows.firstOrNull()?.unit ?: ProjectChart.ChartUnit.Miles
        var time = rows.firstOrNull()?.unit ?: ProjectChart.ChartUnit.Seconds

        // Row 0 gives the miles total and every later row adds to the time total, whose unit ends
        // up as the last row's. For example, values 12, 30 and 45 give 12 miles and 75 time. With
        // a single row, time takes that row's unit and shows 0.
        rows.forEachIndexed { index, row ->
          time = row.unit

          // Only a row's first value is read; a row with an empty values list throws.
          val value = row.values.first().toFloat()

          if (index == 0) {
            miles = row.unit
            totalMiles += value
          }
          else {
            time = row.unit
            totalTime += value
          }
        }

        binding.thirdText.text = formatValue(miles, holder.context, totalMiles)
        binding.subTotalsView.text = formatValue(time, holder.context, totalTime)
        binding.subTotalsView.isVisible = tableRenderingMode == RenderingMode.MilesSummaryByPersonTotals
        binding.valuesView.isVisible = false
      }
      RenderingMode.MilesWorkSummaryByPersonTotals -> {
        val rows = ChartUtils.filterRowsByLegend(projectChart, legend)

        var total = 0f

        val miles = rows.firstOrNull()?.unit ?: ProjectChart.ChartUnit.Miles

        val labelBuilder = StringBuilder()

        var label = holder.context.getString(R.string.formatter_full_label_by_person)

        rows.forEachIndexed { index, row ->
          val value = row.values.first().toFloat()

          total += value

          // A row at zero or below still adds to the total but gets no line of text.
          if (value > 0) {
            // Row 0 keeps the full by-person label. Any later row that is shown starts a new line
            // and switches to the segment label, which then stays set.
            if (index != 0) {
              label = holder.context.getString(R.string.formatter_full_label_by_person_segment)

              labelBuilder.append("\n")
            }

            val stringValue = formatValue(miles, holder.context, value)

            labelBuilder.append("$label: $stringValue")
          }
        }

        binding.thirdText.text = formatValue(miles, holder.context, total)
        binding.subTotalsView.isVisible = false
        binding.valuesView.isVisible = true
        binding.valuesView.text = labelBuilder.toString()
      }
      else -> {
        val rows = ChartUtils.filterTableByLegend(projectChart, legend)

        // Two values per line when every legend is standard
        val linesValuesCount =
          if (rows.all { row -> row.legend.isStandard }) 2
          else 1

        var total = 0f
        val unit = rows.firstOrNull()?.unit ?: ProjectChart.ChartUnit.Seconds

        val labelBuilder = StringBuilder()

        rows.forEachIndexed { index, row ->
          if (index != 0) {
            // With two per line, rows 0 and 1 share a line joined by a space and row 2 starts a
            // new line. With one per line, every row after the first starts its own line.
            if (index % linesValuesCount == 0)
              labelBuilder.append("\n")
            else
              labelBuilder.append(" ")
          }

          val value = row.values.first().toFloat()

          total += value

          labelBuilder.append("${row.legend.label}: ${formatValue(unit, holder.context, value)}")
        }

        binding.valuesView.text = labelBuilder.toString()
        binding.valuesView.isVisible = true
        binding.subTotalsView.isVisible = false
        binding.thirdText.text = formatValue(unit, holder.context, total)
      }
    }
  }
}

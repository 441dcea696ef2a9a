/*
 * Chainable setters for a summary-table row's key, chart, legend and ChartStatus.RenderingMode.
 * SummaryTableItemModel implements them and returns itself from each.
 */
package app.projects.ui;

import app.activity.ProjectChart;

public interface SummaryTableItemModelBuilder {

    SummaryTableItemModelBuilder setKey(
            CharSequence key);

    SummaryTableItemModelBuilder setProjectChart(
            ProjectChart projectChart);

    SummaryTableItemModelBuilder setLegend(
            ProjectChart.Legend legend);

    SummaryTableItemModelBuilder setTableRenderingMode(
            ChartStatus.RenderingMode tableRenderingMode);

}

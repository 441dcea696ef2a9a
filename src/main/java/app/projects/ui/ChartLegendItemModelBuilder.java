/*
 * Fluent setters that a chart legend item model exposes, each returning the builder so calls
 * chain.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function1;
import app.activity.ProjectChart;

public interface ChartLegendItemModelBuilder {

  ChartLegendItemModelBuilder setText(CharSequence text);

  ChartLegendItemModelBuilder setLegend(ProjectChart.Legend legend);

  ChartLegendItemModelBuilder setOnClickListener(
      Function1 onClicked);

  ChartLegendItemModelBuilder color(int color);
}

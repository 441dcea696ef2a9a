/*
 * Fluent setters for a chart item: title resource id, group label, time group, ChartScreenState
 * content and six callbacks taking zero, one or two arguments, each returning the builder.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.activity.TimeGroup;

public interface ProjectChartItemModelBuilder {

  /**
   * ProjectChartItemModel uses this text as its model id.
   */
  ProjectChartItemModelBuilder setText(CharSequence text);

  ProjectChartItemModelBuilder setTitleId(int titleId);

  ProjectChartItemModelBuilder setGroupLabel(
      String groupLabel);

  ProjectChartItemModelBuilder setTimeGroup(
      TimeGroup timeGroup);

  ProjectChartItemModelBuilder setSelectedRange(ChartScreenState content);

  ProjectChartItemModelBuilder setOnBindListener(Function0 onHelpClicked);

  ProjectChartItemModelBuilder setOnDetachListener(
      Function2 onSelectGroupClicked);

  ProjectChartItemModelBuilder setOnRecycleListener(
      Function2 onTimeGroupSelected);

  /**
   * ProjectChartItemModel stores this callback as onLegendClicked.
   */
  ProjectChartItemModelBuilder setOnLayoutListener(
      Function2 onLayout);

  ProjectChartItemModelBuilder setOnVisibilityListener(
      Function1 onChangeLegendsClicked);

  ProjectChartItemModelBuilder setOnClickListener(
      Function1 onVisible);
}

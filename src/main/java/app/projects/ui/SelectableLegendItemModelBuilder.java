/*
 * Chainable setters for a legend row's key, ProjectChart.Legend, selected flag and one-argument
 * callback. SelectableLegendItemModel implements each one by returning itself.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function1;
import app.activity.ProjectChart;

public interface SelectableLegendItemModelBuilder {


    SelectableLegendItemModelBuilder setKey(
            CharSequence key);

    SelectableLegendItemModelBuilder setLegend(
            ProjectChart.Legend legend);

    SelectableLegendItemModelBuilder setSelected(
            boolean selected);

    SelectableLegendItemModelBuilder setListener(
            Function1 Listener);

}

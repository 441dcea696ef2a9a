package com.elvotec.crew.features.projects.presentation.model

import android.view.View
import app.activity.TimeGroup
import app.projects.ui.ChartScreenState
import app.projects.ui.ProjectChartItemModel

/** The chart card as the summary screens build it: each attribute set by its own name. */
class ProjectChartItemModel_ : ProjectChartItemModel() {
    fun titleId(titleId: Int) = setTitleId(titleId)

    fun groupLabel(groupLabel: String) = setGroupLabel(groupLabel)

    fun timeGroup(timeGroup: TimeGroup?) = setTimeGroup(timeGroup)

    fun selectedRange(content: ChartScreenState) = setSelectedRange(content)

    fun onBindListener(onHelpClicked: () -> Unit) = setOnBindListener(onHelpClicked)

    fun onDetachListener(onSelectGroupClicked: (ProjectChartItemModel, View) -> Unit) = setOnDetachListener(onSelectGroupClicked)

    fun onRecycleListener(onTimeGroupSelected: (ProjectChartItemModel, TimeGroup) -> Unit) = setOnRecycleListener(onTimeGroupSelected)

    fun onLayoutListener(onLegendClicked: (ProjectChartItemModel, String) -> Unit) = setOnLayoutListener(onLegendClicked)

    fun onVisibilityListener(onChangeLegendsClicked: (ProjectChartItemModel) -> Unit) = setOnVisibilityListener(onChangeLegendsClicked)

    fun onClickListener(onVisible: (ProjectChartItemModel) -> Unit) = setOnClickListener(onVisible)

    // The same attributes under the names the miles page sets them by.
    fun onHelpClick(onHelpClicked: () -> Unit) = onBindListener(onHelpClicked)

    fun onDetach(onSelectGroupClicked: (ProjectChartItemModel, View) -> Unit) = onDetachListener(onSelectGroupClicked)

    fun onRecycle(onTimeGroupSelected: (ProjectChartItemModel, TimeGroup) -> Unit) = onRecycleListener(onTimeGroupSelected)

    fun onLayoutCreated(onLegendClicked: (ProjectChartItemModel, String) -> Unit) = onLayoutListener(onLegendClicked)

    fun onVisible(onChangeLegendsClicked: (ProjectChartItemModel) -> Unit) = onVisibilityListener(onChangeLegendsClicked)

    fun onClick(onVisible: (ProjectChartItemModel) -> Unit) = onClickListener(onVisible)
}

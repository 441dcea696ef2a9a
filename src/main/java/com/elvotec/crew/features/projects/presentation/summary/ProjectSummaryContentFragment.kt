/*
 * Base for child fragments of ProjectSummaryFragment, whose helpers forward calls to that parent
 * fragment.
 */
package com.elvotec.crew.features.projects.presentation.summary

import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.ProjectsFragmentSummaryContentBinding

abstract class ProjectSummaryContentFragment: BaseFragment<ProjectsFragmentSummaryContentBinding>(ProjectsFragmentSummaryContentBinding::inflate) {

    /**
     * The cast throws if the parent is missing or of another type.
     */
    private val parentSummary get() = parentFragment as ProjectSummaryFragment

    /**
     * Hides the parent's add-time button.
     */
    protected fun collapseSummary() = parentSummary.setAddTimeButtonVisible(false)

    protected fun expandSummary() = parentSummary.setAddTimeButtonVisible(true)

    protected fun refreshSummary() = parentSummary.openDateRangePicker()

    protected fun showDateRangePicker() = refreshSummary()
}

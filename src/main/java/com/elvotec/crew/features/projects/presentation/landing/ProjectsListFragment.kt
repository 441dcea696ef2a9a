/*
 * Shows the project list from a view model shared with a parent fragment. onViewCreated registers
 * a RefreshableListComponent, whose refresh calls reloadProjects, and routes add-button clicks to
 * openOrganization. On each invalidate, renderState looks up that component and passes it
 * projectsRequest. addProjectModels then builds one row per project, plus an empty-state row when
 * a successful request returns no projects. The component must be registered before the first
 * render, or the lookup fails.
 */
package com.elvotec.crew.features.projects.presentation.landing

import app.access.Feature
import app.access2.requireFeatureAccess
import android.os.Bundle
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.ProjectsFragmentProjectsListBinding
import app.projects.ui.ProjectDetailItemModel2 as ProjectDetailItemModel_
import app.projects.ui.ProjectStatus
import app.common.clicks
import app.auth.model.SuccessResult
import timber.log.Timber as Logger

class ProjectsListFragment :
    BaseFragment<ProjectsFragmentProjectsListBinding>(ProjectsFragmentProjectsListBinding::inflate) {
    /**
     * The view model is shared with a parent fragment, not owned by this one: it is looked up in
     * the parent fragments, or created in the topmost parent.
     */
    private val viewModel: ProjectsLandingViewModel by parentFragmentViewModel()

    /**
     * Mavericks calls invalidate whenever state changes, and withState reads the current state
     * synchronously.
     */
    override fun invalidate(): Unit = withState(viewModel) { renderState(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This registration must come before invalidate renders, because renderState finds the
        // component by its class.
        stateHolder.addComponent(
            RefreshableListComponent(
                binding = binding.refreshableList,
                fab = binding.addProjectButton,
                onRefresh = { refreshProjects() },
            )
        )

        disposables.add(
            binding.addProjectButton.clicks().subscribe {
                // openOrganization is passed as the block to requireFeatureAccess for
                // PROJECT_TRACKING instead of being called directly.
                requireFeatureAccess(Feature.PROJECT_TRACKING) { viewModel.openOrganization() }
            }
        )
    }

    companion object {
        private fun ProjectsListFragment.renderState(state: ProjectsLandingState) {
            val registry = stateHolder
            val componentClass = RefreshableListComponent::class
            // A missing entry, or one of another type, turns into null, and requireNotNull then
            // throws IllegalArgumentException.
            val component = try {
                requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                    "A component of ${componentClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                // A strict registry rethrows the failure; otherwise the error is logged under the
                // ComponentRegistry tag and the render is skipped.
                if (registry.isStrict) {
                    throw e
                }
                Logger.tag("ComponentRegistry").e(e)
                null
            }
            if (component != null) {
                // The builder lambda runs with an EpoxyController receiver, so addProjectModels
                // adds its models to the controller the component supplies.
                component.render(state.projectsRequest) {
                    addProjectModels(state, component, this@renderState)
                }
            }
        }

        private fun EpoxyController.addProjectModels(
            state: ProjectsLandingState,
            component: RefreshableListComponent,
            fragment: ProjectsListFragment
        ): Boolean {
            // A request with no value yet, such as one still loading or one that failed, counts as
            // an empty list.
            val projects = state.projectsRequest.value?.data ?: emptyList()

            projects.forEach { project ->
                add(
                    ProjectDetailItemModel_().apply {
                        // Each model is keyed by its project id, so Epoxy can match rows across
                        // renders.
                        setIds(project.projectId)
                        projectDetail(project)
                        setOnDetailClick(fragment.viewModel::onProjectDetailUpdated)
                        setOnDeleteClick(fragment.viewModel::onProjectDetailLoaded)
                    }
                )
            }

            // The empty row is added only after a successful request, so a loading or failed
            // request with no data adds nothing here.
            if (state.projectsRequest is SuccessResult<*> && projects.isEmpty()) {
                // The exhaustive when picks a separate title for each status filter.
                val emptyStateMessage = when (state.selectedProjectStatus) {
                    ProjectStatus.All -> 2131953217
                    ProjectStatus.Archived -> 2131953214
                    ProjectStatus.Active -> 2131953211
                }
                with(component) { addEmptyItem(titleRes = emptyStateMessage) }
            }

            // Reports whether any project rows were added, so a successful empty result adds the
            // empty row but still returns false.
            return projects.isNotEmpty()
        }

        private fun ProjectsListFragment.refreshProjects() = viewModel.reloadProjects()
    }
}

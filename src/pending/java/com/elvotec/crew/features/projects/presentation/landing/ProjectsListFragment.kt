package com.elvotec.crew.features.projects.presentation.landing

import app.access.Feature
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.p_2
import com.airbnb.mvrx.ViewModelDoesNotExistException
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.ProjectsFragmentProjectsListBinding
import featureaccess.requireFeatureAccess
import kotlin.reflect.KProperty
import logging.Logger
import projects.ProjectDetailItemModel_
import app.projects.ui.ProjectStatus
import reactive.clicks
import app.auth.model.SuccessResult
import viewmodel.FragmentViewModelContext
import viewmodel.StateFactory
import viewmodel.ViewModelDelegateProvider
import viewmodel.ViewModelDelegates
import viewmodel.ViewModelProvider
import viewmodel.fragmentArgs
import viewmodel.withState

class ProjectsListFragment :
    BaseFragment<ProjectsFragmentProjectsListBinding>(ProjectsFragmentProjectsListBinding::inflate) {
    /**
     * The view model is shared with a parent fragment, not owned by this one; the lookup and
     * fallback creation go through findParentViewModel.
     */
    private val viewModel: ProjectsLandingViewModel by object :
        ViewModelDelegateProvider<Fragment, ProjectsLandingViewModel>() {
        override fun provideDelegate(
            thisRef: Fragment,
            property: KProperty<*>
        ): Lazy<ProjectsLandingViewModel> = ViewModelDelegates.delegateFactory.createLazyViewModel(
            thisRef,
            property,
            ProjectsLandingViewModel::class,
            { ProjectsLandingViewModel::class.java.name },
            ProjectsLandingState::class,
            true,
            { stateFactory: StateFactory -> findParentViewModel(stateFactory) }
        )
    }

    // Looks for an existing view model in the parent fragments, falling back to creating it in the topmost parent.
    private fun findParentViewModel(stateFactory: StateFactory): ProjectsLandingViewModel {
        val viewModelClass = ProjectsLandingViewModel::class
        // This fragment must be nested in another fragment, because the shared view model can only
        // live on a parent.
        if (parentFragment == null) {
            throw ViewModelDoesNotExistException(
                "There is no parent fragment for " + javaClass.name + " so view model " +
                    viewModelClass.java.name + " could not be found."
            )
        }
        var parent: Fragment? = parentFragment
        val key = viewModelClass.java.name
        // Parents are tried nearest first. A level without the view model throws
        // ViewModelDoesNotExistException, and the loop moves one level up.
        while (parent != null) {
            val current: Fragment = parent
            try {
                return ViewModelProvider.get(
                    viewModelClass.java,
                    ProjectsLandingState::class.java,
                    FragmentViewModelContext(requireActivity(), fragmentArgs(this), current),
                    key,
                    true
                )
            } catch (e: ViewModelDoesNotExistException) {
                parent = current.parentFragment
            }
        }
        // No parent holds it yet, so it is created on the outermost fragment. topParent starts at
        // parentFragment, checked non-null above.
        var topParent = parentFragment
        while (topParent?.parentFragment != null) {
            topParent = topParent.parentFragment
        }
        val viewModelContext = FragmentViewModelContext(requireActivity(), fragmentArgs(this), topParent!!)
        // The key matches the one used in the lookup loop, so later lookups from nested fragments
        // find this instance.
        return ViewModelProvider.get(
            viewModelClass.java,
            ProjectsLandingState::class.java,
            viewModelContext,
            viewModelClass.java.name,
            initialStateFactory = stateFactory
        )
    }

    override fun invalidate(): Unit = withState(viewModel) { renderState(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Register the component before any render, because renderState fails or logs when it is
        // missing.
        stateHolder.addComponent(
            RefreshableListComponent(
                refreshableList = binding.refreshableList,
                fab = binding.addProjectButton,
                onRefresh = { refreshProjects() },
                onRetry = viewModel::reloadProjects
            )
        )

        disposables.add(
            binding.addProjectButton.clicks().subscribe {
                // Adding a project requires the PROJECT_TRACKING feature.
                requireFeatureAccess(Feature.PROJECT_TRACKING) { viewModel.addProject() }
            }
        )
    }

    companion object {
        private fun ProjectsListFragment.renderState(state: ProjectsLandingState) {
            val registry = stateHolder
            val componentClass = RefreshableListComponent::class
            // A missing component is rethrown only when the registry asks for errors; otherwise it
            // is logged and this render is skipped.
            val component = try {
                requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                    "A component of ${componentClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.rethrowErrors) {
                    throw e
                }
                Logger.tag("ComponentRegistry").error(e)
                null
            }
            if (component != null) {
                component.withModels(state.projectsRequest) {
                    addProjectModels(state, component, this@renderState)
                }
            }
        }

        private fun p_2.addProjectModels(
            state: ProjectsLandingState,
            component: RefreshableListComponent,
            fragment: ProjectsListFragment
        ): Boolean {
            // While loading or after a failure there is no data, so no rows are added.
            val projects = state.projectsRequest.data?.data ?: emptyList()

            projects.forEach { project ->
                add(
                    ProjectDetailItemModel_().apply {
                        // Rows are keyed by projectId so they keep their identity across
                        // refreshes.
                        ids(project.projectId)
                        projectDetail(project)
                        onDetailClick(fragment.viewModel::viewProject)
                        onEditClick(fragment.viewModel::editProject)
                    }
                )
            }

            // The empty message shows only after a successful load that returned nothing, never
            // while loading or on error.
            if (state.projectsRequest is SuccessResult<*> && projects.isEmpty()) {
                val emptyStateMessage = when (state.selectedProjectStatus) {
                    ProjectStatus.All -> 2131953217
                    ProjectStatus.Archived -> 2131953214
                    ProjectStatus.Active -> 2131953211
                }
                with(component) { addEmptyState(titleResId = emptyStateMessage) }
            }

            // True only when at least one project row was added.
            return projects.isNotEmpty()
        }

        private fun ProjectsListFragment.refreshProjects() = viewModel.setRefreshing(true)
    }
}

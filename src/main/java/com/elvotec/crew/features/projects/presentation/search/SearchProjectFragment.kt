/*
 * Shows a project search screen in which typed text drives the view model's query and the view
 * model's request result fills a refreshable list. onViewCreated writes the stored query into the
 * input once, registers the list component and subscribes the toolbar, text input and list
 * scrolling, keeping each subscription in disposables. Each invalidate then looks up that
 * registered component and rebuilds the list items from the current state. The component must be
 * registered before renderState runs, or the lookup logs an error or throws.
 */
package com.elvotec.crew.features.projects.presentation.search

import android.os.Bundle
import android.view.View
import app.auth.model.SuccessResult as Success
import app.projects.search.ProjectSearchViewModel
import app.projects.search.SearchProjectState
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.CoreFragmentSearchBinding
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.showKeyboard
import app.common.textChanges
import timber.log.Timber as Logger
import app.projects.ui.ProjectDetailItemModel2 as ProjectDetailItemModel_

class SearchProjectFragment : BaseFragment<CoreFragmentSearchBinding>(CoreFragmentSearchBinding::inflate) {

    private val viewModel: ProjectSearchViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        renderState(state)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The query is written to the input only here, not on each render, so state updates do not
        // rewrite the text being typed.
        withState(viewModel) { state ->
            renderQuery(state)
        }

        // Refresh and load-more both call onResume, so pulling to refresh and reaching the end
        // trigger the same request.
        stateHolder.addComponent(
            RefreshableListComponent(
                binding.resultsList,
                false,
                onRefresh = viewModel::onResume,
                onLoadMore = viewModel::onResume
            )
        )

                with(binding) {
            // Navigation clicks reset the view model state instead of leaving the screen.
            disposables.add(toolbar.navigationClicks().subscribe { viewModel.resetState() })

            disposables.add(searchQueryInput.textChanges(true).subscribe { viewModel.onSearchQueryChanged(it) })

            disposables.add(resultsList.listView.bindScrollToBottom())

            searchQueryInput.showKeyboard()
        }
    }

    private fun renderState(state: SearchProjectState) {
        // Looks up the list component registered in onViewCreated; a missing one only throws in strict mode
        val registry = stateHolder
        val componentClass = RefreshableListComponent::class
        val component = try {
            // A missing or differently typed entry makes the safe cast yield null, and
            // requireNotNull then throws IllegalArgumentException with this message.
            requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                "A component of ${componentClass.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Logger.tag("ComponentRegistry").e(e)
            null
        }

        if (component != null) {
            // The lambda's last expression, true only when at least one project exists, is its
            // result.
            component.render(state.projectsRequest, buildModels = {
                val projectList = state.projectsRequest()?.data ?: emptyList()

                projectList.forEach { model ->
                    add(
                        ProjectDetailItemModel_()
                                .setIds(model.projectId)
                                .projectDetail(model)
                                .setOnDetailClick(viewModel::onProjectSelected)
                                .setOnDeleteClick(viewModel::onProjectEdit)
                    )
                }

                if (projectList.isEmpty() && state.projectsRequest is Success) {
                    // Example: a Success request whose data is null or empty gives one empty item.
                    // A loading or failed request with no data adds nothing.
                    with(component) {
                        addEmptyItem(titleRes = 2131953218)
                    }
                }

                projectList.isNotEmpty()
            })
        }
    }

    private fun renderQuery(state: SearchProjectState) {
        binding.searchQueryInput.setText(state.query)
    }
}

/*
 * Search screen for time-off requests backed by TimeOffSearchViewModel. onViewCreated registers a
 * RefreshableListComponent with stateHolder and forwards typed queries, back navigation and
 * scroll-to-bottom to the view model. It also writes the saved query into the input once. Each
 * invalidate then finds that component again and rebuilds its rows from the current request
 * result.
 */
package com.elvotec.crew.timeoffs.presentation.search

import android.os.Bundle
import android.view.View
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.ui.binding.InputToolbarBinding
import timber.log.Timber
import app.auth.model.SuccessResult
import app.timeoff.ui.TimeOffItemModel2
import app.timeoff.search.SearchTimeOffState
import app.timeoff.search.TimeOffSearchViewModel
import app.common.bindScrollToBottom
import app.common.navigationClicks
import app.common.showKeyboard
import app.common.textChanges
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

class SearchTimeOffFragment : BaseFragment<InputToolbarBinding>(InputToolbarBinding::inflate) {

    private val viewModel: TimeOffSearchViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            renderComponentState(state)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, so it is not repeated when only the view is recreated.
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // The query is restored only here, before the text-change subscription below is attached.
        // invalidate never calls renderQuery, so state updates do not overwrite the input.
        withState(viewModel) { state ->
            renderQuery(state)
        }

        // Both refresh and load-more call refresh, and pull-to-refresh is off.
        // renderComponentState depends on this registration because it finds the component by its
        // class.
        stateHolder.addComponent(RefreshableListComponent(
            binding = binding.resultsList,
            onRefresh = viewModel::refresh,
            onLoadMore = viewModel::refresh,
            refreshEnabled = false
        ))

        disposables.add(binding.toolbar.navigationClicks().subscribe { 
            viewModel.resetState() 
        })

        disposables.add(binding.searchQueryInput.textChanges(true).subscribe { query ->
            viewModel.onSearchQueryChanged(query)
        })

        disposables.add(binding.resultsList.listView.bindScrollToBottom())

        binding.searchQueryInput.showKeyboard()
    }

    private fun renderComponentState(state: SearchTimeOffState) {
        val registry = stateHolder
        val componentClass = RefreshableListComponent::class
        // A missing component is fatal only for a strict registry; otherwise it is logged and skipped
        val component = try {
            val found = registry.components[componentClass] as? RefreshableListComponent
            // A null lookup or failed cast makes requireNotNull throw IllegalArgumentException,
            // which the catch below handles.
            requireNotNull(found) { "A component of ${componentClass.simpleName} type has not been added" }
        } catch (e: Throwable) {
            if (registry.isStrict) {
                throw e
            }
            Timber.tag("ComponentRegistry").d(e)
            null
        } ?: return

        // The builder adds one TimeOffItemModel2 per request, with the request id as a Long for
        // its id. The row's validator opens that request through the view model. The final
        // expression, true when any row was added, is the lambda's result.
        component.render(state.timeOffsRequest) {
            val timeOffs = state.timeOffsRequest.value?.data.orEmpty()
            timeOffs.forEach { request ->
                add(TimeOffItemModel2().apply {
                    id(request.id.toLong())
                    setTimeOff(request)
                    setValidator(viewModel::openTimeOff)
                })
            }

            // The empty message is added only for a SuccessResult with no data, never for other
            // result types. Example: a success with 0 items adds the empty item and yields false,
            // while 3 items add 3 rows and yield true.
            if (timeOffs.isEmpty() && state.timeOffsRequest is SuccessResult<*>) {
                with(component) {
                    addEmptyItem(messageRes = R.string.empty_list_state_msg)
                }
            }
            
            timeOffs.isNotEmpty()
        }
    }

    private fun renderQuery(state: SearchTimeOffState) {
        binding.searchQueryInput.setText(state.query)
    }
}

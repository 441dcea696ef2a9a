/*
 * Displays a searchable list of cost codes driven by an MvRx view model. onViewCreated registers a
 * RefreshableListComponent with stateHolder. After that, each invalidate looks the component up
 * and renders costCodesRequest through buildModels, which adds one row per cost code or an empty
 * item. Typing in the search field sends the query to the view model, and toolbar navigation
 * clicks and back presses reset its state.
 */
package com.elvotec.crew.organization.presentation.costcode.search

import android.os.Bundle
import android.view.View
import app.auth.model.LoadingState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentSearchBinding as CoreFragmentSearcheableListBinding
import app.costcode.search.CostCodeSearchViewModel as SearchCostCodeViewModel
import app.costcode.search.SearchCostCodeState
import timber.log.Timber as Logger2
import models.GeofenceStatusModel_
import app.common.navigationClicks
import app.common.textChanges

class SearchCostCodeFragment :
    BaseFragment<CoreFragmentSearcheableListBinding>(CoreFragmentSearcheableListBinding::inflate) {

    private val viewModel: SearchCostCodeViewModel by fragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        val registry = stateHolder
        // A missing component only fails hard when the registry asks for it; otherwise it is logged and skipped
        val component = try {
            requireNotNull(registry.components[RefreshableListComponent::class] as? RefreshableListComponent) {
                "A component of ${RefreshableListComponent::class.simpleName} type has not been added"
            }
        } catch (e: Throwable) {
            if (registry.isStrict) throw e
            Logger2.tag("ComponentRegistry").e(e)
            null
        }
        if (component != null) {
            // The lambda runs with the list's EpoxyController as receiver, so this is the
            // controller handed to buildModels.
            component.render(state.costCodesRequest) { buildModels(state, component, this) }
        }

        // Only a LoadingState shows the loader; any other request state hides it.
        when (state.costCodesRequest) {
            is LoadingState<*> -> showLoader()
            else -> hideLoader()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back press and the toolbar navigation click both call resetState, so either way out
        // clears the search state.
        setBackPressHandler(viewModel::resetState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered here so that invalidate can find it in stateHolder; an invalidate before this
        // point finds no component.
        stateHolder.addComponent(
            RefreshableListComponent(
                binding.resultsList,
                onLoadMore = viewModel::refresh,
                onRefresh = viewModel::retry,
            )
        )

        binding.toolbar.setTitle(R.string.costcode_title)

        disposables
            .add(
                binding.toolbar.navigationClicks()
                    .subscribe { viewModel.resetState() }
            )
        disposables
            .add(
                binding.searchQueryInput.textChanges(true)
                    .subscribe { viewModel.onSearchQueryChanged(it) }
            )
    }

    private fun buildModels(
        state: SearchCostCodeState,
        component: RefreshableListComponent,
        controller: EpoxyController,
    ): Boolean {
        // A request with no value yet yields an empty list, so no rows are added.
        val costCodes = state.costCodesRequest.value?.data ?: emptyList()
        costCodes.forEach { costCode ->
            controller.add(
                GeofenceStatusModel_()
                    .id(costCode.id)
                    .costCode(costCode)
                    .onClick(viewModel::onCostCodeSelected)
            )
        }

        // The empty item is held back while loading, so an empty result appears only after the
        // request has left LoadingState.
        if (costCodes.isEmpty() && state.costCodesRequest !is LoadingState<*>) {
            with(component) {
                controller.addEmptyItem(titleRes = R.string.costcode_empty_list_title)
            }
        }

        // True only when at least one cost code row was added; the value is returned through the
        // render lambda.
        return costCodes.isNotEmpty()
    }
}

/*
 * Shows the activity types as a list of selectable rows. Tapping a row toggles that type in the
 * view model, and the list is redrawn from the view model's state.
 */
package com.elvotec.crew.features.projects.presentation.filtering

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import scheduling.filter.ActivityTypeFilterViewModel
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CoreFragmentFormBinding
import app.common.navigationClicks
import app.projects.ui.ActivityTypeItemModel as ActivityTypeItemModel_

class ActivityTypeFilterFragment : BaseFragment<CoreFragmentFormBinding>(
    CoreFragmentFormBinding::inflate
) {

    private val viewModel: ActivityTypeFilterViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses call the same resetState action as the toolbar navigation click below.
        setBackPressHandler(viewModel::resetState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.activity_type_selection)
        // The click subscription is kept in disposables so the base fragment can dispose of it.
        disposables.add(
            binding.toolbar.navigationClicks()
                .subscribe { viewModel.resetState() }
        )
    }

    /**
     * Mavericks calls this after state changes. Each row reads its selection from
     * isDetailsTypeEnabled, so no row keeps its own selection flag.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            binding.contentListView.withModels {
                // One selectable row per activity type, keyed by its position
                state.detailsTypes.forEachIndexed { index, detailsType ->
                    add(
                        ActivityTypeItemModel_()
                            .id(index)
                            .detailsType(detailsType)
                            .isSelected(state.isDetailsTypeEnabled(detailsType))
                            .callback(viewModel::toggleDetailsType)
                    )
                }
            }
        }
    }

}

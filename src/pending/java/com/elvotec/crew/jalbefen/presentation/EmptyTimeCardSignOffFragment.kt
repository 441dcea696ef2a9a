package com.elvotec.crew.jalbefen.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.common.clicks
import app.common.navigationClicks
import app.ui.binding.WorkFormFragmentEmptyStateBinding
import com.elvotec.core.presentation.mvvm.BaseFragment
import kotlin.reflect.KProperty
import jalbefen.presenter.JalbefenPresenter
import com.airbnb.mvrx.MavericksViewModelProvider
import z4.g0_2
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksDelegateProvider
import z4.n_2
import z4.w_2

class EmptyTimeCardSignOffFragment :
    BaseFragment<WorkFormFragmentEmptyStateBinding>(WorkFormFragmentEmptyStateBinding::inflate) {

    // View model scoped to this fragment and keyed by the view model class name
    private val viewModelDelegate: Lazy<JalbefenPresenter> = run {
        val viewModelClass = JalbefenPresenter::class
        val viewModelProvider = { stateFactory: w_2<JalbefenPresenter, EmptyTimeCardSignOffState> ->
            MavericksViewModelProvider.c(
                MavericksViewModelProvider.a,
                viewModelClass.java,
                EmptyTimeCardSignOffState::class.java,
                FragmentViewModelContext(requireActivity(), n_2.a(this), this),
                viewModelClass.java.name,
                false,
                stateFactory,
                16,
                null
            )
        }
        object : MavericksDelegateProvider<Fragment, JalbefenPresenter>() {
            override fun a(thisRef: Fragment, property: KProperty<*>): Lazy<JalbefenPresenter> =
                Mavericks.a.b().a(
                    thisRef,
                    property,
                    viewModelClass,
                    { viewModelClass.java.name },
                    EmptyTimeCardSignOffState::class,
                    false,
                    viewModelProvider
                )
        }.a(this, EmptyTimeCardSignOffFragment::viewModel)
    }

    /**
     * Reading this property resolves the lazy delegate. Its provider calls requireActivity(),
     * which throws unless the fragment is attached to an activity.
     */
    val viewModel: JalbefenPresenter
        get() = viewModelDelegate.value

    /**
     * Each call redraws from the presenter's current state. bindState assigns both visibilities
     * every time, so repeated calls leave no stale view.
     */
    override fun invalidate() {
        g0_2.a(viewModel) { state: EmptyTimeCardSignOffState -> bindState(state) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar back action resets the presenter state rather than closing. Closing is left
        // to the rule-groups button.
        disposables.plusAssign(
            binding.toolbar.navigationClicks()
                .subscribe { viewModel.resetState() }
        )
        disposables.plusAssign(
            binding.goToRuleGroupsButton.clicks()
                .subscribe { viewModel.close() }
        )
    }

    private fun bindState(state: EmptyTimeCardSignOffState) {
        // At most one container is shown. Any other type hides both, leaving an empty screen.
        binding.pendingSignOffContainer.isVisible =
            state.type == EmptyTimeCardSignOffState.SignOffType.SubmissionPending
        binding.signOffDisabledContainer.isVisible =
            state.type == EmptyTimeCardSignOffState.SignOffType.FormDisabled
    }
}

/*
 * Renders the pay periods screen as an Epoxy list inside a RefreshableListComponent. onViewCreated
 * registers that component on stateHolder and wires the toolbar and buttons to the view model. On
 * each state change, invalidate looks the component up and passes it the request plus a model
 * builder. The component must be registered before invalidate can render anything; until then the
 * lookup fails and is handled as the existing comment describes.
 */
package com.elvotec.crew.organization.presentation.garmelin

import android.os.Bundle
import android.view.View
import app.common.clicks
import app.common.navigationClicks
import app.core.device.openUrlFromResource
import app.auth.model.SuccessResult
import com.airbnb.epoxy.EpoxyController as p_2
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elvotec.core.presentation.component.RefreshableListComponent
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.OrgFragmentGarmeLinBinding
import timber.log.Timber as Logger2
import app.garmelin.PayPeriodsState
import app.garmelin.PayPeriodsViewModel
import app.forms.PayPeriodItemModel2
import app.forms.SinglePayPeriodItemModel

public class PayPeriodsFragment : BaseFragment<OrgFragmentGarmeLinBinding>(OrgFragmentGarmeLinBinding::inflate) {
    private val viewModel: PayPeriodsViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            // A missing component is only fatal when the registry is strict; otherwise it is logged and skipped.
            val registry = stateHolder
            val componentClass = RefreshableListComponent::class
            val component = try {
                requireNotNull(registry.components[componentClass] as? RefreshableListComponent) {
                    "A component of ${componentClass.simpleName} type has not been added"
                }
            } catch (e: Throwable) {
                if (registry.isStrict) {
                    throw e
                }
                Logger2.tag("ComponentRegistry").e(e)
                null
            }
            if (component != null) {
                component.render(
                    state.payPeriodsRequest,
                    buildModels = {
                        addPayPeriodModels(state, component)
                    }
                )
            }
        }
    }

    /**
     * Returns whether any pay-period model was added. A single period gets a
     * SinglePayPeriodItemModel and returns true. Otherwise each period gets a PayPeriodItemModel2,
     * so three periods give three models and true, and zero give false.
     */
    private fun p_2.addPayPeriodModels(state: PayPeriodsState, component: RefreshableListComponent): Boolean {
        // A null value, such as before the request has produced data, is treated as an empty list.
        val payPeriods = state.payPeriodsRequest.value ?: emptyList()

        // The empty message appears only after a successful load with zero items, so an empty list
        // in any other request state shows no message.
        if (state.payPeriodsRequest is SuccessResult && payPeriods.isEmpty()) {
            with(component) {
                addEmptyItem(messageRes = R.string.garmelin_empty_message)
            }
        }

        return if (payPeriods.size == 1) {
            val payPeriod = payPeriods.first()
            add(
                SinglePayPeriodItemModel().apply {
                    // Epoxy diffs models by id, so each pay period id should be unique within the
                    // list.
                    id(payPeriod.id)
                    payPeriod(payPeriod)
                    onClick(viewModel::onEdit)
                }
            )

            true
        } else {
            for (payPeriod in payPeriods) {
                add(
                    PayPeriodItemModel2().apply {
                        id(payPeriod.id)
                        setPayPeriod(payPeriod)
                        setOnPayPeriodClick(viewModel::onEdit)
                    }
                )
            }
            !payPeriods.isEmpty()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so it happens once per fragment
        // instance and not again each time the view is recreated.
        viewModel.bindPendingActions()
        setBackPressHandler(viewModel::navigateBack)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The component is added each time a view is created, so it always holds the current
        // binding's views, which invalidate then renders into.
        stateHolder.addComponent(
            RefreshableListComponent(
                binding.refreshableList,
                fab = binding.addPayPeriodButton,
                onRefresh = viewModel::onSave
            )
        )

        binding.toolbar.setTitle(R.string.garmelin_screen_title)

        val subscriptions = disposables
        subscriptions.add(binding.toolbar.navigationClicks().subscribe { viewModel.navigateBack() })
        subscriptions.add(binding.helpButton.clicks().subscribe { requireActivity().openUrlFromResource(R.string.garmelin_learn_more_url) })
        subscriptions.add(binding.addPayPeriodButton.clicks().subscribe { viewModel.onDelete() })
    }
}

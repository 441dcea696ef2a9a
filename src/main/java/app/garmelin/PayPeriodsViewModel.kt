/*
 * Loads an organization's pay periods and routes the list screen's actions. The organization comes
 * from employee cache changes. A state listener fetches the list whenever an organization is set
 * and the request is EmptyItemModel. Form results reset the request to EmptyItemModel, so that
 * listener fetches again. Edit, delete and back go to the injected SyncCallback.
 */
package app.garmelin

import app.auth.model.EmptyItemModel
import app.auth.storage.EmployeeCache
import app.domain.RemoteFetcher
import app.forms.Outcome
import app.model.PayPeriod
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import io.reactivex.rxjava3.disposables.Disposable

class PayPeriodsViewModel(
    initialState: PayPeriodsState,
    employeeCache: EmployeeCache,
    private val getPayPeriods: RemoteFetcher,
    navigator: SyncCallback
) : BaseViewModel<PayPeriodsState>(
    initialState = initialState
) {

    override val store: SyncCallback = navigator

    init {
        // Each cache change copies its organization into state, which can trigger the fetch in the
        // listener below.
        observeState(employeeCache.valueChanges()) {
            copy(organization = it.organization)
        }
        onEach {
            // The EmptyItemModel check stops the fetch from repeating once a request has started;
            // only a reset to EmptyItemModel starts it again.
            if (it.organization != null && it.payPeriodsRequest == EmptyItemModel) {
                fetchPayPeriods(it.organization.organizationId)
            }
        }
    }

    /**
     * Subscribe to result model
     */
    override fun registerResults(registry: FragmentResultRegistry) {
        // Both outcome types clear the request, which makes the onEach listener fetch the list
        // again.
        registry.registerResultHandler(Outcome.OutcomeFirst::class) { _: Any? ->
            setState {
                copy(payPeriodsRequest = EmptyItemModel)
            }
        }
        registry.registerResultHandler(Outcome.OutcomeSecond::class) { _: Any? ->
            setState {
                copy(payPeriodsRequest = EmptyItemModel)
            }
        }
    }

    companion object : AbstractViewModelFactory(PayPeriodsViewModel::class)

    fun onEdit(payPeriod: PayPeriod) {
        withState { state ->
            state.organization?.let {
                // Does nothing until an organization is loaded, and passes OutcomeSecond, one of
                // the two outcomes handled in registerResults.
                store.onSync(it, payPeriod, Outcome.OutcomeSecond)
            }
        }
    }

    fun navigateBack() = store.showNone()

    fun onDelete() {
        withState { state ->
            state.organization?.let {
                store.onStart(it)
            }
        }
    }

    fun onSave() {
        withState { state ->
            state.organization?.apply {
                // Fetches directly, without first resetting the request to EmptyItemModel.
                fetchPayPeriods(
                    organizationId = organizationId
                )
            }
        }
    }

    /**
     * Fetch the pay periods of the organization
     */
    private fun fetchPayPeriods(organizationId: Int): Disposable {
        return execute(getPayPeriods.fetchById(organizationId), PayPeriodsState::payPeriodsRequest) {
            copy(payPeriodsRequest = it)
        }
    }
}

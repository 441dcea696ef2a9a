/*
 * Loads, once when the view model is created, whether the user may use the state's feature, and
 * turns the answer into product plan bottom sheet state. The init block reads the current state
 * and asks the repository about the feature. It then picks one of four Details outcomes, and
 * execute wraps the running, failed or finished call into the details field, so the sheet moves
 * from empty to loading to success or failure. Navigation goes through the injected view, which
 * also serves as the store.
 */
package com.elvotec.crew.account.presentation.compose

import app.access.SubscriptionPlan
import app.access2.FeatureAccessRepository
import app.analytics.plan.PlanType
import app.analytics.plan.ProductPlan
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.di.presenter2.MainView
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

class ProductPlanViewModel(
    initialState: ProductPlanBottomSheetState,
    private val getProductPlan: FeatureAccessRepository,
    private val navigator: MainView,
) : BaseViewModel<ProductPlanBottomSheetState>(initialState) {

    /**
     * The navigator passed in at construction is what the base class sees as its store.
     */
    override val store: MainView
        get() = navigator

    init {
        suspend {
            val state = awaitState()
            val access = getProductPlan.checkAccess(state.feature)
            when {
                // Branches are checked top to bottom, so when the feature is already available no
                // plan, management or call booking is offered, whatever the user's role.
                access.featureDetail?.hasAccess == true -> ProductPlanBottomSheetState.Details(
                    hasAccess = true,
                    productPlan = ProductPlan(
                        planType = PlanType.Unknown,
                        canManagePlan = false,
                        canBookACall = false,
                    ),
                    bookACallUrl = null,
                )
                // Users without access who are not admins or managers get a state with
                // canManagePlan false, so no plan action is offered.
                !access.isAdminOrManager -> ProductPlanBottomSheetState.Details(
                    hasAccess = false,
                    productPlan = ProductPlan(
                        planType = PlanType.Unknown,
                        canManagePlan = false,
                        canBookACall = false,
                    ),
                    bookACallUrl = null,
                )
                // Reached only for admins or managers without access: the feature's minimum plan
                // maps one to one onto PlanType, and booking a call is offered just when a URL
                // exists, e.g. a null bookACallUrl gives canBookACall false.
                access.featureDetail != null -> ProductPlanBottomSheetState.Details(
                    hasAccess = false,
                    productPlan = ProductPlan(
                        planType = when (access.featureDetail.minimumProductPlan) {
                            SubscriptionPlan.Starter -> PlanType.Starter
                            SubscriptionPlan.Pro -> PlanType.Pro
                            SubscriptionPlan.Enterprise -> PlanType.Enterprise
                            SubscriptionPlan.Unknown -> PlanType.Unknown
                        },
                        canManagePlan = true,
                        canBookACall = access.featureDetail.bookACallUrl != null,
                    ),
                    bookACallUrl = access.featureDetail.bookACallUrl,
                )
                else -> ProductPlanBottomSheetState.Details(
                    hasAccess = false,
                    productPlan = ProductPlan(
                        planType = PlanType.Unknown,
                        canManagePlan = true,
                        canBookACall = false,
                    ),
                    bookACallUrl = null,
                )
            }
        }.execute { async ->
            copy(
                details = when (async) {
                    is Fail -> FailResult(async.error, async())
                    is Loading -> LoadingState(async())
                    is Success -> SuccessResult(async())
                    // Before the call starts, details stays an empty item; the Fail and Loading
                    // cases above pass along whatever value async() holds, which may be null.
                    Uninitialized -> EmptyItemModel
                }
            )
        }
    }

    /**
     * Only asks the view to show its content and does not run the access check again.
     */
    fun refresh() = store.run { showContent() }

    /**
     * Lets the Mavericks framework build this view model through the shared factory.
     */
    companion object : AbstractViewModelFactory(ProductPlanViewModel::class)
}

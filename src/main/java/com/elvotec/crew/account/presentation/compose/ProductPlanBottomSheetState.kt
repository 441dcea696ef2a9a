/*
 * Holds the product plan sheet's UI state: the feature it was opened for and the loading state of
 * the access and plan details.
 */
package com.elvotec.crew.account.presentation.compose

import app.access.Feature
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.analytics.plan.ProductPlan
import app.viewmodel2.UiState

data class ProductPlanBottomSheetState(
    val feature: Feature,
    val details: StatefulModel<Details> = EmptyItemModel,
) : UiState {

    // Builds the initial state from the selected feature alone.
    constructor(selectedFeature: Feature) : this(feature = selectedFeature)

    data class Details(
        val hasAccess: Boolean,
        val productPlan: ProductPlan,
        val bookACallUrl: String?,
    )
}

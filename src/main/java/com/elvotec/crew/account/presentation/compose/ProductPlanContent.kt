package com.elvotec.crew.account.presentation.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.core.device.openUrl

/**
 * The sheet's content once the access check has answered: the plan the feature needs, with
 * "send message" (the support chat) and "book a call" (the feature's booking page).
 */
@Composable
fun ProductPlanContent(
    viewModel: ProductPlanViewModel,
    context: Context,
    dialogFragment: DialogFragment,
    state: ProductPlanBottomSheetState,
) {
    val details = state.details() ?: return
    app.analytics.plan.ProductPlanContent(
        onSendMessageClick = viewModel::refresh,
        onBookACallClick = { details.bookACallUrl?.let(context::openUrl) },
        onRequestDismiss = dialogFragment::dismiss,
        productPlan = details.productPlan,
    )
}

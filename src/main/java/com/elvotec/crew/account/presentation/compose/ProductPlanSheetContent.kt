package com.elvotec.crew.account.presentation.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import app.analytics.plan.ProductPlanContent

/**
 * The plan sheet's content once its details are loaded: sending a message opens the support
 * composer, booking a call opens the booking link, and both close the sheet like the close icon.
 */
@Composable
fun ProductPlanContent(
    viewModel: ProductPlanViewModel,
    context: Context,
    dialogFragment: DialogFragment,
    state: ProductPlanBottomSheetState,
) {
    val details = state.details() ?: return
    ProductPlanContent(
        onSendMessageClick = {
            viewModel.refresh()
            dialogFragment.dismiss()
        },
        onBookACallClick = {
            details.bookingUrl?.let { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            dialogFragment.dismiss()
        },
        onRequestDismiss = dialogFragment::dismiss,
        productPlan = details.productPlan,
    )
}

/*
 * Maps each subscription status to its localized label; because the when is exhaustive, any new
 * status must be handled here.
 */
package app.ui.helpers

import android.content.Context
import app.model.SubscriptionStatus

fun SubscriptionStatus.statusLabel(context: Context): String {
    return context.getString(
        when (this) {
            SubscriptionStatus.ACTIVE -> R.string.active
            SubscriptionStatus.DEACTIVATED -> R.string.deactivated
            SubscriptionStatus.EXPIRED -> R.string.expired
        }
    )
}

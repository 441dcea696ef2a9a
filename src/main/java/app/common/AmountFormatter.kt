/*
 * Formats a Double with formatDecimal and inserts it into a string resource.
 */
package app.common

import android.content.Context

public fun Double.formatAmount(context: Context): String {
    val value = formatDecimal()
    return context.getString(R.string.global_currency_hours_value, value)
}

/*
 * Number extensions that format values through java.text.NumberFormat for a locale, which is US by
 * default; formatNumber is a two-decimal shortcut.
 */
package app.common

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Number.formatCurrency(locale: Locale = Locale.US, currency: String? = null): String =
    NumberFormat.getCurrencyInstance(locale).also { numberFormat ->
        if (currency != null) {
            // An unknown currency code makes Currency.getInstance throw IllegalArgumentException.
            numberFormat.currency = Currency.getInstance(currency)
        }
    }.format(toDouble())

fun Number.formatDecimal(
    locale: Locale = Locale.US,
    maxFractionDigits: Int = 2,
): String =
    NumberFormat.getNumberInstance(locale).also { numberFormat ->
        numberFormat.maximumFractionDigits = maxFractionDigits
    }.format(this)

/**
 * toInt drops the fraction first, so 1234.9 prints as "1,234".
 */
fun Number.formatInteger(locale: Locale = Locale.US): String =
    NumberFormat.getIntegerInstance(locale).format(toInt())

/** A chart value with up to two decimals, as formatDecimal gives it: 1.5 prints as "1.5". */
fun formatNumber(value: Number): String = value.formatDecimal()

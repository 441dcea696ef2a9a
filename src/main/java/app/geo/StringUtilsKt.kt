/*
 * Capitalizes separator-split words, reformats phone numbers with libphonenumber, and joins a list
 * with commas and a conjunction before the last item.
 */
package app.geo

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.NATIONAL

fun String.capitalizeWords(separator: String = " "): String = split(separator)
    .joinToString(separator) { word ->
        word.replaceFirstChar {
            it.uppercase()
        }
    }

// Only valid numbers with country calling code 1 are reformatted; anything else is returned unchanged.
fun String.toNationalFormat(countryCode: String = "US"): String {
    val util = PhoneNumberUtil.getInstance()
    // If parse throws on unparseable input, runCatching turns that into null, so the original
    // string comes back.
    val number = runCatching { util.parse(this, countryCode) }.getOrNull() ?: return this
    return when {
        !util.isValidNumber(number) -> this
        number.countryCode == 1 -> util.format(number, NATIONAL)
        else -> this
    }
}

fun List<String>.joinWithConjunction(conjunction: String = "and"): String {
    if (isEmpty()) return ""
    val lastIndex = size - 1
    var index = 0
    return joinToString {
        // Trace: [a, b, c] gives "a, b, and c"; a single item gets no conjunction because index 0
        // is also lastIndex.
        val valueAndOptionalConjunction = if (index == lastIndex && index != 0) "$conjunction $it" else it
        valueAndOptionalConjunction.also { index++ }
    }
}

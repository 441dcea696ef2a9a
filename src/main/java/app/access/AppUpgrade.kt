/*
 * Holds an upgrade campaign: isVersionSupported compares versions numerically with
 * minSupportedVersion, and promptFor picks a prompt from the date window.
 */
package app.access

import java.util.Date

data class AppUpgrade(
    val minSupportedVersion: String,
    val forcedPrompt: Prompt,
    val optionalPrompt: Prompt,
    val startDate: Date,
    val endDate: Date,
) {
    data class Prompt(
        val title: String,
        val message: String,
    )

    fun isExpired(at: Date): Boolean {
        return at > endDate
    }

    fun isVersionSupported(version: String): Boolean {
        return parse(version) >= parse(minSupportedVersion)
    }

    /**
     * Expiry is checked first, so the forced prompt takes precedence; at exactly startDate the
     * strict comparison fails and null is returned.
     */
    fun promptFor(at: Date): Prompt? {
        return when {
            isExpired(at) -> forcedPrompt
            at > startDate -> optionalPrompt
            else -> null
        }
    }

    companion object {
        // Packs up to three dot-separated parts into one comparable number, 1000 per step.
        private fun parse(version: String): Long {
            // For example "2.5.1" gives 2,000,000 + 5,000 + 1 = 2,005,001, and any part that is
            // not a number counts as 0.
            var places = 1e9.toLong()
            var total = 0L
            val values = version.split(".", ignoreCase = true, limit = 3)
            for (value in values) {
                places /= 1000L
                total += (value.toLongOrNull() ?: 0L) * places
            }
            return total
        }
    }
}

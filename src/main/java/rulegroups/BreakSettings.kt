/*
 * Break duration plus minimum work time; the companion keeps one shared default duration.
 */
package rulegroups

import app.cache2.Duration2

data class BreakSettings(
    val duration: Duration2,
    val minimumWorkTime: Duration2
) {

    companion object {
        val defaultDuration: Duration2 = Duration2.ofMillis(1L)
    }

}

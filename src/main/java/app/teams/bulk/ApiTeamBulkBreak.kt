/*
 * Holds a timezone and breaks, each a start timestamp with duration seconds.
 */
package app.teams.bulk

data class ApiTeamBulkBreak(
    val timezone: String,
    val breaks: List<Break>
) {

    data class Break(
        val start_dt_unix: Long,
        val duration_secs: Long
    )

}

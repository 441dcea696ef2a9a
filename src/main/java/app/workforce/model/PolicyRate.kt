/*
 * Holds a named, coded policy rate and its effective timestamp.
 */
package app.workforce.model

import app.time.Timestamp

class PolicyRate(
    val id: Int,
    val state: String,
    val code: String,
    val name: String,
    val policy_rate: Double,
    val effective_dt_unix: Timestamp,
)

/*
 * Holds an optional minimum supported version, title and body text for the forced and reminder
 * cases, and start and end timestamps.
 */
package app.models

import app.time.Timestamp

class VersionGate(
    val min_supported_version: String?,
    val forced_title: String,
    val forced_body: String,
    val reminder_title: String,
    val reminder_body: String,
    val start_dt_unix: Timestamp,
    val end_dt_unix: Timestamp
)

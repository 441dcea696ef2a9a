/*
 * Immutable action record with message, creation time and an optional untyped data map.
 */
package app.task

import app.time.Timestamp

class Activity2(
    val id: Int,
    val action_name: String,
    val message: String,
    val created_at_unix: Timestamp,
    val data: Map<String, Any>?
)

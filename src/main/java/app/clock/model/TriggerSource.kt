package app.clock.model

/**
 * A clock entry that starts a workflow: its clock direction, the related entity's server id and its local id.
 */
sealed interface TriggerSource : ClockEntry {
    val triggerType: ClockDirection
    val sourceId: Int?
    val localId: String

    override val direction get() = triggerType
    override val durationMinutes get() = sourceId
    override val note: String get() = localId
}

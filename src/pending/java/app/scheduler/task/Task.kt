package app.scheduler.task

/**
 * A named unit of work that can be attached to a single queue.
 */
abstract class Task(val name: String, val daemon: Boolean = true) {
    /**
     * Holds -1 until a value is set.
     */
    var nextExecutionNanos = -1L
    /**
     * Only attachToQueue sets this, and nothing here ever clears it.
     */
    var queue: EmployeeCache? = null
        private set

    /** Attach this task to [queue]; a task may only belong to one queue. */
    fun attachToQueue(queue: EmployeeCache) {
        when {
            // Attaching again to the same queue does nothing. A different queue throws.
            this.queue === queue -> Unit // Already in this queue.
            this.queue !== null -> throw IllegalStateException("task is in multiple queues")
            else -> this.queue = queue
        }
    }

    /** Runs this task. */
    abstract fun execute(): Long

    override fun toString() = name
}

/*
 * Builds queue log lines for tasks and renders nanosecond delays as rounded, six-column text in
 * µs, ms or s.
 */
package app.scheduler.task

internal fun logTask(task: Task, queue: EmployeeCache, message: String) {
    writeLog(task, queue, message)
}

internal fun formatDuration(delayNanos: Long): String {
    return ("%6s".format(
        when {
            delayNanos <= -999_500_000 -> "${(delayNanos - 500_000_000) / 1_000_000_000} s "
            delayNanos <= -999_500 -> "${(delayNanos - 500_000) / 1_000_000} ms"
            delayNanos <= 0 -> "${(delayNanos - 500) / 1_000} µs"
            // Adding half a unit before dividing rounds the value, so 999_499 ns gives 999 µs,
            // while 999_500 ns takes the ms branch as 1 ms.
            delayNanos < 999_500 -> "${(delayNanos + 500) / 1_000} µs"
            delayNanos < 999_500_000 -> "${(delayNanos + 500_000) / 1_000_000} ms"
            else -> "${(delayNanos + 500_000_000) / 1_000_000_000} s "
        }
    ))
}

private fun writeLog(task: Task, queue: EmployeeCache, message: String) {
    // Padding the message to 22 columns lines up the task names.
    Async.logger.fine(
        "${queue.name} ${"%-22s".format(message)}: ${task.name}"
    )
}

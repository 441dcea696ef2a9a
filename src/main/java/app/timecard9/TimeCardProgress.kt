package app.timecard9

/** Whether the card runs: clocked in and not yet clocked out (the clock's live location map follows the worker then). */
fun TimeCard.isInProgress(): Boolean = status is TimeCard.Status.Open

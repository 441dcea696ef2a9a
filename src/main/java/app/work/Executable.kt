package app.work

import app.outcome.Outcome

fun interface Executable<T> {
    suspend fun runSuspend(): Outcome<T>
}

package session

import arrow.core.Either

/**
 * A job run from a coroutine, answering its value or the error that stopped it.
 */
fun interface SuspendableJob<T> {
  suspend fun run(): Either<Throwable, T>
}

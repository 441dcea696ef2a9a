package outcome

import app.outcome.Outcome

/** Wraps a value as a successful [Outcome]. */
fun <T> T.asOutcome(): Outcome<T> = Outcome.Success(this)

/** A failed [Outcome] carrying [message] as its error. */
fun failure(message: String): Outcome<Nothing> = Outcome.Failure(Exception(message))

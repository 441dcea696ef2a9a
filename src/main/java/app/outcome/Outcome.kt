package app.outcome

/**
 * The result of a piece of work: its value, or the error it failed with.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()
    data class Failure(val error: Throwable) : Outcome<Nothing>()

    inline fun <R> map(transform: (T) -> R): Outcome<R> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    fun getOrNull(): T? = (this as? Success)?.value

    /** The value, or the error thrown. */
    fun getOrThrow(): T = when (this) {
        is Success -> value
        is Failure -> throw error
    }

    val isSuccess: Boolean get() = this is Success
    val isFailure: Boolean get() = this is Failure

    companion object {
        /** Runs [block]; what it throws becomes a [Failure]. */
        inline operator fun <T> invoke(block: () -> T): Outcome<T> =
            try { Success(block()) } catch (e: Throwable) { Failure(e) }
    }
}

inline fun <T> Outcome<T>.getOrElse(fallback: (Throwable) -> T): T = when (this) {
    is Outcome.Success -> value
    is Outcome.Failure -> fallback(error)
}

/** This error, to be handed on as a failure; a coroutine's cancellation is thrown on instead. */
fun Throwable.wrap(): Throwable = if (this is kotlinx.coroutines.CancellationException) throw this else this

object OutcomeFactory {
    fun <T> success(value: T): Outcome<T> = Outcome.Success(value)
    fun failure(error: Throwable): Outcome<Nothing> = Outcome.Failure(error)
}

package app.work;

import kotlin.coroutines.Continuation;

public interface Executable {
    /**
     * Kotlin suspend shape: returns the result or COROUTINE_SUSPENDED, and resumes through
     * continuation.
     */
    Object runSuspend(Continuation continuation);
}

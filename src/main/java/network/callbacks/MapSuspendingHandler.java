/*
 * Suspend-style Kotlin handler that takes a Map and two two-argument callbacks and returns through
 * the Continuation.
 */
package network.callbacks;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface MapSuspendingHandler {


    public abstract Object handle(Map values, Function2 firstHandler, Function2 secondHandler, Continuation continuation);
}

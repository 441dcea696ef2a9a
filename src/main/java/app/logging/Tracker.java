/*
 * Contract to flush, reset and read the current state as a Kotlin Pair.
 */
package app.logging;

import kotlin.Pair;

public interface Tracker {
    void flush();

    void reset();

    Pair currentState();
}

/*
 * An abstract clock that returns a nanosecond count through one overridable method.
 */
package app.dispatch2;

public abstract class TimeSource {
    public abstract long nanoTime();
}

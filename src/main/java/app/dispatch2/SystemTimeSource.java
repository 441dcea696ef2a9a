/*
 * A singleton TimeSource backed by System.nanoTime, a monotonic clock for measuring intervals, not
 * wall time.
 */
package app.dispatch2;

public final class SystemTimeSource extends TimeSource {
    public static final SystemTimeSource INSTANCE = new SystemTimeSource();

    private SystemTimeSource() {
    }

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}

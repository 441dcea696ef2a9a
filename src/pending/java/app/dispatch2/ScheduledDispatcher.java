/*
 * Creates a DispatcherBase with false passed to its constructor and adds nothing else.
 */
package app.dispatch2;

import concurrency.DispatcherBase;

public final class ScheduledDispatcher extends DispatcherBase {
    public ScheduledDispatcher() {
        super(false);
    }
}

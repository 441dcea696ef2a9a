/*
 * A singleton thread-pool dispatcher configured from SchedulerDefaults; it refuses to be closed
 * and reports itself as Dispatchers.Default.
 */
package app.dispatch2;

import async.CoroutineDispatcher;

import concurrency.ParallelismLimiter;

public final class DefaultDispatcher extends ThreadPoolDispatcher {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    private DefaultDispatcher() {
        super(SchedulerDefaults.CORE_POOL_SIZE, SchedulerDefaults.MAX_POOL_SIZE, SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS, SchedulerDefaults.SCHEDULER_NAME);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        ParallelismLimiter.checkParallelism(parallelism);
        // At or above the core pool size, createLimitedDispatcher wraps this dispatcher; below it,
        // the superclass applies the limit. With a core size of 8, for example, a request for 8
        // takes the first branch and a request for 4 takes the second.
        return parallelism >= SchedulerDefaults.CORE_POOL_SIZE ? ParallelismLimiter.createLimitedDispatcher(this, name) : super.limitedParallelism(parallelism, name);
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}

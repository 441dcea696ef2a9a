/*
 * Dispatches Runnables onto a CoroutineScheduler built once from the stored core size, maximum
 * size, idle keep-alive and name; dispatchInternal lets callers set the blocking and yield flags
 * explicitly.
 */
package app.dispatch2;

import async.ExecutorDispatcher;

import kotlin.coroutines.CoroutineContext;

public abstract class ThreadPoolDispatcher extends ExecutorDispatcher {
    private final int corePoolSize;
    private CoroutineScheduler coroutineScheduler;
    private final long idleWorkerKeepAliveNs;
    private final int maxPoolSize;
    private final String schedulerName;

    public ThreadPoolDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        // This must run after the four fields are assigned, because createScheduler reads them.
        this.coroutineScheduler = createScheduler();
    }

    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
    }

    // The int argument is the default-argument mask: set bits take the defaults of the two flags.
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Mask 6 is binary 110, so both flags fall back to their defaults and the false values
        // passed here are ignored.
        CoroutineScheduler.dispatch$default(this.coroutineScheduler, block, false, false, 6, null);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        // Mask 2 is binary 010, so only the blocking flag is defaulted and yield is taken as true.
        CoroutineScheduler.dispatch$default(this.coroutineScheduler, block, false, true, 2, null);
    }

    public final void dispatchInternal(Runnable runnable, boolean isBlocking, boolean isYield) {
        this.coroutineScheduler.dispatch(runnable, isBlocking, isYield);
    }
}

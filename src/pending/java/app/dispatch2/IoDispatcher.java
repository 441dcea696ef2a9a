/*
 * Sends all work into DefaultDispatcher's scheduler with the blocking flag set, so IO and Default
 * tasks share one pool; only the limitedParallelism threshold and the name differ.
 */
package app.dispatch2;

import async.CoroutineDispatcher;

import concurrency.ParallelismLimiter;

import kotlin.coroutines.CoroutineContext;

final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    private IoDispatcher() {
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The arguments are the task, blocking true and yield false; dispatchYield differs only by
        // passing yield true.
        DefaultDispatcher.INSTANCE.dispatchInternal(block, true, false);
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        DefaultDispatcher.INSTANCE.dispatchInternal(block, true, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism, String name) {
        ParallelismLimiter.checkParallelism(parallelism);
        // The threshold here is the maximum pool size, not the core size that DefaultDispatcher
        // uses.
        return parallelism >= SchedulerDefaults.MAX_POOL_SIZE ? ParallelismLimiter.createLimitedDispatcher(this, name) : super.limitedParallelism(parallelism, name);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}

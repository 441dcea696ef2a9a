/*
 * Wraps a plain Runnable as a Task, runs it unchanged, and describes it by class name, identity
 * hash, submission time and blocking mode.
 */
package app.dispatch2;

import async.ListParcels;

final class RunnableTask extends Task {
    public final Runnable block;

    public RunnableTask(Runnable runnable, long submissionTime, boolean isBlocking) {
        super(submissionTime, isBlocking);
        this.block = runnable;
    }

    @Override
    public void run() {
        this.block.run();
    }

    @Override
    public String toString() {
        String className = ListParcels.getClassName(this.block);
        // Produces text of the form Task[Name@hash, time, blocking description].
        return "Task[" + className + '@' + ListParcels.getIdentityHash(this.block) + ", " + this.submissionTime + ", " + SchedulerDefaults.describeBlocking(this.isBlocking) + ']';
    }
}

/*
 * Base for schedulable Runnable work, holding a submission time and a blocking flag that default
 * to zero and false.
 */
package app.dispatch2;

public abstract class Task implements Runnable {
    public long submissionTime;
    public boolean isBlocking;

    public Task(long submissionTime, boolean isBlocking) {
        this.submissionTime = submissionTime;
        this.isBlocking = isBlocking;
    }

    public Task() {
        this(0, false);
    }
}

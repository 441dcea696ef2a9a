/*
 * Turns a TimeCardUpdate into a Single of TimeCard under three flags; DefaultImpls supplies a
 * default for the last flag.
 */
package app.clockin2;

import app.timecard9.TimeCardUpdate;

import io.reactivex.rxjava3.core.Single;

public interface Summarizer {

    Single<app.timecard9.TimeCard> summarize(TimeCardUpdate timeCardUpdate, boolean summarizeBreaks, boolean summarizeCosts, boolean ensureEntry);

    public static abstract class DefaultImpls {
        // Default-argument bridge: the last flag falls back to false when its mask bit (8) is set.
        public static Single summarize$default(Summarizer abstractModelFactory, TimeCardUpdate timeCardUpdate, boolean z, boolean z2, boolean z3, int i, Object obj) {
            // Any non-null last argument throws before summarize runs.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Other mask bits are ignored: i = 8 with z3 = true sends false, while i = 0 sends z3
            // as given.
            return abstractModelFactory.summarize(timeCardUpdate, z, z2, (i & 8) != 0 ? false : z3);
        }
    }
}

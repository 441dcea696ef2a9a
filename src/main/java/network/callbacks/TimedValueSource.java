/*
 * Source of a flag, a Kotlin Duration and an amount, plus a suspend-style load.
 */
package network.callbacks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface TimedValueSource {
    Boolean getFlag();

    Duration getDuration();

    Double getAmount();

    Object load(Continuation continuation);

    public abstract static class DefaultTimedValueSource {
        /**
         * Completes at once with Unit and ignores both arguments.
         */
        public static Object loadDefault(TimedValueSource source, Continuation continuation) {
            return Unit.INSTANCE;
        }
    }
}

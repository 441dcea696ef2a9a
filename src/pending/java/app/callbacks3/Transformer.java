package app.callbacks3;

import breaks.BreakIntervalsKt;
import breaks.ViewModelProperty;

/**
 * Has one abstract method, so a lambda or method reference can implement it.
 */
public interface Transformer {
    ViewModelProperty transform(BreakIntervalsKt input);
}

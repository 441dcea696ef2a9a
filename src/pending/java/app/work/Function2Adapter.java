/*
 * Presents a Kotlin Function2 as a java.util.function.BiFunction: apply passes the stored function
 * and both arguments to TimeSummaryRepository.invokeFunction, and andThen uses the BiFunction$_CC
 * default.
 */
package app.work;

import j$.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

import kotlin.jvm.functions.Function2;

public final class Function2Adapter implements BiFunction {
    public final Function2 function;

    public Function2Adapter(Function2 function) {
        this.function = function;
    }

    public BiFunction andThen(Function after) {
        return BiFunction$_CC.$default$andThen(this, after);
    }

    @Override
    public final Object apply(Object first, Object second) {
        return TimeSummaryRepository.invokeFunction(this.function, first, second);
    }
}

/*
 * Chainable setter contract for a footer model holding a Duration2 and two no-argument callbacks.
 * Each setter returns the builder type.
 */
package allocations;

import app.cache2.Duration2;

import kotlin.jvm.functions.Function0;

public interface AutoCostAllocationsFooterModelBuilder {
    AutoCostAllocationsFooterModelBuilder setDuration(Duration2 duration);

    AutoCostAllocationsFooterModelBuilder setKey(CharSequence key);

    AutoCostAllocationsFooterModelBuilder setOnClick(Function0 onClick);

    AutoCostAllocationsFooterModelBuilder setOnLongClick(Function0 onLongClick);
}

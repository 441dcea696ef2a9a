/*
 * Chainable setter contract for an item model: two one-argument callbacks, content, and a
 * composite key.
 */
package allocations;

import kotlin.jvm.functions.Function1;

public interface ObroNixItemModelBuilder {
    ObroNixItemModelBuilder setOnClick(Function1 onClick);

    ObroNixItemModelBuilder setContent(ObroNixContent content);

    ObroNixItemModelBuilder setOnLongClick(Function1 onLongClick);

    ObroNixItemModelBuilder setKeys(CharSequence key, CharSequence... keys);
}

/*
 * Chainable setter contract for an item model: content, a composite key of one or more parts, and
 * two one-argument callbacks.
 */
package allocations;

import kotlin.jvm.functions.Function1;

public interface AutoObroNixItemModelBuilder {
    AutoObroNixItemModelBuilder setContent(ObroNixContent content);

    AutoObroNixItemModelBuilder setKeys(CharSequence key, CharSequence... keys);

    AutoObroNixItemModelBuilder setOnTap(Function1 onTap);

    AutoObroNixItemModelBuilder setOnLongClick(Function1 onLongClick);
}

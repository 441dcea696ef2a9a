/*
 * Chainable setter contract for a selectable item model: a key, a one-argument click callback, a
 * selected flag and a SearchSuggestion.
 */
package allocations;

import kotlin.jvm.functions.Function1;

import app.forms.SearchSuggestion;

public interface PartialObroNixItemModelBuilder {
    PartialObroNixItemModelBuilder setKey(CharSequence key);

    PartialObroNixItemModelBuilder setOnClick(Function1 onClick);

    PartialObroNixItemModelBuilder setSelected(boolean isSelected);

    PartialObroNixItemModelBuilder setCreateSelection(SearchSuggestion createSelection);
}

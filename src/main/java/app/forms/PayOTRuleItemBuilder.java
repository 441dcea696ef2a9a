/*
 * Chainable setters for a pay rule list item: remuneration, click callback, numeric ids and time
 * zone, each returning the builder.
 */
package app.forms;

import java.util.TimeZone;
import kotlin.jvm.functions.Function1;
import app.model.Remuneration;

public interface PayOTRuleItemBuilder {
    PayOTRuleItemBuilder setRemuneration(Remuneration remuneration);

    PayOTRuleItemBuilder setOnClicked(Function1 onClicked);

    PayOTRuleItemBuilder setIds(Number... ids);

    PayOTRuleItemBuilder setTimeZone(TimeZone timeZone);
}

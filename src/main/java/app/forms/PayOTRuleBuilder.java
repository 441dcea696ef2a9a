package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.OrgSummary;

public interface PayOTRuleBuilder {
    PayOTRuleBuilder setOrgSummary(OrgSummary orgSummary);

    PayOTRuleBuilder setOnClicked(Function1 onClicked);

    PayOTRuleBuilder setIds(Number... ids);

    /**
     * Setters return the builder. setIds accepts any number of ids, including none.
     */
    PayOTRuleBuilder setSelected(boolean isSelected);
}

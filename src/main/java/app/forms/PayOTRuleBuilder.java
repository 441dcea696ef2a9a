package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.OrgSummary;

public interface PayOTRuleBuilder {
    PayOTRuleBuilder employeeGroupInfo(OrgSummary orgSummary);

    PayOTRuleBuilder onClick(Function1 onClicked);

    PayOTRuleBuilder ids(Number... ids);

    /**
     * Setters return the builder. ids accepts any number of ids, including none.
     */
    PayOTRuleBuilder selected(boolean isSelected);
}

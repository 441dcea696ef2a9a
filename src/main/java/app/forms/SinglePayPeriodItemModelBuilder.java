package app.forms;

import app.model.PayPeriod;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate {@link SinglePayPeriodItemModel} models.
 */
public interface SinglePayPeriodItemModelBuilder {
    /**
     * Several numbers are combined into one model id for this pay period row.
     */
    SinglePayPeriodItemModelBuilder ids(Number... ids);

    SinglePayPeriodItemModelBuilder payPeriod(PayPeriod payPeriod);

    SinglePayPeriodItemModelBuilder onClick(Function1 onClicked);
}

package app.forms;

import app.model.SemiMonthlyDate;
import kotlin.jvm.functions.Function2;

public interface PayPeriodFirstMonthFieldListener {
    PayPeriodFirstMonthFieldListener id(CharSequence charSequence);

    PayPeriodFirstMonthFieldListener firstMonth(SemiMonthlyDate firstMonth);

    PayPeriodFirstMonthFieldListener hasInvalidValue(boolean hasInvalidValue);

    PayPeriodFirstMonthFieldListener onChange(Function2 onChange);
}

/*
 * Chainable setter contract for a year field: id, onChange taking a two-argument function, and
 * year.
 */
package app.forms;

import kotlin.jvm.functions.Function2;

public interface PayPeriodFirstYearFieldListener {
    PayPeriodFirstYearFieldListener id(CharSequence charSequence);

    PayPeriodFirstYearFieldListener onChange(Function2 function2);

    PayPeriodFirstYearFieldListener year(int i);
}

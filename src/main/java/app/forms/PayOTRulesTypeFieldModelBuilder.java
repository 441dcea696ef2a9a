/*
 * Chainable setters for the pay-rate-type field model: an id key, an EmploymentType value, a
 * two-argument change callback and a no-argument clear callback.
 */
package app.forms;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.model.EmploymentType;

public interface PayOTRulesTypeFieldModelBuilder {
  PayOTRulesTypeFieldModelBuilder id(CharSequence key);

  PayOTRulesTypeFieldModelBuilder setPayRateType(EmploymentType payRateType);

  PayOTRulesTypeFieldModelBuilder setOnChanged(
      Function2 onChanged);

  PayOTRulesTypeFieldModelBuilder setOnClear(Function0 onClear);
}

/*
 * Chainable setters for the exemption status field model: a two-argument callback, a
 * Remuneration.ExemptionStatus, a boolean flag and an id.
 */
package app.forms;

import app.model.Remuneration;
import kotlin.jvm.functions.Function2;

public abstract interface PayOtRulesExemptionStatusFieldModelBuilder
{
  public abstract PayOtRulesExemptionStatusFieldModelBuilder withCallback(Function2 paramFunction2);
  
  public abstract PayOtRulesExemptionStatusFieldModelBuilder withExemptionStatus(Remuneration.ExemptionStatus paramExemptionStatus);
  
  public abstract PayOtRulesExemptionStatusFieldModelBuilder withFlag(boolean paramBoolean);
  
  public abstract PayOtRulesExemptionStatusFieldModelBuilder withId(CharSequence paramCharSequence);
}

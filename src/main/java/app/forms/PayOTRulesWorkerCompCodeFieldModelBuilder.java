/*
 * Chainable setters for the worker comp code field model: an id key, a two-argument change
 * callback, a LabeledCode value and a no-argument clear callback, each returning the builder.
 */
package app.forms;

import app.model.LabeledCode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public interface PayOTRulesWorkerCompCodeFieldModelBuilder {
  PayOTRulesWorkerCompCodeFieldModelBuilder id(CharSequence key);

  PayOTRulesWorkerCompCodeFieldModelBuilder setOnChanged(
      Function2 onChanged);

  PayOTRulesWorkerCompCodeFieldModelBuilder setWorkerCompCode(LabeledCode value);

  PayOTRulesWorkerCompCodeFieldModelBuilder setOnClear(Function0 onClear);
}

/*
 * Chainable setters for a model built from one or several id keys, a place prediction and a
 * one-argument callback.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import app.model.PlacePrediction;

public interface PayRateFieldModelBuilder2 {

    PayRateFieldModelBuilder2 id(CharSequence id);

    PayRateFieldModelBuilder2 ids(CharSequence key, CharSequence... keys);

    PayRateFieldModelBuilder2 setRule(PlacePrediction prediction);

    PayRateFieldModelBuilder2 setValidator(Function1 listener);

}

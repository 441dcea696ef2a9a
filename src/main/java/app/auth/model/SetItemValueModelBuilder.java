/*
 * Chained setters for SetItemValueModel: an int default text resource, a click callback, a
 * nullable Integer title resource and a key.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;

public interface SetItemValueModelBuilder {

  SetItemValueModelBuilder defaultTextRes(int defaultTextRes);

  SetItemValueModelBuilder onClick(Function0 onClick);

  SetItemValueModelBuilder titleRes(Integer titleRes);

  SetItemValueModelBuilder key(CharSequence key);

}

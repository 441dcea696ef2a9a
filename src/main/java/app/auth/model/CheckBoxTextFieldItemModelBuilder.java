/*
 * Chained setters for CheckBoxTextFieldItemModel: checked state, a one-argument value-change
 * callback, the label text and a key.
 */
package app.auth.model;

import kotlin.jvm.functions.Function1;

public interface CheckBoxTextFieldItemModelBuilder {

  CheckBoxTextFieldItemModelBuilder checked(boolean isChecked);

  CheckBoxTextFieldItemModelBuilder valueChangeListener(Function1 valueChangeListener);

  CheckBoxTextFieldItemModelBuilder key(CharSequence key);

  CheckBoxTextFieldItemModelBuilder text(String text);

}

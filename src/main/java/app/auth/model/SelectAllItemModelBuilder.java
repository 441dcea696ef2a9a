/*
 * Chained setters for SelectAllItemModel: checked state, a click callback and a key.
 */
package app.auth.model;

import kotlin.jvm.functions.Function0;

public interface SelectAllItemModelBuilder {

  SelectAllItemModelBuilder checked(boolean isChecked);

  SelectAllItemModelBuilder onClick(Function0 clickAction);

  SelectAllItemModelBuilder key(CharSequence key);

}

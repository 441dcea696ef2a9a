/*
 * Declares a chainable builder for a choice-group row; each method returns the builder so id,
 * index, title, flags, tags and click handler chain.
 */
package app.dialog2;

import kotlin.jvm.functions.Function1;

public interface ChoiceGroupModelBuilder {

  ChoiceGroupModelBuilder ids(Number... ids);

  ChoiceGroupModelBuilder setIndex(int index);

  ChoiceGroupModelBuilder setTitle(String title);

  ChoiceGroupModelBuilder setSelected(boolean isSelected);

  ChoiceGroupModelBuilder setEnabled(boolean isEnabled);

  /**
   * The signature needs at least one tag; more are optional.
   */
  ChoiceGroupModelBuilder setTags(CharSequence tag, CharSequence... more);

  ChoiceGroupModelBuilder setOnClick(Function1 onClick);
}

package timecard.ui;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * Used by Epoxy to build a list model.
 */
public interface ListBuilder {
  /**
   * Every setter returns the builder so calls can be chained.
   */
  ListBuilder setTitle(CharSequence title);
  ListBuilder setItems(List items);
  ListBuilder setEnabled(boolean enabled);
  ListBuilder setOnChange(Function2 onChange);
}

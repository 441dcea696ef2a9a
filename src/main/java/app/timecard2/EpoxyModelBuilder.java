/*
 * Declares chained setters for an id and a bind listener, each returning the builder.
 */
package app.timecard2;

import kotlin.jvm.functions.Function0;

public interface EpoxyModelBuilder {
  EpoxyModelBuilder id(CharSequence id);

  EpoxyModelBuilder onBind(Function0 listener);
}

/*
 * Chainable setter contract for ProjectStatusItemModel: the id from text, whether the divider
 * shows, and an optional change callback.
 */
package app.projects.ui;

import androidx.annotation.Nullable;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface for {@link ProjectStatusItemModel}.
 */
public interface ProjectStatusModelBuilder {

  @SuppressWarnings("unused")
  ProjectStatusModelBuilder text(CharSequence text);

  @SuppressWarnings("unused")
  ProjectStatusModelBuilder showDivider(boolean showDivider);

  @SuppressWarnings("unused")
  ProjectStatusModelBuilder onChange(@Nullable Function1 onChange);
}

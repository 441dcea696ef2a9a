/*
 * Chainable setter contract for ProjectActivityFilterItemModel: the id from text, a nullable
 * report filter, an int passed as labelId, and the click callback. Each method returns the builder
 * for further calls.
 */
package app.projects.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.activity.ReportFilter;
import kotlin.jvm.functions.Function0;

/**
 * A builder interface for {@link ProjectActivityFilterItemModel}.
 */
public interface ProjectActivityFilterModelBuilder {

  @SuppressWarnings("unused")
  ProjectActivityFilterModelBuilder id(CharSequence text);

  @SuppressWarnings("unused")
  ProjectActivityFilterModelBuilder filter(@Nullable ReportFilter filter);

  @SuppressWarnings("unused")
  ProjectActivityFilterModelBuilder labelId(int labelId);

  @SuppressWarnings("unused")
  ProjectActivityFilterModelBuilder onClick(@NonNull Function0 onClick);
}

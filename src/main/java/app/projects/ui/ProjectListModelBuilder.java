/*
 * Chainable setter contract for a project list row. It sets the bind, select, long-click and
 * toggle callbacks, an id from text, and a ProjectActivity sort option, and each method returns
 * the builder.
 */
package app.projects.ui;

import app.activity.ProjectActivity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A builder interface for a project list item model.
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public interface ProjectListModelBuilder {

  ProjectListModelBuilder onBind(Function2 onBind);

  ProjectListModelBuilder onSelect(Function1 onSelect);

  ProjectListModelBuilder text(CharSequence text);

  ProjectListModelBuilder onLongClick(Function1 onLongClick);

  ProjectListModelBuilder onToggle(Function1 onToggle);

  ProjectListModelBuilder sortOption(ProjectActivity sortOption);
}

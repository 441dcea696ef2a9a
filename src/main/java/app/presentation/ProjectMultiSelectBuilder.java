/*
 * Fluent setters for a project list item. Each returns the builder, so calls can be chained.
 */
package app.presentation;

import app.model.ProjectInfo;

import kotlin.jvm.functions.Function1;

public interface ProjectMultiSelectBuilder {

    ProjectMultiSelectBuilder setQuery(CharSequence query);

    ProjectMultiSelectBuilder setOnClick(Function1 onClick);

    ProjectMultiSelectBuilder setProject(ProjectInfo project);

    ProjectMultiSelectBuilder setSelectable(boolean selectable);
}

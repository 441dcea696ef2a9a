/*
 * Fluent setters for a list item's text and its no-argument click callback.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function0;

public interface ProjectListItemModelBuilder {

  ProjectListItemModelBuilder setText(CharSequence text);

  ProjectListItemModelBuilder setOnClickListener(
      Function0 onClick);
}

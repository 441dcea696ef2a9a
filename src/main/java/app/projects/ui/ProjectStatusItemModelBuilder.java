/*
 * Fluent setters for a status item: text, an int count and a two-argument bind callback.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function2;

public interface ProjectStatusItemModelBuilder {

  ProjectStatusItemModelBuilder setText(CharSequence text);

  ProjectStatusItemModelBuilder setCount(
      int count);

  ProjectStatusItemModelBuilder setOnBindListener(
      Function2 onBind);
}

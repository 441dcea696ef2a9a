/*
 * Fluent setters for a team members row: text, count, a managers flag and a two-argument callback,
 * each returning the builder.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function2;

public interface ProjectTeamMembersItemModelBuilder {

  ProjectTeamMembersItemModelBuilder setText(CharSequence text);

  ProjectTeamMembersItemModelBuilder count(
      int count);

  ProjectTeamMembersItemModelBuilder setManagers(
      boolean isManagers);

  ProjectTeamMembersItemModelBuilder setOnBindListener(
      Function2 onBind);
}

/*
 * Chained setter contract for a selectable row: id source, selection callback, selection flag and
 * an end validator of type ProjectHoursAccess.
 */
package app.forms;

import app.access.ProjectHoursAccess;
import kotlin.jvm.functions.Function1;

public interface ProjectAccessSelectableItemModelBuilder {
  ProjectAccessSelectableItemModelBuilder setTextSequence(CharSequence textSequence);

  ProjectAccessSelectableItemModelBuilder setOnSelectionChanged(Function1 onSelectionChanged);

  ProjectAccessSelectableItemModelBuilder setSelected(boolean isSelected);

  ProjectAccessSelectableItemModelBuilder setEndValidator(ProjectHoursAccess endValidator);
}

/*
 * Chained setter contract for a selectable row: selection callback, selection flag and id source.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public interface ManagerSettingsProjectAccessAllowedItemModelBuilder {
  ManagerSettingsProjectAccessAllowedItemModelBuilder setOnSelectionChanged(
      Function1 onSelectionChanged);

  ManagerSettingsProjectAccessAllowedItemModelBuilder isSelected(boolean isSelected);

  ManagerSettingsProjectAccessAllowedItemModelBuilder setTextSequence(
      CharSequence textSequence);
}

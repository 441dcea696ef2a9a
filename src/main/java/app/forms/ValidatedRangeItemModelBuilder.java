/*
 * Chained setter contract for a range row: a ProjectAccessLevel start validator, id source,
 * two-argument date callback and a ProjectHoursAccess end validator.
 */
package app.forms;

import app.access.ProjectAccessLevel;
import app.access.ProjectHoursAccess;
import kotlin.jvm.functions.Function2;

public interface ValidatedRangeItemModelBuilder {
  ValidatedRangeItemModelBuilder setStartValidator(ProjectAccessLevel startValidator);

  ValidatedRangeItemModelBuilder setTextSequence(CharSequence textSequence);

  ValidatedRangeItemModelBuilder setOnDateChanged(Function2 onDateChanged);

  ValidatedRangeItemModelBuilder setEndValidator(ProjectHoursAccess hoursAccess);
}

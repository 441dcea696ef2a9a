/*
 * Maps each BreakType constant to the ChangeKind constant of the same name.
 */
package app.timesummary.changes;

import kotlin.NoWhenBranchMatchedException;

import app.timesummary.data.BreakType;
import timecard.changes.ChangeKind;

public abstract class ChangeTypeMapper {
  public static final ChangeKind mapChangeType(BreakType breakType) {
    return toChangeType(breakType);
  }

  private static final ChangeKind toChangeType(BreakType breakType) {
    // A BreakType without a case throws NoWhenBranchMatchedException, and a null throws
    // NullPointerException.
    switch (breakType) {
      case Changed: return ChangeKind.Changed;
      case Deleted: return ChangeKind.Deleted;
      case Added: return ChangeKind.Added;
      default: throw new NoWhenBranchMatchedException();
    }
  }
}

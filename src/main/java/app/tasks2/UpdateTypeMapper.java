/*
 * Converts a task update type into the string "this" or "all_future" through a switch table that
 * maps enum ordinals to branch numbers and is built once when WhenMappings loads.
 */
package app.tasks2;

import recurrence.TaskMutation;

import kotlin.NoWhenBranchMatchedException;

public abstract class UpdateTypeMapper {
  public static final String updateTypeString(TaskMutation.UpdateTask.UpdateType $this$updateTypeString) {
    int branch;
    // A null type gets branch -1, which shares the "all_future" result with THIS_AND_FUTURE_TASKS.
    if ($this$updateTypeString == null) {
      branch = -1;
    } else {
      branch = WhenMappings.$EnumSwitchMapping$0[$this$updateTypeString.ordinal()];
    }
    String result;
    switch(branch) {
    case 1:
      result = "this";
      break;
    case -1:
    case 2:
      result = "all_future";
      break;
    // Reached when an ordinal maps to 0, meaning an enum constant not listed in WhenMappings.
    default:
      throw new NoWhenBranchMatchedException();
    }

    return result;
  }

  // Maps enum ordinals to the branch numbers used above.
  public abstract static class WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
      int[] mapping = new int[TaskMutation.UpdateTask.UpdateType.values().length];
      // Each entry is guarded so a constant absent at run time leaves its slot at 0 instead of
      // failing class initialization.
      try {
        mapping[TaskMutation.UpdateTask.UpdateType.THIS_TASK_ONLY.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
        mapping[TaskMutation.UpdateTask.UpdateType.THIS_AND_FUTURE_TASKS.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {}
      $EnumSwitchMapping$0 = mapping;
    }
  }
}

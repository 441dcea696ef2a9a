package app.rulegroup.models;

import app.auth.model.Marker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Validation errors of a rule group.
 *
 */
public enum RuleGroupValidationError implements Marker {
    /**
     * Declaration order sets ordinal() and the order of values() and getEntries(). Reordering
     * changes both.
     */
    NameRequired,
    EmployeeRequired,
    FirstMealBreakDurationRequired,
    FirstMealBreakMinimumWorkTimeRequired,
    SecondMealBreakDurationRequired,
    SecondMealBreakMinimumWorkTimeRequired,
    SecondMealBreakMinimumWorkTimeAfterFirstBreakMinimumWorkTimeRequiredRequired,
    AutomatedClockInCannotBeUsedWithClockInPhoto;

    /**
     * Returns a list containing all elements of this enum entries class.
     */
    public static EnumEntries<RuleGroupValidationError> getEntries() {
        // Returns the same list instance on every call.
        return ENTRIES;
    }

    private static final EnumEntries ENTRIES;

    static {
        // Enum constants are created before this block runs, so values() here already holds every
        // entry.
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}

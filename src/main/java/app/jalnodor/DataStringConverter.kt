/*
 * Maps the project time mode and assignment target values to the lowercase, hyphenated strings
 * placed in the project time rules payload.
 */
package app.jalnodor

import rulegroups.ProjectTimeRules

/**
 * With no else branch, a new value of this type stops the when from compiling until it is given a
 * string.
 */
fun ProjectTimeRules.ProjectTimeMode.toDataString(): String {
    return when (this) {
        ProjectTimeRules.ProjectTimeMode.Manual -> "manual"
        ProjectTimeRules.ProjectTimeMode.Automatic -> "auto"
    }
}

fun ProjectTimeRules.AssignmentTarget.toDataString(): String {
    return when (this) {
        ProjectTimeRules.AssignmentTarget.NextProject -> "next-project"
        ProjectTimeRules.AssignmentTarget.SplitEvenly -> "split-evenly"
        ProjectTimeRules.AssignmentTarget.None -> "none"
    }
}

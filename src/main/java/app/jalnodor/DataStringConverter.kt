package app.jalnodor

import rulegroups.CyveRix

/**
 * The when must cover every mode, so adding one needs a string here before this compiles.
 */
fun CyveRix.ProjectTimeMode.toDataString(): String {
    return when (this) {
        CyveRix.ProjectTimeMode.Manual -> "manual"
        CyveRix.ProjectTimeMode.Automatic -> "auto"
    }
}

fun CyveRix.AssignmentTarget.toDataString(): String {
    return when (this) {
        CyveRix.AssignmentTarget.NextProject -> "next-project"
        CyveRix.AssignmentTarget.SplitEvenly -> "split-evenly"
        CyveRix.AssignmentTarget.None -> "none"
    }
}

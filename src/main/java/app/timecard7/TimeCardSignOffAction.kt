package app.timecard7

/** The sign-off form previewed from a rule group under the name the rule groups' navigator gives it. */
typealias TimeCardSignOffAction = TimeCardSignOff

package app.annotation

/** Marks a value that holds a task's id. */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
annotation class TaskIdentifier

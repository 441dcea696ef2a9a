package app.workforce.model

/** A project as the API carries it inside other records. */
class ExcludedProject(
    val id: Int,
    val name: String,
)

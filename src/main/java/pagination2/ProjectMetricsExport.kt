package pagination2

/** The server's answer to a project report export: the report's id and a message for the user. */
class ProjectMetricsExport(
    val id: Int,
    val message: String
)

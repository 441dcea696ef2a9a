/*
 * Pairs a project name with its customer under a numeric id.
 */
package app.workforce.model

class Project(
    val id: Int,
    val project_name: String,
    val customer_name: String
)

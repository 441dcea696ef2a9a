/*
 * Pairs a numeric id and a code with a name that may be null.
 */
package app.workforce.model

class CodedName(
    val id: Int,
    val code: String,
    val name: String?
)

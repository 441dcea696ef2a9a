/*
 * Names a jurisdiction and its state; remuneration data uses it as the overtime rule.
 */
package app.workforce.model

class Jurisdiction(
    val id: Int,
    val name: String,
    val state: String
)

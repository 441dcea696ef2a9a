package app.navigation.di

class NavArgument(
    val name: String,
    private val type: NavType,
    private val defaultValue: Any?
) {

    init {
        require(name.isNotEmpty()) { "Param name cannot be empty" }
    }

    fun parseValueOrDefault(stringValue: String?): Any? {
        // The parsed value comes back when one is given,
        // otherwise the default.
        return stringValue?.let { type.parseValue(it) } ?: defaultValue
    }

}

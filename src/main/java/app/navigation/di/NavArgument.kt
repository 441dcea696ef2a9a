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
        // Only a parsed value that equals the default, or any value when there is no default,
        // comes back. Everything else gives null.
        return stringValue?.let { type.parseValue(it) }?.takeIf {
            defaultValue == null || defaultValue == it
        }
    }

}

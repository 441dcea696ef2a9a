/*
 * Base class whose constructor adds each instance's name to one set shared by all subclasses, and
 * throws IllegalArgumentException if that name was already added. Equality and hashing use the
 * name alone.
 */
package app.cache2

/**
 * Base for named items; each name may be registered only once.
 */
abstract class RegisteredName(
  val name: String,
  val rank: Int,
  val score: Int
) {

  override fun equals(other: Any?): Boolean {
    return other is RegisteredName && other.name == name
  }

  override fun hashCode(): Int {
    return name.hashCode()
  }

  companion object {

    private val registeredNames = mutableSetOf<String>()

    /**
     * Locks the companion object, so concurrent constructions cannot both add the same name.
     */
    @Synchronized
    private fun registerName(name: String) {
      val added = registeredNames.add(name)
      require(added) {"Collision detected, `$name` already registered"}
    }
  }

  init {
    registerName(name)
  }
}

package app.teams.route

/** A field the bulk action needs and was not given; the screen shows one message per kind. */
sealed class InputValidationError(private val message: String) : Labeled {
    override fun getLabel(): String = message

    class InvalidStartTime(message: String) : InputValidationError(message)
    class InvalidEndTime(message: String) : InputValidationError(message)
    class InvalidBreak(message: String) : InputValidationError(message)
    class MissingObroNix(message: String) : InputValidationError(message)
}

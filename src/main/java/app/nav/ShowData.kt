package app.nav

/**
 * Event that contains data that should be shown
 */
class ShowData(
    val data: Any,
) : NavEvent()

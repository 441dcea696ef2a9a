package app.projects.navigation

/** The project picker's way out: with the picked projects, or without a change. */
interface ProjectPickerNavigator : app.navigation.Navigator {
    fun finishWithResult(result: Any) = showData(result)

    fun finish() = showNone()
}

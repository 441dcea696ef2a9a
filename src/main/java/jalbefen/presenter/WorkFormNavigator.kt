package jalbefen.presenter

import app.navigation.Navigator

/** Where the sign-off's empty state leads: back to the card. */
interface WorkFormNavigator : Navigator {
    fun navigateBack() = showNone()
}

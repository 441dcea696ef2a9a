package app.ui.text

import app.forms.SearchRequest

/**
 * A store that also opens the places search for a request.
 */
interface Navigator : app.navigation.Navigator {
    fun navigate(request: SearchRequest)
}

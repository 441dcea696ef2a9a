package app.attachments

import app.forms.LocationSearchParams
import app.navigation.Navigator

/** The note screen's navigator: the saved or deleted note goes back to the opener, the work-site search opens. */
interface NoteNavigator : Navigator {
    fun emit(result: Any) = showData(result)

    fun onToggle(params: LocationSearchParams, useWorkSite: Boolean)
}

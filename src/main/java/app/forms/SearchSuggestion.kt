/*
 * Gives search results one parcelable shape with title, subtitle and detail text, built either
 * from a place prediction or from a work-site project.
 */
package app.forms

import android.os.Parcelable
import app.model.PlacePrediction
import app.model.WorkSiteProject
import app.ui.helpers.toKey
import kotlinx.parcelize.Parcelize

sealed class SearchSuggestion : Parcelable {

    @Parcelize
    data class FromPlacePrediction(val prediction: PlacePrediction) : SearchSuggestion() {
        /**
         * A place prediction's title is its placeId and its detail is its name. Its subtitle is
         * always empty.
         */
        override val title: String
            get() = prediction.placeId
        override val subtitle: String
            get() = ""
        override val detail: String
            get() = prediction.name
    }

    @Parcelize
    data class FromWorkSiteProject(val workSiteProject: WorkSiteProject) : SearchSuggestion() {
        override val title: String
            get() = workSiteProject.toKey()
        override val subtitle: String
            get() = workSiteProject.projectInfo.name
        override val detail: String
            get() = workSiteProject.workSite.name
    }

    abstract val title: String
    abstract val subtitle: String
    abstract val detail: String
}

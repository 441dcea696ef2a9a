/*
 * A search request of a given mode and query that turns a picked PlacePrediction into a
 * SearchSuggestion. It is parcelled as the mode's enum name followed by the query string.
 */
package app.forms

import android.os.Parcel
import android.os.Parcelable
import app.auth.model.ResultHolder
import app.model.PlacePrediction
import app.model.SearchMode

class SearchRequest(val searchType: SearchMode = SearchMode.AddressSearch, private val query: String = "") : ResultHolder() {

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(searchType.name)
    dest.writeString(query)
  }

  /**
   * Only a PlacePrediction is wrapped as SearchSuggestion.FromPlacePrediction; any other data
   * gives null.
   */
  override fun transform(data: Any) =
      when (data) {
        is PlacePrediction -> SearchSuggestion.FromPlacePrediction(data)
        else -> null
      }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<SearchRequest> = object : Parcelable.Creator<SearchRequest> {
      override fun createFromParcel(parcel: Parcel): SearchRequest {
        // The fields are read in write order. valueOf throws for an unknown mode name, and the
        // String casts throw if a null string is read.
        return SearchRequest(SearchMode.valueOf(parcel.readString() as String), parcel.readString() as String)
      }

      override fun newArray(size: Int) = arrayOfNulls<SearchRequest>(size)
    }
  }
}

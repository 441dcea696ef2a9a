package app.notes2

import app.model.PlacePredictionsPage
import app.note.model.ResolvedLocation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.NoSuchElementException

/**
 * Maps first place information of a [PlacePredictionsPage] result
 * If result is empty, this will notify an error
 */
internal object FirstPlaceMapper : Function<PlacePredictionsPage, SingleSource<ResolvedLocation>> {
    override fun apply(placePredictionsPage: PlacePredictionsPage): SingleSource<ResolvedLocation> {
        // Only the first prediction is used. An empty page takes the NoSuchElementException branch
        // instead of reading data[0].
        return if (placePredictionsPage.data.isEmpty()) {
            Single.error(NoSuchElementException("Photo/s location cannot be retrieved"))
        } else {
            Single.just(ResolvedLocation.Place(placePredictionsPage.data[0]))
        }
    }
}

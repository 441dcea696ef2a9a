package app.notes2

import app.model.PlacePredictionsPage
import app.note.model.ResolvedLocation
import gj.v_2
import gj.z_2
import jj.i_2
import java.util.NoSuchElementException

/**
 * Maps first place information of a [PlacePredictionsPage] result
 * If result is empty, this will notify an error
 */
internal object FirstPlaceMapper : i_2<PlacePredictionsPage, z_2<ResolvedLocation>> {
    override fun apply(placePredictionsPage: PlacePredictionsPage): z_2<ResolvedLocation> {
        // Only the first prediction is used. An empty page takes the NoSuchElementException branch
        // instead of reading data[0].
        return if (placePredictionsPage.data.isEmpty()) {
            v_2.j(NoSuchElementException("Photo/s location cannot be retrieved"))
        } else {
            v_2.q(ResolvedLocation.Place(placePredictionsPage.data[0]))
        }
    }
}

/*
 * Supplies Google Maps info-window contents that show a marker's title in one text view inside the
 * default window frame.
 */
package app.route.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.common.setTextOrHide
import app.ui.binding.SingleTextBinding5
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class InfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun getInfoContents(marker: Marker): View? {
        // When the title is null, no view is inflated and null is returned.
        val text = marker.title ?: return null
        val view = SingleTextBinding5.inflate(LayoutInflater.from(context))
        view.text.setTextOrHide(text)
        return view.root
    }

    /**
     * Returning null makes the map draw its standard frame around the view built by
     * getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View? = null

}

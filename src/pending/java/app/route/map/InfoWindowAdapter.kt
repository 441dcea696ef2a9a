package app.route.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.common.setTextOrHide
import app.ui.binding.SingleTextBinding5
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class InfoWindowAdapter(private val context: Context) : GoogleMap.InfoWindowAdapter {

    override fun h(marker: Marker): View? {
        // When d() gives null, no view is inflated and null is returned.
        val text = marker.d() ?: return null
        val view = SingleTextBinding5.inflate(LayoutInflater.from(context))
        view.titleView.setTextOrHide(text)
        return view.root
    }

    override fun c(marker: Marker): View? = null

}

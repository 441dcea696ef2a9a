// Stand-in for the Mapbox Maps SDK for Android (com.mapbox.maps:android), which no registry serves and whose renderer
// (native, OpenGL) can't run here: the map view with its style, and the plugins the app calls (location puck,
// scale bar, viewport). It keeps what the app sets (the puck, the pulsing, the viewport's state) and draws nothing.
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin
import com.mapbox.maps.plugin.viewport.ViewportPlugin

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val mapboxMap = MapboxMap()
    internal val locationPlugin = LocationComponentPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val viewportPlugin = ViewportPlugin()
}

class MapboxMap internal constructor() {
    private val style = Style()

    /** The style has no layers of its own here, so it is loaded at once. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) = onStyleLoaded.onStyleLoaded(style)
}

class Style internal constructor() {
    private val layers = mutableListOf<StyleObjectInfo>()

    val styleLayers: List<StyleObjectInfo> get() = layers.toList()

    fun removeStyleLayer(layerId: String): Boolean = layers.removeAll { it.id == layerId }

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }
}

class StyleObjectInfo(val id: String, val type: String)

class ImageHolder private constructor(val drawableId: Int?) {
    companion object {
        @JvmStatic
        fun from(drawableId: Int) = ImageHolder(drawableId)
    }
}

// Stand-in for GeoJSON's Point and Geometry (com.mapbox.geojson, of Mapbox's Java SDK), the members the Mapbox map
// stand-in (com.mapbox.maps) takes: the Maps SDK that uses them is served by no registry.
package com.mapbox.geojson

interface Geometry {
    fun type(): String
}

class Point private constructor(private val longitude: Double, private val latitude: Double) : Geometry {
    override fun type() = "Point"
    fun longitude() = longitude
    fun latitude() = latitude

    companion object {
        @JvmStatic
        fun fromLngLat(longitude: Double, latitude: Double) = Point(longitude, latitude)
    }
}

/*
 * An unchecked exception that carries a radius as a Float.
 */
package com.elvotec.crew.features.projects.presentation.geofences

class OverlappingRadiusError(val radius: Float) : RuntimeException()

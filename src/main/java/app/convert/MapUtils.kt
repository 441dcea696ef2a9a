/*
 * Extension helpers that turn a drawable resource into a map marker bitmap descriptor and a
 * coordinate model into a LatLng.
 */
package app.convert

import android.content.Context
import androidx.annotation.DrawableRes
import app.common.drawableToBitmap
import app.model.LatLongCoordinate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

fun Context.createBitmapDescriptor(@DrawableRes resId: Int, w: Int = 0, h: Int = 0)
      : BitmapDescriptor? {
  // Returns null without calling the factory when the drawable cannot be turned into a bitmap.
  return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(this, resId, w, h) ?: return null)
}

fun LatLongCoordinate.toLatLng() = LatLng(lat, lng)

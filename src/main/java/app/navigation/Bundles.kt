package app.navigation

import android.os.Parcelable
import com.airbnb.mvrx.asMavericksArgs

/** A destination's argument as fragment arguments, under the key Mavericks reads them from. */
fun Parcelable.toBundle() = asMavericksArgs()

/*
 * Each getFragment call builds a new fragment from the factory and sets its arguments to the
 * optional parcelable wrapped as Mavericks args.
 */
package app.auth.model

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.asMavericksArgs

abstract class BaseFragmentProvider(
        private val factory: () -> Fragment,
        private val args: Parcelable? = null
) : FragmentProvider {
    override fun getFragment(): Fragment = factory().apply {
        arguments = args?.asMavericksArgs()
    }
}

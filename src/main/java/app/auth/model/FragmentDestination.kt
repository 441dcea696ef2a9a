/*
 * Describes a fragment to open, with an optional argument and a back stack flag, and creates the
 * fragment on demand through BaseFragment.newInstance. A Serializable argument is wrapped in a
 * private Parcelable holder so both kinds fit the one args field, and getFragment unwraps it again
 * before creating the fragment.
 */
package app.auth.model

import android.os.Parcel
import android.os.Parcelable
import com.elvotec.core.presentation.mvvm.BaseFragment
import java.io.Serializable
import kotlin.reflect.KClass

abstract class FragmentDestination(
    val fragmentClass: KClass<out BaseFragment<*>>,
    private val args: Parcelable? = null,
    val addToBackStack: Boolean = true
) : FragmentProvider {
    /**
     * A null serializable becomes null args, the same as passing no argument.
     */
    constructor(fragmentClass: KClass<out BaseFragment<*>>, serializable: Serializable?, addToBackStack: Boolean = true) : this(fragmentClass, serializable?.let { SerializableParcel(it) }, addToBackStack)

    override fun getFragment(): BaseFragment<*> = args.let {
            when (it) {
                is SerializableParcel -> BaseFragment.newInstance(fragmentClass, it.value)
                else -> BaseFragment.newInstance(fragmentClass, it)
            }
        }

    // Carries a Serializable argument in place of a Parcelable one; nothing is written to a parcel
    private class SerializableParcel(val value: Serializable) : Parcelable {
        override fun writeToParcel(dest: Parcel, flags: Int) {
        }

        override fun describeContents() = 0
    }
}

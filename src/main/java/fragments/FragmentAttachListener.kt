package fragments

import androidx.fragment.app.Fragment

/**
 * An activity that is told of each screen whose view was created.
 */
interface FragmentAttachListener {
    fun onFragmentAttached(childFragment: Fragment)
}

/*
 * Shows and hides a full-screen loading dialog fragment, tracked by a fixed tag in the given
 * FragmentManager. `show()` passes a string resource id through the fragment arguments and does
 * nothing if a fragment with that tag already exists. `hide()` dismisses the fragment only when
 * the tagged fragment is a `LoaderFragment`.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.ui.binding.LoaderBinding

class LoaderComponent(private val fragmentManager: FragmentManager, private val tag: String) : ChoiceMarker
{
    companion object
    {
        private const val LOADING_TEXT = "LoaderComponent.LOADING_TEXT"
    }

    fun show(@StringRes loadingText: Int)
    {
        val loaderFragment = fragmentManager.findFragmentByTag(tag)
        if (loaderFragment != null)
            return

        val fragment = LoaderFragment()
        fragment.arguments = Bundle().apply {
            putInt(LOADING_TEXT, loadingText)
        }
        fragment.show(fragmentManager, tag)
    }

    fun hide()
    {
        val loaderFragment = fragmentManager.findFragmentByTag(tag)
        if (loaderFragment !is LoaderFragment)
            return

        loaderFragment.dismiss()
    }

    class LoaderFragment : DialogFragment()
    {
        private lateinit var binding: LoaderBinding

        override fun onCreate(savedInstanceState: Bundle?)
        {
            super.onCreate(savedInstanceState)
            // Back presses and outside taps cannot close the dialog; only `hide()` dismisses it.
            isCancelable = false
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
        {
            binding = LoaderBinding.inflate(inflater, container, false)
            return binding.root
        }

        override fun onStart()
        {
            super.onStart()
            // Sizing happens here because the dialog window exists by `onStart`; the transparent
            // background leaves the loader layout in charge of its own look.
            dialog?.window?.apply {
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?)
        {
            super.onViewCreated(view, savedInstanceState)
            // Missing arguments or an id of 0 clear the label instead of passing an invalid
            // resource id to `setText`.
            val loadingText = arguments?.getInt(LOADING_TEXT, 0) ?: 0
            if (loadingText != 0)
                binding.loadingText.setText(loadingText)
            else
                binding.loadingText.setText("")
        }
    }
}

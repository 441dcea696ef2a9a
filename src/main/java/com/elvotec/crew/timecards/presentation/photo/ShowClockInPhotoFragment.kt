/*
 * Shows one image downloaded from the URI in the fragment arguments, with a progress indicator
 * while it loads. onViewCreated reads the arguments once. It then builds a Coil request for that
 * URI and enqueues it on the view model's image loader. An anonymous target switches the indicator
 * and the image view as the load starts, succeeds or fails. A failed load offers a refresh action
 * that resets view model state and repeats the same request, and toolbar navigation clicks go
 * back.
 */
package com.elvotec.crew.timecards.presentation.photo

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import app.common.navigationClicks
import app.common.showSnackBar
import com.airbnb.mvrx.fragmentViewModel
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import app.ui.binding.ProgressImageBinding as ClockInPhotoViewFragmentBinding
import kotlinx.parcelize.Parcelize
import coil.request.ImageRequest
import coil.target.Target as d_2

class ShowClockInPhotoFragment :
    BaseFragment<ClockInPhotoViewFragmentBinding>(ClockInPhotoViewFragmentBinding::inflate) {

    private val viewModel: ShowClockInPhotoViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads Args from the key Mavericks uses for fragment arguments. It uses the typed
        // getParcelable on API 33 and up and the deprecated form below that, and the !! throws if
        // the arguments or that entry are missing.
        val args = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("mavericks:arg", Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Args>("mavericks:arg")
            }
        }!!
        val loadedDrawableCallback = object : d_2 {
            override fun onStart(placeholder: Drawable?) {
                binding.progressIndicator.isVisible = true
            }

            override fun onSuccess(result: Drawable) {
                binding.imageView.isVisible = true
                binding.progressIndicator.isVisible = false
                binding.imageView.setImageDrawable(result)
            }

            override fun onError(error: Drawable?) {
                // The refresh action calls resetState on the view model and requests the image again.
                val target: d_2 = this
                showSnackBar(-2) {
                    it.setText(R.string.error_refresh_offline)
                    it.setAction(R.string.action_refresh) {
                        viewModel.resetState()
                        ImageRequest.Builder(requireContext())
                            .data(args.downloadUrl)
                            .target(target)
                            .build()
                            .also(viewModel.imageLoader::enqueue)
                    }
                }
                // Only the indicator is hidden here, and the image view keeps whatever visibility
                // it had.
                binding.progressIndicator.isVisible = false
            }

        }
        // This is the first load: enqueue returns at once and the result arrives through the
        // target above.
        ImageRequest.Builder(requireContext())
            .data(args.downloadUrl)
            .target(loadedDrawableCallback)
            .build()
            .also(viewModel.imageLoader::enqueue)

        disposables.add(
            binding.toolbar.navigationClicks()
                .subscribe { requireActivity().onBackPressed() }
        )
    }

    /*-------------------------------- NO-OP --------------------------------*/

    override fun invalidate() {}

    /*-------------------------------- ARGUMENTS --------------------------------*/

    @Parcelize
    data class Args(val downloadUrl: Uri) : Parcelable
}

package selfie.nav

import com.elvotec.crew.features.mivero.presentation.auth.SelfieCaptureFragment
import app.auth.model.FragmentDestination

/**
 * Opens SelfieCaptureFragment, passing only the fragment class.
 */
class SelfieCaptureDestination : FragmentDestination(SelfieCaptureFragment::class)

package selfie.nav

import com.elvotec.crew.features.mivero.presentation.auth.MiveRoFragment
import app.auth.model.FragmentDestination

/**
 * Opens MiveRoFragment, passing only the fragment class.
 */
class MiveRoDestination : FragmentDestination(MiveRoFragment::class)

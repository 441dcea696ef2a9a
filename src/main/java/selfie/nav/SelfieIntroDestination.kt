/*
 * Points a fragment destination at SelfieIntroFragment for navigation.
 */
package selfie.nav

import com.elvotec.crew.features.mivero.presentation.intro.SelfieIntroFragment
import app.auth.model.FragmentDestination

class SelfieIntroDestination : FragmentDestination(SelfieIntroFragment::class)

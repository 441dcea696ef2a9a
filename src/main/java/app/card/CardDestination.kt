package app.card

import app.auth.model.FragmentDestination
import com.elvotec.crew.app.presentation.main.MoreNavOptionsFragment

/**
 * The Card tab's destination. No role is offered the tab ([app.nav.BottomNavTab.buildTabs]) and no
 * card screen exists, so it opens the options list with no option.
 */
object CardDestination : FragmentDestination(MoreNavOptionsFragment::class)

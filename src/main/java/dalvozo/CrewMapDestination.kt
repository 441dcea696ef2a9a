/*
 * Binds a navigation destination object to the crew map fragment class.
 */
package dalvozo

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.crew.presentation.map.CrewMapFragment

internal object CrewMapDestination : FragmentDestination(CrewMapFragment::class)

/*
 * Destination for CredentialsFragment that passes the CredentialsCheck to FragmentDestination
 * together with the fragment class.
 */
package auth

import app.access.CredentialsCheck
import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.credentials.CredentialsFragment

class CredentialsScreen(
    credentialsCheck: CredentialsCheck
) : FragmentDestination(CredentialsFragment::class, credentialsCheck)

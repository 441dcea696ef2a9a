/*
 * Navigation destination for AccountNotFoundFragment, built from the fragment class alone.
 */
package auth

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.auth.presentation.login.AccountNotFoundFragment

object AccountNotFoundScreen : FragmentDestination(AccountNotFoundFragment::class)

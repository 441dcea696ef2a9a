package app.core.links

import com.elvotec.crew.R

/** Help pages the app opens in the browser, as string resources. */
object ExternalLinks {
    val SETTINGS = R.string.team_actions_help_url
}

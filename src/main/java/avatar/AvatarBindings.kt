package avatar

import android.view.View
import app.access.PersonalDetails
import app.ui.binding.IncludeIconLabelBinding
import com.bumptech.glide.RequestManager

/**
 * Shows a person on an avatar tile: the photo when there is one, otherwise the initials.
 */
fun IncludeIconLabelBinding.bind(loader: RequestManager, person: PersonalDetails) {
    val photoUrl = person.photoUrl
    titleText.text = if (photoUrl.isNullOrEmpty()) AvatarHelper.initials(person) else ""
    if (photoUrl.isNullOrEmpty()) loader.clear(iconImage) else loader.load(photoUrl).into(iconImage)
    root.visibility = View.VISIBLE
}

object AvatarHelper {

    fun loadAvatar(tile: IncludeIconLabelBinding, loader: RequestManager, person: PersonalDetails) = tile.bind(loader, person)

    /** The first letters of the first and last names, e.g. "Ada Lovelace" gives "AL". */
    fun initials(person: PersonalDetails): String =
        listOf(person.firstName, person.lastName).mapNotNull { it.firstOrNull()?.uppercaseChar() }.joinToString("")
}

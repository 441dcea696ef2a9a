package forms

import app.forms.ProfileEmailItemModel
import app.forms.ProfileFirstAndLastNameItemModel
import app.forms.ProfileMobileNumberItemModel
import app.forms.ProfileOptionalMobileNumberItemModel
import com.airbnb.epoxy.ModelCollector

/** The member profile rows' builders, each adding its model to the list being built. */
inline fun ModelCollector.profileNameItem(init: ProfileFirstAndLastNameItemModel.() -> Unit) = add(ProfileFirstAndLastNameItemModel().apply(init))

inline fun ModelCollector.profileEmailItem(init: ProfileEmailItemModel.() -> Unit) = add(ProfileEmailItemModel().apply(init))

inline fun ModelCollector.profileMobileItem(init: ProfileMobileNumberItemModel.() -> Unit) = add(ProfileMobileNumberItemModel().apply(init))

inline fun ModelCollector.profileOptionalMobileItem(init: ProfileOptionalMobileNumberItemModel.() -> Unit) = add(ProfileOptionalMobileNumberItemModel().apply(init))

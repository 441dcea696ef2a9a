package com.elvotec.crew.features.settings.presentation.model

import com.airbnb.epoxy.EpoxyController

/**
 * The builder functions epoxy would generate for the settings rows: each builds one row model and
 * adds it to the controller.
 */
inline fun EpoxyController.settingOption(init: SettingOptionModel.() -> Unit) {
    SettingOptionModel().apply(init).addTo(this)
}

inline fun EpoxyController.settingText(init: SettingTextModel.() -> Unit) {
    SettingTextModel().apply(init).addTo(this)
}

inline fun EpoxyController.settingTextLink(init: SettingTextLinkModel.() -> Unit) {
    SettingTextLinkModel().apply(init).addTo(this)
}

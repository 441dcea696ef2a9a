package com.elvotec.crew.features.settings.presentation.model

/**
 * Each subtype is one kind of row in the settings list.
 */
sealed class SettingsRow {

    data class GroupTitle(val group: SettingOption) : SettingsRow()

    data class Option(val option: SettingsOption) : SettingsRow()

    data class Text(val text: String) : SettingsRow()

    data class TextLink(val link: LegalLink) : SettingsRow()
}

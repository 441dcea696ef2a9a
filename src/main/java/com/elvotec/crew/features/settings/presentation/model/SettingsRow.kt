package com.elvotec.crew.features.settings.presentation.model

/**
 * These are the row kinds the settings list can show: a group title, an option entry, plain text
 * or a legal link.
 */
sealed class SettingsRow {

    data class GroupTitle(val group: SettingOption) : SettingsRow()

    data class OptionRow(val option: SettingsOption) : SettingsRow()

    data class TextRow(val text: String) : SettingsRow()

    data class TextLinkRow(val link: LegalLink) : SettingsRow()
}

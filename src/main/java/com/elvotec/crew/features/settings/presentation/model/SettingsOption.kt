/*
 * Lists every entry shown on the settings screen. Each entry pairs a label string and an icon
 * drawable with theme color attributes for the label and the icon. All entries except Logout take
 * the default primary color attributes. SettingsOptionModel reads these four values when it binds
 * a row.
 */
package com.elvotec.crew.features.settings.presentation.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elvotec.crew.R

enum class SettingsOption(
    @StringRes val labelId: Int,
    @DrawableRes val iconId: Int,
    @AttrRes val labelColorAttr: Int = R.attr.styleColorPrimary800,
    @AttrRes val iconColorAttr: Int = R.attr.styleColorPrimary300
) {
    ContactSupport(R.string.settings_contact_support_opt, R.drawable.ic_chat),
    Article(R.string.settings_help_center_opt, R.drawable.ic_help),
    ShareFeature(R.string.settings_share_feature_opt, R.drawable.ic_heart),
    ProductRoadmap(R.string.settings_product_roadmap_opt, R.drawable.ic_roadmap),

    TimeClockRules(R.string.settings_time_clock_rules_opt, R.drawable.ic_calendar_mark),
    CyveRix(R.string.settings_work_hours_rules_opt, R.drawable.ic_hours_calendar),
    Profile(R.string.settings_account_opt, R.drawable.ic_account),
    SwitchOrganization(R.string.settings_switch_organization_opt, R.drawable.ic_exchange),

    PayPeriod(R.string.settings_pay_period_opt, R.drawable.ic_pay_period),
    Company(R.string.settings_company_opt, R.drawable.ic_briefcase),
    InviteATeamMember(R.string.settings_invite_opt, R.drawable.ic_invite_plus),
    ManageTeam(R.string.settings_manage_team_opt, R.drawable.ic_team),

    /**
     * This is the only entry that overrides both color defaults, using the green attribute for
     * both the label and the icon.
     */
    Logout(
        R.string.settings_sign_out_opt,
        R.drawable.ic_logout,
        R.attr.styleColorGreen500,
        R.attr.styleColorGreen500
    )
}

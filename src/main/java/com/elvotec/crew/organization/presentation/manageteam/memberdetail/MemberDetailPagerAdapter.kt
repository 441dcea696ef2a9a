/*
 * Supplies the four member-detail pages to the pager. Each position is matched against a Tab enum
 * ordinal, and that page's fragment is created with arguments taken from the state snapshot and
 * team member passed in by MemberDetailFragment. The snapshot is fixed when the adapter is
 * constructed, so every page created later reads the same organization data.
 */
package com.elvotec.crew.organization.presentation.manageteam.memberdetail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.organization.presentation.manageteam.jobinformation.MemberJobInformationFragment
import com.elvotec.crew.organization.presentation.manageteam.jobinformation.MemberJobInformationState
import com.elvotec.crew.organization.presentation.manageteam.payotrule.MemberPayOTRulesFragment
import com.elvotec.crew.organization.presentation.manageteam.profile.MemberProfileFragment
import com.elvotec.crew.organization.presentation.manageteam.profile.MemberProfileState
import com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings.MemberRuleGroupManagerSettingsFragment
import com.elvotec.crew.organization.presentation.manageteam.rulegroupmanagersettings.MemberRuleGroupManagerSettingsState
import app.model.TeamMember

class MemberDetailPagerAdapter(
    fragment: MemberDetailFragment,
    private val state: MemberDetailState,
    private val teamMember: TeamMember
) : FragmentStateAdapter(fragment) {

    /**
     * Fixed at four, matching the four Tab ordinals handled below and the icons
     * MemberDetailFragment looks up by position.
     */
    override fun getItemCount(): Int = 4

    /**
     * A position that matches no ordinal gets an empty Fragment instead of failing.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // This page is created without arguments.
            MemberDetailState.Tab.PAY_AND_OVER_TIME_RULES.ordinal -> {
                BaseFragment.newInstance(MemberPayOTRulesFragment::class)
            }
            MemberDetailState.Tab.TIME_CLOCK_RULES.ordinal -> {
                // The non-null assertion relies on setupTabs creating the adapter only after it
                // has checked that organization is present in this same state.
                BaseFragment.newInstance(
                    MemberRuleGroupManagerSettingsFragment::class,
                    MemberRuleGroupManagerSettingsState.Args(
                        state.organization!!.organizationId,
                        teamMember
                    )
                )
            }
            MemberDetailState.Tab.JOB_INFORMATION.ordinal -> {
                BaseFragment.newInstance(
                    MemberJobInformationFragment::class,
                    MemberJobInformationState.Args(
                        state.organization!!.organizationId,
                        state.organization!!.timeZone,
                        teamMember
                    )
                )
            }
            // The profile page takes state.orgId rather than the organization's id.
            MemberDetailState.Tab.PERSONAL_DETAILS.ordinal -> {
                BaseFragment.newInstance(
                    MemberProfileFragment::class,
                    MemberProfileState.Args(
                        state.orgId,
                        teamMember
                    )
                )
            }
            else -> Fragment()
        }
    }
}

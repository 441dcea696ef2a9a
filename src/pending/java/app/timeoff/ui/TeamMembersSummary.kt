/*
 * Field row summarising a set of team members: an empty set shows an empty string, and any other
 * set shows a plural text counting its members.
 */
package app.timeoff.ui

import android.content.Context
import com.airbnb.epoxy.EpoxyAttribute

abstract class TeamMembersSummary : FieldItem(R.string.method_space_method_team, R.string.method__employees) {

  override fun formatValue(context: Context): CharSequence {
    // The size is both the plural selector and the format argument; e.g. 2 members pick the form
    // for 2.
    return if (teamMembers.isEmpty()) ""
    else context.resources.getQuantityString(R.plurals.team_members_plural, teamMembers.size, teamMembers.size)
  }

  @set:EpoxyAttribute
  lateinit var teamMembers: Set<Team.TeamMember>
}

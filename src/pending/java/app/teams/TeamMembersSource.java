package app.teams;

import teamtime.ui.ClockFilter;

import kotlin.coroutines.Continuation;

/**
 * Kotlin suspend interface seen from Java.
 */
public interface TeamMembersSource {
    Object loadMembers(Continuation continuation);

    Object teamMembers(Integer teamId, ClockFilter selection, int page, String search, int pageSize, Continuation continuation);

    abstract class TeamMembersDefaults {

        /**
         * Kotlin default-argument bridge. Each mask bit replaces one argument with its default;
         * teamId and selection are never defaulted here. Example: a mask of 0x18 gives an empty
         * search and a page size of 30, and keeps the caller's page.
         */
        public static Object fetchMembersWithDefaults(TeamMembersSource teammember, Integer teamId, ClockFilter selection,
                int page, String search, int pageSize, Continuation continuation, int mask, Object superCall) {
            // Default arguments cannot be combined with a super call on this target.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: teamMembers");
            }

            if ((mask & 4) != 0) {
                page = 1;
            }

            if ((mask & 8) != 0) {
                search = "";
            }

            if ((mask & 0x10) != 0) {
                pageSize = 30;
            }

            return teammember.teamMembers(teamId, selection, page, search, pageSize, continuation);
        }
    }
}

/*
 * Enumerates the onboarding steps that OnboardingFeature groups into per-feature checklists.
 */
package onboarding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingAction {
   SetupTracking,
   InviteManagers,
   InviteWorkers,
   SetupProjects,
   ExploreTimeReports,
   ExportTimeToPayroll,
   AddProjectTask,
   ExploreProjectHub,
   SetupPayRates,
   ExploreCostReports,
   ExportToAccounting,
   AssignTask,
   CreateSchedule,
   ExploreTaskManagement;

   /**
    * Wraps values() once at class setup, so getEntries returns the same list each time instead of
    * cloning the array.
    */
   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<OnboardingAction> getEntries() {
      return $ENTRIES;
   }
}

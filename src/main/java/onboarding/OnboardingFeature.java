/*
 * Maps each onboarding feature to the ordered list of OnboardingAction steps it offers. getActions
 * builds its list on each call. InviteManagers and InviteWorkers appear under all four features,
 * while the other steps vary.
 */
package onboarding;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingFeature {
   TimeTracking,
   CostTracking,
   Scheduling,
   MonitorProgress;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<OnboardingFeature> getEntries() {
      return $ENTRIES;
   }

   public final List<OnboardingAction> getActions() {
      List list;
      // Order differs by feature. CostTracking puts SetupProjects before the invites and returns
      // seven steps. TimeTracking lists the invites before SetupProjects and returns six.
      // Scheduling alone omits SetupTracking and returns five.
      switch (this) {
         case TimeTracking:
            list = CollectionsKt.listOf(new OnboardingAction[]{OnboardingAction.SetupTracking, OnboardingAction.InviteManagers, OnboardingAction.InviteWorkers, OnboardingAction.SetupProjects, OnboardingAction.ExploreTimeReports, OnboardingAction.ExportTimeToPayroll});
            return list;
         case CostTracking:
            list = CollectionsKt.listOf(new OnboardingAction[]{OnboardingAction.SetupTracking, OnboardingAction.SetupProjects, OnboardingAction.InviteManagers, OnboardingAction.InviteWorkers, OnboardingAction.SetupPayRates, OnboardingAction.ExploreCostReports, OnboardingAction.ExportToAccounting});
            return list;
         case Scheduling:
            list = CollectionsKt.listOf(new OnboardingAction[]{OnboardingAction.InviteManagers, OnboardingAction.InviteWorkers, OnboardingAction.AssignTask, OnboardingAction.CreateSchedule, OnboardingAction.ExploreTaskManagement});
            return list;
         case MonitorProgress:
            list = CollectionsKt.listOf(new OnboardingAction[]{OnboardingAction.SetupTracking, OnboardingAction.InviteManagers, OnboardingAction.InviteWorkers, OnboardingAction.SetupProjects, OnboardingAction.AddProjectTask, OnboardingAction.ExploreProjectHub});
            return list;
         // This branch runs only for a constant that has no case above; the four current constants
         // all return earlier.
         default:
            throw new NoWhenBranchMatchedException();
      }
   }
}

/*
 * Turns three onboarding enums into fixed lowercase snake_case strings. The public methods only
 * delegate to private switch mappers. A constant that is not listed reaches default and throws
 * NoWhenBranchMatchedException, and a null argument throws NullPointerException when the switch
 * reads it.
 */
package app.onboarding;

import kotlin.NoWhenBranchMatchedException;

import onboarding.OnboardingAction;
import onboarding.OnboardingFeature;
import onboarding.SupportOption;

public abstract class FeatureKeys {
  public static final String onboardingStepKey(OnboardingAction action) {
    return toOnboardingStepKey(action);
  }

  public static final String channelKey(SupportOption option) {
    return toChannelKey(option);
  }

  public static final String featureKey(OnboardingFeature feature) {
    return toFeatureKey(feature);
  }

  private static final String toOnboardingStepKey(OnboardingAction action) {
    // Most keys follow the constant name, but not all: AddProjectTask becomes the plural
    // add_project_tasks.
    switch (action) {
      case SetupTracking: return "setup_tracking";
      case InviteManagers: return "invite_managers";
      case InviteWorkers: return "invite_workers";
      case SetupProjects: return "setup_projects";
      case ExploreTimeReports: return "explore_time_reports";
      case ExportTimeToPayroll: return "export_time_to_payroll";
      case AddProjectTask: return "add_project_tasks";
      case ExploreProjectHub: return "explore_project_hub";
      case SetupPayRates: return "setup_pay_rates";
      case ExploreCostReports: return "explore_cost_reports";
      case ExportToAccounting: return "export_to_accounting";
      case AssignTask: return "assign_task";
      case CreateSchedule: return "create_schedule";
      case ExploreTaskManagement: return "explore_task_management";
      default: throw new NoWhenBranchMatchedException();
    }
  }

  private static final String toChannelKey(SupportOption option) {
    // Article maps to the plural articles, while the other three match their constant names.
    switch (option) {
      case Call: return "call";
      case Chat: return "chat";
      case Demo: return "demo";
      case Article: return "articles";
      default: throw new NoWhenBranchMatchedException();
    }
  }

  private static final String toFeatureKey(OnboardingFeature feature) {
    // Scheduling gives scheduling_tasks and MonitorProgress gives monitoring_project_progress, so
    // these keys cannot be derived from the constant names.
    switch (feature) {
      case TimeTracking: return "time_tracking";
      case CostTracking: return "cost_tracking";
      case Scheduling: return "scheduling_tasks";
      case MonitorProgress: return "monitoring_project_progress";
      default: throw new NoWhenBranchMatchedException();
    }
  }
}

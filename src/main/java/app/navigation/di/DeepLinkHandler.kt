/*
 * Turns deep-link URLs and launch intents into navigation results for the app. resolveDeepLinkUrl
 * walks a URL through nested path scopes under u/crew_app. It checks that the org exists in the
 * cached profile and that no working time card blocks an org switch, then emits screens in order
 * and wraps them in a SetEventStack. tabOrFull decides whether a destination opens as a main tab
 * or under More, and saves the chosen employee before navigating. resolveIntent first handles
 * notification extras, then the intent's data URI, resolving short links through fetchUrl. The
 * open* overrides build LaunchActivity intents carrying a clock reason, which clockEvent maps back
 * to a ClockEvent.
 */
package app.navigation.di

import android.app.Application
import android.content.Intent
import android.net.Uri
import app.access.Employee
import app.account.EmployeeSaveUseCase as SetCurrentEmployeeUseCase
import app.auth.storage.EmployeeCache
import app.auth.storage.OrgFeaturesCache
import app.auth.storage.ProfileCache
import app.config3.Availability
import app.sync.FetchWithRetry as ResolveDeepLinkUrlUseCase
import app.di.timecard.CurrentTimeCardCache
import app.filters.AllCardsFilter as TimeCardFilter
import app.timecard9.TimeCard
import app.nav.NavigateTo as AppNavigationDestination
import app.nav.BottomNavTab
import app.nav.DeepLink as DeepLinkResult
import app.nav.Destination
import app.nav.MainDestination
import app.nav.SetEventStack
import app.navigation.screens.TimeCardScreen as TimeCardScreenKey
import app.notifications.NotificationIntents
import app.auth.model.FragmentDestination as ScreenKey
import common.markers.CompanionHost
import app.timecard9.TimeCardFilter as AllCardsFilter
import app.timeoff.ui.TimeOffDetailKey
import app.timeoff.ui.TimeOffResultWrapper
import app.workform.submissions.WorkFormSubmissionsDetailsDestination
import app.workform.submissions.WorkFormSubmissionsScreen
import auth.AuthLandingScreen
import auth.NewPasswordScreen
import com.elvotec.crew.app.presentation.LaunchActivity
import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingState
import com.elvotec.crew.features.clock.presentation.model.ClockEvent
import com.elvotec.crew.features.scheduling.presentation.model.TaskChangeMatcher
import com.elvotec.crew.features.scheduling.presentation.model.ViewTaskScreen2
import timecard.signoff.SignOffScreen
import timecard.ui.TimeCardDisplay as TimeCardScreenMode
import timeoff.ui.isExcludedManagers as excludesWorkerAndManagerRoles
import notifications.NotificationMessage
import timber.log.Timber as Logger
import io.reactivex.rxjava3.core.Single

/** Parses deep links into the navigation actions they should open. */
class DeepLinkHandler(
    private val application: Application,
    private val notificationResolver: CompanionHost,
    private val resolveDeepLinkUrl: ResolveDeepLinkUrlUseCase,
    private val profileCache: ProfileCache,
    private val employeeCache: EmployeeCache,
    private val currentTimeCardCache: CurrentTimeCardCache,
    private val setCurrentEmployee: SetCurrentEmployeeUseCase,
    private val orgFeaturesCache: OrgFeaturesCache,
) : NotificationIntents {

  /**
   * A getter rather than a stored value, so the tag is applied again on every log call, since a
   * Timber tag only applies to the next log.
   */
  private val logger get() = Logger.tag("DeepLinkResolver")

  /**
   * Collects navigation actions in the order the matching scopes emit them; an empty URL, or one
   * that matches nothing, returns the shared empty stack.
   */
  fun resolveDeepLinkUrl(deepLinkUrl: String): SetEventStack {
    if (deepLinkUrl.isEmpty()) {
      logger.w("Deeplink URL is empty")
      return empty
    }
    logger.i("Parsing deep link $deepLinkUrl")
    // Example: u/crew_app/orgs/12/time_cards/34/sign_off/56 with the time-cards tab available
    // emits the time-cards main or More entry, then TimeCardScreen for card 34, then
    // SignOffScreen(34, 56).
    val actions =
        resolveDeepLink<AppNavigationDestination>(deepLinkUrl) {
          withPaths("u/crew_app") {
            withPathParam(intParam("orgs")) {
              // value is the org id from the path; the lookup gives null when no profile is cached
              // or no employee matches it.
              val org = profileCache.peekValue()?.findEmployeeByKey(value)
              if (org == null) {
                logger.w("Org $value not found in profile ${profileCache.peekValue()?.id}")
              } else if (org.infoId != employeeCache.getEmployeeId() && !currentTimeCardCache.isEmpty()) {
                logger.w("Working time card found, can't switch org")
              } else {
                withPaths("clock") {
                  tabOrFull(org, Destination.ClockDestination(clockEvent()))
                }
                withPaths("time_cards") {
                  // The time-cards list gets no status preset, while approvals gets a Submitted
                  // status filter.
                  tabOrFull(org, Destination.TimeCardsDestination(timeCardFilter(pendingApproval = false)))
                  withValue(IntPathValue) {
                    // Captured here because the inner withValue rebinds value to the sign-off id.
                    val timeCardId = value
                    navigate(TimeCardScreenKey(TimeCardScreenMode.DisplayMode(timeCardId)))
                    withPaths("sign_off") {
                      withValue(IntPathValue) {
                        navigate(SignOffScreen(timeCardId, value))
                      }
                    }
                  }
                }
                withPaths("approvals") {
                  tabOrFull(org, Destination.TimeCardsDestination(timeCardFilter(pendingApproval = true)))
                  withValue(IntPathValue) {
                    navigate(TimeCardScreenKey(TimeCardScreenMode.DisplayMode(value)))
                  }
                }
                withPaths("time_off_requests") {
                  // The time-off list and detail are only emitted when this role check returns
                  // true for the org's time-off management flag; otherwise the path adds nothing.
                  if (org.role.excludesWorkerAndManagerRoles(org.organization.isTimeOffManagementEnabled)) {
                    tabOrFull(
                        org,
                        Destination.TimeCardsDestination(
                            timeOffFilter(),
                            TimeCardsLandingState.LandingMode.TimeOff,
                        ),
                    )
                    withValue(IntPathValue) {
                      emit(
                          AppNavigationDestination(
                              TimeOffDetailKey(value),
                              TimeOffResultWrapper(),
                          ),
                      )
                    }
                  }
                }
                withPaths("tasks") {
                  // Optional query value; null when absent, and passed as is to the tasks
                  // destination.
                  val firstVisibleDay = queryParam(dateParam("display_dt_start_unix"))
                  tabOrFull(org, Destination.TasksDestination(firstVisibleDay))
                  withValue(IntPathValue) {
                    emit(
                        AppNavigationDestination(
                            ViewTaskScreen2(value),
                            TaskChangeMatcher(value),
                        ),
                    )
                  }
                }
                withPaths("work-forms") {
                  tabOrFull(org, Destination.WorkFormsDestination)
                  withValue(IntPathValue) {
                    val workFormId = value
                    withPaths("submissions") {
                      val unexpectedAnswers = queryParam(stringParam("unexpected_answers"))
                      // "true" gives true, any other text gives false, and an absent parameter
                      // stays null, so the screen can tell no filter apart from an off filter.
                      val filterMissingInfo = unexpectedAnswers?.let { it == "true" }
                      val filterStartDate = queryParam(intParam("start_dt_unix"))?.toLong()
                      val filterEndDate = queryParam(intParam("end_dt_unix"))?.toLong()
                      emit(
                          AppNavigationDestination(
                              WorkFormSubmissionsScreen(
                                  workFormId,
                                  filterMissingInfo,
                                  filterStartDate,
                                  filterEndDate,
                              ),
                          ),
                      )
                      // A trailing submission id emits the details screen after the submissions
                      // list, so both end up in the action list.
                      withValue(IntPathValue) {
                        emit(
                            AppNavigationDestination(
                                WorkFormSubmissionsDetailsDestination(workFormId, value),
                            ),
                        )
                      }
                    }
                  }
                }
              }
            }
            // An empty token emits nothing; otherwise the auth landing is emitted before the
            // new-password screen so it sits beneath it.
            withPathParam(stringParam("reset_password")) {
              if (value.isNotEmpty()) {
                navigate(AuthLandingScreen)
                navigate(NewPasswordScreen(value))
              }
            }
          }
        }

    return if (actions.isEmpty()) {
      empty
    } else {
      SetEventStack(actions)
    }
  }

  /**
   * Each builder points at the org's clock link with a reason that clockEvent maps back; openShift
   * alone opens LaunchActivity with no data.
   */
  override fun openTimeCard(): Intent = buildClockIntent("end-break")

  override fun openInbox(): Intent = buildClockIntent("tag-projects")

  override fun openSchedule(): Intent = buildClockIntent("clock-out")

  override fun openShift(): Intent = Intent(application, LaunchActivity::class.java)

  override fun openSettings(): Intent = buildClockIntent("start-break")

  fun resolveIntent(fromIntent: Intent, onInAppReview: () -> Single<DeepLinkResult>): Single<DeepLinkResult> {
    // Any message id marks the intent as a push; otherwise the custom type key decides, and an
    // intent with neither falls through to the URI branch.
    val messageType = fromIntent.extras?.getString("google.message_id")?.let { "push" }
            ?: fromIntent.extras?.getString("elvotec.NotificationResolver.messageTypeKey")
    return when (messageType) {
      "local", "push" -> {
        // Local notifications carry no message id, so their id becomes an empty string; a missing
        // deep_link extra likewise becomes empty.
        val notificationId = fromIntent.extras?.getString("google.message_id")
        val deepLink: String = fromIntent.extras?.getString("deep_link") ?: ""
        val notification = NotificationMessage(
          id = notificationId ?: "",
          isPush = messageType == "push",
          deepLinkUrl = deepLink,
        )
        logger.i(notification.toString())
        // The deep link is not parsed here; it travels inside the notification for the caller.
        return Single.just(DeepLinkResult.Card(notification))
      }
      else -> {
        // An intent without a data URI resolves to None right away.
        val deepLinkUri = fromIntent.data ?: return Single.just(DeepLinkResult.None)
        val s = deepLinkUri.toString()
        logger.i("Resolving deep link $s")
        val results =
            resolveDeepLink<Single<DeepLinkResult>>(s) {
              withPathParam(stringParam("cl")) {
                val shortLink = value
                // Fetch errors become Unavailable, so the resulting Single does not fail and
                // unresolved links map to None.
                val resolved = resolveDeepLinkUrl.fetchUrl(shortLink).onErrorReturn {
                  Availability.Unavailable
                }.map { result ->
                  if (result is Availability.Available) {
                    logger.i("Resolved $shortLink -> ${result.url}")
                    DeepLinkResult.Url(result.url)
                  } else {
                    logger.w("Could not resolve short link $shortLink")
                    DeepLinkResult.None
                  }
                }
                emit(resolved)
              }
              // Handles a cl path that has no id segment.
              withPaths("cl") {
                logger.w("Ignoring short deep link because it has no id")
                emit(Single.just(DeepLinkResult.None))
              }
              withPaths("u/crew_app/app_review") {
                emit(onInAppReview.invoke())
              }
              emit(Single.just(DeepLinkResult.Url(s)))
            }
        // Guard for an empty list, although the final unconditional emit normally leaves at least
        // one entry.
        if (results.isEmpty()) Single.just(DeepLinkResult.None) else results.first()
      }
    }
  }

  private fun buildClockIntent(reason: String): Intent {
    // Uses the cached org id as it is; the reason query is what clockEvent later reads.
    val orgId = employeeCache.getOrgId()
    return Intent(application, LaunchActivity::class.java).apply {
      data = Uri.parse("https://www.jobsite.example/u/crew_app/orgs/$orgId/clock?reason=$reason")
    }
  }

  /**
   * An absent or unknown reason gives null. rest-break is mapped here although none of the open*
   * builders produces it.
   */
  private fun DeepLinkScope<*>.clockEvent(): ClockEvent? =
      when (queryParam(stringParam("reason"))) {
        "clock-out" -> ClockEvent.ClockOut
        "tag-projects" -> ClockEvent.TagProjects
        "end-break" -> ClockEvent.EndBreak
        "rest-break" -> ClockEvent.RestBreak
        "start-break" -> ClockEvent.StartBreak
        else -> null
      }

  private fun DeepLinkScope<*>.timeCardFilter(pendingApproval: Boolean): TimeCardFilter? {
    // Stays true unless a full, ordered range is given; for example start 100 and end 50 drop the
    // range and keep the default.
    var isDefaultRange = true
    val start = queryParam(dateParam("start_dt_unix"))
    val end = queryParam(dateParam("end_dt_unix"))
    val approverId = queryParam(intParam("time_approver_id"))
    val filters = mutableListOf<AllCardsFilter>()
    if (start != null && end != null && start <= end) {
      filters.add(AllCardsFilter.ByStartDateIn(start, end))
      isDefaultRange = false
    }
    if (approverId != null) {
      filters.add(AllCardsFilter.ByTimeApprovers(setOf(approverId)))
    }
    // The approvals preset only adds a status filter when the link didn't bring one
    if (pendingApproval && filters.none { it is AllCardsFilter.ByStatus }) {
      filters.add(AllCardsFilter.ByStatus(listOf(TimeCard.Status.Submitted::class.java)))
    }
    // With pendingApproval true the status filter is always added, so null only comes back for the
    // plain time-cards list with no range and no approver.
    return if (filters.isNotEmpty()) TimeCardFilter(filters, isDefaultRange) else null
  }

  /**
   * Reads the range_ prefixed keys, not the start/end keys used for time cards, and never adds
   * approver or status filters.
   */
  private fun DeepLinkScope<*>.timeOffFilter(): TimeCardFilter? {
    var isDefaultRange = true
    val start = queryParam(dateParam("range_start_dt_unix"))
    val end = queryParam(dateParam("range_end_dt_unix"))
    val filters = mutableListOf<AllCardsFilter>()
    if (start != null && end != null && start <= end) {
      filters.add(AllCardsFilter.ByStartDateIn(start, end))
      isDefaultRange = false
    }
    return if (filters.isNotEmpty()) TimeCardFilter(filters, isDefaultRange) else null
  }

  private fun DeepLinkScope<AppNavigationDestination>.navigate(screen: ScreenKey) {
    emit(AppNavigationDestination(screen))
  }

  /** Opens the destination as a bottom tab, or under More when it is only available there. */
  private fun DeepLinkScope<AppNavigationDestination>.tabOrFull(org: Employee, destination: Destination) {
    // With no cached features, tabs are built from the role and an empty feature set.
    val features = orgFeaturesCache.peekValue() ?: emptySet()
    val tabs = BottomNavTab.buildTabs(org.role, features)
    val tab = destination.route
    if (tab in tabs.mainTabs) {
      // The employee is saved only when the tab is reachable, so a rejected link leaves the
      // current employee unchanged.
      setCurrentEmployee.saveEmployee(org)
      navigate(MainDestination(destination))
    } else if (tab in tabs.moreTabs) {
      setCurrentEmployee.saveEmployee(org)
      navigate(MainDestination(Destination.MoreDestination))
      // Destinations that do not convert to a ScreenKey only land on the More screen.
      val screen = destination.toNavDestination() as? ScreenKey
      if (screen != null) {
        navigate(screen)
      }
    } else {
      logger.w("Tab ${destination.route.name} unavailable to ${org.role.name}")
      // Logs the role that lacks the tab, then calls abort on the scope.
      abort()
    }
  }

  companion object {
    /**
     * Shared instance returned for every empty result.
     */
    private val empty = SetEventStack(emptyList())
  }
}

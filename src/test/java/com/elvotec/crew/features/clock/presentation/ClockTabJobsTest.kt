package com.elvotec.crew.features.clock.presentation

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.elvotec.crew.R
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.di2.AppComponent
import com.elvotec.crew.app.CrewApp
import com.google.firebase.FirebaseApp
import host.AppRunner
import host.Host
import host.PermissionPrompt
import host.PlayServicesLocation
import app.background.getFileInFolder
import org.junit.Assert.assertTrue
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import app.model.LatLongCoordinate
import app.model.Place2
import app.model.ProjectInfo
import app.model.WorkSite
import app.timecard9.ObroNixItem
import app.timecard9.ObroNixSuggestion
import app.timecard9.ProjectInfoSuggestion
import com.elvotec.crew.features.clock.presentation.model.ClockDataEntry
import server.OrgStore
import server.PayPeriodRoutes
import server.TimeCardStore
import server.ProjectStore
import server.RulesRoutes
import server.ServerState
import server.orgLists
import server.projects
import server.notes
import server.timeCards
import org.junit.Test
import app.common.formatDateTime
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.viewport.ViewportStatus
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportState
import com.mapbox.maps.plugin.viewport.viewport
import server.AccountRoutes
import server.area
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The Clock tab's jobs from the app's start: a signed-in owner on an online phone, the app launched from LaunchActivity
 * against the server stand-in, the Clock tab worked by its buttons.
 */
@RunWith(AppRunner::class)
// a phone's screen
@Config(qualifiers = "w411dp-h891dp")
class ClockTabJobsTest {

    private val state get() = Host.server.state

    /** Signs the owner of a new organization in, launches the app and waits for the Clock tab's rules. */
    private fun launch(owner: ServerState.Account = state.createAccount("Ada", "Lane", "ada@example.com", null).also { state.createOrganization("Lane Builders", it) }): AppComponent {
        val app = RuntimeEnvironment.getApplication()
        // Firebase starts as on a phone, before the session is stored
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val component = (app as CrewApp).component() as AppComponent
        component.auth.sessionUseCase.loginWithToken(state.startSession(owner).token).subscribe({}, {})
        Host.idle()
        // the phone is online
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        Host.launch()
        // the app is in front, so its caches refresh (as on a phone, where the process lifecycle follows the activity)
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        val until = System.currentTimeMillis() + 30_000
        while ((component.clock.projectTimeRuleGroupCache.peekValue() == null || component.clock.currentTimeCardCache.currentState.timestamp == 0L) &&
            System.currentTimeMillis() < until) Host.idle(minMs = 500)
        Host.idle(minMs = 1_000)
        return component
    }

    @Test
    fun clockPermissionsChecklist() {
        launch()
        // the checklist starts at its first step, none granted
        Host.tap("Clock permissions")
        assertTrue(Host.texts().toString(), Host.texts().containsAll(listOf("Permissions for the clock", "Precise location", "Allow precise location")))
    }

    /** Idles the app until [what] holds. */
    private fun <T> await(what: String, value: () -> T?): T {
        val until = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < until) {
            value()?.let { return it }
            Host.idle(minMs = 200)
        }
        throw AssertionError("never: $what; screen: ${Host.texts()}")
    }

    @Test
    fun clockInFromTheClockTab() {
        launch()
        Host.tap("Clock in")
        val card = await("clocked in on the stand-in") { state.timeCards().cards.values.singleOrNull { it.isOpen } }
        await("the tab shows the running card") { Host.texts().takeIf { "You are clocked in" in it } }
        assertTrue(card.isOpen)
    }

    @Test
    fun clockOutFromTheClockTab() {
        val component = launch()
        val card = clockInFor(component, hours = 1)
        Host.tap("Clock out")
        // the running card's review, then its submission
        await("the review") { Host.texts().takeIf { "Submit" in it } }
        // the review's own Submit button (its tab strip shows the word too), enabled for the clock-out
        assertTrue(Host.activity.findViewById<android.view.View>(R.id.save_time_card_button).isEnabled)
        Host.tap("save_time_card_button")
        await("the card is closed on the stand-in") { card.takeIf { !it.isOpen } }
        // the first clock-out's onboarding: the summary, then the next steps; leaving it marks it seen
        await("the onboarding") { Host.texts().takeIf { it.containsAll(listOf("You clocked out", "Ada Lane")) } }
        Host.tap("Next")
        await("the onboarding's next step") { Host.texts().takeIf { "Skip for now" in it } }
        Host.back()
        await("the tab is clocked out") { Host.texts().takeIf { "You are clocked out" in it && "Skip for now" !in it } }
        assertTrue(component.auth.clockOutOnboardingPreference.value)
    }

    /** Clocks in from the tab; the card started [hours] ago (the app picks the start up from the stand-in). */
    private fun clockInFor(component: AppComponent, hours: Int): server.TimeCardStore.TimeCard {
        Host.tap("Clock in")
        val card = await("clocked in") { state.timeCards().cards.values.singleOrNull { it.isOpen } }
        card.start -= hours * 3600L
        await("the card is synced") { component.clock.currentTimeCardCache.peekValue()?.takeIf { it.startDate.time == card.start * 1000 } }
        await("the tab shows the running card") { Host.texts().takeIf { "Clock out" in it } }
        return card
    }

    @Test
    fun theRunningCardShowsItsTimeProjectBreaksAndNotes() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val bridge = ProjectStore.Project(state.nextId(), org.id, "Harbor Bridge", 0, 0).also { state.projects().projects[it.id] = it }
        val component = launch(owner)
        val card = clockInFor(component, hours = 2)
        // on the bridge project, with a quarter of an hour's break an hour in (the app picks them up from the stand-in)
        card.allocations += TimeCardStore.Allocation(state.nextId(), card.start, null, bridge.id, null)
        card.breaks += TimeCardStore.Break(state.nextId(), card.start + 3600, 900, false)
        await("the card is synced") { component.clock.currentTimeCardCache.peekValue()?.takeIf { it.breaks.size == 1 && it.costAllocations.isNotEmpty() } }
        val zone = java.util.TimeZone.getDefault()
        val at = { secs: Long -> java.text.SimpleDateFormat("h:mm a").apply { timeZone = zone }.format(java.util.Date(secs * 1000)) }
        // the time worked, its start, the project, the breaks in all and the break's times, the notes and the projects' count
        await("the running card's rows") {
            Host.texts().map { it.replace('\u202f', ' ') }.takeIf { it.any { t -> t.matches(Regex("1h 4[5-9]m")) } && it.containsAll(listOf("Harbor Bridge", "15m", at(card.start + 3600), at(card.start + 4500), "Add notes", "1 project")) && it.any { t -> t.endsWith(at(card.start)) } }
        }
    }

    @Test
    fun timeCardAndBreaksOpensTheRunningCard() {
        clockInFor(launch(), hours = 1)
        Host.tap("Time card and breaks")
        // the running card's own screen, not the Time cards list
        await("the card's screen") { Host.texts().takeIf { "Add break" in it && "Time cards" !in it } }
    }

    @Test
    fun aNoteOfTheRunningCardIsAddedChangedAndDeletedFromTheTab() {
        val card = clockInFor(launch(), hours = 1)
        // the card's notes row: none yet, so it adds one
        Host.tap("Add notes")
        await("the note screen") { Host.texts().takeIf { "New note" in it } }
        Host.type("description_input", "Gate was locked")
        Host.tap("save_button")
        Host.tap(await("the note counted on the tab") { "1 note".takeIf { it in Host.texts() } })
        await("the note in the list") { Host.texts().takeIf { "Gate was locked" in it && "New note" !in it } }
        val stored = state.notes().notes.values.single()
        assertEquals(Triple("Gate was locked", "time_cards", card.id), Triple(stored.description, stored.folder, stored.ownerId))

        // its edit button opens it to change, then to delete
        Host.tap("editButton")
        await("the note to edit") { Host.texts().takeIf { "Edit note" in it } }
        Host.type("description_input", "Gate was locked at seven")
        Host.tap("save_button")
        await("the changed note in the list") { Host.texts().takeIf { "Gate was locked at seven" in it && "Edit note" !in it } }
        assertEquals("Gate was locked at seven", stored.description)
        Host.tap("editButton")
        await("the note to delete") { Host.texts().takeIf { "Edit note" in it } }
        Host.tap("delete_button")
        Host.tap("Delete")
        await("the list without the note") { Host.texts().takeIf { "No notes yet" in it } }
        assertTrue(state.notes().notes.isEmpty())
    }

    @Test
    fun aRuleGroupThatAsksForAPhotoOpensTheSelfieCapture() {
        val (owner, org) = photoRuleGroup()
        org.featureFlags["clockin-selfie-face-detection-bypass"] = true
        val activity = launch(owner).let { Host.activity as FragmentActivity }
        // the notifications prompt of the start, if any, is answered first
        if (PermissionPrompt.asking.isNotEmpty()) PermissionPrompt.answer(allow = false)
        Host.tap("Clock in")
        // the photo's introduction comes first; nothing is clocked in without the photo
        await("the selfie intro") { Host.texts().takeIf { "Start camera" in it } }
        assertEquals(0, state.timeCards().cards.size)
        // the phone asks for the camera; allowed, the capture opens on the front camera
        frontCamera()
        Host.tap("Start camera")
        await("the phone asks") { PermissionPrompt.asking.takeIf { Manifest.permission.CAMERA in it } }
        PermissionPrompt.answer(allow = true)
        await("the capture") { Host.texts().takeIf { "Take photo" in it } }
        // the stand-in's detector finds no face; the organization lets the photo be taken without one
        assertTrue(activity.findViewById<android.view.View>(R.id.take_photo_button).isEnabled)
        // the camera hands its picture to the capture's callback, as CameraX would: the card is created and runs
        val capture = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .single { it is com.elvotec.crew.features.mivero.presentation.auth.SelfieCaptureFragment }
        val viewModel = capture.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(capture) as Lazy<*>
        viewModel.value!!.javaClass.getMethod("onImageCaptured", androidx.camera.core.ImageProxy::class.java).invoke(viewModel.value, picture())
        val card = await("the card") { state.timeCards().cards.values.singleOrNull() }
        await("the tab shows the running card") { Host.texts().takeIf { "Clock out" in it } }
        assertEquals(true, card.photoRequired)
        // the photo goes up in the background (ClockInPhotoWorker), queued once the card comes back
        await("the photo's upload") { androidx.work.WorkManager.getInstance(activity).getWorkInfosByTag("com.elvotec.crew.features.clockin.photo_upload::tag").get().singleOrNull() }
    }

    /** A phone with only a back camera: the selfie capture cannot bind the front one and says so instead of crashing. */
    @Test
    fun withoutAFrontCameraTheSelfieCaptureShowsTheCameraError() {
        val (owner) = photoRuleGroup()
        launch(owner)
        if (PermissionPrompt.asking.isNotEmpty()) PermissionPrompt.answer(allow = false)
        Host.tap("Clock in")
        await("the selfie intro") { Host.texts().takeIf { "Start camera" in it } }
        frontCamera(CameraCharacteristics.LENS_FACING_BACK)
        Host.tap("Start camera")
        await("the phone asks") { PermissionPrompt.asking.takeIf { Manifest.permission.CAMERA in it } }
        PermissionPrompt.answer(allow = true)
        await("the camera error") { Host.texts().takeIf { "The camera could not take the clock-in photo." in it } }
        assertEquals(0, state.timeCards().cards.size)
    }

    /** A front camera's 64x48 picture, as CameraX hands it over. */
    private fun picture(): androidx.camera.core.ImageProxy {
        val info = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(androidx.camera.core.ImageInfo::class.java)) { _, m, _ -> if (m.name == "getRotationDegrees") 0 else null }
        return java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(androidx.camera.core.ImageProxy::class.java)) { _, m, _ ->
            when (m.name) {
                "toBitmap" -> android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                "getImageInfo" -> info
                else -> null
            }
        } as androidx.camera.core.ImageProxy
    }

    /** The phone's front camera, as the host gives it. */
    private fun frontCamera(lensFacing: Int = CameraCharacteristics.LENS_FACING_FRONT) {
        val cc = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(cc).set(CameraCharacteristics.LENS_FACING, lensFacing)
        shadowOf(cc).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(cc).set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
        shadowOf(cc).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21, Size(640, 480)).addOutputSize(ImageFormat.YUV_420_888, Size(640, 480))
            .addOutputSize(0x22, Size(640, 480)).build())
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        shadowOf(manager).addCamera("1", cc)
    }

    @Test
    fun aGpsClockInAsksForTheLocationAndClocksInWithIt() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val rules = JsonParser.parseString(
            """{"clock_permissions": {"time_tracking": true, "gps_tracking": true, "allow_clock_editing": true, "require_clock_in_photo": false},
               "geofence": {"restrict_geofence_clockin": false, "automatic_geofence_clockin": false, "automatic_geofence_clockout_trim": false}}"""
        ).asJsonObject
        with(RulesRoutes) {
            state.rules().ruleGroups[996] = RulesRoutes.Group(996, org.id, "GPS crews", false, rules).apply { employeeIds += state.employees.values.single().id }
        }
        PlayServicesLocation.moveTo(40.0, -89.0)
        launch(owner)
        // the notifications prompt of the start, if any, is answered first
        if (PermissionPrompt.asking.isNotEmpty()) PermissionPrompt.answer(allow = false)
        Host.tap("Clock in")
        // the app tells why, then the phone asks; allowed, the clock-in goes on
        await("the app asks for the location") { Host.texts().takeIf { "Location and activity are off" in it } }
        Host.tap("rationale_positive_button")
        await("the phone asks") { PermissionPrompt.asking.takeIf { Manifest.permission.ACCESS_FINE_LOCATION in it } }
        PermissionPrompt.answer(allow = true)
        val card = await("clocked in") { state.timeCards().cards.values.singleOrNull { it.isOpen } }
        await("the tab shows the running card") { Host.texts().takeIf { "Clock out" in it } }
        // the card's trip records the phone's position
        val trip = card.trackingSessionId!!
        await("the position in the card's trip") {
            RuntimeEnvironment.getApplication().getFileInFolder("Meerkat", trip)?.listFiles()?.firstOrNull { "\"la\":40.0" in it.readText() }
        }
    }

    @Test
    fun clockInWithAProjectPickedFromTheList() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "p1", "1 Main St, Springfield", 40.0, -89.0, 100f)
        state.projects().workSites[site.id] = site
        val projects = listOf("Airport Hangar", "Harbor Bridge").map { name ->
            ProjectStore.Project(state.nextId(), org.id, name, 0, 0).apply { workSiteIds = listOf(site.id) }.also { state.projects().projects[it.id] = it }
        }
        val code = OrgStore.CostCode(state.nextId(), org.id, "EL-1", "Electrical")
        state.orgLists().costCodes[code.id] = code
        val rules = JsonParser.parseString(
            """{"project_time_rules": {"assignment_mode": "manual", "require_team_members_to_assign_time_to_projects": true,
               "allow_team_members_to_create_projects": false, "require_team_members_to_assign_time_to_cost_codes": true,
               "assign_non_project_time_target": "none", "assign_driving_time_target": "none",
               "require_team_members_to_assign_time_to_cost_codes_on_clockout": false, "driving_time_cost_code": null,
               "excluded_projects": []}}"""
        ).asJsonObject
        with(RulesRoutes) { state.rules().projectTimeGroups[997] = RulesRoutes.Group(997, org.id, "Projects", true, rules) }
        launch(owner)

        Host.tap("Clock in")
        await("the selector") { Host.texts().takeIf { "Select project" in it } }
        Host.tap("Select project")
        // every project of the list is laid out, not only the first row
        await("the project list") { Host.texts().takeIf { it.containsAll(projects.map { p -> p.name }) } }
        Host.tap("Harbor Bridge")
        // the list closes: the sheet alone shows the picked project, and no other project of the list
        await("the picked project on the sheet") { Host.texts().takeIf { "Harbor Bridge" in it && "Select project" !in it } }
        assertTrue(Host.texts().toString(), "Airport Hangar" !in Host.texts())
        Host.tap("confirm_button")

        val card = await("clocked in") { state.timeCards().cards.values.singleOrNull { it.isOpen } }
        assertEquals(projects[1].id, card.allocations.last().projectId)
    }

    @Test
    fun theVisitedSitesOfTheRunningCardComeFromItsTripAndTheLiveMapFollowsIt() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        listOf(ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "p1", "1 Main St", 40.0, -89.0, 100f),
            ProjectStore.WorkSite(state.nextId(), org.id, "Yard", "p2", "9 Dock Rd", 40.05, -89.0, 100f)).forEach { state.projects().workSites[it.id] = it }
        // a card clocked in an hour ago with GPS tracking, whose trip log the phone uploaded: at the depot, a drive north, at the yard
        val card = TimeCardStore.TimeCard(state.nextId(), org.id, state.employees.values.single().id, null, ServerState.now() - 3600)
        card.trackingSessionId = "trip-1"
        state.timeCards().cards[card.id] = card
        val log = listOf(40.0, 40.0002, 40.01, 40.02, 40.03, 40.04, 40.05, 40.0502).mapIndexed { i, lat ->
            """{"ty":"l","t":${card.start + 300L * (i + 1)},"la":$lat,"lo":-89.0}"""
        }
        state.area { AccountRoutes.PhotoStore() }.objects["/${AccountRoutes.BUCKET}/sessions/trip-1/1.log"] = log.joinToString("\n").toByteArray()
        launch(owner)
        await("the tab shows the running card") { Host.texts().takeIf { "Visited sites" in it } }
        // the live map follows the worker close in, pulsing, while the card runs without a break
        val map = Host.activity.findViewById<MapView>(R.id.mapView)
        val follow = await("the map follows the worker") { (map.viewport.status as? ViewportStatus.State)?.state as? FollowPuckViewportState }
        assertEquals(16.0, follow.options.zoom)
        assertTrue(map.location.pulsingEnabled)
        Host.tap("Visited sites")
        // the first visit of the list: the depot, from the first reading there to the drive's start
        await("the sites of the day") { Host.texts().takeIf { it.containsAll(listOf("Depot", "10m")) } }
    }

    @Test
    fun theStartOfAnAutomaticClockInTellsWhyItHappened() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        // a card of this morning clocked in automatically at a site, its start held to the rules' clock-in limit (the flags the app sends)
        TimeCardStore.TimeCard(state.nextId(), org.id, state.employees.values.single().id, null, ServerState.now() - 3600).apply {
            end = start + 1800
            status = TimeCardStore.SUBMITTED
            details.addProperty("is_auto_clockin", true)
            details.addProperty("is_auto_clock_in_limit", true)
            state.timeCards().cards[id] = this
        }
        launch(owner)
        Host.tap("Time cards")
        await("the card in the list") { Host.texts().takeIf { "Ada Lane" in it } }
        Host.tap("Ada Lane")
        await("the card's times") { Host.texts().takeIf { "Start time" in it } }
        // the start time's automation info (the only one shown)
        Host.tap("automation_info_button")
        await("the automations") { Host.texts().takeIf { it.containsAll(listOf("Included automations", "Automatic clock-in", "Clock-in limit")) } }
        Host.tap("Automatic clock-in")
        await("why the card started") { Host.texts().takeIf { it.any { t -> t.startsWith("This time card started when you entered the job site at") } } }
    }

    @Test
    fun theClockOutSuggestionsSplitTheHoursOverThePickedProjects() {
        val component = launch()
        val card = clockInFor(component, hours = 1)
        val site = WorkSite(1, 1, WorkSite.WorkSiteType.ClientProject, "Depot", Place2("p1", "1 Main St", LatLongCoordinate(40.0, -89.0), null), 100f, true)
        val projects = listOf(ProjectInfo(2, "Harbor Bridge"), ProjectInfo(3, "Airport Hangar")).map { ProjectInfoSuggestion(it, emptyList()) }
        // the tab's navigator opens the suggestions of the card's work sites, as the clock-out does
        component.clockNavigator.openObroNix(card.id, ObroNixItem.ResultCallback(listOf(ObroNixSuggestion(1, site, projects))), ClockDataEntry)
        await("the projects of the site") { Host.texts().takeIf { it.containsAll(listOf("Which projects did you work on at Depot?", "Harbor Bridge", "Airport Hangar")) } }
        Host.tap("Harbor Bridge")
        Host.tap("Airport Hangar")
        Host.tap("Save")
        // two projects: their hours are split evenly, to a total of 100%
        await("the split") { Host.texts().takeIf { it.containsAll(listOf("Adjust the percentage of time for each project", "50%", "100%")) } }
        // the split's rows are dragged through one touch helper, however often the list is rebuilt
        val list = Host.windows().reversed().firstNotNullOf { it.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view) }
        assertEquals(1, (0 until list.itemDecorationCount).count { list.getItemDecorationAt(it) is androidx.recyclerview.widget.ItemTouchHelper })
        // a finger's second tap comes a moment later (the button lets one tap through a second)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        Host.tap("Save")
        // the clock-out goes on with the split, reviewed and submitted: the stand-in allocates half the card to each
        await("the review") { Host.texts().takeIf { "Submit" in it } }
        Host.tap("save_time_card_button")
        await("the split on the closed card") { card.takeIf { !it.isOpen && it.allocations.map { a -> a.projectId } == listOf(2, 3) } }
        // the card closes when Submit is tapped, an hour and a few seconds after its start: each project gets half of it
        assertEquals(0.5, (card.allocations[1].start - card.allocations[0].start).toDouble() / (card.end!! - card.start), 0.01)
    }

    @Test
    fun theWeekSummaryOnTheTabShowsTheHoursOfAClosedCard() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        // a card of two and a half hours, closed half an hour ago, in a pay week that starts on its day
        val start = ServerState.now() - 3 * 3600
        val day = java.time.Instant.ofEpochSecond(start).atZone(java.time.ZoneOffset.UTC).dayOfWeek.value
        with(PayPeriodRoutes) { PayPeriodRoutes.Schedule(state.nextId(), org.id, "weekly", day, null, "UTC").let { state.paySchedules().schedules[it.id] = it } }
        val card = TimeCardStore.TimeCard(state.nextId(), org.id, state.employees.values.single().id, null, start)
        card.end = start + 9000
        card.status = TimeCardStore.SUBMITTED
        state.timeCards().cards[card.id] = card
        launch(owner)
        // the tab hosts the week summary, loaded from time_cards/summary/current
        await("the week's hours on the tab") { Host.texts().takeIf { it.containsAll(listOf("This week", "Regular", "2h 30m")) } }
    }

    @Test
    fun theWeekSummaryStartsOnTheStartDayOfAWeeklyPayPeriodAddedInSettings() {
        launch()
        // a weekly pay period whose first period starts on a coming day that isn't a Monday (the weeks' fallback start)
        val zone = java.util.TimeZone.getDefault().toZoneId()
        val first = generateSequence(java.time.LocalDate.now(zone).plusDays(1)) { it.plusDays(1) }.first { it.dayOfWeek != java.time.DayOfWeek.MONDAY }
        val format = java.time.format.DateTimeFormatter.ofPattern("MMM d, yyyy", java.util.Locale.US)
        Host.tap("Settings")
        Host.tap("Pay period")
        Host.tap("add_pay_period_button")
        Host.tap("Choose a frequency")
        Host.tap("Weekly")
        Host.tap("Start date")
        Host.tap(first.format(format))
        Host.tap("Done")
        Host.tap("Save")
        await("the schedule on the stand-in") { with(PayPeriodRoutes) { state.paySchedules() }.schedules.values.singleOrNull() }
        Host.back()
        Host.back()
        // this week runs from the last day on that weekday, for seven days
        val start = java.time.LocalDate.now(zone).with(java.time.temporal.TemporalAdjusters.previousOrSame(first.dayOfWeek))
        val week = "${start.format(format)} - ${start.plusDays(6).format(format)}"
        // the tab asks for its summary on each return once its copy is five seconds old: back from the Time cards tab until it shows it
        await("the week from the period's start day") { Host.tap("Time cards"); Host.tap("Clock"); Host.texts().takeIf { week in it } }
    }

    @Test
    fun switchingProjectWhileClockedInSavesTheNewAllocation() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "p1", "1 Main St, Springfield", 40.0, -89.0, 100f)
        state.projects().workSites[site.id] = site
        val bridge = ProjectStore.Project(state.nextId(), org.id, "Harbor Bridge", 0, 0).apply { workSiteIds = listOf(site.id) }
        state.projects().projects[bridge.id] = bridge
        val card = clockInFor(launch(owner), hours = 1)

        // the project row's switch, then what to switch
        Host.tap("Switch")
        Host.tap("Switch project")
        await("the selector") { Host.texts().takeIf { "Select project" in it } }
        Host.tap("Select project")
        await("the project list") { Host.texts().takeIf { "Harbor Bridge" in it } }
        Host.tap("Harbor Bridge")
        await("the picked project on the sheet") { Host.texts().takeIf { "Harbor Bridge" in it && "Select project" !in it } }
        // the new project's start: the picker's time within the card
        Host.tap("select_start_time")
        await("the start time picker") { Host.texts().takeIf { "Next" in it } }
        Host.tap("next_button")
        await("the start time on the sheet") { Host.texts().takeIf { "Select start time" !in it } }
        Host.tap("confirm_button")
        await("the card goes on with the project on the stand-in") { card.takeIf { it.isOpen && it.allocations.any { a -> a.projectId == bridge.id } } }
    }

    @Test
    fun switchingOnlyTheCostCodeWhileClockedInSavesItWithTheSameProject() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val site = ProjectStore.WorkSite(state.nextId(), org.id, "Depot", "p1", "1 Main St, Springfield", 40.0, -89.0, 100f)
        state.projects().workSites[site.id] = site
        val bridge = ProjectStore.Project(state.nextId(), org.id, "Harbor Bridge", 0, 0).apply { workSiteIds = listOf(site.id) }
        state.projects().projects[bridge.id] = bridge
        val (_, plumbing) = listOf("EL-1" to "Electrical", "PL-1" to "Plumbing").map { (c, name) ->
            OrgStore.CostCode(state.nextId(), org.id, c, name).also { state.orgLists().costCodes[it.id] = it }
        }
        val component = launch(owner)
        val card = clockInFor(component, hours = 1)
        // the card runs on the bridge project (the app picks it up from the stand-in)
        card.allocations.clear()
        card.allocations += TimeCardStore.Allocation(state.nextId(), card.start, site.id, bridge.id, null)
        await("the project is synced") { component.clock.currentTimeCardCache.peekValue()?.costAllocations?.singleOrNull { it.projectInfo?.id == bridge.id } }

        Host.tap("Switch")
        Host.tap("Switch cost code")
        await("the selector") { Host.texts().takeIf { "Select cost code" in it } }
        // with no location fix on this host the sheet picks no project itself: the card's project is picked again
        Host.tap("Select project")
        await("the project list") { Host.texts().takeIf { "Harbor Bridge" in it } }
        Host.tap("Harbor Bridge")
        await("the picked project on the sheet") { Host.texts().takeIf { "Harbor Bridge" in it && "Select project" !in it } }
        // the project's first cost code comes picked; the other one is picked instead
        await("the first cost code on the sheet") { Host.texts().takeIf { "Electrical" in it } }
        // its row opens the project's cost codes
        Host.tap("EL-1")
        await("the cost codes") { Host.texts().takeIf { "PL-1 - Plumbing" in it } }
        Host.tap("PL-1 - Plumbing")
        await("the picked cost code on the sheet") { Host.texts().takeIf { "Electrical" !in it } }
        Host.tap("select_start_time")
        await("the start time picker") { Host.texts().takeIf { "Next" in it } }
        Host.tap("next_button")
        await("the start time on the sheet") { Host.texts().takeIf { "Select start time" !in it } }
        Host.tap("confirm_button")
        await("the card goes on with the project and the cost code") { card.takeIf { it.isOpen && it.allocations.any { a -> a.projectId == bridge.id && a.costCodeId == plumbing.id } } }
    }

    @Test
    fun aBreakIsStartedAndEndedFromTheTab() {
        val component = launch()
        val card = clockInFor(component, hours = 1)
        Host.tap("Start break")
        val running = await("the break runs on the stand-in") { card.breaks.singleOrNull() }
        assertEquals(0L, running.durationSecs)
        // the break began ten minutes ago (the app picks its start up from the stand-in)
        running.start -= 600
        await("the break is synced") { component.clock.currentTimeCardCache.peekValue()?.breaks?.singleOrNull()?.takeIf { it.startDate.time == running.start * 1000 } }
        await("the tab offers to end it") { Host.texts().takeIf { "End break" in it } }
        Host.tap("End break")
        await("the break ended on the stand-in, ten minutes long") { running.takeIf { it.durationSecs >= 600 } }
        await("the tab offers a new break") { Host.texts().takeIf { "Start break" in it } }
        assertTrue(card.isOpen)
    }

    @Test
    fun clockingOutAfterALongDayWithoutABreakShowsTheMandatoryBreakAlert() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        // the rule group asks for no break, so the clock-out adds none; the server's meal-break rule still applies
        val rules = JsonParser.parseString(
            """{"clock_permissions": {"time_tracking": true, "gps_tracking": false, "allow_clock_editing": true, "require_clock_in_photo": false},
               "geofence": {"restrict_geofence_clockin": false, "automatic_geofence_clockin": false, "automatic_geofence_clockout_trim": false},
               "breaks": {"is_first_meal_break_required": false, "is_second_meal_break_required": false}}"""
        ).asJsonObject
        with(RulesRoutes) {
            state.rules().ruleGroups[998] = RulesRoutes.Group(998, org.id, "No breaks", false, rules).apply { employeeIds += state.employees.values.single().id }
        }
        val component = launch(owner)
        val card = clockInFor(component, hours = 6)
        Host.tap("Clock out")
        await("the review") { Host.texts().takeIf { "Submit" in it } }
        Host.tap("save_time_card_button")
        // the stand-in's rule: a meal break is due after five hours of work
        await("the alert") { Host.texts().takeIf { "Meal break required" in it } }
        assertTrue(card.isOpen)
        // skipped, the clock-out goes on
        Host.tap("Skip")
        await("the card is closed on the stand-in") { card.takeIf { !it.isOpen } }
    }

    @Test
    fun theClockInPhotoOfACardIsShownFromItsDetails() {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        // a card of this morning, clocked in with a photo
        TimeCardStore.TimeCard(state.nextId(), org.id, state.employees.values.single().id, null, ServerState.now() - 3600).apply {
            end = start + 1800
            status = TimeCardStore.SUBMITTED
            photoRequired = true
            details.addProperty("is_clock_in_photo_required", true)
            photo = java.io.ByteArrayOutputStream().also {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
            }.toByteArray()
            state.timeCards().cards[id] = this
        }
        launch(owner)
        Host.tap("Time cards")
        await("the card in the list") { Host.texts().takeIf { "Ada Lane" in it } }
        Host.tap("Ada Lane")
        await("the photo row") { Host.texts().takeIf { "Clock-in photo" in it } }
        Host.tap("Clock-in photo")
        await("the photo, loaded from the stand-in") { Host.activity.findViewById<android.view.View>(R.id.imageView)?.takeIf { it.isShown } }
    }

    /** An owner whose organization's rule group asks for a photo at clock-in. */
    private fun photoRuleGroup(): Pair<ServerState.Account, ServerState.Organization> {
        val owner = state.createAccount("Ada", "Lane", "ada@example.com", null)
        val org = state.createOrganization("Lane Builders", owner)
        val rules = JsonParser.parseString(
            """{"clock_permissions": {"time_tracking": true, "gps_tracking": false, "allow_clock_editing": true, "require_clock_in_photo": true},
               "geofence": {"restrict_geofence_clockin": false, "automatic_geofence_clockin": false, "automatic_geofence_clockout_trim": false}}"""
        ).asJsonObject
        with(RulesRoutes) {
            state.rules().ruleGroups[999] = RulesRoutes.Group(999, org.id, "Photo first", false, rules).apply { employeeIds += state.employees.values.single().id }
        }
        return owner to org
    }
}

package com.elvotec.crew.features.alltimecards.presentation.landing

import app.access.Employee.EmployeeRole
import com.elvotec.crew.features.alltimecards.presentation.landing.TimeCardsLandingState.LandingMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Which modes of the Time cards tab a role gets, and where its filter and search show. */
class TimeCardsLandingStateTest {

    private fun modes(role: EmployeeRole?, timeOff: Boolean) =
        TimeCardsLandingState(role = role, isTimeOffManagementEnabled = timeOff).availableModes()

    @Test
    fun modesFollowTheRoleAndTheTimeOffSetting() {
        assertEquals(listOf(LandingMode.TimeCards), modes(null, true))
        assertEquals(listOf(LandingMode.TimeCards), modes(EmployeeRole.Worker, false))
        assertEquals(listOf(LandingMode.TimeCards, LandingMode.TimeOff), modes(EmployeeRole.Worker, true))
        assertEquals(listOf(LandingMode.Team, LandingMode.TimeCards), modes(EmployeeRole.Manager, false))
        assertEquals(listOf(LandingMode.Team, LandingMode.TimeCards, LandingMode.TimeOff), modes(EmployeeRole.Admin, false))
    }

    @Test
    fun filterAndSearchShowForTimeCardsAndForManagersTimeOff() {
        assertFalse(TimeCardsLandingState(role = null).hasAccess())
        assertTrue(TimeCardsLandingState(role = EmployeeRole.Worker).hasAccess())
        assertFalse(TimeCardsLandingState(LandingMode.TimeOff, role = EmployeeRole.Worker, isTimeOffManagementEnabled = true).hasAccess())
        assertTrue(TimeCardsLandingState(LandingMode.TimeOff, role = EmployeeRole.Manager, isTimeOffManagementEnabled = true).hasAccess())
        assertFalse(TimeCardsLandingState(LandingMode.Team, role = EmployeeRole.Manager).hasAccess())
        assertTrue(TimeCardsLandingState(LandingMode.Team, role = EmployeeRole.Admin).hasAccess())
    }
}

/*
 * Holds the navigation screen's immutable state: sign-in status, three request states that start
 * pending, upgrade info, the current prompt, whether an upgrade prompt was shown, and the features
 * and plan. Updates go through copy, and the derived properties read the employee only from an
 * Authenticated status.
 */
package com.elvotec.crew.app.presentation.navigation

import app.access.AppUpgrade
import app.access.Employee
import app.access.Feature
import app.access.OrgActiveProductPlan
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel as Pending
import app.config3.PromptState
import app.viewmodel2.UiState

data class NavState(
    val status: NavStatus = NavStatus.Initializing,
    val configRequest: Async<*> = Pending,
    val deepLinkResolutionRequest: Async<*> = Pending,
    val restartTrailRequest: Async<*> = Pending,
    val appUpgrade: AppUpgrade? = null,
    val hasTimeCard: Boolean = false,
    val validationAction: PromptState = PromptState.NoPrompt,
    val isUpgradePromptShown: Boolean = false,
    val featureSet: Set<Feature> = emptySet(),
    val activePlan: OrgActiveProductPlan? = null,
) : UiState {

    override fun isInitialized(): Boolean = super.isInitialized()

    val isAuthenticated: Boolean
        get() = status is NavStatus.Authenticated

    /**
     * Null while initializing or unauthenticated; status is a val, so the when branch can
     * smart-cast it to read the employee.
     */
    val employee: Employee?
        get() =
            when (status) {
                is NavStatus.Authenticated -> status.employee
                else -> null
            }

    // True only for an authenticated admin whose organization plan reports the flag.
    val isAdminWithActivePlan: Boolean
        get() = employee?.role == Employee.EmployeeRole.Admin && activePlan?.isExpiringSoon() == true

    /**
     * Sealed, so a when over these three cases needs no else branch.
     */
    sealed class NavStatus {

        object Initializing : NavStatus()

        object Unauthenticated : NavStatus()

        data class Authenticated(val employee: Employee) : NavStatus()
    }
}

/*
 * Works out which prompt the navigation state shows. withUpgradeCheck passes the state's status,
 * current prompt and shown flag to resolveNavigationRequest. That returns NoPrompt unless the user
 * is authenticated, then prefers an upgrade prompt from buildUpgradePrompt, and otherwise picks a
 * paywall or Hidden from the employee's organization setting.
 */
package com.elvotec.crew.app.presentation.navigation

import app.access.AppUpgrade
import app.access.Employee
import app.auth.model.StatefulModel
import app.config3.PromptState
import java.util.Date

private fun buildUpgradePrompt(
    appUpgrade: AppUpgrade,
    prompt: PromptState,
    isUpgradePromptShown: Boolean,
    appVersion: String,
): PromptState.AppUpgrade? {
    // One timestamp serves both the expiry check and the text lookup, so they judge the same
    // moment.
    val now = Date()

    val isForced = appUpgrade.isExpired(now)
    val promptText = appUpgrade.promptFor(now)

    // An optional prompt is shown only once, unless it is already the current prompt.
    val shouldNotSkip =
        !appUpgrade.isVersionSupported(appVersion) &&
            promptText != null &&
            (isForced || !isUpgradePromptShown || prompt is PromptState.AppUpgrade)

    // Example: with an unsupported version and prompt text, a prompt that is not expired gives
    // null once the flag is set and another prompt is current; once it has expired, it is returned
    // again.
    return if (shouldNotSkip) {
        PromptState.AppUpgrade(
            title = promptText.title,
            message = promptText.message,
            isForced = isForced,
            trackingName = if (isForced) "ForceUpgradeDialog" else "OptionalUpgradeDialog",
        )
    } else {
        null
    }
}

/**
 * Omitting appUpgrade rechecks the stored value; passing one replaces it in the copy.
 */
fun NavState.withUpgradeCheck(
    appUpgrade: AppUpgrade? = this.appUpgrade,
    appVersion: String,
): NavState {
    val action = resolveNavigationRequest(
        status = status,
        appUpgrade = appUpgrade,
        validationAction = validationAction,
        appVersion = appVersion,
        isUpgradePromptShown = isUpgradePromptShown,
    )
    // The shown flag is OR-ed, so this copy never clears it.
    return copy(
        appUpgrade = appUpgrade,
        validationAction = action,
        isUpgradePromptShown = isUpgradePromptShown ||
            action is PromptState.AppUpgrade,
    )
}

private fun resolveNavigationRequest(
    status: NavState.NavStatus,
    appUpgrade: AppUpgrade?,
    validationAction: PromptState,
    appVersion: String,
    isUpgradePromptShown: Boolean,
): PromptState {
    val current = status as? NavState.NavStatus.Authenticated ?: return PromptState.NoPrompt

    if (appUpgrade != null) {
        val upgradeAction = buildUpgradePrompt(
            appUpgrade = appUpgrade,
            prompt = validationAction,
            isUpgradePromptShown = isUpgradePromptShown,
            appVersion = appVersion,
        )
        // An upgrade prompt wins over the paywall check.
        if (upgradeAction != null) return upgradeAction
    }

    val emp = current.employee
    // Every role except Worker gets canUserReactivate true.
    return if (emp.isOrganizationSettingEnabled()) {
        PromptState.ShowPaywall(
            canUserReactivate = emp.role != Employee.EmployeeRole.Worker,
            subscriptionStatus = emp.organization.planState.subscriptionStatus,
            trackingName = "AppPaywall",
        )
    } else {
        PromptState.Hidden
    }
}

/**
 * True once a request has ended, in success or failure: it is neither waiting to start nor
 * running.
 */
fun StatefulModel<*>.isNotPendingOrAttempted(): Boolean = enabled

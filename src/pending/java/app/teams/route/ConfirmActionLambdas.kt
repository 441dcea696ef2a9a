/*
 * Holds ready-made composable lambdas for texts, icons, button labels, a loading placeholder and a
 * break-duration picker. Each one is stored as a value, so the same instance can be passed into
 * slot parameters. Most texts read string resources when they are composed, while a few labels are
 * fixed literals.
 */
package app.teams.route

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.Duration
import resources.AppIcons
import theme.AppTheme

object ConfirmActionLambdas {
    val headerText: @Composable () -> Unit = { Text(stringResource(AppIcons.header)) }
    val subtitleText: @Composable () -> Unit = { Text(stringResource(AppIcons.subtitle)) }
    val hintText: @Composable () -> Unit = { Text(stringResource(AppIcons.hint)) }
    val errorText: @Composable () -> Unit = { Text(stringResource(AppIcons.error)) }
    val dismissText: @Composable () -> Unit = { Text(stringResource(AppIcons.dismiss)) }
    /**
     * These icons take their vector from s0 members applied to Icons.Default. They pass a null
     * contentDescription, so accessibility services get no label for them.
     */
    val clearIcon: @Composable () -> Unit = { Icon(s0.p_2.a(Icons.Default), contentDescription = null) }
    val errorIcon: @Composable () -> Unit = { Icon(s0.m_2.a(Icons.Default), contentDescription = null) }
    /**
     * Uses the same s0.m_2 call as errorIcon, so both icons draw from the same source.
     */
    val leadingIcon: @Composable () -> Unit = { Icon(s0.m_2.a(Icons.Default), contentDescription = null) }
    val trailingIcon: @Composable () -> Unit = { Icon(s0.s_2.a(Icons.Default), contentDescription = null) }
    /**
     * The RowScope receiver lets these lambdas fill Row-scoped slots such as button content.
     * Unlike buttonLabel, these two labels are literal English text rather than resources.
     */
    val dismissButton: @Composable RowScope.() -> Unit = { Text("Dismiss") }
    val applyButton: @Composable RowScope.() -> Unit = { Text("Apply") }
    val buttonLabel: @Composable RowScope.() -> Unit = { Text(stringResource(AppIcons.buttonLabel)) }
    /**
     * Emits nothing, for slots that must be filled but should show no content.
     */
    val emptySlot: @Composable () -> Unit = {  }

    // Loading placeholder shown inside the card
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .height(190.dp)
                .fillMaxWidth()
        ) {
            // The align modifier centres the indicator within the Box's fixed 190 dp height and
            // full width.
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    /**
     * Fixed English title, styled with the app theme's title typography.
     */
    val breakDurationTitle: @Composable () -> Unit = {
        Text(
            text = "Break Duration",
            style = AppTheme.typography.title
        )
    }
    /**
     * Shows BreakDurationPickerModal preset to 23 hours 55 minutes, which is 1435 minutes. Both
     * callbacks are empty, so confirming or dismissing changes no state here.
     */
    val durationPicker: @Composable () -> Unit = {
        BreakDurationPickerModal(
            duration = Duration.ofHours(23).plusMinutes(55),
            onConfirm = { },
            onDismiss = { }
        )
    }
}

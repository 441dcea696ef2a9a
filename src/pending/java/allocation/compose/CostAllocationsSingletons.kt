/*
 * Holds ready-made composable lambdas that callers pass in as slot content for the cost-allocation
 * screen: text and icon slots, labels that run inside a RowScope, and a sample screen. Each lambda
 * is a val in an object, so it is built once and the same instance is reused on every use, and
 * none keeps state. The sample screen shows an edit state for project 1: three allocations of 3
 * each, all starting at the epoch, add up to the paid duration of 9, with the automatic source
 * selected.
 */
package allocation.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import app.obronix.ProjectCostAllocationsState
import app.cache2.Duration2
import java.util.Date

internal object CostAllocationsSingletons {
  val lambda1: @Composable () -> Unit = {
      Text(text = stringResource(R.string.backup_and_restore))
  }

  /**
   * The icon's image comes from a helper call, and the fixed "Back" description gives screen
   * readers a label, since the icon has no text.
   */
  val lambda2: @Composable () -> Unit = {
      Icon(
        r0.a_2.a(Icons.AutoMirrored.Default),
        contentDescription = "Back",
      )
  }

  val lambda3: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(R.string.restore_overwrite))
  }
  /**
   * The icon and the upper-cased label sit side by side in the row; the null contentDescription
   * keeps the icon unannounced, so only the text is read out.
   */
  val lambda4: @Composable RowScope.() -> Unit = {
      Icon(imageVector = s0.a_2.a(Icons.Default), contentDescription = null)
      Text(text = stringResource(R.string.add).uppercase())
  }
  val lambda5: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(R.string.automatic))
  }
  val lambda6: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(R.string.manual))
  }
  /**
   * These week and month labels carry no logic; the caller decides what choosing each one does.
   */
  val lambda7: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(id = R.string.week))
  }
  val lambda8: @Composable RowScope.() -> Unit = {
      Text(text = stringResource(id = R.string.month))
  }

  // Screen filled with sample allocations and no-op callbacks
  val lambda9: @Composable () -> Unit = {
      showObroNixScreen(
          projectCostAllocationsState = ProjectCostAllocationsState(
            projectObroNix = ProjectCostAllocationsState.ProjectObroNixSource.Edit(
              projectId = 1,
              projectPaidDuration = Duration2.of(9L),
              costAllocations = listOf(
                ObroNix(
                  startDate = Date(0L),
                  duration = Duration2.of(3L),
                ),
                ObroNix(
                  startDate = Date(0L),
                  duration = Duration2.of(3L),
                ),
                ObroNix(
                  startDate = Date(0L),
                  duration = Duration2.of(3L),
                ),
              ),
              selectedAllocationSource = AllocationSource.Automatic,
            ),
            null,
          ),
          onNavigateTo = { },
          onUpdateSelectedAllocationSource = { },
          onEditDuration = { _, _ -> },
          onAddDuration = { },
          onRemoveObroNix = { },
          onSetForm = { _, _ -> },
          onWriteCostAllocations = { },
      ) { }
  }
}

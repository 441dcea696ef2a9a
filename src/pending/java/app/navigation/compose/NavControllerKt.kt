/*
 * Creates and remembers the x_2 controller for Compose. createNavController builds one from a
 * Context and passes three objects to K().c. rememberNavController keeps it across recomposition
 * and saved-state restore, then passes any caller-given navigators to K().c.
 */
package app.navigation.compose

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import x3.F_2
import x3.n_2
import x3.x_2
import app.navigation.compose.d_2
import app.navigation.compose.e_2
import app.navigation.compose.i_2

private fun configureNavController(
  context: Context
): x_2 {
  return x_2(context).apply {
    K().c(d_2(K()))
    K().c(e_2())
    K().c(i_2())
  }
}

fun createNavController(context: Context) = configureNavController(context)

/**
 * collectAsState starts at null until F() emits, so callers must handle a null entry.
 */
@Composable
fun n_2.currentBackStackEntryAsState() = F().collectAsState(initial = null)

@Composable
fun rememberNavController(
  vararg navigators: F_2
): x_2 {
  val context = LocalContext.current
  // The navigators are keys, so a different set creates a fresh controller instead of reusing the
  // saved one.
  val navController = rememberSaveable(
    *navigators,
    saver = rememberNavControllerSaver(context)
  ) {
    createNavController(context)
  }
  // This runs on every recomposition, so the navigators reach K().c again each time, not only at
  // creation.
  navigators.forEach {
    navController.K().c(it)
  }
  return navController

}

// Saves the controller state as a Bundle and restores it into a newly created controller
private fun rememberNavControllerSaver(
  context: Context
): Saver<x_2, Bundle> = Saver(
  save = { it.t0() },
  restore = {
    val navController = createNavController(context)
    navController.r0(it)
    navController
  }
)

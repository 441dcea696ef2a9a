/*
 * Navigation destination that opens SearchTaskFragment, passing the given TaskGroup object itself
 * as the fragment's arguments.
 */
package com.elvotec.crew.features.scheduling.presentation.model

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.scheduling.presentation.tasksearch.SearchTaskFragment

internal class SearchTaskScreen(group: TaskGroup) : FragmentDestination(
    fragmentClass = SearchTaskFragment::class,
    args = group
)

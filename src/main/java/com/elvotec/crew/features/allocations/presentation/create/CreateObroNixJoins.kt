package com.elvotec.crew.features.allocations.presentation.create

import app.model.WorkSiteProject
import app.model.WorkSiteProjectsPage
import com.elvotec.core.presentation.component.DateTimePickerViewHolder
import java.util.Date

/** The names the wizard's steps read a page of work-site projects and the picked start time by. */
internal val WorkSiteProjectsPage.items: List<WorkSiteProject> get() = data

internal val DateTimePickerViewHolder.selectedDateTime: Date get() = getSelectedDateTime()

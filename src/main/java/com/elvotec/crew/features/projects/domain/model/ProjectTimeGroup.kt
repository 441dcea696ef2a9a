package com.elvotec.crew.features.projects.domain.model

/** A chart's time grouping (by day, week or month): the project models' TimeGroup. */
typealias ProjectTimeGroup = app.activity.TimeGroup

package com.elvotec.crew.features.projects.presentation.summary.segment.projecttime.detail

/*
 * The names a worker's project time screen (ProjectTimeDetailFragment) calls its view model and state by, joined
 * to app.telrera's classes and their members.
 */

typealias ProjectTimeDetailViewModel = app.telrera.ProjectTimeDetailViewModel

typealias ProjectTimeDetailState = app.telrera.ProjectTimeDetailState

fun ProjectTimeDetailViewModel.loadProjectTime() = reload()

fun ProjectTimeDetailViewModel.approveProjectTime() = approve()

/** Leaves the screen (with a result when something was approved or edited). */
fun ProjectTimeDetailViewModel.navigateBack() = resetState()

fun ProjectTimeDetailViewModel.navigateToTimeCard(timeCardId: Int) = navigateToEditScreen(timeCardId)

fun ProjectTimeDetailViewModel.navigateToAddTimeCard() = navigateToApprovalScreen()

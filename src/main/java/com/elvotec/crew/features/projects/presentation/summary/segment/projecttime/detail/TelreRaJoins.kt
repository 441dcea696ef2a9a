package com.elvotec.crew.features.projects.presentation.summary.segment.projecttime.detail

/*
 * The names a worker's project time screen (TelreRaFragment) calls its view model and state by, joined
 * to app.telrera's classes and their members.
 */

typealias TelreRaViewModel = app.telrera.TelreRaViewModel

typealias TelreRaState = app.telrera.TelreRaState

fun TelreRaViewModel.loadProjectTime() = reload()

fun TelreRaViewModel.approveProjectTime() = approve()

/** Leaves the screen (with a result when something was approved or edited). */
fun TelreRaViewModel.navigateBack() = resetState()

fun TelreRaViewModel.navigateToTimeCard(timeCardId: Int) = navigateToEditScreen(timeCardId)

fun TelreRaViewModel.navigateToAddTimeCard() = navigateToApprovalScreen()

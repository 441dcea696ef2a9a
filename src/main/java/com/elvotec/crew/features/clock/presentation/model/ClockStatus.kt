/*
 * Maps each clock status to the title string, title icon, title and background colour resources
 * and the clock text opacity used to render it. Entries are fixed constants, so adding a status
 * means supplying every resource here.
 */
package com.elvotec.crew.features.clock.presentation.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elvotec.crew.R

/**
 * Display resources for each clock status.
 */
enum class ClockStatus(
    @StringRes val titleId: Int,
    @DrawableRes val titleIconId: Int,
    @ColorRes val titleColorId: Int,
    val clockTextAlpha: Float,
    @ColorRes val backgroundColorId: Int,
    @ColorRes val animationBackgroundColorId: Int = 0
) {

    /**
     * The only entry that leaves animationBackgroundColorId at its default of 0 instead of naming
     * a colour resource.
     */
    NoTimeCard(
        R.string.clock_status_no_time_card,
        R.drawable.ic_time_card_none,
        R.color.clock_status_accent,
        0.3F,
        R.color.clock_background_color_no_time_card),

    /**
     * Dims the clock text to 0.3 like NoTimeCard, but uses the working title colour and gives an
     * animation background.
     */
    StartingSoon(
        R.string.clock_status_starting_soon,
        R.drawable.ic_time_card_none,
        R.color.clock_title_color_working,
        0.3F,
        R.color.clock_background_color_starting_soon,
        R.color.clock_status_accent),

    /**
     * Passes 0 for the title icon, so it is the one status that names no drawable.
     */
    Working(
        R.string.clock_status_working,
        0,
        R.color.clock_title_color_working,
        1.0F,
        R.color.clock_background_color_working,
        R.color.clock_status_accent),

    /**
     * Differs from Working only in its title text and icon and shares all of its colours and its
     * full opacity.
     */
    WorkingWithLocationTracking(
        R.string.clock_status_with_location_tracking,
        R.drawable.ic_location_tracking,
        R.color.clock_title_color_working,
        1.0F,
        R.color.clock_background_color_working,
        R.color.clock_status_accent),

    /**
     * Shares the background colour of StartingSoon but keeps the clock text at full opacity.
     */
    OnBreak(
        R.string.clock_status_on_break,
        R.drawable.ic_time_card_none,
        R.color.clock_title_color_working,
        1F,
        R.color.clock_background_color_starting_soon,
        R.color.clock_status_accent)}

package com.elvotec.crew.rulegroups.presentation.projecttime

import android.widget.EditText
import androidx.fragment.app.Fragment
import app.common.showKeyboard as showKeyboardOf

/*
 * The project picker's view model, rows and keyboard under the names its fragment gives them.
 */

typealias MultipleProjectPickerViewModel = app.presentation.ProjectPickerViewModel

typealias MultipleProjectPickerState = app.presentation.MultipleProjectPickerState

typealias ProjectMultiSelectItemModel = app.presentation.ProjectMultiSelectItemModel

fun MultipleProjectPickerViewModel.loadMoreResults() { onDoneClicked() }

fun Fragment.showKeyboard(field: EditText) = field.showKeyboardOf()

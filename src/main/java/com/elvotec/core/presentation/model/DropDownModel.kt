package com.elvotec.core.presentation.model

/** A tapped settings row, as its listener receives it. */
typealias DropDownModel = app.forms.ValueLabelModel

package com.elvotec.crew.features.scheduling.presentation.model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.labelNameItem(init: LabelNameItemModel.() -> Unit) = add(LabelNameItemModel().apply(init))

inline fun ModelCollector.labelColorItem(init: LabelColorItemModel.() -> Unit) = add(LabelColorItemModel().apply(init))

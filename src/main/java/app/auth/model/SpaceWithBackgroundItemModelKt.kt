package app.auth.model

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.spaceWithBackgroundItem(init: SpaceWithBackgroundItemModel.() -> Unit) = add(SpaceWithBackgroundItemModel().apply(init))

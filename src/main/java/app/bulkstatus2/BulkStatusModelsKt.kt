package app.bulkstatus2

import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.bulkStatusDescriptionItem(init: BulkStatusDescriptionItemModel.() -> Unit) = add(BulkStatusDescriptionItemModel().apply(init))

inline fun ModelCollector.bulkStatusFailItem(init: BulkStatusFailItemModel.() -> Unit) = add(BulkStatusFailItemModel().apply(init))

inline fun ModelCollector.bulkStatusSuccessItem(init: BulkStatusSuccessItemModel.() -> Unit) = add(BulkStatusSuccessItemModel().apply(init))

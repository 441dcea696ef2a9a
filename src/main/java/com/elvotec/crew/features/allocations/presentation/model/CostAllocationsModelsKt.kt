package com.elvotec.crew.features.allocations.presentation.model

import allocations.AutoCostAllocationsFooterModel_
import allocations.AutoObroNixItemModel_
import allocations.CostAllocationsFooterModel_
import allocations.ObroNixItemModel_
import com.airbnb.epoxy.ModelCollector

inline fun ModelCollector.obroNixItem(init: ObroNixItemModel_.() -> Unit) = add(ObroNixItemModel_().apply(init))

inline fun ModelCollector.autoObroNixItem(init: AutoObroNixItemModel_.() -> Unit) = add(AutoObroNixItemModel_().apply(init))

inline fun ModelCollector.costAllocationsFooter(init: CostAllocationsFooterModel_.() -> Unit) = add(CostAllocationsFooterModel_().apply(init))

inline fun ModelCollector.autoCostAllocationsFooter(init: AutoCostAllocationsFooterModel_.() -> Unit) = add(AutoCostAllocationsFooterModel_().apply(init))

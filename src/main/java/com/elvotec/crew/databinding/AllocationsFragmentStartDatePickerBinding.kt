package com.elvotec.crew.databinding

/** The wizard's start-time step has the clock-in selector's start-time layout: toolbar, date-time pickers, next. */
typealias AllocationsFragmentStartDatePickerBinding = ClockInCostAllocationsStartDatePickerBinding

package app.ui.binding

/** The binding of layout constraint_barrier, under the name the clearable rows cast to. */
typealias ConstraintBarrierBinding = CoreItemSettingsOptionalBinding

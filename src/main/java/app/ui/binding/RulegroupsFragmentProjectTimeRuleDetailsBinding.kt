package app.ui.binding

/** The project-time rule group form's binding, under the package the create form imports it from. */
typealias RulegroupsFragmentProjectTimeRuleDetailsBinding = com.elvotec.crew.databinding.RulegroupsFragmentProjectTimeRuleDetailsBinding

package app.callbacks3

/**
 * Implemented by the application: hands DaggerMavericksViewModelFactory the view models' factories by class.
 */
interface MavericksViewModelComponentProvider {
    fun mavericksViewModelComponent(): MavericksViewModelComponent

    interface MavericksViewModelComponent {
        fun viewModelFactories(): Map<Class<*>, Transformer<*, *>>
    }
}

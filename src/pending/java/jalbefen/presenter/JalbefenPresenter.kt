package jalbefen.presenter

import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.crew.jalbefen.presentation.EmptyTimeCardSignOffState

internal class JalbefenPresenter(
    initialState: EmptyTimeCardSignOffState,
    private val navigator: JalbefenNavigator,
) :
    BaseViewModel<EmptyTimeCardSignOffState, JalbefenNavigator>(initialState) {

    /**
     * The navigator serves as the store, so close() routes through it.
     */
    override fun getStore() = navigator

    fun close() {
        getStore().navigateBack()
    }

    /**
     * Lets the base factory create presenters of this class.
     */
    companion object : AbstractViewModelFactory<JalbefenPresenter>(JalbefenPresenter::class)
}

/*
 * View model for the empty time card sign-off screen; its only action, close, navigates back
 * through the navigator.
 */
package jalbefen.presenter

import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import com.elvotec.crew.jalbefen.presentation.EmptyTimeCardSignOffState

internal class WorkFormPresenter(
    initialState: EmptyTimeCardSignOffState,
    private val navigator: WorkFormNavigator,
) :
    BaseViewModel<EmptyTimeCardSignOffState>(initialState) {

    /**
     * The navigator serves as this view model's store.
     */
    override val store get() = navigator

    fun close() {
        store.navigateBack()
    }

    /**
     * The companion object is the factory that creates this view model.
     */
    companion object : AbstractViewModelFactory(WorkFormPresenter::class)
}

/*
 * Drives a refreshable list: it wires pull-to-refresh and load-more callbacks, pads the list and
 * its optional FAB above the bottom navigation height, hides the FAB while the list scrolls down,
 * and renders a StatefulModel through Epoxy with a trailing loader or error row. Listeners and
 * streams set up in bind are undone through the container passed to it. The fabShown flag is
 * shared by setFabShown and the scroll pipeline, which only reacts while it is true.
 */
package com.elvotec.core.presentation.component

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.cache.ErrorDetailsResolver
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelClass
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elvotec.crew.R
import app.common.SubscriptionContainer
import app.common.getBottomNavHeight
import app.common.nearEndEvents
import app.ui.binding.CoreItemEmptyListBinding
import app.ui.binding.RefreshableList
import app.di4.getAppCacheProvider
import io.reactivex.rxjava3.functions.Consumer as RxConsumer
import io.reactivex.rxjava3.functions.Function as RxFunction
import io.reactivex.rxjava3.functions.Predicate as RxPredicate
import app.auth.model.ErrorItemModel2
import app.auth.model.FailResult
import app.auth.model.LoaderItemModel
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import io.reactivex.rxjava3.disposables.Disposable.fromAction
import app.recyclerview.scroll.RecyclerViewScrollEvent
import app.recyclerview.scroll.scrollEvents
import viewbinding.BindingHolder
import viewbinding.ListItemModel

class RefreshableListComponent(
    binding: RefreshableList,
    private val refreshEnabled: Boolean = true,
    private val fab: FloatingActionButton? = null,
    private val onLoadMore: (() -> Unit)? = null,
    private val onRefresh: () -> Unit,
    private val extendFabMargin: Boolean = true
) : BindingPresenter<RefreshableList>(binding) {

    /** A list without a fab whose retry and end-of-list both load. */
    constructor(binding: RefreshableList, refreshEnabled: Boolean, onRetryClicked: () -> Unit, onListEndReached: () -> Unit) :
        this(binding, refreshEnabled, null, onListEndReached, onRetryClicked)

    /**
     * Last state requested through setFabShown; starts true. The scroll pipeline shows and hides
     * the FAB without changing it.
     */
    private var fabShown: Boolean = true

    /** Whether pull-to-refresh is offered. */
    var canRefresh: Boolean
        get() = binding.swipeRefresh.isEnabled
        set(value) { binding.swipeRefresh.isEnabled = value }
    /**
     * Looked up from the root view's context on the first failed render and reused afterwards.
     */
    private val repository: Lazy<ErrorDetailsResolver> = lazy(LazyThreadSafetyMode.NONE) {
        val context = binding.root.context
        context.getAppCacheProvider().repository
    }

    override fun bind(viewSubscriptions: SubscriptionContainer) {
        binding.swipeRefresh.run {
            setOnRefreshListener(onRefresh)
            isEnabled = refreshEnabled
            // Disposing viewSubscriptions detaches the refresh listener, so onRefresh is no longer
            // called after that.
            viewSubscriptions.add(fromAction {
                setOnRefreshListener(null)
            })
        }

        if (onLoadMore != null) {
            viewSubscriptions.add(binding.listView.nearEndEvents()
                .filter {
                    // Near-end events are dropped while the refresh spinner shows, so a load-more
                    // does not start during a pull-to-refresh or a spinner-shown load.
                    !binding.swipeRefresh.isRefreshing
                }
                .subscribe { onLoadMore.invoke() })
        }

        if (fab != null) {
            // The FAB stays invisible until the scroll stream's first item:
            // startWithItem(!fabShown) emits false while fabShown is true, which calls show().
            fab.visibility = View.INVISIBLE
        }
        // The bottom navigation height is read now if the list already has a settled layout, or
        // else once on the next layout pass.
        if (binding.listView.isLaidOut && !binding.listView.isLayoutRequested) {
            // A height of 0 or less leaves both the list padding and the FAB margin unchanged.
            val navHeight = binding.root.getBottomNavHeight()
            if (navHeight > 0) {
                binding.listView.run {
                    setPaddingRelative(
                        paddingStart,
                        paddingTop,
                        paddingEnd,
                        paddingBottom + navHeight
                    )
                }
            }
            if (fab != null) {
                // With extendFabMargin false only the list is padded and the FAB keeps its margin.
                if (navHeight > 0 && extendFabMargin)
                    fab.run {
                        updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin += navHeight
                        }
                    }
                // Events pass only while fabShown is true; dy > 0 maps to true, which hides the
                // FAB, and any other dy to false, which shows it. distinctUntilChanged forwards
                // only changes, so scrolling down by 12, then 8, then up by 5 calls hide once and
                // show once.
                viewSubscriptions.add(binding.listView.scrollEvents()
                    .filter(FabShownFilter())
                    .map(HasItemsMapper)
                    .startWithItem(!fabShown)
                    .distinctUntilChanged()
                    .subscribe(FabVisibilityConsumer()))
            }
        } else {
            binding.listView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself first means padding and subscription are applied on a single
                    // layout pass, not on every later one.
                    binding.listView.removeOnLayoutChangeListener(this)
                    val navHeight = binding.root.getBottomNavHeight()
                    if (navHeight > 0) {
                        binding.listView.run {
                            setPaddingRelative(
                                paddingStart,
                                paddingTop,
                                paddingEnd,
                                paddingBottom + navHeight
                            )
                        }
                    }
                    if (fab != null) {
                        if (navHeight > 0 && extendFabMargin) {
                            fab.run {
                                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                    bottomMargin += navHeight
                                }
                            }
                        }
                        viewSubscriptions.add(binding.listView.scrollEvents()
                            .filter(FabShownFilter())
                            .map(HasItemsMapper)
                            .startWithItem(!fabShown)
                            .distinctUntilChanged()
                            .subscribe(FabVisibilityConsumer()))
                    }
                }
            })
        }
    }

    /** The empty row with [emptyMessageId] as its title, in a list built through its model collector. */
    fun com.airbnb.epoxy.ModelCollector.addEmptyItem(@StringRes emptyMessageId: Int) = (this as EpoxyController).addEmptyItem(titleRes = emptyMessageId)

    fun EpoxyController.addEmptyItem(
        @DrawableRes iconRes: Int? = 0,
        @StringRes titleRes: Int = 0,
        @StringRes messageRes: Int = 0
    ) {
        // Calling with every argument left at its default throws; a null icon counts as content
        // for this check.
        if (iconRes == 0 && titleRes == 0 && messageRes == 0) {
            throw IllegalArgumentException("No content provided to empty item")
        }
        val emptyItem = RefreshableListEmptyItemModel()
        emptyItem.setCaption("refreshableListEmptyItem")
        emptyItem.setCount(iconRes)
        emptyItem.setWidth(titleRes)
        emptyItem.setPosition(messageRes)
        add(emptyItem)
    }

    /**
     * Checks only the root's own visibility flag, not that of its parents.
     */
    fun isVisible(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    /**
     * The spinner is set before onRefresh, so a LoadingState rendered in response finds it already
     * refreshing and adds no loader row.
     */
    fun refresh() {
        binding.swipeRefresh.isRefreshing = true
        onRefresh()
    }

    fun setFabShown(shown: Boolean) {
        // Without a FAB, or when the state is unchanged, nothing happens; only real changes call
        // show or hide.
        val fab = fab ?: return
        if (fabShown == shown) {
            // FAB is already shown appropriately
            return
        }
        fabShown = shown
        if (shown)
            fab.show()
        else
            fab.hide()
    }

    /**
     * buildModels adds the content rows and returns whether there is content. Any non-loading
     * state stops the spinner; a loading state is shown only when the root is visible and no
     * refresh spinner is already running.
     */
    fun render(request: StatefulModel<*>, showErrors: Boolean = true, buildModels: EpoxyController.() -> Boolean) {
        var loading = false
        var reloading = false
        if (request is LoadingState<*>) {
            loading = true
            reloading = request.wasReloading
        } else {
            binding.swipeRefresh.isRefreshing = false
        }

        val showLoading = isVisible() && loading && !binding.swipeRefresh.isRefreshing
        binding.listView.withModels {
            val hasContent = buildModels()
            if (showLoading) {
                // Example: a load with wasReloading false after content was built gets a loader
                // row at the end; a load with no content, or a reload, turns the spinner on
                // instead from inside the model-building block.
                if (hasContent && !reloading) {
                    val loaderItem = LoaderItemModel()
                    loaderItem.setKey("refreshableListLoaderItem")
                    add(loaderItem)
                } else
                    binding.swipeRefresh.isRefreshing = true
            }
            if (request is FailResult<*> && showErrors) {
                val errorItem = ErrorItemModel2()
                errorItem.setKey("refreshableListErrorItem")
                errorItem.errorDetails(getRepository().resolve(request.error))
                // Retry calls onLoadMore when the list pages, else onRefresh.
                errorItem.onRetry(onLoadMore ?: onRefresh)
                add(errorItem)
            }
        }
    }

    private fun getRepository(): ErrorDetailsResolver {
        return repository.value
    }

    /**
     * Passes or drops each scroll event by the current fabShown value alone; the event itself is
     * not read.
     */
    private inner class FabShownFilter : RxPredicate<RecyclerViewScrollEvent> {
        override fun test(t: RecyclerViewScrollEvent): Boolean {
            return isFabShown(t)
        }

        private fun isFabShown(event: RecyclerViewScrollEvent): Boolean {
            return fabShown
        }
    }

    // Maps a scroll event to whether the list moved down, which hides the FAB
    private object HasItemsMapper : RxFunction<RecyclerViewScrollEvent, Boolean> {
        override fun apply(t: RecyclerViewScrollEvent): Boolean {
            return hasItems(t)
        }

        /**
         * A dy of 0 counts as not moving down, so it shows the FAB.
         */
        private fun hasItems(event: RecyclerViewScrollEvent): Boolean {
            return event.dy > 0
        }
    }

    /**
     * true hides the FAB and false shows it; fabShown is left as it is, so setFabShown still
     * compares against the last requested state.
     */
    private inner class FabVisibilityConsumer : RxConsumer<Boolean> {
        override fun accept(t: Boolean) {
            return applyFabVisibility(t)
        }

        private fun applyFabVisibility(hide: Boolean) {
            if (hide) {
                fab?.hide()
            } else {
                fab?.show()
            }
        }
    }

    /**
     * Empty-state row bound to core_item_empty_list; icon, title and message are each shown or
     * hidden on their own by their value.
     */
    @EpoxyModelClass
    abstract class EmptyStateModel : ListItemModel<CoreItemEmptyListBinding>(
        CoreItemEmptyListBinding::bind,
        R.layout.core_item_empty_list
    ) {

        @EpoxyAttribute
        @DrawableRes
        var iconRes: Int? = 0

        @EpoxyAttribute
        @StringRes
        var titleRes: Int = 0

        @EpoxyAttribute
        @StringRes
        var messageRes: Int = 0

        override fun bind(holder: BindingHolder) {
            holder.dispose()
            val binding = holder.binding as CoreItemEmptyListBinding

            // A null icon hides the view, a zero icon keeps it visible without an image
            val icon = iconRes
            if (icon == null) {
                binding.emptyIcon.isVisible = false
            } else if (icon == 0) {
                binding.emptyIcon.isVisible = true
                binding.emptyIcon.setImageDrawable(null)
            } else {
                binding.emptyIcon.isVisible = true
                binding.emptyIcon.setImageResource(icon)
            }

            // A zero title or message hides its view, unlike the icon, which needs null to be
            // hidden.
            if (titleRes == 0) {
                binding.titleView.isVisible = false
            } else {
                binding.titleView.isVisible = true
                binding.titleView.setText(titleRes)
            }

            if (messageRes == 0) {
                binding.messageView.isVisible = false
            } else {
                binding.messageView.isVisible = true
                binding.messageView.setText(messageRes)
            }
        }
    }
}

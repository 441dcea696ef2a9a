/*
 * Provides an Epoxy holder that keeps the view binding made from the row's view, a lazily created
 * subscription container, and shortcuts to the context and Glide. bindView must run before
 * binding, context or requestManager are read, or they throw.
 */
package viewbinding

import android.content.Context
import android.view.View
import androidx.viewbinding.ViewBinding
import app.common.SubscriptionContainer
import com.airbnb.epoxy.EpoxyHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class BindingHolder(
  private val viewBinder: (View) -> ViewBinding,
) : EpoxyHolder() {
  private var viewBinding: ViewBinding? = null

  private var disposables: io.reactivex.rxjava3.disposables.CompositeDisposable? = null

  /**
   * First access creates the CompositeDisposable and stores it, so dispose does nothing until a
   * row has used subscriptions.
   */
  val subscriptions: SubscriptionContainer by lazy(LazyThreadSafetyMode.NONE) { SubscriptionContainer(io.reactivex.rxjava3.disposables.CompositeDisposable().also { disposables = it }) }

  /** The name some rows call [subscriptions] by. */
  val compositeDisposable: SubscriptionContainer get() = subscriptions

  var payload: Any? = null

  fun dispose() {
    // Clearing disposes the current subscriptions but leaves the container usable for the next
    // bind.
    disposables?.clear()
  }

  /** The name some rows call [dispose] by. */
  fun reset() = dispose()

  override fun bindView(itemView: View) {
    viewBinding = viewBinder.invoke(itemView)
  }

  val binding: ViewBinding get() = viewBinding
    ?: throw IllegalStateException("Accessing binding before bindView()")

  val context: Context get() = binding.root.context

  val requestManager: RequestManager get() = Glide.with(binding.root)
}

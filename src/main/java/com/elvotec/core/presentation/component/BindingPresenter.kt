/*
 * Base class for presenters that fill a view binding given at construction; subclasses add their
 * subscriptions in bind.
 */
package com.elvotec.core.presentation.component

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.common.SubscriptionContainer
import app.dialog2.ChoiceMarker

abstract class BindingPresenter<T : ViewBinding>(protected val binding: T) : ChoiceMarker {

    protected val context: Context get() = binding.root.context

    abstract fun bind(viewSubscriptions: SubscriptionContainer)
}

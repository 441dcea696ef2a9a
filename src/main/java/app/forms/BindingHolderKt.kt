package app.forms

import androidx.viewbinding.ViewBinding
import viewbinding.BindingHolder

/** The holder's binding as the row's own binding type. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> BindingHolder.binding(): T = binding as T

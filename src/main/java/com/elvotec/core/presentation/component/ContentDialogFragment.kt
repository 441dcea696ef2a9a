/*
 * Shows a dialog whose body is a child fragment made by a DialogContent, and hands that child back
 * to the same DialogContent when the dialog closes. onCreate adds the child into the container
 * that onCreateView inflates. onViewCreated closes any dialog that has no content. onDismiss
 * reports the child once and then drops the content reference. The content lives only in a field
 * and is never written to the saved state.
 */
package com.elvotec.core.presentation.component

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import app.di4.getAppCacheProvider
import com.elvotec.core.R

class ContentDialogFragment : DialogFragment {

    private var content: DialogContent? = null

    constructor() : super()

    constructor(content: DialogContent) : this() {
        this.content = content
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog)

        // The child is added only on first creation, because after recreation the child fragment
        // manager restores its own fragments.
        if (savedInstanceState == null) {
            content?.let { content ->
                childFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, content.createContent())
                        .commit()
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_content, container, false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Setting content to null at the end makes this block run at most once, so a second
        // dismiss reports nothing.
        content?.let { content ->
            childFragmentManager.findFragmentById(R.id.fragment_container)?.let {
                (parentFragment as? BaseBindingFragment<*>)?.let { fragment ->
                    if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        context?.getAppCacheProvider()?.cacheStore?.trackFragment(fragment)
                    }
                }
                content.onContentDismissed(it)
            }
            this.content = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content is not kept across recreation, so a restored or empty dialog is closed
        if (savedInstanceState != null || content == null) {
            dismiss()
        }
    }

    interface DialogContent {
        fun createContent(): Fragment
        fun onContentDismissed(fragment: Fragment)
    }
}

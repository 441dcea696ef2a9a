package app.common

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elvotec.core.presentation.mvvm.BaseFragment

fun BottomSheetDialogFragment.sendResultAndDismiss(key: String, result: Bundle) {
    // Set the result before dismissing, while this sheet is still attached to its parent fragment
    // manager.
    setFragmentResult(key, result)
    dismiss()
}

@Suppress("unused")
fun BaseFragment<*>.sendResultToParent(key: String, result: Bundle) {
    parentFragmentManager.run {
        setFragmentResult(key, result)
        // the picker that sends it is done: back to the screen under it
        popBackStack()
        executePendingTransactions()
    }
}

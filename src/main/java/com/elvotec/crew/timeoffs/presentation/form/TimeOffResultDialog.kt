/*
 * Shows a bottom sheet summarizing a bulk time-off import. The companion show stores a
 * TimeOffRequestResult in the arguments under "bulkResults". onViewCreated reads it back and fills
 * the recycler with a success row, plus an error row when some requests failed. The action button
 * only dismisses the sheet.
 */
package com.elvotec.crew.timeoffs.presentation.form

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import app.ui.binding.RecyclerButtonBinding
import app.timeoff.ui.ErrorResultModel
import app.timeoff.ui.SuccessResultModel
import app.schedule2.TimeOffRequestResult
import app.common.clicks

class TimeOffResultDialog :
    BaseBindingBottomSheet<RecyclerButtonBinding>(RecyclerButtonBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // API 33 and up use the class-typed getParcelable, older versions the untyped one. With no
        // stored result the method returns before adding rows or wiring the button, so the sheet
        // stays empty and the button does nothing.
        val results = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable("bulkResults", TimeOffRequestResult::class.java)
        } else {
            arguments?.getParcelable<TimeOffRequestResult>("bulkResults")
        } ?: return
        
        binding.recyclerView.withModels {
            val successModel = SuccessResultModel().apply { 
                id("successResult") 
                textRes(R.plurals.bulk_import_success_msg)
                count(results.created)
            }
            
            add(successModel)
            
            // Example: created 5, failed 2 gives two rows. Failed 0 leaves only the success row,
            // which is added even when created is 0.
            if (results.failed > 0) {
                val errorModel = ErrorResultModel().apply { 
                    id("errorResult") 
                    textRes(R.plurals.bulk_import_error_msg) 
                    count(results.failed)
                }
                add(errorModel)
            }
        }
        
        subscriptions.add(binding.actionButton.clicks().subscribe { dismiss() })
    }
    
    companion object {
        fun show(fragmentManager: FragmentManager, result: TimeOffRequestResult) {
            val dialog = TimeOffResultDialog()
            val args = Bundle()
            // The key must match the one onViewCreated reads, or the sheet shows nothing.
            args.putParcelable("bulkResults", result)
            dialog.arguments = args
            dialog.show(fragmentManager, "TimeOffResultDialog")
        }
    }
}

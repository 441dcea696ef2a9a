/*
 * A bottom sheet that asks whether an edit or delete applies to one task only or to that task and
 * the tasks after it. Callers open it through show(), which puts an EditType and a result key into
 * the arguments bundle. Tapping an option posts a fragment result under that key, with the chosen
 * TaskMutation.UpdateTask.UpdateType, on the manager the sheet was shown with, and then dismisses
 * the sheet. The caller reads the choice back with getEditTypeFrom, and EditType supplies the
 * three labels shown.
 */
package com.elvotec.crew.features.scheduling.presentation.taskedit

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.common.navigationClicks
import app.common.clicks
import com.airbnb.mvrx.MavericksView
import com.elvotec.core.presentation.component.BaseBindingBottomSheet
import com.elvotec.crew.R
import com.elvotec.crew.databinding.EditFutureTasksConfirmationSheetBinding
import recurrence.TaskMutation

class ThisAndFutureTaskConfirmationDialog :
  BaseBindingBottomSheet<EditFutureTasksConfirmationSheetBinding>(EditFutureTasksConfirmationSheetBinding::inflate),
  MavericksView {
  /**
   * Falls back to an empty string when the argument is missing; results are posted under this key,
   * so it must match the key the caller listens on.
   */
  val resultConfirmationKey: String
    get() = requireArguments().getString(RESULT_ARGS_CONFIRMATION_KEY, "")

  val editTypeArgument: EditType
    /**
     * API 33 and later use the typed getParcelable overload and older versions the deprecated one;
     * the !! throws if the sheet was created without show() putting the EditType in.
     */
    @Suppress("DEPRECATION")
    get() {
      val args = requireArguments()
      return if (Build.VERSION.SDK_INT >= 33) {
        args.getParcelable(RESULT_ARGS_EDIT_TYPE, EditType::class.java)!!
      } else {
        args.getParcelable<EditType>(RESULT_ARGS_EDIT_TYPE)!!
      }
    }

  /**
   * Reads only the arguments, not view-model state, so every call sets the same three labels.
   */
  override fun invalidate() {
    binding.toolbar.setTitle(editTypeArgument.titleLabel)
    binding.labelThisTaskOnly.setText(editTypeArgument.thisTaskOnlyLabel)
    binding.labelThisAndFutureTasks.setText(editTypeArgument.thisAndFutureTasksLabel)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(subscriptions) {
      // Handle toolbar close clicks
      add(binding.toolbar.navigationClicks().subscribe { dismiss() })

      // Handle "This task only" clicks
      add(binding.labelThisTaskOnly.clicks().subscribe {
        // parentFragmentManager is the manager passed to show(), so a result listener registered
        // there under resultConfirmationKey receives this bundle, which getEditTypeFrom decodes.
        parentFragmentManager.setFragmentResult(
          resultConfirmationKey,
          bundleOf(RESULT_ARGS_EDIT_TYPE to TaskMutation.UpdateTask.UpdateType.THIS_TASK_ONLY)
        )
        // Dismisses only after the result is posted, so the caller sees the choice before the
        // sheet goes away.
        dismiss()
      })

      // Handle "This and future tasks" clicks
      add(binding.labelThisAndFutureTasks.clicks().subscribe {
        parentFragmentManager.setFragmentResult(
          resultConfirmationKey,
          bundleOf(RESULT_ARGS_EDIT_TYPE to TaskMutation.UpdateTask.UpdateType.THIS_AND_FUTURE_TASKS)
        )
        dismiss()
      })
    }

    binding.toolbar.setTitle(editTypeArgument.titleLabel)
    binding.labelThisTaskOnly.setText(editTypeArgument.thisTaskOnlyLabel)
    binding.labelThisAndFutureTasks.setText(editTypeArgument.thisAndFutureTasksLabel)
  }

  companion object {
    private const val RESULT_ARGS_EDIT_TYPE = "edit_type_args"
    private const val RESULT_ARGS_CONFIRMATION_KEY = "result_confirmation_key"

    /**
     * Reads the entry that the option clicks store under RESULT_ARGS_EDIT_TYPE; the !! throws if
     * the bundle lacks it, for example when a different key's result is passed in.
     */
    fun getEditTypeFrom(bundle: Bundle): TaskMutation.UpdateTask.UpdateType {
      return if (Build.VERSION.SDK_INT >= 33) {
        bundle.getParcelable(RESULT_ARGS_EDIT_TYPE, TaskMutation.UpdateTask.UpdateType::class.java)!!
      } else {
        bundle.getParcelable<TaskMutation.UpdateTask.UpdateType>(RESULT_ARGS_EDIT_TYPE)!!
      }
    }

    fun show(fragmentManager: FragmentManager, editKey: String, editType: EditType) {
      // The arguments are attached before show(), so they are restored when the system recreates
      // the fragment and both getters keep working.
      val tagfrag = ThisAndFutureTaskConfirmationDialog()
      tagfrag.arguments = bundleOf(
        RESULT_ARGS_EDIT_TYPE to editType,
        RESULT_ARGS_CONFIRMATION_KEY to editKey
      )
      tagfrag.show(fragmentManager, "multipleAutomationDialog")
    }
  }

  /**
   * Made Parcelable so an entry can go into the arguments bundle and be read back with the typed
   * getParcelable.
   */
  enum class EditType(
    @StringRes val titleLabel: Int,
    @StringRes val thisTaskOnlyLabel: Int,
    @StringRes val thisAndFutureTasksLabel: Int
  ) : Parcelable {
    EDIT(
      R.string.scheduling_confirmation_title_for_edit,
      R.string.scheduling_confirmation_this_task_only_edit,
      R.string.scheduling_confirmation_this_and_future_tasks_edit
    ),
    DELETE(
      R.string.scheduling_confirmation_title_for_delete,
      R.string.scheduling_confirmation_this_task_only_delete,
      R.string.scheduling_confirmation_this_and_future_tasks_delete
    );

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Only the entry name is written, and CREATOR restores it with valueOf, so renaming an entry
      // breaks reading parcels written under the old name.
      dest.writeString(name)
    }

    // Restores the entry from the name written by writeToParcel
    companion object CREATOR : Parcelable.Creator<EditType> {
      override fun createFromParcel(parcel: Parcel): EditType = valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<EditType?> = arrayOfNulls(size)
    }
  }
}

package app.forms

/**
 * A settings row showing a label and its chosen value (or [valueStyle], the text shown while none
 * is chosen), with the clear button of the optional rows. [focusable] rows take the focus on a tap.
 */
abstract class BaseLabelItem(
  fieldLabelId: Int = R.string.change,
  valueStyle: Int = R.string.change,
  private val focusable: Boolean = false,
  labelStyleResId: Int = fieldLabelId,
) : OptionalValueModel(labelStyleResId, valueStyle) {

  override fun bind(holder: viewbinding.BindingHolder) {
    super.bind(holder)
    holder.binding.root.isFocusable = focusable
  }
}

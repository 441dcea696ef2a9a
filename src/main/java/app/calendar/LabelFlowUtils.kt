/*
 * Lays out a set of labels as tinted chips, either in a FlexboxLayout or in a fixed row of five
 * views, and ends with a "+N" counter when not every label is shown. When the FlexboxLayout has a
 * maxLine above zero, label widths are estimated rather than measured, so they can be packed line
 * by line and the overflow counter can be placed on the last line. The character width and padding
 * behind that estimate are cached in file-level state, which every call shares.
 */
package app.calendar

import app.common.dpToPxInt
import checklist.setTintFromRgb
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import com.google.android.flexbox.FlexboxLayout
import app.ui.binding.IncludedCheckRowBinding
import app.ui.binding.LabelItemBinding
import recurrence.Label

/**
 * Measured once from the first label inflated in capped mode; zero means not measured yet. The
 * value is then reused for every later layout.
 */
private var charWidth = 0
private var horizontalPadding = 0
/**
 * Treats every character as wide as "O". For example, charWidth 10, name "Work", padding 16 and
 * margin 8 give 40 + 16 + 8 = 64.
 */
private fun measureLabelWidth(name: String, marginStart: Int) = charWidth * name.length + horizontalPadding + marginStart

private fun createLabelView(inflater: LayoutInflater, parent: ViewGroup, name: String, rgbColor: String): TextView {
  return LabelItemBinding.inflate(inflater, parent, false).apply {
    labelView.text = name
    labelView.setTintFromRgb(rgbColor)
  }.labelView
}

fun FlexboxLayout.populateLayout(labels: Set<Label>, horizontalMargin: Int = 0) {
  if (labels.isEmpty()) {
    isGone = true
    return
  }
  isVisible = true
  removeAllViews()

  val inflater = LayoutInflater.from(context)
  // Without a line cap, every label is added with both margins and no width checks.
  val collapsedLines = maxLine > 0

  val screenSpace = if (collapsedLines) {
    resources.displayMetrics.widthPixels -
      (marginStart + marginEnd + horizontalMargin)
  } else 0

  val labelMargin = context.dpToPxInt(4)
  var currentLabelsNum = 0
  var currentLine = 1
  var remainingSpace = screenSpace
  var totalLabelsNum = labels.size

  labels.forEach { label ->
    val labelView = createLabelView(inflater, this, label.name, label.rgbColor)
    val labelParams = labelView.layoutParams as FlexboxLayout.LayoutParams

    // In capped mode, only labels after the first on a line get a start margin, and only lines
    // after the first get a top margin.
    if (currentLabelsNum > 0 || !collapsedLines) labelParams.marginStart = labelMargin
    if (currentLine > 1 || !collapsedLines) labelParams.topMargin = labelMargin

    // This is the count of labels still left after the current one.
    val currentTotal = totalLabelsNum - 1
    if (collapsedLines) {
      if (charWidth == 0) {
        charWidth = labelView.paint.measureText("O").toInt()
        horizontalPadding = labelView.paddingStart + labelView.paddingEnd
      }

      // Leave extra space for overflow counter if needed
      val overflowWidth = if (currentLine == maxLine && currentTotal > 0) {
        measureLabelWidth(name = "+$currentTotal", marginStart = labelMargin)
      } else 0

      val labelWidth = measureLabelWidth(label.name, labelParams.marginStart)
      remainingSpace -= labelWidth

      // Room for the counter is reserved only on the last allowed line.
      if (remainingSpace - overflowWidth >= 0) {
        currentLabelsNum++
        addView(labelView, labelParams)
      } else if (currentLine == maxLine) {
        // If nothing fits on the last line, the label is still added so the line is not empty, and
        // the counter leaves it out. For example, with 4 labels left including this one, the
        // counter shows "+3".
        if (currentLabelsNum == 0) {
          addView(labelView, labelParams)
          totalLabelsNum = currentTotal
        }

        val overflowView = createLabelView(inflater, this, name = "+$totalLabelsNum", rgbColor = "757575")
        val overflowParams = overflowView.layoutParams as FlexboxLayout.LayoutParams
        overflowParams.flexGrow = 0f
        overflowParams.marginStart = labelMargin
        if (currentLine > 1) overflowParams.topMargin = labelMargin
        addView(overflowView, overflowParams)

        // Returning here ends the forEach, so no further labels are added.
        return
      } else {
        // Move the label to a new line
        if (currentLabelsNum == 0) {
          // A label that does not fit on an empty line is still placed there, and the space is
          // reset for that line.
          if (currentLine > 1) labelParams.isWrapBefore = true
          remainingSpace = screenSpace
        } else {
          // The label starts a new line without its start margin, so only its width minus that
          // margin is charged to the new line.
          remainingSpace = screenSpace - (labelWidth - labelParams.marginStart)
          labelParams.marginStart = 0
          labelParams.topMargin = labelMargin
          labelParams.isWrapBefore = true
          currentLabelsNum = 1
        }

        currentLine++
        addView(labelView, labelParams)
      }
    } else {
      addView(labelView, labelParams)
    }
    totalLabelsNum = currentTotal
  }
}

fun IncludedCheckRowBinding.populateViews(labels: Set<Label>) {
  if (labels.isEmpty()) {
    root.isGone = true
    return
  }

  root.isVisible = true

  // Only five slots exist. For example, 7 labels fill all five, and the counter shows "+2".
  val labelViews = listOf(firstLabelView, secondLabelView, thirdLabelView, fourthLabelView, fifthLabelView)
  val iterator = labels.iterator()
  labelViews.forEach { labelView ->
    if (iterator.hasNext()) {
      val currentLabel = iterator.next()
      labelView.isVisible = true
      labelView.setTintFromRgb(currentLabel.rgbColor)
    } else {
      labelView.isInvisible = true
    }
  }

  val overflowLabel = overflowView
  if (labelViews.size < labels.size) {
    val number = "+" + (labels.size - labelViews.size)
    overflowLabel.isVisible = true
    overflowLabel.text = number
  } else {
    overflowLabel.isInvisible = true
  }
}

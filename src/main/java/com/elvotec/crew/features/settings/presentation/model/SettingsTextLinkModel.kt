/*
 * Epoxy list item that shows a LegalLink's label string underlined. It passes that link to
 * onClicked when the row is tapped.
 */
package com.elvotec.crew.features.settings.presentation.model

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import app.common.clicks
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SettingsItemSettingsTextBinding

@EpoxyModelClass
abstract class SettingsTextLinkModel : ListItemModel<SettingsItemSettingsTextBinding>(SettingsItemSettingsTextBinding::bind, R.layout.settings_item_settings_text) {

	@EpoxyAttribute
	lateinit var link: LegalLink

	@EpoxyAttribute
	lateinit var onClicked: (link: LegalLink) -> Unit


	override fun bind(holder: BindingHolder): Unit = with(holder) {
		dispose()
		(binding as SettingsItemSettingsTextBinding).apply {
			textView.text = SpannableStringBuilder().apply {
				val span = UnderlineSpan()
				// The builder is still empty here, so start is 0 and the underline covers the
				// whole appended label. For example, a 12-character label gives a span from 0 to
				// 12.
				val start = length
				append(context.getText(link.labelId))
				setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
			}.let(::SpannedString)
			subscriptions += root.clicks().subscribe { onClicked(link) }
		}
	}
}

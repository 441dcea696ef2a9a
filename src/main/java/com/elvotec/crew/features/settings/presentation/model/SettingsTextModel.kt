/*
 * Epoxy list item that shows a plain text string and calls onClicked only after repeated taps on
 * the text view.
 */
package com.elvotec.crew.features.settings.presentation.model

import app.common.clicks
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SettingsItemSettingsTextBinding

@EpoxyModelClass
abstract class SettingsTextModel : ListItemModel<SettingsItemSettingsTextBinding>(SettingsItemSettingsTextBinding::bind, R.layout.settings_item_settings_text) {

	@EpoxyAttribute
	lateinit var text: String

	@EpoxyAttribute
	lateinit var onClicked: () -> Unit


	override fun bind(holder: BindingHolder): Unit = with(holder) {
		// The tap count lives inside the new scan subscription, so it starts again from 0 on every
		// bind. scan also emits the seed 0 first, and the filter drops it.
		dispose()
		(binding as SettingsItemSettingsTextBinding).apply {
			textView.text = text
			// Counts the taps; onClicked fires on the fifth tap and on every tap after it
			subscriptions += textView.clicks().map { 1 }.scan(0) { total, current -> total + current }.filter { count -> count >= 5 }.subscribe { onClicked() }
		}
	}
}

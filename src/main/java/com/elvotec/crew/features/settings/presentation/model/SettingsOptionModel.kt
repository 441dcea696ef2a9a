/*
 * Epoxy list item that draws one SettingsOption as a text row with its label, icon and colors. A
 * tap anywhere on the row is passed to onClicked, together with that option.
 */
package com.elvotec.crew.features.settings.presentation.model

import app.common.clicks
import app.common.setDrawableRes
import app.common.setDrawableTintColor
import app.common.setTextColorAttr
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import viewbinding.BindingHolder
import viewbinding.ListItemModel
import com.elvotec.crew.R
import com.elvotec.crew.databinding.SettingsItemSettingsOptionBinding

@EpoxyModelClass
abstract class SettingsOptionModel : ListItemModel<SettingsItemSettingsOptionBinding>(SettingsItemSettingsOptionBinding::bind, R.layout.settings_item_settings_option) {

	@EpoxyAttribute
	lateinit var option: SettingsOption

	@EpoxyAttribute
	lateinit var onClicked: (option: SettingsOption) -> Unit


	override fun bind(holder: BindingHolder): Unit = with(holder) {
		dispose()
		(binding as SettingsItemSettingsOptionBinding).apply {
			with(optionTextView) {
				setText(option.labelId)
				// The icon and the label share optionTextView, so the same view draws the icon,
				// tinted by its own attribute, separately from the label color.
				setDrawableRes(option.iconId)
				setTextColorAttr(option.labelColorAttr)
				setDrawableTintColor(option.iconColorAttr)
			}
			// Clicks are taken from the row root, not only the text view.
			subscriptions += root.clicks().subscribe { onClicked(option) }
		}
	}
}

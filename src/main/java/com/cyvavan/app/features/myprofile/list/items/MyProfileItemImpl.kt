/*
 * Standard profile list row linking a destination to its icon and title, with an optional click
 * action assigned after creation.
 */
package com.cyvavan.app.features.myprofile.list.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyvavan.app.features.myprofile.model.MyProfileDestination

data class MyProfileItemImpl(
	override val destination: MyProfileDestination,
	@DrawableRes override val iconId: Int,
	@StringRes override val titleId: Int,
) : MyProfileItem {
	override var action: ((MyProfileDestination) -> Unit)? = null
	/**
	 * Every instance shares the fixed id 800, distinct from the 801 used by DeleteProfileItem.
	 */
	override val itemId: Long = PROFILE_TYPE
	override val itemHash: Int = hashCode()

	companion object {
		private const val PROFILE_TYPE = 800L
	}
}

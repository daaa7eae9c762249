/*
 * Describes the profile list row for deleting the account, holding its destination, icon and
 * title, plus a click action that can be set later.
 */
package com.cyvavan.app.features.myprofile.list.items

import androidx.annotation.StringRes
import com.cyvavan.app.features.myprofile.model.MyProfileDestination

data class DeleteProfileItem(
	override val destination: MyProfileDestination,
	override val iconId: Int,
	@StringRes override val titleId: Int,
) : MyProfileItem {
	override var action: ((MyProfileDestination) -> Unit)? = null
	override val itemId: Long = DELETE_PROFILE_TYPE
	/**
	 * The data-class hashCode covers only the constructor values, so setting action afterwards
	 * leaves itemHash unchanged.
	 */
	override val itemHash: Int = hashCode()

	companion object {
		private const val DELETE_PROFILE_TYPE = 801L
	}
}

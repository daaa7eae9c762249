/*
 * Common contract for rows in the profile list, adding destination, icon and title resources to
 * DisplayableItem.
 */
package com.cyvavan.app.features.myprofile.list.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.myprofile.model.MyProfileDestination

interface MyProfileItem : DisplayableItem {
	val destination: MyProfileDestination

	@get:DrawableRes
	val iconId: Int

	@get:StringRes
	val titleId: Int
	/**
	 * Starts null in both DeleteProfileItem and MyProfileItemImpl and can be assigned after the
	 * item is built.
	 */
	var action: ((MyProfileDestination) -> Unit)?
}

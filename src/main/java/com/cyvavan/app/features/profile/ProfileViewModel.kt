/*
 * Builds the rows of a profile screen and publishes them through items, and reports taps on those
 * rows through action. updateProfile asks both providers again each time it runs. It puts one info
 * item first when the profile data is a Company or Driver, then adds one row per destination in
 * provider order. Assigning linkLoading rebuilds the list. items holds no value until
 * updateProfile runs or linkLoading is assigned.
 */
package com.cyvavan.app.features.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.core.CoreViewModel
import com.cyvavan.app.core.Event
import com.cyvavan.app.core.list.DisplayableItem
import com.cyvavan.app.features.profile.api.ProfileDataProvider
import com.cyvavan.app.features.profile.api.ProfileDestinationProvider
import com.cyvavan.app.features.profile.list.items.CompanyProfileInfoItem
import com.cyvavan.app.features.profile.list.items.DriverProfileInfoItem
import com.cyvavan.app.features.profile.list.items.ProfileDestinationItem
import com.cyvavan.app.features.profile.model.ProfileData
import com.cyvavan.app.features.profile.model.ProfileDestination

class ProfileViewModel(
    private val profileDataProvider: ProfileDataProvider,
    private val profileDestinationProvider: ProfileDestinationProvider
) : CoreViewModel() {
    private fun buildItems(
        profileDataProvider: ProfileDataProvider,
        profileDestinationProvider: ProfileDestinationProvider
    ): List<DisplayableItem> {

        // The info item, when present, always sits at index 0. For example, a driver with seven
        // destinations yields eight items, and missing profile data yields seven.
        return mutableListOf<DisplayableItem>()
            .apply {
                buildProfileDataItem(profileDataProvider)
                    ?.let { add(it) }
                addAll(buildProfileDestinationItems(profileDestinationProvider))
            }
    }

    private fun buildProfileDataItem(profileDataProvider: ProfileDataProvider): DisplayableItem? {
        // Null, which a data provider returns when a stored value is missing, or any other kind of
        // data yields no info item at all.
        return when (val profileData = profileDataProvider.getProfileData()) {
            is ProfileData.Company -> {
                CompanyProfileInfoItem(profileData)
            }
            is ProfileData.Driver -> {
                DriverProfileInfoItem(profileData)
            }
            else -> null
        }
    }

    private fun buildProfileDestinationItems(profileDestinationProvider: ProfileDestinationProvider): List<DisplayableItem> {
        val destinations = profileDestinationProvider.getProfileDestinations()
        // The destinations are changed in place, so each row's action leads to actionPerformed
        // with a Kind.
        destinations.forEach { it.action = ::actionPerformed }

        // Only the first BUY_READER entry gets the current linkLoading value, and lists without
        // one ignore the flag.
        destinations.find { it.kind == ProfileDestination.Kind.BUY_READER }
            ?.also {
                it.showLoading = linkLoading
            }

        return MutableList(destinations.size) {
            val destination = destinations[it]
            ProfileDestinationItem(destination)
        }
    }

    /**
     * Every assignment, even of the same value, rebuilds and republishes the list by setting
     * LiveData.value, so it must happen on the main thread.
     */
    var linkLoading: Boolean = false
        set(value) {
            field = value
            updateProfile()
        }

    private val _items = MutableLiveData<List<DisplayableItem>>()
    val items : LiveData<List<DisplayableItem>> = _items

    private val _action = MutableLiveData<Event<ProfileDestination.Kind>>()
    val action : LiveData<Event<ProfileDestination.Kind>> = _action

    /**
     * This also sets value directly, so it must run on the main thread.
     */
    internal fun actionPerformed(kind: ProfileDestination.Kind) {
        _action.value = Event(kind)
    }

    fun updateProfile() {
        _items.value = buildItems(profileDataProvider, profileDestinationProvider)
    }

    class Factory(
        private val profileDataProvider: ProfileDataProvider,
        private val profileDestinationProvider: ProfileDestinationProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted: the factory always builds a ProfileViewModel from the
            // two providers it holds.
            return ProfileViewModel(profileDataProvider, profileDestinationProvider) as T
        }
    }
}

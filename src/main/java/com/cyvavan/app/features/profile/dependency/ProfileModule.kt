/*
 * Supplies the profile screen's objects, choosing implementations from the stored user preferences
 * at the time the component is built. The data provider is picked by role alone, and the
 * destination provider by account type and then role. Both feed the view-model factory, which the
 * fragment-owned ViewModelProvider uses. Every provider is fragment-scoped, so each component
 * creates at most one of each and reads the preferences once per provider.
 */
package com.cyvavan.app.features.profile.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.core.dependency.scopes.FragmentScope
import com.cyvavan.app.features.payments.PaymentsRouter
import com.cyvavan.app.features.profile.ProfileFragment
import com.cyvavan.app.features.profile.ProfileViewModel
import com.cyvavan.app.features.profile.api.ProfileDataProvider
import com.cyvavan.app.features.profile.api.ProfileDestinationProvider
import com.cyvavan.app.features.profile.api.impl.CompanyDriverProfileDestinationProvider
import com.cyvavan.app.features.profile.api.impl.CompanyProfileDataProvider
import com.cyvavan.app.features.profile.api.impl.CompanyProfileDestinationProvider
import com.cyvavan.app.features.profile.api.impl.CompanyUserProfileDestinationProvider
import com.cyvavan.app.features.profile.api.impl.DemoDriverProfileDestinationProvider
import com.cyvavan.app.features.profile.api.impl.DriverProfileDataProvider
import com.cyvavan.app.features.profile.api.impl.DriverProfileDestinationProvider
import com.cyvavan.app.features.profile.list.ProfileAdapter
import dagger.Module
import dagger.Provides
import logging.Logger
import user.prefs.UserPreferences

@Module
class ProfileModule {

    @FragmentScope
    @Provides
    internal fun profileAdapter() = ProfileAdapter()

    @FragmentScope
    @Provides
    internal fun profileViewModelFactory(
        profileDataProvider: ProfileDataProvider,
        profileDestinationProvider: ProfileDestinationProvider
    ): ProfileViewModel.Factory = ProfileViewModel.Factory(
        profileDataProvider,
        profileDestinationProvider
    )

    /**
     * ViewModelProvider returns the view model already held in the fragment's ViewModelStore if
     * there is one, and calls the factory only otherwise. A rebuilt component can therefore
     * receive the existing instance instead of a new one.
     */
    @FragmentScope
    @Provides
    internal fun profileViewModel(
        fragment: ProfileFragment,
        factory: ProfileViewModel.Factory
    ): ProfileViewModel = ViewModelProvider(fragment, factory).get(ProfileViewModel::class.java)

    @SuppressWarnings("unused")
    @FragmentScope
    @Provides
    internal fun profileDataProvider(userPreferences: UserPreferences): ProfileDataProvider {
        // Only DRIVER, ADMIN and USER are accepted; KIOSK, UNKNOWN and any other role throw here,
        // so injecting the fragment fails for them.
        return when (userPreferences.getUserRole()) {
            UserPreferences.Role.DRIVER -> DriverProfileDataProvider(userPreferences)
            // ADMIN and USER see the same information under the profile
            UserPreferences.Role.ADMIN,
            UserPreferences.Role.USER -> CompanyProfileDataProvider(userPreferences)
            else -> throw IllegalArgumentException("Invalid role provided for ProfileFragment")
        }
    }

    @FragmentScope
    @Provides
    internal fun profileDestinationProvider(userPreferences: UserPreferences): ProfileDestinationProvider {
        val logger = Logger.instance

        logger.log("UserType = ${userPreferences.getUserType()}, UserRole = ${userPreferences.getUserRole()}")

        // Account type decides first, and for PRIVATE the role is not consulted. A PRIVATE account
        // with the ADMIN role therefore gets company data from profileDataProvider but driver
        // destinations.
        return when (userPreferences.getUserType()) {
            UserPreferences.AccountType.PRIVATE -> {
                // An expired subscription gives the demo destinations instead of the full driver
                // ones.
                if (userPreferences.isSubscriptionExpired()) {
                    DemoDriverProfileDestinationProvider()
                } else {
                    DriverProfileDestinationProvider()
                }
            }
            UserPreferences.AccountType.BUSINESS -> {
                // This when has no else branch, so it must cover every Role value; adding a value
                // to Role requires a branch here.
                when (userPreferences.getUserRole()) {
                    UserPreferences.Role.DRIVER -> CompanyDriverProfileDestinationProvider()
                    UserPreferences.Role.ADMIN -> CompanyProfileDestinationProvider()
                    UserPreferences.Role.USER -> CompanyUserProfileDestinationProvider()
                    UserPreferences.Role.KIOSK -> throw IllegalStateException("Kiosk role cannot open ProfileFragment")
                    UserPreferences.Role.UNKNOWN -> throw IllegalArgumentException("Invalid role provided for ProfileFragment")
                }
            }
            else -> throw IllegalArgumentException("Invalid role provided for ProfileFragment")
        }
    }

    //region Payments-Router
    @FragmentScope
    @Provides
    internal fun paymentsRouter(userPreferences: UserPreferences) = PaymentsRouter(userPreferences)
    //endregion Payments-Router
}

package com.cyvavan.app.features.payments.companypayments.api.dependency

import androidx.lifecycle.ViewModelProvider
import com.cyvavan.app.core.dependency.scopes.FeatureScope
import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsActivity
import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsViewModel
import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository
import dagger.Module
import dagger.Provides
import user.prefs.UserPreferences

@Module
class CompanyPaymentsModule {

  @FeatureScope
  @Provides
  fun companyPaymentsViewModelFactory(
      companyPaymentsRepository: CompanyPaymentsRepository,
      userPreferences: UserPreferences
  ): CompanyPaymentsViewModel.Factory = CompanyPaymentsViewModel.Factory(
      companyPaymentsRepository,
      userPreferences
  )

  /**
   * ViewModelProvider returns the instance already stored for this activity when there is one, so
   * the factory only runs on first creation and the same ViewModel survives activity recreation.
   */
  @FeatureScope
  @Provides
  internal fun viewModel(activity: CompanyPaymentsActivity, factory: CompanyPaymentsViewModel.Factory) =
      ViewModelProvider(
          activity,
          factory
      )[CompanyPaymentsViewModel::class.java]
}

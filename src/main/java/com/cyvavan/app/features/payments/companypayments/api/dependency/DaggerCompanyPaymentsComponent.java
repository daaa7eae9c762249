/*
 * Builds the component that injects CompanyPaymentsActivity, from a NetworkComponent,
 * UserPreferences and the activity itself. The factory checks all three and creates both modules
 * fresh. The component links providers from Retrofit through service, repository and view-model
 * factory to the view model, caching each module result. inject then writes the cached view model
 * into the activity. This component makes its own service and repository providers and does not go
 * through DaggerCompanyPaymentsApiComponent.
 */
package com.cyvavan.app.features.payments.companypayments.api.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsActivity;
import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsActivity_MembersInjector;
import com.cyvavan.app.features.payments.companypayments.CompanyPaymentsViewModel;
import com.cyvavan.app.features.payments.companypayments.api.repository.CompanyPaymentsRepository;
import com.cyvavan.app.features.payments.companypayments.api.services.CompanyPaymentsService;

import network.NetworkComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class DaggerCompanyPaymentsComponent {
  private DaggerCompanyPaymentsComponent() {
  }

  /**
   * Returns a new factory object each time; the factory keeps no state, so every create call
   * yields an independent component.
   */
  public static CompanyPaymentsComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements CompanyPaymentsComponent.Factory {
    @Override
    public CompanyPaymentsComponent create(NetworkComponent networkComponent,
        UserPreferences userPreferences, CompanyPaymentsActivity activity) {
      // All three arguments are checked before anything is built, so a null input throws
      // NullPointerException from create rather than later during inject.
      Preconditions.checkNotNull(networkComponent);
      Preconditions.checkNotNull(userPreferences);
      Preconditions.checkNotNull(activity);
      // The two modules are always created here with no-argument constructors, so callers cannot
      // supply their own module instances through this factory.
      return new CompanyPaymentsComponentImpl(new CompanyPaymentsModule(), new CompanyPaymentsApiModule(), networkComponent, userPreferences, activity);
    }
  }

  private static final class CompanyPaymentsComponentImpl implements CompanyPaymentsComponent {
    private final CompanyPaymentsComponentImpl companyPaymentsComponentImpl = this;

    private Provider<CompanyPaymentsViewModel.Factory> companyPaymentsViewModelFactoryProvider;

    private Provider<CompanyPaymentsRepository> paymentRepository$app_cyvavanReleaseProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    /**
     * Holds the activity given to create, so every view model this component builds receives that
     * same activity even if inject is later called with another one.
     */
    private Provider<CompanyPaymentsActivity> activityProvider;

    private Provider<CompanyPaymentsViewModel> viewModel$app_cyvavanReleaseProvider;

    private Provider<Retrofit> provideCoroutineRetrofitProvider;

    private Provider<CompanyPaymentsService> paymentService$app_cyvavanReleaseProvider;

    private CompanyPaymentsComponentImpl(CompanyPaymentsModule companyPaymentsModule,
        CompanyPaymentsApiModule companyPaymentsApiModuleParam,
        NetworkComponent networkComponentParam, UserPreferences userPreferencesParam,
        CompanyPaymentsActivity activityParam) {
      initialize(companyPaymentsModule, companyPaymentsApiModuleParam, networkComponentParam, userPreferencesParam, activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CompanyPaymentsModule companyPaymentsModule,
        final CompanyPaymentsApiModule companyPaymentsApiModuleParam,
        final NetworkComponent networkComponentParam, final UserPreferences userPreferencesParam,
        final CompanyPaymentsActivity activityParam) {
      // Assignment order follows the dependencies: view model needs the activity and the factory;
      // the factory needs the repository and preferences; the repository needs the service; the
      // service needs Retrofit. Each provider must exist before it is passed on.
      this.activityProvider = InstanceFactory.create(activityParam);
      // Asks the network component for Retrofit only when the service is first built, not at
      // component creation.
      this.provideCoroutineRetrofitProvider = new ProvideCoroutineRetrofitProvider(networkComponentParam);
      // Cached, so the service, and Retrofit through it, is created at most once per component.
      this.paymentService$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyPaymentsApiModule_PaymentService$app_cyvavanReleaseFactory.create(companyPaymentsApiModuleParam, provideCoroutineRetrofitProvider));
      // Cached on top of the cached service, so the repository passed to the view-model factory is
      // the same object each time it is requested.
      this.paymentRepository$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyPaymentsApiModule_PaymentRepository$app_cyvavanReleaseFactory.create(companyPaymentsApiModuleParam, paymentService$app_cyvavanReleaseProvider));
      this.userPreferencesProvider = InstanceFactory.create(userPreferencesParam);
      // Depends on the repository and preferences providers, which is why both are assigned before
      // this line.
      this.companyPaymentsViewModelFactoryProvider = DoubleCheck.provider(CompanyPaymentsModule_CompanyPaymentsViewModelFactoryFactory.create(companyPaymentsModule, paymentRepository$app_cyvavanReleaseProvider, userPreferencesProvider));
      // Cached as well, so injecting twice with the same component yields the same view model
      // rather than a new one.
      this.viewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(CompanyPaymentsModule_ViewModel$app_cyvavanReleaseFactory.create(companyPaymentsModule, activityProvider, companyPaymentsViewModelFactoryProvider));
    }

    @Override
    public void inject(CompanyPaymentsActivity companyPaymentsActivity) {
      // Delegates to the private helper, which returns the instance so that other callers could
      // chain on it; this override discards that return value.
      injectCompanyPaymentsActivity(companyPaymentsActivity);
    }

    private CompanyPaymentsActivity injectCompanyPaymentsActivity(
        CompanyPaymentsActivity instance) {
      // Nothing is built in initialize. The first injection triggers the whole chain, from Retrofit
      // through service, repository and factory, and any null on the way throws here.
      CompanyPaymentsActivity_MembersInjector.injectViewModel(instance, viewModel$app_cyvavanReleaseProvider.get());
      // The same object that came in is returned, now with viewModel set.
      return instance;
    }

    /**
     * Same adapter as in the API component: it exposes provideCoroutineRetrofit as a Provider and
     * applies the component-level null check.
     */
    private static final class ProvideCoroutineRetrofitProvider implements Provider<Retrofit> {
      private final NetworkComponent networkComponent;

      ProvideCoroutineRetrofitProvider(NetworkComponent networkComponent) {
        this.networkComponent = networkComponent;
      }

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNullFromComponent(networkComponent.provideCoroutineRetrofit());
      }
    }
  }
}

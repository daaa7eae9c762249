/*
 * Builds the object graph for the registration-confirmation screen from an API component, the
 * activity and user preferences. The factory null-checks these inputs. The component then wires
 * providers bottom-up: activity and preferences as fixed instances, the repository read from the
 * API component, then hash, view-model factory and view model, each fed the providers beneath it.
 * getViewModel() and inject() read the same cached view-model provider, so both yield one instance
 * per component.
 */
package com.cyvavan.app.features.register.confirm.dependency;

import user.prefs.UserPreferences;

import com.cyvavan.app.features.register.confirm.api.dependency.ConfirmApiComponent;
import com.cyvavan.app.features.register.confirm.api.repository.ConfirmRepository;
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity;
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterActivity_MembersInjector;
import com.cyvavan.app.features.register.confirm.ui.ConfirmRegisterViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerConfirmRegisterComponent {
  private DaggerConfirmRegisterComponent() {
  }

  /**
   * Each create call on the returned factory builds an independent component with its own module
   * and its own cached values.
   */
  public static ConfirmRegisterComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ConfirmRegisterComponent.Factory {
    @Override
    public ConfirmRegisterComponent create(ConfirmApiComponent apiComponent,
        ConfirmRegisterActivity registerActivity, UserPreferences userPreferences) {
      // All three inputs pass through checkNotNull before any wiring happens.
      Preconditions.checkNotNull(apiComponent);
      Preconditions.checkNotNull(registerActivity);
      Preconditions.checkNotNull(userPreferences);
      return new ConfirmRegisterComponentImpl(new ConfirmRegisterModule(), apiComponent, registerActivity, userPreferences);
    }
  }

  private static final class ConfirmRegisterComponentImpl implements ConfirmRegisterComponent {
    private final ConfirmRegisterComponentImpl confirmRegisterComponentImpl = this;

    private Provider<ConfirmRegisterActivity> registerActivityProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<ConfirmRepository> getConfirmRepositoryProvider;

    private Provider<String> hashProvider;

    private Provider<ConfirmRegisterViewModel.Factory> viewModelFactoryProvider;

    private Provider<ConfirmRegisterViewModel> viewModelProvider;

    private ConfirmRegisterComponentImpl(ConfirmRegisterModule confirmRegisterModule,
        ConfirmApiComponent apiComponent, ConfirmRegisterActivity registerActivity,
        UserPreferences userPreferences) {

      initialize(confirmRegisterModule, apiComponent, registerActivity, userPreferences);
    }

    private void initialize(final ConfirmRegisterModule confirmRegisterModule,
        final ConfirmApiComponent apiComponent, final ConfirmRegisterActivity registerActivity,
        final UserPreferences userPreferences) {
      // Order matters: each create call stores the provider reference it receives, so a provider
      // must be assigned before a later line passes it on, or null would be captured.
      this.registerActivityProvider = InstanceFactory.create(registerActivity);
      this.userPreferencesProvider = InstanceFactory.create(userPreferences);
      // Not cached; it asks the API component on every get(), but the only reader here is the
      // cached view-model factory, so it runs once per component.
      this.getConfirmRepositoryProvider = new ConfirmRegisterComponentImpl.GetConfirmRepositoryProvider(apiComponent);
      // The hash and both view-model providers are wrapped with DoubleCheck.provider, while the
      // activity and preferences are wrapped with InstanceFactory.create.
      this.hashProvider = DoubleCheck.provider(ConfirmRegisterModule_HashFactory.create(confirmRegisterModule, registerActivityProvider));
      // DoubleCheck caches the first result, so the module's viewModelFactory runs once, on first
      // demand, with the hash and repository fetched at that moment.
      this.viewModelFactoryProvider = DoubleCheck.provider(ConfirmRegisterModule_ViewModelFactoryFactory.create(confirmRegisterModule, userPreferencesProvider, getConfirmRepositoryProvider, hashProvider));
      this.viewModelProvider = DoubleCheck.provider(ConfirmRegisterModule_ViewModelFactory.create(confirmRegisterModule, registerActivityProvider, viewModelFactoryProvider));
    }

    @Override
    public ConfirmRegisterViewModel getViewModel() {
      return viewModelProvider.get();
    }

    private ConfirmRegisterActivity injectConfirmRegisterActivity(
        ConfirmRegisterActivity instance) {
      // Writes the field directly with the cached instance, so the activity holds the same view
      // model that getViewModel() returns.
      ConfirmRegisterActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
      return instance;
    }

    @Override
    public void inject(ConfirmRegisterActivity activity) {
      injectConfirmRegisterActivity(activity);
    }

    /**
     * Adapts the API component's getConfirmRepository accessor to a Provider and throws a
     * NullPointerException if that accessor returns null.
     */
    private static final class GetConfirmRepositoryProvider implements Provider<ConfirmRepository> {
      private final ConfirmApiComponent apiComponent;

      GetConfirmRepositoryProvider(ConfirmApiComponent apiComponent) {
        this.apiComponent = apiComponent;
      }

      @Override
      public ConfirmRepository get() {
        return Preconditions.checkNotNullFromComponent(apiComponent.getConfirmRepository());
      }
    }
  }
}

/*
 * Wires the subscription screen. From a SubscriptionApiComponent, a UserPreferences and the
 * SubscriptionActivity itself, it builds a graph that yields the view model and the list adapter
 * and injects both into the activity. The chain runs the repository and preferences into a view
 * model factory, the activity and that factory into the view model, the view model into a list
 * callback, and the inflater plus callback into the adapter. Each module-built object is cached
 * per component by DoubleCheck, so the view model injected into the activity is the one the
 * adapter's callback was built from. Each component is tied to the single activity passed to
 * create.
 */
package com.cyvavan.app.features.subscriptions.dependency;

import android.view.LayoutInflater;

import com.cyvavan.app.features.subscriptions.SubscriptionActivity;
import com.cyvavan.app.features.subscriptions.SubscriptionActivity_MembersInjector;
import com.cyvavan.app.features.subscriptions.SubscriptionViewModel;
import com.cyvavan.app.features.subscriptions.api.dependency.SubscriptionApiComponent;
import com.cyvavan.app.features.subscriptions.api.repository.SubscriptionRepository;
import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter;

import user.prefs.UserPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerSubscriptionComponent {
  private DaggerSubscriptionComponent() {
  }

  public static SubscriptionComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SubscriptionComponent.Factory {
    @Override
    public SubscriptionComponent create(SubscriptionApiComponent subscriptionApiComponent,
        UserPreferences userPreferences, SubscriptionActivity subscriptionActivity) {
      // All three inputs are required, and a null argument throws NullPointerException before any
      // provider is built. The module is created fresh on each call, so callers cannot substitute
      // their own.
      Preconditions.checkNotNull(subscriptionApiComponent);
      Preconditions.checkNotNull(userPreferences);
      Preconditions.checkNotNull(subscriptionActivity);
      return new SubscriptionComponentImpl(new SubscriptionModule(), subscriptionApiComponent, userPreferences, subscriptionActivity);
    }
  }

  private static final class SubscriptionComponentImpl implements SubscriptionComponent {
    private final SubscriptionComponentImpl subscriptionComponentImpl = this;

    private Provider<SubscriptionActivity> subscriptionActivityProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<SubscriptionRepository> getSubscriptionRepositoryProvider;

    private Provider<SubscriptionViewModel.Factory> subscriptionViewModelFactory$app_cyvavanReleaseProvider;

    private Provider<SubscriptionViewModel> subscriptionViewModel$app_cyvavanReleaseProvider;

    private Provider<LayoutInflater> layoutInflater$app_cyvavanReleaseProvider;

    private Provider<SubscriptionListAdapter.SubscriptionCallback> subscriptionCallback$app_cyvavanReleaseProvider;

    private Provider<SubscriptionListAdapter> subscriptionListAdapter$app_cyvavanReleaseProvider;

    private SubscriptionComponentImpl(SubscriptionModule subscriptionModuleParam,
        SubscriptionApiComponent subscriptionApiComponentParam, UserPreferences userPreferencesParam,
        SubscriptionActivity subscriptionActivityParam) {

      initialize(subscriptionModuleParam, subscriptionApiComponentParam, userPreferencesParam, subscriptionActivityParam);
    }

    private void initialize(final SubscriptionModule subscriptionModuleParam,
        final SubscriptionApiComponent subscriptionApiComponentParam,
        final UserPreferences userPreferencesParam, final SubscriptionActivity subscriptionActivityParam) {
      // The activity and preferences are bound as fixed instances, so every request for them
      // returns exactly these objects.
      this.subscriptionActivityProvider = InstanceFactory.create(subscriptionActivityParam);
      this.userPreferencesProvider = InstanceFactory.create(userPreferencesParam);
      // The repository is not cached here. Every get goes back to the API component, whose own
      // provider decides whether an instance is reused.
      this.getSubscriptionRepositoryProvider = new GetSubscriptionRepositoryProvider(subscriptionApiComponentParam);
      // Assignment order follows the dependencies. Each factory stores the provider fields passed
      // at creation, so a field used as an argument must already be set; otherwise the factory
      // keeps null and fails on its first get.
      this.subscriptionViewModelFactory$app_cyvavanReleaseProvider = DoubleCheck.provider(SubscriptionModule_SubscriptionViewModelFactory$app_cyvavanReleaseFactory.create(subscriptionModuleParam, getSubscriptionRepositoryProvider, userPreferencesProvider));
      this.subscriptionViewModel$app_cyvavanReleaseProvider = DoubleCheck.provider(SubscriptionModule_SubscriptionViewModel$app_cyvavanReleaseFactory.create(subscriptionModuleParam, subscriptionActivityProvider, subscriptionViewModelFactory$app_cyvavanReleaseProvider));
      this.layoutInflater$app_cyvavanReleaseProvider = DoubleCheck.provider(SubscriptionModule_LayoutInflater$app_cyvavanReleaseFactory.create(subscriptionModuleParam, subscriptionActivityProvider));
      this.subscriptionCallback$app_cyvavanReleaseProvider = DoubleCheck.provider(SubscriptionModule_SubscriptionCallback$app_cyvavanReleaseFactory.create(subscriptionModuleParam, subscriptionViewModel$app_cyvavanReleaseProvider));
      // Getting the adapter forces the inflater, the callback and, through the callback, the view
      // model to be built if they are not yet cached.
      this.subscriptionListAdapter$app_cyvavanReleaseProvider = DoubleCheck.provider(SubscriptionModule_SubscriptionListAdapter$app_cyvavanReleaseFactory.create(subscriptionModuleParam, layoutInflater$app_cyvavanReleaseProvider, subscriptionCallback$app_cyvavanReleaseProvider));
    }

    @Override
    public SubscriptionListAdapter getSubscriptionListAdapter() {
      return subscriptionListAdapter$app_cyvavanReleaseProvider.get();
    }

    @Override
    public SubscriptionViewModel getViewModel() {
      return subscriptionViewModel$app_cyvavanReleaseProvider.get();
    }

    @Override
    public void inject(SubscriptionActivity target) {
      injectSubscriptionActivity(target);
    }

    /**
     * The view model is requested first. If getSubscriptionListAdapter or getViewModel ran
     * earlier, the cached objects are reused, so repeated injection sets the same instances.
     */
    private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
      SubscriptionActivity_MembersInjector.injectViewModel(instance, subscriptionViewModel$app_cyvavanReleaseProvider.get());
      SubscriptionActivity_MembersInjector.injectSubscriptionListAdapter(instance, subscriptionListAdapter$app_cyvavanReleaseProvider.get());
      return instance;
    }

    private static final class GetSubscriptionRepositoryProvider implements Provider<SubscriptionRepository> {
      private final SubscriptionApiComponent subscriptionApiComponent;

      GetSubscriptionRepositoryProvider(SubscriptionApiComponent subscriptionApiComponent) {
        this.subscriptionApiComponent = subscriptionApiComponent;
      }

      @Override
      public SubscriptionRepository get() {
        // A null repository from the API component throws NullPointerException here instead of
        // reaching the view model factory.
        return Preconditions.checkNotNullFromComponent(subscriptionApiComponent.getSubscriptionRepository());
      }
    }
  }
}

/*
 * Sets the two injectable fields of a SubscriptionActivity, its view model and its list adapter,
 * from providers held by this injector. injectMembers asks each provider for a value once per call
 * and hands it to the matching static setter. The static setters can also be called on their own,
 * as a component does when it supplies the values itself.
 */
package com.cyvavan.app.features.subscriptions;

import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionActivity_MembersInjector implements MembersInjector<SubscriptionActivity> {
  private final Provider<SubscriptionViewModel> viewModelProvider;

  private final Provider<SubscriptionListAdapter> subscriptionListAdapterProvider;

  public SubscriptionActivity_MembersInjector(Provider<SubscriptionViewModel> viewModelProvider,
      Provider<SubscriptionListAdapter> subscriptionListAdapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.subscriptionListAdapterProvider = subscriptionListAdapterProvider;
  }

  public static MembersInjector<SubscriptionActivity> create(
      Provider<SubscriptionViewModel> viewModelProvider,
      Provider<SubscriptionListAdapter> subscriptionListAdapterProvider) {
    return new SubscriptionActivity_MembersInjector(viewModelProvider, subscriptionListAdapterProvider);
  }

  @Override
  public void injectMembers(SubscriptionActivity instance) {
    // The view model is fetched and assigned before the adapter. Whether each get returns a new or
    // a cached object depends on the provider passed in.
    injectViewModel(instance, viewModelProvider.get());
    injectSubscriptionListAdapter(instance, subscriptionListAdapterProvider.get());
  }

  public static void injectViewModel(SubscriptionActivity instance, SubscriptionViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectSubscriptionListAdapter(SubscriptionActivity instance,
      SubscriptionListAdapter subscriptionListAdapter) {
    instance.subscriptionListAdapter = subscriptionListAdapter;
  }
}

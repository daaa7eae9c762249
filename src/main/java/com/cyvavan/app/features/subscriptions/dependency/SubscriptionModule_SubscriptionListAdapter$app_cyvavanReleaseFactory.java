/*
 * Builds the SubscriptionListAdapter from a LayoutInflater and a SubscriptionCallback, each pulled
 * from its own provider, by calling the module's adapter method. get() resolves both inputs and
 * delegates to the static helper, which a caller holding both values can use directly.
 */
package com.cyvavan.app.features.subscriptions.dependency;

import android.view.LayoutInflater;

import com.cyvavan.app.features.subscriptions.ui.SubscriptionListAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_SubscriptionListAdapter$app_cyvavanReleaseFactory implements Factory<SubscriptionListAdapter> {
  private final SubscriptionModule module;

  private final Provider<LayoutInflater> layoutInflaterProvider;

  private final Provider<SubscriptionListAdapter.SubscriptionCallback> subscriptionCallbackProvider;

  public SubscriptionModule_SubscriptionListAdapter$app_cyvavanReleaseFactory(
      SubscriptionModule module, Provider<LayoutInflater> layoutInflaterProvider,
      Provider<SubscriptionListAdapter.SubscriptionCallback> subscriptionCallbackProvider) {
    this.module = module;
    this.layoutInflaterProvider = layoutInflaterProvider;
    this.subscriptionCallbackProvider = subscriptionCallbackProvider;
  }

  @Override
  public SubscriptionListAdapter get() {
    // The inflater is requested before the callback, and both are requested again on every call.
    // With uncached providers, each get would build fresh inputs and a fresh adapter.
    return subscriptionListAdapter$app_cyvavanRelease(module, layoutInflaterProvider.get(), subscriptionCallbackProvider.get());
  }

  public static SubscriptionModule_SubscriptionListAdapter$app_cyvavanReleaseFactory create(
      SubscriptionModule module, Provider<LayoutInflater> layoutInflaterProvider,
      Provider<SubscriptionListAdapter.SubscriptionCallback> subscriptionCallbackProvider) {
    return new SubscriptionModule_SubscriptionListAdapter$app_cyvavanReleaseFactory(module, layoutInflaterProvider, subscriptionCallbackProvider);
  }

  public static SubscriptionListAdapter subscriptionListAdapter$app_cyvavanRelease(
      SubscriptionModule instance, LayoutInflater layoutInflater,
      SubscriptionListAdapter.SubscriptionCallback subscriptionCallback) {
    // A null adapter from the module turns into a NullPointerException here, so injection fails at
    // once rather than leaving the field null.
    return Preconditions.checkNotNullFromProvides(instance.subscriptionListAdapter$app_cyvavanRelease(layoutInflater, subscriptionCallback));
  }
}

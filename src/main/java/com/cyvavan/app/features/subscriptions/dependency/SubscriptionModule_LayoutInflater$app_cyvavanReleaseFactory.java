/*
 * Yields a LayoutInflater for the subscription screen by passing the activity from its provider to
 * the module's inflater method. get() delegates to the static helper, which can also be called
 * with an activity directly.
 */
package com.cyvavan.app.features.subscriptions.dependency;

import android.view.LayoutInflater;

import com.cyvavan.app.features.subscriptions.SubscriptionActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionModule_LayoutInflater$app_cyvavanReleaseFactory implements Factory<LayoutInflater> {
  private final SubscriptionModule module;

  private final Provider<SubscriptionActivity> subscriptionActivityProvider;

  public SubscriptionModule_LayoutInflater$app_cyvavanReleaseFactory(
      SubscriptionModule module, Provider<SubscriptionActivity> subscriptionActivityProvider) {
    this.module = module;
    this.subscriptionActivityProvider = subscriptionActivityProvider;
  }

  @Override
  public LayoutInflater get() {
    // The activity is pulled and the module invoked on each call; reuse of one inflater comes only
    // from a caching wrapper around this factory.
    return layoutInflater$app_cyvavanRelease(module, subscriptionActivityProvider.get());
  }

  public static SubscriptionModule_LayoutInflater$app_cyvavanReleaseFactory create(
      SubscriptionModule module, Provider<SubscriptionActivity> subscriptionActivityProvider) {
    return new SubscriptionModule_LayoutInflater$app_cyvavanReleaseFactory(module, subscriptionActivityProvider);
  }

  public static LayoutInflater layoutInflater$app_cyvavanRelease(
      SubscriptionModule instance, SubscriptionActivity subscriptionActivity) {
    // A null inflater from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.layoutInflater$app_cyvavanRelease(subscriptionActivity));
  }
}

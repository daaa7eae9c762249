/*
 * Sets the view model and adapter fields on a GraphConfigurationActivity from two providers.
 * injectMembers takes one value from each provider per call and passes it to the static setters.
 * DaggerGraphConfigurationComponent does not use injectMembers: it calls the same static setters
 * directly with its cached providers, so both paths write the same two fields.
 */
package com.cyvavan.app.features.graphconfiguration;

import com.cyvavan.app.features.graphconfiguration.list.GraphConfigurationAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GraphConfigurationActivity_MembersInjector implements MembersInjector<GraphConfigurationActivity> {
  private final Provider<GraphConfigurationViewModel> viewModelProvider;

  private final Provider<GraphConfigurationAdapter> adapterProvider;

  public GraphConfigurationActivity_MembersInjector(
      Provider<GraphConfigurationViewModel> viewModelProvider,
      Provider<GraphConfigurationAdapter> adapterProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<GraphConfigurationActivity> create(
      Provider<GraphConfigurationViewModel> viewModelProvider,
      Provider<GraphConfigurationAdapter> adapterProvider) {
    return new GraphConfigurationActivity_MembersInjector(viewModelProvider, adapterProvider);
  }

  /**
   * Each call fetches values from both providers again; whether those are new objects depends on
   * how each provider caches.
   */
  @Override
  public void injectMembers(GraphConfigurationActivity instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectViewModel(GraphConfigurationActivity instance,
      GraphConfigurationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAdapter(GraphConfigurationActivity instance,
      GraphConfigurationAdapter adapter) {
    instance.adapter = adapter;
  }
}

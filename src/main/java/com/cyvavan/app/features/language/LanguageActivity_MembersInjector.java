/*
 * Fills three fields of the language activity, its view model, list adapter and item decoration
 * manager, each from its own provider. injectMembers resolves and assigns them one after another;
 * the three static setters let a component assign a value it already holds without going through a
 * provider.
 */
package com.cyvavan.app.features.language;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.language.list.LanguageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageActivity_MembersInjector implements MembersInjector<LanguageActivity> {
  private final Provider<LanguageViewModel> viewModelProvider;

  private final Provider<LanguageAdapter> adapterProvider;

  private final Provider<ItemDecorationManager> itemDecorationManagerProvider;

  public LanguageActivity_MembersInjector(Provider<LanguageViewModel> viewModelProvider,
      Provider<LanguageAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.itemDecorationManagerProvider = itemDecorationManagerProvider;
  }

  public static MembersInjector<LanguageActivity> create(
      Provider<LanguageViewModel> viewModelProvider,
      Provider<LanguageAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    return new LanguageActivity_MembersInjector(viewModelProvider, adapterProvider, itemDecorationManagerProvider);
  }

  @Override
  public void injectMembers(LanguageActivity instance) {
    // Fields are set in this order, so if a later provider throws, the earlier fields are already
    // assigned and the rest stay unset. Each call resolves all three providers again.
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectItemDecorationManager(instance, itemDecorationManagerProvider.get());
  }

  /**
   * Writes the field directly with no null check, so the field must not be private to the
   * activity.
   */
  public static void injectViewModel(LanguageActivity instance, LanguageViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAdapter(LanguageActivity instance, LanguageAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectItemDecorationManager(LanguageActivity instance,
      ItemDecorationManager itemDecorationManager) {
    instance.itemDecorationManager = itemDecorationManager;
  }
}

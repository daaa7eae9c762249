package com.cyvavan.app.features.language;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.language.list.LanguageAdapter;

import u7.a_2;

/**
 * Sets three fields on LanguageActivity, each of which must be writable from this package.
 */
public final class LanguageActivity_MembersInjector implements a_2<LanguageActivity> {
  private final Y7.a_2<LanguageViewModel> viewModelProvider;

  private final Y7.a_2<LanguageAdapter> adapterProvider;

  private final Y7.a_2<ItemDecorationManager> itemDecorationManagerProvider;

  public LanguageActivity_MembersInjector(Y7.a_2<LanguageViewModel> viewModelProvider,
      Y7.a_2<LanguageAdapter> adapterProvider,
      Y7.a_2<ItemDecorationManager> itemDecorationManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.itemDecorationManagerProvider = itemDecorationManagerProvider;
  }

  public static a_2<LanguageActivity> create(
      Y7.a_2<LanguageViewModel> viewModelProvider,
      Y7.a_2<LanguageAdapter> adapterProvider,
      Y7.a_2<ItemDecorationManager> itemDecorationManagerProvider) {
    return new LanguageActivity_MembersInjector(viewModelProvider, adapterProvider, itemDecorationManagerProvider);
  }

  @Override
  public void injectMembers(LanguageActivity instance) {
    // Runs view model, then adapter, then decoration manager. If one get() throws, the earlier
    // fields keep their new values and the later ones stay as they were.
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectItemDecorationManager(instance, itemDecorationManagerProvider.get());
  }

  /**
   * These static setters let a component inject single fields without building this injector.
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

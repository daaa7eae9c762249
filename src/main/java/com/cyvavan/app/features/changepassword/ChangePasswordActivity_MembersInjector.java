/*
 * Sets the three dependency fields of a ChangePasswordActivity (view model, adapter and item
 * decoration manager) in one of two ways: through injectMembers, which pulls one value from each
 * held Provider, or through the static inject methods, which take ready values.
 * DaggerChangePasswordComponent calls the static methods directly with its own cached providers
 * and never builds an instance of this class. The fields are written by plain assignment, so they
 * must stay visible to this package for the code to compile.
 */
package com.cyvavan.app.features.changepassword;

import com.cyvavan.app.core.list.decoration.ItemDecorationManager;
import com.cyvavan.app.features.changepassword.list.ChangePasswordAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordViewModel> viewModelProvider;

  private final Provider<ChangePasswordAdapter> adapterProvider;

  private final Provider<ItemDecorationManager> itemDecorationManagerProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ChangePasswordViewModel> viewModelProvider,
      Provider<ChangePasswordAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.adapterProvider = adapterProvider;
    this.itemDecorationManagerProvider = itemDecorationManagerProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordViewModel> viewModelProvider,
      Provider<ChangePasswordAdapter> adapterProvider,
      Provider<ItemDecorationManager> itemDecorationManagerProvider) {
    return new ChangePasswordActivity_MembersInjector(viewModelProvider, adapterProvider, itemDecorationManagerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Each call asks the providers again, so whether two injections share values depends only on
    // how the providers passed to create cache their results.
    injectViewModel(instance, viewModelProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectItemDecorationManager(instance, itemDecorationManagerProvider.get());
  }

  /**
   * Overwrites any value already in the field, and there is no null check, so a null argument
   * leaves the field null.
   */
  public static void injectViewModel(ChangePasswordActivity instance,
      ChangePasswordViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectAdapter(ChangePasswordActivity instance, ChangePasswordAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectItemDecorationManager(ChangePasswordActivity instance,
      ItemDecorationManager itemDecorationManager) {
    instance.itemDecorationManager = itemDecorationManager;
  }
}
